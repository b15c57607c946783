// Stand-in for the game server's Bukkit API: just the materials that the plugin and its config.yml name.
package org.bukkit;

public enum Material {
    RED_DYE, BLAZE_POWDER, GHAST_TEAR, BOOK, COAL, POPPY, FIREWORK_ROCKET, EMERALD, GOLD_INGOT;

    /**
     * The material of that exact name, or null.
     */
    public static Material getMaterial(String name) {
        for (Material material : values()) {
            if (material.name().equals(name)) {
                return material;
            }
        }
        return null;
    }
}
