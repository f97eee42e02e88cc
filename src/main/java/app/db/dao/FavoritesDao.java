/*
 * Exposes the favorites table as suspending operations. Each method wraps one callback object and
 * hands it to DBUtil.performSuspending, which runs the callback on a connection and resumes the
 * continuation with its result. Reads pass read-only true and transaction false, while writes pass
 * read-only false and transaction true. Inserts go through DaoLambda kind 0, which reaches back
 * into this DAO's insertAdapter.
 */
package app.db.dao;

import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import russian.english.translator.entity.FavoriteEntity;

public final class FavoritesDao {
    public final RoomDatabase database;
    /**
     * The kind 0 adapter, whose SQL targets the favorites table; DaoLambda kind 0 reads it through
     * this field.
     */
    public final EntityInsertAdapter insertAdapter;

    public FavoritesDao(RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new EntityInsertAdapter(0);
    }

    /**
     * Resolves to the new row id, or -1 if the insert changed no rows.
     */
    public final Object insert(FavoriteEntity favorite, Continuation<? super Long> continuation) {
        return DBUtil.performSuspending(this.database, false, true, new DaoLambda(this, 0, favorite), continuation);
    }

    public final Object getAllRecords(Continuation<? super List<FavoriteEntity>> continuation) {
        return DBUtil.performSuspending(this.database, true, false, new FavoritesQuery(0), continuation);
    }

    public final Object searchRecords(String query, Continuation<? super List<FavoriteEntity>> continuation) {
        return DBUtil.performSuspending(this.database, true, false, new SearchQuery(0, query), continuation);
    }

    /**
     * countRecords and deleteRecord pass the same two texts and two language codes to
     * RecordMatchQuery and differ only by kind, 0 for the count and 1 for the delete.
     */
    public final Object countRecords(String text1, String text2, String langCode1, String langCode2, Continuation<? super Integer> continuation) {
        return DBUtil.performSuspending(this.database, true, false, new RecordMatchQuery(0, text1, text2, langCode1, langCode2), continuation);
    }

    public final Object deleteRecord(String text1, String text2, String langCode1, String langCode2, Continuation<? super Unit> continuation) {
        return DBUtil.performSuspending(this.database, false, true, new RecordMatchQuery(1, text1, text2, langCode1, langCode2), continuation);
    }

    public final Object deleteById(long id, Continuation<? super Unit> continuation) {
        return DBUtil.performSuspending(this.database, false, true, new DeleteByIdAction(0, id), continuation);
    }

    public final Object deleteAll(Continuation<? super Unit> continuation) {
        return DBUtil.performSuspending(this.database, false, true, new FavoritesQuery(1), continuation);
    }

    /** Stores the learning progress of one favorite. */
    public final Object touchById(long id, int progress, Continuation<? super Unit> continuation) {
        return DBUtil.performSuspending(this.database, false, true, new ProgressQuery(0, id, progress), continuation);
    }

    /** Learn's reset: every favorite starts again from no progress. */
    public final Object resetProgress(Continuation<? super Unit> continuation) {
        return DBUtil.performSuspending(this.database, false, true, new ProgressQuery(2, 0, 0), continuation);
    }

    /** The learn page: at most count favorites not yet repeated repetitions times. */
    public final Object getPage(int repetitions, int count, Continuation<? super List<FavoriteEntity>> continuation) {
        // repetitions and count go into the same two numeric slots of ProgressQuery that touchById
        // uses for id and progress.
        return DBUtil.performSuspending(this.database, true, false, new ProgressQuery(1, repetitions, count), continuation);
    }
}
