// Stand-in for the game server's Bukkit API: whoever clicks in an inventory; the plugin casts it to Player.
package org.bukkit.entity;

public interface HumanEntity {
}
