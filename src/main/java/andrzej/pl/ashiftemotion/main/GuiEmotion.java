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

/**
 * Builds and opens the 9-slot emotion picker.
 */
public class GuiEmotion {

    private static JavaPlugin plugin = JavaPlugin.getProvidingPlugin(Main.class);

    public GuiEmotion(OfflinePlayer offlinePlayer, Player admin) {
        // The trailing space is part of the title. EssentialsListener appends the same space when
        // it checks clicks.
        Inventory inv = Bukkit.createInventory(null, 9, fixColors(plugin.getConfig().getString("inventory-emotion") + " "));
        new ItemStack(Material.CYAN_DYE, 1, (short) 3);

        //Heart
        ItemStack auction = new ItemStack(Material.getMaterial(plugin.getConfig().getString("heart-item")));
        ItemMeta meta = auction.getItemMeta();
        // This display name is the only thing the click handler matches on. It must differ between
        // emotions and must not change between opening the menu and the click.
        meta.setDisplayName(fixColors(plugin.getConfig().getString("heart")));
        ArrayList<String> rewardLore = new ArrayList<>();
        rewardLore.add(fixColors(plugin.getConfig().getString("heart-lore")));
        meta.setLore(rewardLore);
        auction.setItemMeta(meta);
        // Permission is checked on the viewer. Without it, the slot stays empty.
        if (admin.hasPermission("ashiftemotion.heart")) {
            // The configured slot must fall in 0–8 for this 9-slot inventory. If two emotions
            // share a slot, the one placed later overwrites the earlier.
            inv.setItem(plugin.getConfig().getInt("heart-invNumber"), auction);
        }

        //Angry
        ItemStack auction1 = new ItemStack(Material.getMaterial(plugin.getConfig().getString("angry-item")));
        meta = auction1.getItemMeta();
        meta.setDisplayName(fixColors(plugin.getConfig().getString("angry")));
        ArrayList<String> rewardLore1 = new ArrayList<>();
        rewardLore1.add(fixColors(plugin.getConfig().getString("angry-lore")));
        meta.setLore(rewardLore1);
        auction1.setItemMeta(meta);
        if (admin.hasPermission("ashiftemotion.angry")) {
            inv.setItem(plugin.getConfig().getInt("angry-invNumber"), auction1);
        }

        //Sad
        ItemStack auction2 = new ItemStack(Material.getMaterial(plugin.getConfig().getString("sad-item")));
        meta = auction2.getItemMeta();
        meta.setDisplayName(fixColors(plugin.getConfig().getString("sad")));
        ArrayList<String> rewardLore2 = new ArrayList<>();
        rewardLore2.add(fixColors(plugin.getConfig().getString("sad-lore")));
        meta.setLore(rewardLore2);
        auction2.setItemMeta(meta);
        if (admin.hasPermission("ashiftemotion.sad")) {
            inv.setItem(plugin.getConfig().getInt("sad-invNumber"), auction2);
        }

        //Think
        ItemStack auction3 = new ItemStack(Material.getMaterial(plugin.getConfig().getString("think-item")));
        meta = auction3.getItemMeta();
        meta.setDisplayName(fixColors(plugin.getConfig().getString("think")));
        ArrayList<String> rewardLore3 = new ArrayList<>();
        rewardLore3.add(fixColors(plugin.getConfig().getString("think-lore")));
        meta.setLore(rewardLore3);
        auction3.setItemMeta(meta);
        if (admin.hasPermission("ashiftemotion.think")) {
            inv.setItem(plugin.getConfig().getInt("think-invNumber"), auction3);
        }

        //DarkThink
        ItemStack auction4 = new ItemStack(Material.getMaterial(plugin.getConfig().getString("darkthink-item")));
        meta = auction4.getItemMeta();
        meta.setDisplayName(fixColors(plugin.getConfig().getString("darkthink")));
        ArrayList<String> rewardLore4 = new ArrayList<>();
        rewardLore4.add(fixColors(plugin.getConfig().getString("darkthink-lore")));
        meta.setLore(rewardLore4);
        auction4.setItemMeta(meta);
        if (admin.hasPermission("ashiftemotion.darkthink")) {
            inv.setItem(plugin.getConfig().getInt("darkthink-invNumber"), auction4);
        }

        //Love
        ItemStack auction5 = new ItemStack(Material.getMaterial(plugin.getConfig().getString("love-item")));
        meta = auction5.getItemMeta();
        meta.setDisplayName(fixColors(plugin.getConfig().getString("love")));
        ArrayList<String> rewardLore5 = new ArrayList<>();
        rewardLore5.add(fixColors(plugin.getConfig().getString("love-lore")));
        meta.setLore(rewardLore5);
        auction5.setItemMeta(meta);
        if (admin.hasPermission("ashiftemotion.love")) {
            inv.setItem(plugin.getConfig().getInt("love-invNumber"), auction5);
        }

        //Party
        ItemStack auction6 = new ItemStack(Material.getMaterial(plugin.getConfig().getString("party-item")));
        meta = auction6.getItemMeta();
        meta.setDisplayName(fixColors(plugin.getConfig().getString("party")));
        ArrayList<String> rewardLore6 = new ArrayList<>();
        rewardLore6.add(fixColors(plugin.getConfig().getString("party-lore")));
        meta.setLore(rewardLore6);
        auction6.setItemMeta(meta);
        if (admin.hasPermission("ashiftemotion.party")) {
        inv.setItem(plugin.getConfig().getInt("party-invNumber"), auction6);
        }

        //Happy
        ItemStack auction7 = new ItemStack(Material.getMaterial(plugin.getConfig().getString("happy-item")));
        meta = auction7.getItemMeta();
        meta.setDisplayName(fixColors(plugin.getConfig().getString("happy")));
        ArrayList<String> rewardLore7 = new ArrayList<>();
        rewardLore7.add(fixColors(plugin.getConfig().getString("happy-lore")));
        meta.setLore(rewardLore7);
        auction7.setItemMeta(meta);
        if (admin.hasPermission("ashiftemotion.happy")) {
            inv.setItem(plugin.getConfig().getInt("happy-invNumber"), auction7);
        }

        //Swag
        ItemStack auction8 = new ItemStack(Material.getMaterial(plugin.getConfig().getString("swag-item")));
        meta = auction8.getItemMeta();
        meta.setDisplayName(fixColors(plugin.getConfig().getString("swag")));
        ArrayList<String> rewardLore8 = new ArrayList<>();
        rewardLore8.add(fixColors(plugin.getConfig().getString("swag-lore")));
        meta.setLore(rewardLore8);
        auction8.setItemMeta(meta);
        if (admin.hasPermission("ashiftemotion.swag")) {
        inv.setItem(plugin.getConfig().getInt("swag-invNumber"), auction8);
        }


        admin.openInventory(inv);
    }

    /**
     * Only '&' codes are translated, the same way as in EssentialsListener.fixColors, so built
     * names and titles compare equal there.
     */
    public static String fixColors(String text) {
        return ChatColor.translateAlternateColorCodes('&', text);
    }
}
