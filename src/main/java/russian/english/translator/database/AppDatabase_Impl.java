package russian.english.translator.database;

import app.db.dao.FavoritesDao;
import app.db.dao.HistoryDao;
import app.db.dao.MessagesDao;

import app.database.internal.DaoProvider;
import app.database.internal.OpenDelegate;

import J3.i;

import K3.u_2;

import V.g_2;

import Y3.n_2;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import w0.j_2;

/**
 * Each DAO is created lazily on first access through its provider and then reused by the same
 * holder.
 */
public final class AppDatabase_Impl extends AppDatabase {
    public final i historyDao;
    public final i favoritesDao;
    public final i messageDao;

    public AppDatabase_Impl() {
        this.historyDao = new i(new DaoProvider(this, 0));
        this.favoritesDao = new i(new DaoProvider(this, 1));
        this.messageDao = new i(new DaoProvider(this, 2));
    }

    @Override
    public final j_2 e() {
        // The three names passed here must match the tables the DAOs query.
        return new j_2(this, new LinkedHashMap(), new LinkedHashMap(), "messages", "history", "favorites");
    }

    @Override
    public final g_2 f() {
        return new OpenDelegate(this);
    }

    @Override
    public final List d(LinkedHashMap autoMigrationSpecs) {
        // No automatic migrations are registered, whatever specs are passed in.
        return new ArrayList();
    }

    @Override
    public final Set j() {
        return new LinkedHashSet();
    }

    @Override
    public final LinkedHashMap k() {
        // Every DAO type maps to the same empty list, so no DAO declares extra type converters.
        LinkedHashMap daoMap = new LinkedHashMap();
        daoMap.put(n_2.a(HistoryDao.class), u_2.j);
        daoMap.put(n_2.a(FavoritesDao.class), u_2.j);
        daoMap.put(n_2.a(MessagesDao.class), u_2.j);
        return daoMap;
    }

    @Override
    public final MessagesDao getMessageDao() {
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
