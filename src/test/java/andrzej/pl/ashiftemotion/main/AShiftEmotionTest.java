/*
 * Boots the plugin once from plugin.yml into a temporary plugins folder, then drives it the way
 * the server would: it dispatches /emotka, clicks menu slots, toggles sneak and ticks the
 * scheduler. It then checks the menu, the messages, the stored rows and the spawned particles.
 * Every test shares that one plugin, its data folder and its database. Each test uses a different
 * player name, and the uuid derives from the name, so one test's stored choice never shows up in
 * another.
 */
package andrzej.pl.ashiftemotion.main;

import static org.junit.jupiter.api.Assertions.assertDoesNotThrow;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import andrzej.pl.ashiftemotion.database.SQLite;

import java.io.File;
import java.sql.Connection;
import java.sql.DriverManager;
import java.util.List;
import java.util.stream.IntStream;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.Particle;
import org.bukkit.World;
import org.bukkit.World.Spawn;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The plugin as the stand-in server in stubs/ loads it from plugin.yml and hands it commands and events.
 */
class AShiftEmotionTest {
    @TempDir
    static File pluginsFolder;
    static JavaPlugin plugin;

    @BeforeAll
    static void start() throws Exception {
        // loadPlugin also enables the plugin, so the first test already sees whatever onEnable set
        // up.
        plugin = Bukkit.getPluginManager().loadPlugin(AShiftEmotionTest.class.getClassLoader(), pluginsFolder);
    }

    private static Player player(String name, String... emotions) {
        // Each player gets a new World, so its spawn list holds only that player's particles.
        Player player = new Player(name, new World());
        for (String emotion : emotions) {
            // Grants ashiftemotion.<emotion> for each emotion named; the menu offers only those,
            // as the emotka test checks.
            player.grant("ashiftemotion." + emotion);
        }
        return player;
    }

    /** The particles spawned by one press or release of sneak, after a server tick. */
    private static List<Spawn> sneak(Player player, boolean sneaking) {
        // This is the world's own list, not a copy, so it grows as particles are spawned.
        List<Spawn> spawned = player.getLocation().getWorld().getSpawned();
        int before = spawned.size();
        player.sneak(sneaking);
        // Runs the due scheduled tasks once, so particles spawned from a task are counted too.
        BukkitRunnable.tick();
        // subList is only a view of the growing list, so it is copied before later spawns change
        // it.
        return List.copyOf(spawned.subList(before, spawned.size()));
    }

    private static void assertBursts(List<Spawn> spawned, Particle particle, int bursts, double radius) {
        assertEquals(bursts, spawned.size());
        // Evenly spread around the head, the bursts' offsets cancel out.
        assertEquals(0, spawned.stream().mapToDouble(spawn -> spawn.location().getX() - 0.5).sum(), 1e-9);
        assertEquals(0, spawned.stream().mapToDouble(spawn -> spawn.location().getZ() - 0.5).sum(), 1e-9);
        for (Spawn spawn : spawned) {
            assertEquals(particle, spawn.particle());
            // The player stands at y 64, so every burst sits 2 blocks higher, at 66.
            assertEquals(66, spawn.location().getY());
            // Each burst lies radius blocks from the player's axis at x 0.5, z 0.5; radius 0 is a
            // single burst straight overhead.
            assertEquals(radius, Math.hypot(spawn.location().getX() - 0.5, spawn.location().getZ() - 0.5), 1e-9);
        }
    }

    @Test
    void startWritesTheDefaultConfigAndCreatesTheTable() throws Exception {
        File dataFolder = new File(pluginsFolder, "AShiftEmotion");
        assertSame(plugin, Bukkit.getPluginManager().getPlugin("AShiftEmotion"));
        // The file keeps the &8 code; the menu test below sees it already turned into §8.
        assertEquals("&8Emotions", FileConfiguration.load(new File(dataFolder, "config.yml")).getString("inventory-emotion"));
        try (Connection connection = DriverManager.getConnection("jdbc:sqlite:" + new File(dataFolder, "database.db"))) {
            // getTables gives a row only where a table named emotions exists.
            assertTrue(connection.getMetaData().getTables(null, null, "emotions", null).next());
        }
    }

