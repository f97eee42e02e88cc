package app.db.dao;

import w0.z_2;

/**
 * Uses insert adapter kind 0, which writes to the favorites table.
 */
public final class FavoritesDao {
    public final z_2 database;
    public final EntityInsertAdapter insertAdapter;

    public FavoritesDao(z_2 database) {
        this.database = database;
        this.insertAdapter = new EntityInsertAdapter(0);
    }
}
