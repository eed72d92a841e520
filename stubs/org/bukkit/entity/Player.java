// Bukkit API stand-in: a player, with the permissions given.
package org.bukkit.entity;

import java.util.Collection;
import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.ItemStack;

public class Player implements CommandSender {
    private final String name;
    private final ItemStack hand;
    private final Collection<String> permissions;

    public Player(String name, ItemStack hand, Collection<String> permissions) {
        this.name = name;
        this.hand = hand;
        this.permissions = permissions;
    }

    public String getName() {
        return name;
    }

    public boolean hasPermission(String permission) {
        // Only the listed names count; Bukkit also weighs op status and plugin.yml permission
        // defaults.
        return permissions.contains(permission);
    }

    public ItemStack getItemInHand() {
        return hand;
    }

    @Override
    public void sendMessage(String message) {
        Bukkit.getServer().out.println(name + ": " + message);
    }
}
