/*
 * Handles the smeltall command by returning true without checking the sender or changing anything;
 * the stored plugin reference is never read.
 */
package org.bitbucket.fentenor.smelter.commands;

import org.bitbucket.fentenor.smelter.Main;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class CommandSmeltAll implements CommandExecutor {

    private Main pl;

    public CommandSmeltAll(Main main) {
        this.pl = main;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        return true;

    }
}
