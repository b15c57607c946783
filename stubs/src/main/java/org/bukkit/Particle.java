// Stand-in for the game server's Bukkit API: just the particles that the plugin's config.yml names.
package org.bukkit;

public enum Particle {
    HEART, VILLAGER_ANGRY, DRIP_WATER, ENCHANTMENT_TABLE, SMOKE_NORMAL, SPELL_WITCH, FIREWORKS_SPARK, VILLAGER_HAPPY, NOTE
}
