/*
 * Provides the app's single Room database with its message, history and favorites DAOs.
 * getInstance builds it on first use with double-checked locking on a shared lock object.
 */
package russian.english.translator.database;

import android.content.Context;

import androidx.room.RoomDatabase;

import app.db.dao.EntityInsertAdapter;
import app.db.dao.FavoritesDao;
import app.db.dao.HistoryDao;
import app.db.dao.MessagesDao;

public abstract class AppDatabase extends RoomDatabase {
    public static volatile AppDatabase instance;
    public static final Object lock = new Object();

    public abstract MessagesDao getMessageDao();
    public abstract HistoryDao getHistoryDao();
    public abstract FavoritesDao getFavoritesDao();

    /** The one database of the app, built on first use. */
    public static AppDatabase getInstance(Context context) {
        // The volatile field is read once into a local, so an already built database is returned
        // without taking the lock.
        AppDatabase result = instance;
        if (result == null) {
            synchronized (lock) {
                // Re-read under the lock, so a thread that waited while another thread built the
                // database reuses that instance instead of building a second one.
                result = instance;
                if (result == null) {
                    // The application context keeps the singleton from holding an activity. The
                    // destructive fallback lets Room drop and recreate the tables when no
                    // migration covers a schema change.
                    result = (AppDatabase) EntityInsertAdapter.databaseBuilder(context.getApplicationContext(), AppDatabase.class, "app_database")
                            .fallbackToDestructiveMigration()
                            .build();
                    instance = result;
                }
            }
        }
        return result;
    }
}
