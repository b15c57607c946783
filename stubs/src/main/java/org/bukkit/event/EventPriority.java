// Stand-in for the game server's Bukkit API: just the priority the plugin names.
package org.bukkit.event;

public enum EventPriority {
    NORMAL
}
