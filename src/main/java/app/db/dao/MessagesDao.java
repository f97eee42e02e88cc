/*
 * Wraps each operation on the messages table in a callback for DBUtil.performSuspending. getAll is
 * read-only, while the other operations run as write transactions. insert and update share
 * MessageUpdateAction and differ only by its kind.
 */
package app.db.dao;

import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import russian.english.translator.entity.MessageEntity;

/**
 * Uses insert adapter kind 1 for the messages table; the update adapter binds the UPDATE of a row.
 */
public final class MessagesDao {
    public final RoomDatabase database;
    public final EntityInsertAdapter insertAdapter;
    public final MessageUpdateAdapter updateAdapter;

    public MessagesDao(RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new EntityInsertAdapter(1);
        this.updateAdapter = new MessageUpdateAdapter();
    }

    public final Object getAll(Continuation<? super List<MessageEntity>> continuation) {
        return DBUtil.performSuspending(this.database, true, false, new FavoritesQuery(2), continuation);
    }

    public final Object insert(MessageEntity message, Continuation<? super Long> continuation) {
        // Kind 1 selects the insert branch, which resolves to the row id.
        return DBUtil.performSuspending(this.database, false, true, new MessageUpdateAction(this, message, 1), continuation);
    }

    public final Object update(MessageEntity message, Continuation<? super Unit> continuation) {
        // Kind 0 updates by id and discards the changed-row count, so an id with no matching row
        // still resolves to unit.
        return DBUtil.performSuspending(this.database, false, true, new MessageUpdateAction(this, message, 0), continuation);
    }

    public final Object deleteById(long id, Continuation<? super Unit> continuation) {
        return DBUtil.performSuspending(this.database, false, true, new DeleteByIdAction(1, id), continuation);
    }

    public final Object deleteAll(Continuation<? super Unit> continuation) {
        return DBUtil.performSuspending(this.database, false, true, new FavoritesQuery(4), continuation);
    }
}
