/*
 * Plugin entry point: on enable it writes the default config if it is missing, opens and loads the
 * SQLite store, and registers the emotka command and the sneak and click listener.
 */
package andrzej.pl.ashiftemotion.main;

import andrzej.pl.ashiftemotion.database.DatabaseSQL;
import andrzej.pl.ashiftemotion.database.SQLite;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {
    public static Main instance;
    private static DatabaseSQL db;
    private static FileConfiguration warps;
    private static File warpsfile;
    private static FileConfiguration kits;
    private static File kitsfile;
    public Map<String, Long> cdr;
    private String channel;
    Main plugin;

    @Override
    public void onEnable() {
        this.instance = this;
        this.cdr = new HashMap<>();
        // Runs before anything reads config, so a first start already has the default file.
        saveDefaultConfig();
        this.db = new SQLite(this);
        this.db.load();
        this.instance = this;
        loadCfg();
        getCommand("emotka").setExecutor(new CommandEmotion(this));
        Bukkit.getPluginManager().registerEvents(new EssentialsListener(this), this);


    }

    public static Main getInstance() {
        if (instance == null) {
            return new Main();
        }
        return instance;
    }

    @Override
    public void onDisable() {
    }


    /**
     * Writes the in-memory config to disk, then rereads it from the file.
     */
    public void loadCfg() {
        saveConfig();
        reloadConfig();
    }

}
