// Stand-in for the game server's Bukkit API: the server's entry point, with the members the plugin calls.
package org.bukkit;

import java.util.Arrays;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.plugin.PluginManager;

public final class Bukkit {
    private static final PluginManager pluginManager = new PluginManager();

    private Bukkit() {
    }

    public static PluginManager getPluginManager() {
        return pluginManager;
    }

    public static Logger getLogger() {
        return Logger.getLogger("Server");
    }

    public static Inventory createInventory(Object holder, int size) {
        return createInventory(holder, size, "Chest");
    }

    public static Inventory createInventory(Object holder, int size, String title) {
        return new Inventory(size, title);
    }

    /**
     * Runs a command line, without its leading slash, as the sender; false when no plugin declares it.
     */
    public static boolean dispatchCommand(CommandSender sender, String commandLine) {
        String[] words = commandLine.split(" ");
        Command command = pluginManager.getCommand(words[0]);
        if (command == null) {
            return false;
        }
        try {
            command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
        } catch (RuntimeException e) {
            getLogger().log(Level.SEVERE, "Unhandled exception executing command '" + commandLine + "'", e);
        }
        return true;
    }
}
