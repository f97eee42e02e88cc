/*
 * Concrete Room database over three tables: messages, history and favorites. Each DAO is held in a
 * Kotlin Lazy, so its getter builds the DAO on the first call and returns that same object
 * afterwards. The invalidation tracker and clearAllTables name the same three tables. The open
 * delegate receives this instance, and no auto-migrations or type converters are declared.
 */
package russian.english.translator.database;

import app.db.dao.FavoritesDao;
import app.db.dao.HistoryDao;
import app.db.dao.MessagesDao;

import app.database.internal.DaoProvider;
import app.database.internal.OpenDelegate;

import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenDelegateMarker;
import androidx.sqlite.SQLiteConnection;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Reflection;

public final class AppDatabase_Impl extends AppDatabase {
    public final Lazy historyDao;
    public final Lazy favoritesDao;
    public final Lazy messageDao;

    public AppDatabase_Impl() {
        // Each Lazy wraps a DaoProvider over this database; nothing is built until the matching
        // getter calls getValue.
        this.historyDao = LazyKt.lazy(new DaoProvider(this, 1));
        this.favoritesDao = LazyKt.lazy(new DaoProvider(this, 2));
        this.messageDao = LazyKt.lazy(new DaoProvider(this, 0));
    }

    @Override
    protected final InvalidationTracker createInvalidationTracker() {
        // The two empty maps mean no shadow tables and no views are tracked. The table names must
        // stay in step with the ones listed in clearAllTables.
        return new InvalidationTracker(this, new LinkedHashMap(), new LinkedHashMap(), "messages", "history", "favorites");
    }

    @Override
    protected final RoomOpenDelegateMarker createOpenDelegate() {
        return new OpenDelegate(this);
    }

    @Override
    public final List createAutoMigrations(Map autoMigrationSpecs) {
        // No auto-migrations are declared, so schema changes rely on the destructive fallback set
        // when the database is built.
        return new ArrayList();
    }

    @Override
    public final Set getRequiredAutoMigrationSpecClasses() {
        return new LinkedHashSet();
    }

    @Override
    protected final Map getRequiredTypeConverterClasses() {
        // Maps each DAO class to the type converters it needs; every list is empty, so the builder
        // needs no converter instances.
        LinkedHashMap daoMap = new LinkedHashMap();
        daoMap.put(Reflection.getOrCreateKotlinClass(HistoryDao.class), CollectionsKt.emptyList());
        daoMap.put(Reflection.getOrCreateKotlinClass(FavoritesDao.class), CollectionsKt.emptyList());
        daoMap.put(Reflection.getOrCreateKotlinClass(MessagesDao.class), CollectionsKt.emptyList());
        return daoMap;
    }

    /** Lets the open delegate start the invalidation tracker on each open. */
    public final void initInvalidationTracker(SQLiteConnection connection) {
        internalInitInvalidationTracker(connection);
    }

    @Override
    public final void clearAllTables() {
        // false tells Room there are no foreign keys to handle while the three tables are emptied.
        performClear(false, "messages", "history", "favorites");
    }

    @Override
    public final MessagesDao getMessageDao() {
        // The first call builds the message DAO through its Lazy; later calls return the cached
        // instance.
        return (MessagesDao) this.messageDao.getValue();
    }

    @Override
    public final HistoryDao getHistoryDao() {
        return (HistoryDao) this.historyDao.getValue();
    }

    @Override
    public final FavoritesDao getFavoritesDao() {
        return (FavoritesDao) this.favoritesDao.getValue();
    }
}
