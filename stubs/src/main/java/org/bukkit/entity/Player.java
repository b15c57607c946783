// Stand-in for the game server's Bukkit API: an online player standing at a fixed spot, who records and
// prints what they would see. click, sneak and grant do the host's part for the console and the tests.
package org.bukkit.entity;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.OfflinePlayer;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerToggleSneakEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class Player implements HumanEntity, OfflinePlayer, CommandSender {
    private final String name;
    private final UUID uniqueId;
    private final Location location;
    private final Set<String> permissions = new HashSet<>();
    private final List<String> messages = new ArrayList<>();
    private Inventory openInventory;

    public Player(String name, World world) {
        this.name = name;
        this.uniqueId = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
        this.location = new Location(world, 0.5, 64, 0.5);
    }

    public String getName() {
        return name;
    }

    public UUID getUniqueId() {
        return uniqueId;
    }

    public Location getLocation() {
        return location.clone();
    }

    /**
     * Only permissions passed to grant count here, while Bukkit also grants those that plugin.yml
     * defaults or op status give.
     */
    public boolean hasPermission(String permission) {
        return permissions.contains(permission);
    }

    public void grant(String permission) {
        permissions.add(permission);
    }

    public void sendMessage(String message) {
        messages.add(message);
        System.out.println(name + " reads: " + message);
    }

    public List<String> getMessages() {
        return messages;
    }

    public void openInventory(Inventory inventory) {
        openInventory = inventory;
        System.out.println(name + " opens menu '" + inventory.getTitle() + "'");
        for (int slot = 0; slot < inventory.getSize(); slot++) {
            ItemStack item = inventory.getItem(slot);
            if (item != null) {
                System.out.println("  slot " + slot + ": " + item.getType() + " '" + item.getItemMeta().getDisplayName()
                        + "' " + item.getItemMeta().getLore());
            }
        }
    }

    /**
     * Unlike Bukkit, no InventoryCloseEvent is fired here.
     */
    public void closeInventory() {
        if (openInventory != null) {
            System.out.println(name + " closes menu '" + openInventory.getTitle() + "'");
        }
        openInventory = null;
    }

    /**
     * The inventory the player has open, or null.
     */
    public Inventory getOpenInventory() {
        // Bukkit returns an InventoryView that is never null, while this returns the Inventory
        // itself, or null.
        return openInventory;
    }

    /**
     * Clicks a slot of the open inventory; true when a handler cancelled the click.
     */
    public boolean click(int slot) {
        if (openInventory == null) {
            System.out.println(name + " has no menu open");
            return false;
        }
        InventoryClickEvent event = new InventoryClickEvent(this, openInventory.getItem(slot));
        Bukkit.getPluginManager().callEvent(event);
        System.out.println(name + "'s click on slot " + slot + (event.isCancelled() ? " was cancelled" : " went through"));
        return event.isCancelled();
    }

    public void sneak(boolean sneaking) {
        Bukkit.getPluginManager().callEvent(new PlayerToggleSneakEvent(this, sneaking));
    }
}
