/*
 * Exposes the history table as suspending calls routed through DBUtil.performSuspending. upsert
 * writes a TranslationEntity through DaoLambda kind 1 and this DAO's insert adapter, search uses
 * SearchQuery kind 1, and deleteById uses DeleteByIdAction kind 2. getLatest and clear use
 * FavoritesQuery kinds 5 and 6.
 */
package app.db.dao;

import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import russian.english.translator.entity.TranslationEntity;

public final class HistoryDao {
    public final RoomDatabase database;
    public final EntityInsertAdapter insertAdapter;

    public HistoryDao(RoomDatabase database) {
        this.database = database;
        // Kind 2 falls into the adapter's default branch, which binds a TranslationEntity together
        // with its words as JSON.
        this.insertAdapter = new EntityInsertAdapter(2);
    }

    /**
     * Resolves to unit, not a row id, because DaoLambda kind 1 never reads last_insert_rowid.
     */
    public final Object upsert(TranslationEntity translation, Continuation<? super Unit> continuation) {
        return DBUtil.performSuspending(this.database, false, true, new DaoLambda(this, 1, translation), continuation);
    }

    public final Object getLatest(Continuation<? super List<TranslationEntity>> continuation) {
        return DBUtil.performSuspending(this.database, true, false, new FavoritesQuery(5), continuation);
    }

    public final Object search(String query, Continuation<? super List<TranslationEntity>> continuation) {
        return DBUtil.performSuspending(this.database, true, false, new SearchQuery(1, query), continuation);
    }

    public final Object deleteById(long id, Continuation<? super Unit> continuation) {
        return DBUtil.performSuspending(this.database, false, true, new DeleteByIdAction(2, id), continuation);
    }

    public final Object clear(Continuation<? super Unit> continuation) {
        return DBUtil.performSuspending(this.database, false, true, new FavoritesQuery(6), continuation);
    }
}
