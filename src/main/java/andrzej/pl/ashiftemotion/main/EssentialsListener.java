/*
 * Shows a particle "emotion" above a player each time they start sneaking, and lets them pick
 * which emotion from the chest menu that GuiEmotion opens. The sneak handler reads the player's
 * stored emotion name from the SQLite store and calls the matching static effect method. A player
 * with no record gets hearts. The click handler compares the clicked item's display name and the
 * open view's title with config text, writes the chosen name through db.setSQL, and closes the
 * menu. The names written there (Heart, Angry and the rest) must stay identical to the ones the
 * sneak handler compares, and each effect reads its particle type from the matching
 * "<emotion>-particle" config key.
 */
package andrzej.pl.ashiftemotion.main;

import andrzej.pl.ashiftemotion.database.DatabaseSQL;
import andrzej.pl.ashiftemotion.database.SQLite;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Particle;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerToggleSneakEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.scheduler.BukkitRunnable;

public class EssentialsListener implements Listener {
    private Main plugin;
    /**
     * Static, so all listener instances share one handle; the constructor replaces it with a new
     * SQLite store bound to the plugin, separate from the one Main creates and loads.
     */
    private static DatabaseSQL db;
    private static List<ItemStack> items;
    public static HashMap<UUID, Boolean> map = new HashMap<UUID, Boolean>();

    public EssentialsListener(Main main) {
        this.plugin = main;
        this.db = new SQLite(plugin);
    }

    /**
     * Matches a hex tag such as <#FF8800>; the repeated group keeps only its last digit, so the
     * code works from the whole match instead.
     */
    private final Pattern hexPattern = Pattern.compile("<#([A-Fa-f0-9]){6}>");
    /**
     * Replaces each <#RRGGBB> tag with BungeeCord's hex ChatColor, then converts & codes. Example:
     * "<#00FF00>Go &lnow" becomes the green color's string form followed by "Go ", and &l then
     * turns into the bold code before "now".
     */
    public String applyColor(String s) {
        Matcher matcher = hexPattern.matcher(s);
        while(matcher.find()){
            // Drops the angle brackets, so "<#00FF00>" (length 9) becomes substring(1, 8) =
            // "#00FF00" for ChatColor.of.
            ChatColor hexColor = ChatColor.of(matcher.group().substring(1, matcher.group().length() - 1));
            String before = s.substring(0, matcher.start());
            String after = s.substring(matcher.end());
            s = before + hexColor + after;
            // The string changed length, so offsets from the old matcher are stale; a fresh
            // matcher rescans from the start, and because each tag it finds is removed, the loop
            // ends once none are left.
            matcher = hexPattern.matcher(s);
        }
        return ChatColor.translateAlternateColorCodes('&', s);
    }


