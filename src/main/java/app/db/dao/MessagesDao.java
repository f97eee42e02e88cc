package app.db.dao;

import w0.z_2;

/**
 * Uses insert adapter kind 1 for the messages table; the update adapter is created with 9.
 */
public final class MessagesDao {
    public final z_2 database;
    public final EntityInsertAdapter insertAdapter;
    public final S1.i updateAdapter;

    public MessagesDao(z_2 database) {
        this.database = database;
        this.insertAdapter = new EntityInsertAdapter(1);
        this.updateAdapter = new S1.i(9);
    }
}