    @Test
    void emotkaOpensTheMenuWithThePermittedEmotionsAndTheConsoleGetsNone() {
        Player player = player("Alex", "heart", "love");
        // true only shows that a plugin declares emotka; the open menu shows that the command ran.
        assertTrue(Bukkit.dispatchCommand(player, "emotka"));
        Inventory menu = player.getOpenInventory();
        assertEquals("§8Emotions ", menu.getTitle());
        assertEquals(Material.RED_DYE, menu.getItem(0).getType());
        assertEquals("§cHeart", menu.getItem(0).getItemMeta().getDisplayName());
        assertEquals(List.of("§7Hearts above your head"), menu.getItem(0).getItemMeta().getLore());
        assertEquals("§dLove", menu.getItem(5).getItemMeta().getDisplayName());
        // Of slots 0 to 8, only the two granted emotions are filled: heart at 0 and love at 5.
        assertEquals(2, IntStream.range(0, 9).filter(slot -> menu.getItem(slot) != null).count());

        // Called directly rather than through dispatchCommand, which logs and swallows exceptions,
        // so a throw from a non-player sender fails here.
        assertDoesNotThrow(() -> plugin.getCommand("emotka").execute(new CommandSender() { }, "emotka", new String[0]));
    }

    @Test
    void aClickedEmotionIsStoredAndPlayedOnSneakingAlsoAfterARestart() {
        Player player = player("Steve", "love");
        Bukkit.dispatchCommand(player, "emotka");
        // true means the handler cancelled the click; the menu closes and the choice is announced.
        assertTrue(player.click(5));
        assertNull(player.getOpenInventory());
        assertEquals(List.of("§aYour emotion is now: §dLove"), player.getMessages());
        assertBursts(sneak(player, true), Particle.SPELL_WITCH, 3, 0.5);

        // Disabling and enabling again drops and re-registers the listeners; the same burst
        // afterwards shows that the choice outlived it.
        Bukkit.getPluginManager().disablePlugin(plugin);
        Bukkit.getPluginManager().enablePlugin(plugin);
        assertBursts(sneak(player, true), Particle.SPELL_WITCH, 3, 0.5);
    }

    @Test
    void clicksOnNoEmotionItemOrInAnotherInventoryChangeNothing() {
        Player player = player("Kate", "love");
        Bukkit.dispatchCommand(player, "emotka");
        // Slot 0 is empty because Kate lacks heart, so the click is not cancelled.
        assertFalse(player.click(0));
        ItemStack love = new ItemStack(Material.POPPY);
        love.getItemMeta().setDisplayName("§dLove");
        Inventory chest = Bukkit.createInventory(null, 9, "Chest");
        chest.setItem(0, love);
        // An item named exactly like Love, but in a chest rather than the menu, is ignored too.
        player.openInventory(chest);
        assertFalse(player.click(0));
        assertTrue(player.getMessages().isEmpty());
        // With nothing stored, sneaking falls back to one heart burst straight above the head.
        assertBursts(sneak(player, true), Particle.HEART, 1, 0);
    }

    @Test
    void sneakingWithNothingStoredPlaysHeartsTwoBlocksUpAndReleasingPlaysNothing() {
        Player player = player("Nora");
        List<Spawn> spawned = sneak(player, true);
        assertBursts(spawned, Particle.HEART, 1, 0);
        // That fallback burst holds 2 particles.
        assertEquals(2, spawned.get(0).count());
        assertTrue(sneak(player, false).isEmpty());
    }

    @Test
    void aSecondChoiceReplacesTheFirstAndAnUnknownPlayerReadsAsNull() {
        Player player = player("Olaf", "sad", "swag");
        Bukkit.dispatchCommand(player, "emotka");
        // Both clicks write the same uuid, and REPLACE keeps only the latest, whose effect is six
        // NOTE bursts one block out.
        player.click(2);
        Bukkit.dispatchCommand(player, "emotka");
        player.click(8);
        assertBursts(sneak(player, true), Particle.NOTE, 6, 1);

        // A second SQLite object opens its own connection to the same database.db, so it reads
        // what the plugin wrote.
        SQLite db = new SQLite((Main) plugin);
        assertEquals("Olaf", db.getPlayer(player.getUniqueId().toString()));
        // An unknown uuid matches no row, so both reads give null.
        assertNull(db.getPlayer("unknown"));
        assertNull(db.getEmotion("unknown"));
    }

    @Test
    void applyColorTurnsHexTagsAndAmpersandCodesIntoColourCodes() {
        // <#FF0000> becomes §x followed by each hex digit prefixed with §, and &l becomes §l.
        assertEquals("§x§F§F§0§0§0§0Hi §lthere", new EssentialsListener((Main) plugin).applyColor("<#FF0000>Hi &lthere"));
    }
}