    /**
     * Fires on every sneak toggle but acts only when the player starts sneaking, not when they
     * stand up.
     */
    @EventHandler(priority = EventPriority.NORMAL)
    public void shiftAction(PlayerToggleSneakEvent event) {
        Player player = event.getPlayer();
        if (event.isSneaking()) {
        // No stored record means the player never picked an emotion, so hearts are the default.
        if(db.getPlayer(player.getUniqueId().toString()) == null) {
            getHearts(player);
        } else if ((db.getEmotion(player.getUniqueId().toString()).equals("Heart"))) {
            getHearts(player);
        } else if ((db.getEmotion(player.getUniqueId().toString()).equals("Angry"))) {
            getAngry(player);
        } else if ((db.getEmotion(player.getUniqueId().toString()).equals("Sad"))) {
            getSad(player);
        } else if ((db.getEmotion(player.getUniqueId().toString()).equals("Think"))) {
            getThink(player);
        } else if ((db.getEmotion(player.getUniqueId().toString()).equals("DarkThink"))) {
            getDarkThink(player);
        } else if ((db.getEmotion(player.getUniqueId().toString()).equals("Love"))) {
            getLove(player);
        } else if ((db.getEmotion(player.getUniqueId().toString()).equals("Party"))) {
            getParty(player);
        } else if ((db.getEmotion(player.getUniqueId().toString()).equals("Happy"))) {
            getHappy(player);
        } else if ((db.getEmotion(player.getUniqueId().toString()).equals("Swag"))) {
            getSwag(player);
        }

    }

    }
    /**
     * Handles clicks in the emotion menu. Each block needs two matches: the item's display name
     * must equal a configured emotion name (ignoring case, after & codes are translated), and the
     * open view's title must equal the configured menu title plus the trailing space GuiEmotion
     * adds. Items with the same name in other inventories are therefore left alone.
     */
    @EventHandler
    public void onInventorySettings(InventoryClickEvent event) {
        // A click on an empty slot, or any other null along these chains, throws
        // NullPointerException; the catch makes the handler ignore that click.
        try {
            Player p = (Player) event.getWhoClicked();
            // On a match the menu is closed and the emotion name that shiftAction tests is stored.
            // The click is then cancelled so the item cannot be taken, and the player gets the
            // emotion-change text followed by the clicked item's display name.
            if (event.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase(fixColors(plugin.getConfig().getString("heart")))) {
                if (p.getOpenInventory().getTitle().equalsIgnoreCase(fixColors(plugin.getConfig().getString("inventory-emotion") + " "))) {
                    secureCloseInventory(p);
                    db.setSQL(p.getUniqueId().toString(), p.getName(), "Heart");
                    event.setCancelled(true);
                    p.sendMessage(fixColors(plugin.getConfig().getString("emotion-change") + event.getCurrentItem().getItemMeta().getDisplayName()));
                    // Returning skips the later blocks, so the first matching emotion wins. Clicks
                    // that match no block are not cancelled.
                    return;
                }
            }
                if (event.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase(fixColors(plugin.getConfig().getString("angry")))) {
                    if (p.getOpenInventory().getTitle().equalsIgnoreCase(fixColors(plugin.getConfig().getString("inventory-emotion") + " "))) {
                        secureCloseInventory(p);
                        db.setSQL(p.getUniqueId().toString(), p.getName(), "Angry");
                        event.setCancelled(true);
                        p.sendMessage(fixColors(plugin.getConfig().getString("emotion-change") + event.getCurrentItem().getItemMeta().getDisplayName()));
                        return;
                    }
                }
                    if (event.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase(fixColors(plugin.getConfig().getString("sad")))) {
                        if (p.getOpenInventory().getTitle().equalsIgnoreCase(fixColors(plugin.getConfig().getString("inventory-emotion") + " "))) {
                            secureCloseInventory(p);
                            db.setSQL(p.getUniqueId().toString(), p.getName(), "Sad");
                            event.setCancelled(true);
                            p.sendMessage(fixColors(plugin.getConfig().getString("emotion-change") + event.getCurrentItem().getItemMeta().getDisplayName()));
                            return;
                        }
                    }
                        if (event.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase(fixColors(plugin.getConfig().getString("think")))) {
                            if (p.getOpenInventory().getTitle().equalsIgnoreCase(fixColors(plugin.getConfig().getString("inventory-emotion") + " "))) {
                                secureCloseInventory(p);
                                db.setSQL(p.getUniqueId().toString(), p.getName(), "Think");
                                event.setCancelled(true);
                                p.sendMessage(fixColors(plugin.getConfig().getString("emotion-change") + event.getCurrentItem().getItemMeta().getDisplayName()));
                                return;
                            }
                        }
                            if (event.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase(fixColors(plugin.getConfig().getString("darkthink")))) {
                                if (p.getOpenInventory().getTitle().equalsIgnoreCase(fixColors(plugin.getConfig().getString("inventory-emotion") + " "))) {
                                    secureCloseInventory(p);
                                    db.setSQL(p.getUniqueId().toString(), p.getName(), "DarkThink");
                                    event.setCancelled(true);
                                    p.sendMessage(fixColors(plugin.getConfig().getString("emotion-change") + event.getCurrentItem().getItemMeta().getDisplayName()));
                                    return;
                                }
                            }
                                if (event.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase(fixColors(plugin.getConfig().getString("love")))) {
                                    if (p.getOpenInventory().getTitle().equalsIgnoreCase(fixColors(plugin.getConfig().getString("inventory-emotion") + " "))) {
                                        secureCloseInventory(p);
                                        db.setSQL(p.getUniqueId().toString(), p.getName(), "Love");
                                        event.setCancelled(true);
                                        p.sendMessage(fixColors(plugin.getConfig().getString("emotion-change") + event.getCurrentItem().getItemMeta().getDisplayName()));
                                        return;
                                    }
                                }
                                    if (event.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase(fixColors(plugin.getConfig().getString("party")))) {
                                        if (p.getOpenInventory().getTitle().equalsIgnoreCase(fixColors(plugin.getConfig().getString("inventory-emotion") + " "))) {
                                            secureCloseInventory(p);
                                            db.setSQL(p.getUniqueId().toString(), p.getName(), "Party");
                                            event.setCancelled(true);
                                            p.sendMessage(fixColors(plugin.getConfig().getString("emotion-change") + event.getCurrentItem().getItemMeta().getDisplayName()));
                                            return;
                                        }
                                    }
                                        if (event.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase(fixColors(plugin.getConfig().getString("happy")))) {
                                            if (p.getOpenInventory().getTitle().equalsIgnoreCase(fixColors(plugin.getConfig().getString("inventory-emotion") + " "))) {
                                                secureCloseInventory(p);
                                                db.setSQL(p.getUniqueId().toString(), p.getName(), "Happy");
                                                event.setCancelled(true);
                                                p.sendMessage(fixColors(plugin.getConfig().getString("emotion-change") + event.getCurrentItem().getItemMeta().getDisplayName()));
                                                return;
                                            }
                                        }
                                            if (event.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase(fixColors(plugin.getConfig().getString("swag")))) {
                                                if (p.getOpenInventory().getTitle().equalsIgnoreCase(fixColors(plugin.getConfig().getString("inventory-emotion") + " "))) {
                                                    secureCloseInventory(p);
                                                    db.setSQL(p.getUniqueId().toString(), p.getName(), "Swag");
                                                    event.setCancelled(true);
                                                    p.sendMessage(fixColors(plugin.getConfig().getString("emotion-change") + event.getCurrentItem().getItemMeta().getDisplayName()));
                                                    return;
                                                }
                                            }
        } catch (NullPointerException e){
            return;
        }
    }
    /**
     * Turns & color codes into section-sign codes, e.g. "&cHi" into red "Hi"; unlike applyColor it
     * leaves <#RRGGBB> tags as they are.
     */
    public static String fixColors(String text) {
        return org.bukkit.ChatColor.translateAlternateColorCodes('&', text);
    }
    /**
     * Closes the current view, opens an empty 9-slot chest with no holder, and closes that too, so
     * the last view the player had is a blank one rather than the emotion menu.
     */
    public static void secureCloseInventory(Player p) {
        p.closeInventory();
        p.openInventory(Bukkit.createInventory(null, 9));
        p.closeInventory();
    }

