// Stand-in for the Minecraft server and its runner: loads the plug-in, runs typed commands, prints.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import net.milkbowl.vault.economy.Economy;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.ServicesManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;

public class Server {
    public final PrintStream out;
    public final Economy economy = new Economy();
    private final BukkitScheduler scheduler = new BukkitScheduler();
    private final ServicesManager services = new ServicesManager();
    private final CommandSender console;
    private final Player player;
    private final JavaPlugin plugin;

    public Server(File pluginsFolder, PrintStream out, Player player) throws Exception {
        this.out = out;
        this.player = player;
        console = message -> out.println("CONSOLE: " + message);
        Bukkit.server = this;
        services.register(Economy.class, economy);
        plugin = JavaPlugin.load(this, pluginsFolder);
        plugin.onEnable();
    }

    public BukkitScheduler getScheduler() {
        return scheduler;
    }

    public ServicesManager getServicesManager() {
        return services;
    }

    /** Runs a typed line: the player's command when it starts with '/', the console's otherwise. */
    public void dispatch(String line) {
        String[] words = line.replaceFirst("^/", "").trim().split(" +");
        // A leading '/' makes the one player the sender, else the console; Bukkit's
        // dispatchCommand takes the sender as an argument.
        plugin.getCommand(words[0]).execute(line.startsWith("/") ? player : console, words[0],
                Arrays.copyOfRange(words, 1, words.length));
        ItemStack hand = player.getItemInHand();
        // Not in Bukkit: every command is followed by a line with the hand's type, data value and
        // balance.
        out.println(player.getName() + " holds " + hand.getAmount() + " " + hand.getType() + ":" + hand.getDurability()
                + ", balance " + economy.getBalance(player.getName()));
    }

    /** Arguments: player name, balance, item type and amount in hand, permissions. */
    public static void main(String[] args) throws Exception {
        Player player = new Player(args[0], new ItemStack(Material.valueOf(args[2]), Integer.parseInt(args[3])),
                Arrays.asList(args).subList(4, args.length));
        Server server = new Server(new File("plugins"), System.out, player);
        server.economy.depositPlayer(args[0], Double.parseDouble(args[1]));
        ScheduledExecutorService ticker = Executors.newSingleThreadScheduledExecutor();
        ticker.scheduleAtFixedRate(() -> {
            synchronized (server) {
                server.scheduler.tick();
            }
        }, 50, 50, TimeUnit.MILLISECONDS);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        try {
            for (String line; (line = in.readLine()) != null; ) {
                synchronized (server) {
                    server.dispatch(line);
                }
            }
        } finally {
            ticker.shutdown();
        }
    }
}
