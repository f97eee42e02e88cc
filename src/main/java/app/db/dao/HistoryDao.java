package app.db.dao;

import w0.z_2;

/**
 * Uses insert adapter kind 2, which falls to the history branch.
 */
public final class HistoryDao {
    public final z_2 database;
    public final EntityInsertAdapter insertAdapter;

    public HistoryDao(z_2 database) {
        this.database = database;
        this.insertAdapter = new EntityInsertAdapter(2);
    }
}
