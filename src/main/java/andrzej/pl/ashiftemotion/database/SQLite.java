/*
 * Keeps each player's emotion as one row of an SQLite table keyed by uuid, over a single JDBC
 * connection that getSQLConnection opens on first use and reopens once it is closed. load creates
 * the table. getPlayer and getEmotion both go through get, which reads the first column of the
 * matching row. setSQL writes with REPLACE, so a later choice overwrites the earlier one. Every
 * SQLException is logged and swallowed, so a failed read gives null and a failed write leaves the
 * table as it was.
 */
package andrzej.pl.ashiftemotion.database;

import andrzej.pl.ashiftemotion.main.Main;

import java.io.File;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.logging.Level;

/**
 * Keeps the emotions in database.db in the plugin's data folder. Each object opens its connection
 * when first used, so it works whether or not load() was called on it.
 */
public class SQLite extends DatabaseSQL {
    private Main plugin;
    private Connection connection;

    public SQLite(Main plugin) {
        this.plugin = plugin;
    }

    private Connection getSQLConnection() throws SQLException {
        if (connection == null || connection.isClosed()) {
            // The folder is made first because the SQLite driver creates the database file but
            // fails when its parent folder is missing.
            plugin.getDataFolder().mkdirs();
            connection = DriverManager.getConnection("jdbc:sqlite:" + new File(plugin.getDataFolder(), "database.db"));
        }
        return connection;
    }

    @Override
    public void load() {
        try (PreparedStatement ps = getSQLConnection().prepareStatement(
                "CREATE TABLE IF NOT EXISTS emotions (uuid varchar(36) NOT NULL PRIMARY KEY, name varchar(32), emotion varchar(32))")) {
            ps.executeUpdate();
        } catch (SQLException e) {
            plugin.getLogger().log(Level.SEVERE, "Could not create the emotions table", e);
        }
    }

    @Override
    public String getPlayer(String uuid) {
        return get(uuid, "SELECT name FROM emotions WHERE uuid = ?");
    }

    @Override
    public String getEmotion(String uuid) {
        return get(uuid, "SELECT emotion FROM emotions WHERE uuid = ?");
    }

    private String get(String uuid, String sql) {
        try (PreparedStatement ps = getSQLConnection().prepareStatement(sql)) {
            ps.setString(1, uuid);
            try (ResultSet rs = ps.executeQuery()) {
                // uuid is the primary key, so at most one row matches; no row gives null, the same
                // as a failed query.
                return rs.next() ? rs.getString(1) : null;
            }
        } catch (SQLException e) {
            plugin.getLogger().log(Level.SEVERE, "Could not read the emotion of " + uuid, e);
            return null;
        }
    }

    @Override
    public void setSQL(String uuid, String name, String emotion) {
        try (PreparedStatement ps = getSQLConnection().prepareStatement(
                "REPLACE INTO emotions (uuid, name, emotion) VALUES (?, ?, ?)")) {
            ps.setString(1, uuid);
            ps.setString(2, name);
            ps.setString(3, emotion);
            ps.executeUpdate();
        } catch (SQLException e) {
            plugin.getLogger().log(Level.SEVERE, "Could not store the emotion of " + name, e);
        }
    }
}
