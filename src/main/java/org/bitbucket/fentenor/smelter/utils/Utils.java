/*
 * Shares the set of player names on smelt cooldown and sends messages with '&' color codes
 * translated.
 */
package org.bitbucket.fentenor.smelter.utils;

import java.util.HashSet;

import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;

public class Utils {
    public HashSet<String> smeltCooldown = new HashSet<>();

    public void sendMessage(CommandSender sender, String message) {
        sender.sendMessage(ChatColor.translateAlternateColorCodes('&', message));
    }
}
