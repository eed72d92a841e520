/*
 * Converts the whole stack a player holds into its smelted form for a configured per-item fee,
 * then puts the player on a timed cooldown. onCommand checks in order that the sender is a player,
 * holds smelter.smelt, and can pay unless exempt, then that the player is absent from the cooldown
 * set in Utils. A switch changes the held stack in place to its result, and only a matched type
 * leads to the charge, success message and cooldown. A scheduled task later removes the name from
 * the set and tells the player.
 */
package org.bitbucket.fentenor.smelter.commands;

import org.bitbucket.fentenor.smelter.Main;
import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

public class CommandSmelt implements CommandExecutor {
    
    /**
     * Overwritten from the cooldown set on every call and set true again by the timer task; one
     * instance serves every sender, so it only reflects the latest check.
     */
    boolean canContinue = true;

    /**
     * Plugin instance that supplies the config, the economy hook (econ) and the shared Utils.
     */
    private Main pl;

    public CommandSmelt(Main main) {
        this.pl = main;
    }

    @Override
    public boolean onCommand(final CommandSender sender, Command cmd, String label, String[] args) {
        boolean valid = true;

        // Check if the command sender is a player or not and specify any available variables
        if (!(sender instanceof Player)) {
            pl.utils.sendMessage(sender, pl.getConfig().getString("messages.only-players"));
            return true;
        }
        final Player player = (Player) sender;
        // Read before the type changes, and the cost covers every item in the stack: 64 items at
        // the default 2.0 each cost 128.0.
        final int amount = player.getItemInHand().getAmount();
        final double perItem = pl.getConfig().getDouble("cost-per-item", 2.0);
        // Cooldown in seconds, default 10; it is turned into ticks when the removal task is
        // scheduled.
        final long cooldown = pl.getConfig().getLong("smelt-cooldown", 10);

        // Check if the player has the needed permission nodes and balance
        if (!player.hasPermission("smelter.smelt")) {
            pl.utils.sendMessage(player, pl.getConfig().getString("messages.no-permission"));
            return true;
        } else if (!player.hasPermission("smelter.smelt.free") && !pl.econ.has(player.getName(), amount * perItem)) {
            pl.utils.sendMessage(player, pl.getConfig().getString("messages.no-money"));
            return true;
        }

        if (args.length >= 0) {
            // Only this player's own cooldown blocks the command
            canContinue = !pl.utils.smeltCooldown.contains(player.getName());
            // Cooldown is checked before the item type, so a player on cooldown gets the cooldown
            // message even when holding something that can't be smelted.
            if (canContinue) {
                // The type of the item, check this before assigning it to a new type
                switch (player.getItemInHand().getType()) {

                    case PORK:
                        player.getItemInHand().setType(Material.GRILLED_PORK);
                        break;
                    case RAW_BEEF:
                        player.getItemInHand().setType(Material.COOKED_BEEF);
                        break;
                    case RAW_CHICKEN:
                        player.getItemInHand().setType(Material.COOKED_CHICKEN);
                        break;
                    case RAW_FISH:
                        // Pufferfish and clownfish (data values 2 and 3) cannot be cooked.
                        valid = player.getItemInHand().getDurability() < 2;
                        if (valid) {
                            player.getItemInHand().setType(Material.COOKED_FISH);
                        }
                        break;
                    case POTATO_ITEM:
                        player.getItemInHand().setType(Material.BAKED_POTATO);
                        break;
                    case IRON_ORE:
                        player.getItemInHand().setType(Material.IRON_INGOT);
                        break;
                    case GOLD_ORE:
                        player.getItemInHand().setType(Material.GOLD_INGOT);
                        break;
                    case SAND:
                        player.getItemInHand().setType(Material.GLASS);
                        break;
                    case COBBLESTONE:
                        player.getItemInHand().setType(Material.STONE);
                        break;
                    case CLAY_BALL:
                        player.getItemInHand().setType(Material.CLAY_BRICK);
                        break;
                    case NETHERRACK:
                        player.getItemInHand().setType(Material.NETHER_BRICK_ITEM);
                        break;
                    case CLAY:
                        player.getItemInHand().setType(Material.HARD_CLAY);
                        break;
                    case DIAMOND_ORE:
                        player.getItemInHand().setType(Material.DIAMOND);
                        break;
                    case LAPIS_ORE:
                        player.getItemInHand().setType(Material.INK_SACK);
                        // The durability is set after the type and picks which variant of the
                        // target item the stack becomes.
                        player.getItemInHand().setDurability((short) 4);
                        break;
                    case REDSTONE_ORE:
                        player.getItemInHand().setType(Material.REDSTONE);
                        break;
                    case COAL_ORE:
                        player.getItemInHand().setType(Material.COAL);
                        break;
                    case EMERALD_ORE:
                        player.getItemInHand().setType(Material.EMERALD);
                        break;
                    case QUARTZ_ORE:
                        player.getItemInHand().setType(Material.QUARTZ);
                        break;
                    case LOG:
                        player.getItemInHand().setType(Material.COAL);
                        player.getItemInHand().setDurability((short) 1);
                        break;
                    case CACTUS:
                        player.getItemInHand().setType(Material.INK_SACK);
                        player.getItemInHand().setDurability((short) 2);
                        break;
                    default:
                        valid = false;
                        break;
                }

                // Set new cooldown, send success message and withdraw needed amount of money only if we actually smelted items
                if (valid) {
                    // The stack has already been converted in place, so the message follows the
                    // change; money is taken only on this path.
                    pl.utils.sendMessage(player, pl.getConfig().getString("messages.success"));
                    if (!player.hasPermission("smelter.smelt.free")) {
                        pl.econ.withdrawPlayer(player.getName(), amount * perItem);
                    }

                    if (!player.hasPermission("smelter.smelt.nocooldown")) {
                        pl.utils.smeltCooldown.add(player.getName());
                    }
                    // Nothing between the cooldown check and here adds this name, so it is present
                    // only when just added, and players with smelter.smelt.nocooldown schedule no
                    // task.
                    if (pl.utils.smeltCooldown.contains(player.getName())) {
                        // Runs on the main server thread after 20 ticks per second of cooldown, so
                        // the default 10 seconds gives 200 ticks.
                        Bukkit.getServer().getScheduler().scheduleSyncDelayedTask(pl, new BukkitRunnable() {
                            @Override
                            public void run() {
                                // Removes the name only if it is still present, then resets the
                                // flag and tells the player the cooldown is over.
                                if (pl.utils.smeltCooldown.contains(player.getName())) {
                                    pl.utils.smeltCooldown.remove(player.getName());
                                    canContinue = true;
                                    pl.utils.sendMessage(player, pl.getConfig().getString("messages.cooldown-removed"));
                                }
                            }
                        }, 20L * cooldown);
                    }
                    // Stop executing any more code
                    return true;
                }
                // The item in hand can't be smelted, send not-valid-type message
                pl.utils.sendMessage(player, pl.getConfig().getString("messages.not-valid-type"));
                // Reached when the switch matched nothing or a fish variant was rejected.
                return true;
            }
            // The player has to wait before running this command, send cooldown message
            pl.utils.sendMessage(player, pl.getConfig().getString("messages.on-cooldown"));
            return true;
        }

        return true;

    }
}
