/*
 * Builds a DAO over the shared database on demand as a Kotlin Function0; the integer kind is fixed
 * at construction and picks which of three DAO classes invoke creates.
 */
package app.database.internal;

import app.db.dao.FavoritesDao;
import app.db.dao.HistoryDao;
import app.db.dao.MessagesDao;

import kotlin.jvm.functions.Function0;

import russian.english.translator.database.AppDatabase_Impl;

public final class DaoProvider implements Function0 {

    public final int kind;
    public final AppDatabase_Impl database;

    public DaoProvider(AppDatabase_Impl database, int kind) {
        this.kind = kind;
        this.database = database;
    }

    // Creates the DAO selected by kind: 0 messages, 1 history, otherwise favorites.
    @Override
    public final Object invoke() {
        // Each call builds a new instance, and nothing is cached here.
        switch (this.kind) {
            case 0:
                return new MessagesDao(this.database);
            case 1:
                return new HistoryDao(this.database);
            default:
                return new FavoritesDao(this.database);
        }
    }
}
