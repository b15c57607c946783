// Stand-in for the game server's Bukkit API: a player known to the server; the plugin calls none of its members.
package org.bukkit;

public interface OfflinePlayer {
}