    /**
     * Spawns one burst of the configured heart particle above where the player stood when this was
     * called. The task is scheduled as a 1-tick timer but cancels itself inside its first run, so
     * it fires once. The location is read before scheduling, so the burst does not follow later
     * movement.
     */
    public static void getHearts(Player player) {
        Location location = player.getLocation();
        location.setY(location.getY() + 2); // 2 blocks in height
        new BukkitRunnable() {
            @Override
            public void run() {
                // Two particles, spread by 0.2 on each axis, with speed 0.0005. Particle.valueOf
                // throws IllegalArgumentException if the config value is not a Particle constant
                // name. The plugin is looked up by the name AShiftEmotion on every run, so that
                // must be this plugin's registered name.
                location.getWorld().spawnParticle(Particle.valueOf(Bukkit.getPluginManager().getPlugin("AShiftEmotion").getConfig().getString("heart-particle")), location, 2, 0.2, .2, .2, 0.0005);
                cancel();
            }
        }.runTaskTimer(Bukkit.getPluginManager().getPlugin("AShiftEmotion"), 0, 1);
    }
    /**
     * Same one-shot scheme as getHearts, but it spawns a single particle at the exact point.
     */
    public static void getAngry(Player player) {
        Location location = player.getLocation();
        location.setY(location.getY() + 2); // 2 blocks in height
        new BukkitRunnable() {
            @Override
            public void run() {
                // With a count of 0, Bukkit spawns one particle and reads the three offsets as a
                // direction and the last argument as its speed; because all offsets are 0, the
                // particle sits exactly on the spot.
                location.getWorld().spawnParticle(Particle.valueOf(Bukkit.getPluginManager().getPlugin("AShiftEmotion").getConfig().getString("angry-particle")), location, 0, 0, 0, 0, 1);
                cancel();
            }
        }.runTaskTimer(Bukkit.getPluginManager().getPlugin("AShiftEmotion"), 0, 1);
    }
    /**
     * Spawns a ring of three bursts, each 0.5 blocks out from the point above the player.
     */
    public static void getSad(Player player) {
        Location location = player.getLocation();
        location.setY(location.getY() + 2); // 2 blocks in height
        new BukkitRunnable() {
            @Override
            public void run() {
                // Angles 0, 120 and 240 degrees. At 0 the point moves +0.5 on Z and 0 on X; at 120
                // it moves cos(120°)·0.5 = -0.25 on Z and sin(120°)·0.5 ≈ 0.433 on X.
                for (int i = 0; i < 360; i = i + 120) {
                    // Cloning makes each offset start from the centre instead of piling onto the
                    // previous point.
                    Location particleLoc = location.clone();
                    particleLoc.setZ(particleLoc.getZ() + Math.cos(Math.toRadians(i)) * .5);
                    particleLoc.setX(particleLoc.getX() + Math.sin(Math.toRadians(i)) * .5);
                    location.getWorld().spawnParticle(Particle.valueOf(Bukkit.getPluginManager().getPlugin("AShiftEmotion").getConfig().getString("sad-particle")), particleLoc, 2, 0.2, .2, .2, 0.0005);
                }
                cancel();
            }
        }.runTaskTimer(Bukkit.getPluginManager().getPlugin("AShiftEmotion"), 0, 1);
    }
    /**
     * Single particle like getAngry, using the think-particle config type.
     */
    public static void getThink(Player player) {
        Location location = player.getLocation();
        location.setY(location.getY() + 2); // 2 blocks in height
        new BukkitRunnable() {
            @Override
            public void run() {
                location.getWorld().spawnParticle(Particle.valueOf(Bukkit.getPluginManager().getPlugin("AShiftEmotion").getConfig().getString("think-particle")), location, 0, 0, 0, 0, 1);
                cancel();
            }
        }.runTaskTimer(Bukkit.getPluginManager().getPlugin("AShiftEmotion"), 0, 1);
    }
    /**
     * Three-point ring like getSad, using the darkthink-particle type.
     */
    public static void getDarkThink(Player player) {
        Location location = player.getLocation();
        location.setY(location.getY() + 2); // 2 blocks in height
        new BukkitRunnable() {
            @Override
            public void run() {
                for (int i = 0; i < 360; i = i + 120) {
                    Location particleLoc = location.clone();
                    particleLoc.setZ(particleLoc.getZ() + Math.cos(Math.toRadians(i)) * .5);
                    particleLoc.setX(particleLoc.getX() + Math.sin(Math.toRadians(i)) * .5);
                    location.getWorld().spawnParticle(Particle.valueOf(Bukkit.getPluginManager().getPlugin("AShiftEmotion").getConfig().getString("darkthink-particle")), particleLoc, 2, 0.2, .2, .2, 0.0005);
                }
                cancel();
            }
        }.runTaskTimer(Bukkit.getPluginManager().getPlugin("AShiftEmotion"), 0, 1);
    }
    /**
     * Three-point ring like getSad, using the love-particle type.
     */
    public static void getLove(Player player) {
        Location location = player.getLocation();
        location.setY(location.getY() + 2); // 2 blocks in height
        new BukkitRunnable() {
            @Override
            public void run() {
                for (int i = 0; i < 360; i = i + 120) {
                    Location particleLoc = location.clone();
                    particleLoc.setZ(particleLoc.getZ() + Math.cos(Math.toRadians(i)) * .5);
                    particleLoc.setX(particleLoc.getX() + Math.sin(Math.toRadians(i)) * .5);
                    location.getWorld().spawnParticle(Particle.valueOf(Bukkit.getPluginManager().getPlugin("AShiftEmotion").getConfig().getString("love-particle")), particleLoc, 2, 0.2, .2, .2, 0.0005);
                }
                cancel();
            }
        }.runTaskTimer(Bukkit.getPluginManager().getPlugin("AShiftEmotion"), 0, 1);
    }
    /**
     * Three-point ring like getSad, using the party-particle type.
     */
    public static void getParty(Player player) {
        Location location = player.getLocation();
        location.setY(location.getY() + 2); // 2 blocks in height
        new BukkitRunnable() {
            @Override
            public void run() {
                for (int i = 0; i < 360; i = i + 120) {
                    Location particleLoc = location.clone();
                    particleLoc.setZ(particleLoc.getZ() + Math.cos(Math.toRadians(i)) * .5);
                    particleLoc.setX(particleLoc.getX() + Math.sin(Math.toRadians(i)) * .5);
                    location.getWorld().spawnParticle(Particle.valueOf(Bukkit.getPluginManager().getPlugin("AShiftEmotion").getConfig().getString("party-particle")), particleLoc, 2, 0.2, .2, .2, 0.0005);
                }
                cancel();
            }
        }.runTaskTimer(Bukkit.getPluginManager().getPlugin("AShiftEmotion"), 0, 1);
    }
    /**
     * Three-point ring like getSad, using the happy-particle type.
     */
    public static void getHappy(Player player) {
        Location location = player.getLocation();
        location.setY(location.getY() + 2); // 2 blocks in height
        new BukkitRunnable() {
            @Override
            public void run() {
                for (int i = 0; i < 360; i = i + 120) {
                    Location particleLoc = location.clone();
                    particleLoc.setZ(particleLoc.getZ() + Math.cos(Math.toRadians(i)) * .5);
                    particleLoc.setX(particleLoc.getX() + Math.sin(Math.toRadians(i)) * .5);
                    location.getWorld().spawnParticle(Particle.valueOf(Bukkit.getPluginManager().getPlugin("AShiftEmotion").getConfig().getString("happy-particle")), particleLoc, 2, 0.2, .2, .2, 0.0005);
                }
                cancel();
            }
        }.runTaskTimer(Bukkit.getPluginManager().getPlugin("AShiftEmotion"), 0, 1);
    }
    /**
     * A wider ring of six points 60 degrees apart at radius 1; at 60° a point shifts cos(60°) =
     * 0.5 on Z and sin(60°) ≈ 0.866 on X.
     */
    public static void getSwag(Player player) {
        Location location = player.getLocation();
        location.setY(location.getY() + 2); // 2 blocks in height
        new BukkitRunnable() {
            @Override
            public void run() {
                for (int i = 0; i < 360; i = i + 60) {
                    Location particleLoc = location.clone();
                    particleLoc.setZ(particleLoc.getZ() + Math.cos(Math.toRadians(i)) * 1);
                    particleLoc.setX(particleLoc.getX() + Math.sin(Math.toRadians(i)) * 1);
                    location.getWorld().spawnParticle(Particle.valueOf(Bukkit.getPluginManager().getPlugin("AShiftEmotion").getConfig().getString("swag-particle")), particleLoc, 2, 0.2, .2, .2, 0.0005);
                }
                cancel();
            }
        }.runTaskTimer(Bukkit.getPluginManager().getPlugin("AShiftEmotion"), 0, 1);
    }



    private static Field playerChannelsField;
    private String channel;


}
