package russian.english.translator.database;

import common.LockObject;

import app.db.dao.FavoritesDao;
import app.db.dao.HistoryDao;
import app.db.dao.MessagesDao;

import w0.z_2;

/**
 * Concrete subclass supplies the three DAO accessors; the instance field is volatile so a value
 * written under the lock is visible to other threads.
 */
public abstract class AppDatabase extends z_2 {
    public static volatile AppDatabase instance;
    public static final LockObject lock = new LockObject(9);

    public abstract MessagesDao getMessageDao();
    public abstract HistoryDao getHistoryDao();
    public abstract FavoritesDao getFavoritesDao();
}
