package andrzej.pl.ashiftemotion.database;

/**
 * Stores each player's chosen emotion: their uuid, name and the emotion's word (Heart, Angry, ...).
 */
public abstract class DatabaseSQL {

    /**
     * Creates the table where it is missing.
     */
    public abstract void load();

    /**
     * The stored name, or null where the player has no row.
     */
    public abstract String getPlayer(String uuid);

    /**
     * The stored emotion's word, or null where the player has no row.
     */
    public abstract String getEmotion(String uuid);

    /**
     * Inserts the player's row, or replaces it.
     */
    public abstract void setSQL(String uuid, String name, String emotion);
}
