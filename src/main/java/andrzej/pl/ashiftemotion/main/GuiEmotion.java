/*
 * Builds and opens the nine-slot emotion picker whose clicks EssentialsListener handles. The menu
 * title is the configured inventory-emotion text plus a trailing space, and the listener matches
 * on exactly that string. For each of nine emotions it builds an item from the "<emotion>-item"
 * material, gives it the configured name and one lore line, and places it in the
 * "<emotion>-invNumber" slot only if the viewing player has the ashiftemotion.<emotion>
 * permission.
 */
package andrzej.pl.ashiftemotion.main;

import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.OfflinePlayer;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.java.JavaPlugin;

public class GuiEmotion {

    /**
     * Resolved once, when the class loads, as the plugin that provides Main.
     */
    private static JavaPlugin plugin = JavaPlugin.getProvidingPlugin(Main.class);

    /**
     * The admin player's permissions decide which items appear, and the menu opens for that
     * player.
     */
    public GuiEmotion(OfflinePlayer offlinePlayer, Player admin) {
        // The added space must match the title EssentialsListener checks; with any other title,
        // that listener ignores clicks in this menu.
        Inventory inv = Bukkit.createInventory(null, 9, fixColors(plugin.getConfig().getString("inventory-emotion") + " "));

        //Heart
        ItemStack heartItem = new ItemStack(Material.getMaterial(plugin.getConfig().getString("heart-item")));
        ItemMeta meta = heartItem.getItemMeta();
        // This display name is what the listener compares against the heart config text to store
        // Heart, so both sides must translate & codes the same way.
        meta.setDisplayName(fixColors(plugin.getConfig().getString("heart")));
        // Each item gets its own lore list holding one translated line.
        ArrayList<String> rewardLore = new ArrayList<>();
        rewardLore.add(fixColors(plugin.getConfig().getString("heart-lore")));
        meta.setLore(rewardLore);
        heartItem.setItemMeta(meta);
        // Without the permission the slot stays empty, so the player cannot choose that emotion
        // from this menu.
        if (admin.hasPermission("ashiftemotion.heart")) {
            // The slot comes from heart-invNumber and must lie in 0–8 for this 9-slot menu; an
            // item set later into the same slot replaces this one.
            inv.setItem(plugin.getConfig().getInt("heart-invNumber"), heartItem);
        }

        //Angry
        ItemStack angryItem = new ItemStack(Material.getMaterial(plugin.getConfig().getString("angry-item")));
        // meta is reused, but it is reassigned from each new item, so settings never carry over
        // from the previous item.
        meta = angryItem.getItemMeta();
        meta.setDisplayName(fixColors(plugin.getConfig().getString("angry")));
        ArrayList<String> rewardLore1 = new ArrayList<>();
        rewardLore1.add(fixColors(plugin.getConfig().getString("angry-lore")));
        meta.setLore(rewardLore1);
        angryItem.setItemMeta(meta);
        if (admin.hasPermission("ashiftemotion.angry")) {
            inv.setItem(plugin.getConfig().getInt("angry-invNumber"), angryItem);
        }

        //Sad
        ItemStack sadItem = new ItemStack(Material.getMaterial(plugin.getConfig().getString("sad-item")));
        meta = sadItem.getItemMeta();
        meta.setDisplayName(fixColors(plugin.getConfig().getString("sad")));
        ArrayList<String> rewardLore2 = new ArrayList<>();
        rewardLore2.add(fixColors(plugin.getConfig().getString("sad-lore")));
        meta.setLore(rewardLore2);
        sadItem.setItemMeta(meta);
        if (admin.hasPermission("ashiftemotion.sad")) {
            inv.setItem(plugin.getConfig().getInt("sad-invNumber"), sadItem);
        }

        //Think
        ItemStack thinkItem = new ItemStack(Material.getMaterial(plugin.getConfig().getString("think-item")));
        meta = thinkItem.getItemMeta();
        meta.setDisplayName(fixColors(plugin.getConfig().getString("think")));
        ArrayList<String> rewardLore3 = new ArrayList<>();
        rewardLore3.add(fixColors(plugin.getConfig().getString("think-lore")));
        meta.setLore(rewardLore3);
        thinkItem.setItemMeta(meta);
        if (admin.hasPermission("ashiftemotion.think")) {
            inv.setItem(plugin.getConfig().getInt("think-invNumber"), thinkItem);
        }

        //DarkThink
        ItemStack darkThinkItem = new ItemStack(Material.getMaterial(plugin.getConfig().getString("darkthink-item")));
        meta = darkThinkItem.getItemMeta();
        meta.setDisplayName(fixColors(plugin.getConfig().getString("darkthink")));
        ArrayList<String> rewardLore4 = new ArrayList<>();
        rewardLore4.add(fixColors(plugin.getConfig().getString("darkthink-lore")));
        meta.setLore(rewardLore4);
        darkThinkItem.setItemMeta(meta);
        if (admin.hasPermission("ashiftemotion.darkthink")) {
            inv.setItem(plugin.getConfig().getInt("darkthink-invNumber"), darkThinkItem);
        }

        //Love
        ItemStack loveItem = new ItemStack(Material.getMaterial(plugin.getConfig().getString("love-item")));
        meta = loveItem.getItemMeta();
        meta.setDisplayName(fixColors(plugin.getConfig().getString("love")));
        ArrayList<String> rewardLore5 = new ArrayList<>();
        rewardLore5.add(fixColors(plugin.getConfig().getString("love-lore")));
        meta.setLore(rewardLore5);
        loveItem.setItemMeta(meta);
        if (admin.hasPermission("ashiftemotion.love")) {
            inv.setItem(plugin.getConfig().getInt("love-invNumber"), loveItem);
        }

        //Party
        ItemStack partyItem = new ItemStack(Material.getMaterial(plugin.getConfig().getString("party-item")));
        meta = partyItem.getItemMeta();
        meta.setDisplayName(fixColors(plugin.getConfig().getString("party")));
        ArrayList<String> rewardLore6 = new ArrayList<>();
        rewardLore6.add(fixColors(plugin.getConfig().getString("party-lore")));
        meta.setLore(rewardLore6);
        partyItem.setItemMeta(meta);
        if (admin.hasPermission("ashiftemotion.party")) {
        inv.setItem(plugin.getConfig().getInt("party-invNumber"), partyItem);
        }

        //Happy
        ItemStack happyItem = new ItemStack(Material.getMaterial(plugin.getConfig().getString("happy-item")));
        meta = happyItem.getItemMeta();
        meta.setDisplayName(fixColors(plugin.getConfig().getString("happy")));
        ArrayList<String> rewardLore7 = new ArrayList<>();
        rewardLore7.add(fixColors(plugin.getConfig().getString("happy-lore")));
        meta.setLore(rewardLore7);
        happyItem.setItemMeta(meta);
        if (admin.hasPermission("ashiftemotion.happy")) {
            inv.setItem(plugin.getConfig().getInt("happy-invNumber"), happyItem);
        }

        //Swag
        ItemStack swagItem = new ItemStack(Material.getMaterial(plugin.getConfig().getString("swag-item")));
        meta = swagItem.getItemMeta();
        meta.setDisplayName(fixColors(plugin.getConfig().getString("swag")));
        ArrayList<String> rewardLore8 = new ArrayList<>();
        rewardLore8.add(fixColors(plugin.getConfig().getString("swag-lore")));
        meta.setLore(rewardLore8);
        swagItem.setItemMeta(meta);
        if (admin.hasPermission("ashiftemotion.swag")) {
        inv.setItem(plugin.getConfig().getInt("swag-invNumber"), swagItem);
        }


        admin.openInventory(inv);
    }

    /**
     * Same & code translation as EssentialsListener.fixColors, so the names built here equal the
     * ones compared there.
     */
    public static String fixColors(String text) {
        return ChatColor.translateAlternateColorCodes('&', text);
    }
}
