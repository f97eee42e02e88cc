/*
 * Runs one write on the messages table for MessagesDao. Kind 0 updates an existing row through the
 * DAO's update adapter, and any other kind inserts through the DAO's insert adapter.
 * DBUtil.performSuspending passes the connection to invoke.
 */
package app.db.dao;

import androidx.room.util.SQLiteConnectionUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import kotlin.Unit;
import kotlin.jdk7.AutoCloseableKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import russian.english.translator.entity.MessageEntity;

public final class MessageUpdateAction implements Function1 {
    public final int kind;
    /**
     * Supplies both adapters, so both write paths use the DAO's own adapter instances.
     */
    public final MessagesDao dao;
    public final MessageEntity message;

    public MessageUpdateAction(MessagesDao dao, MessageEntity message, int kind) {
        this.kind = kind;
        this.dao = dao;
        this.message = message;
    }

    @Override
    public final Object invoke(Object argument) {
        // An argument that is not a connection fails at this cast, before the null check.
        SQLiteConnection connection = (SQLiteConnection) argument;
        switch (this.kind) {
            case 0:
                Intrinsics.checkNotNullParameter(connection, "_connection");
                MessageUpdateAdapter updateAdapter = this.dao.updateAdapter;
                // The WHERE id uses the tenth placeholder, which the update adapter binds after the nine
                // SET values; the count of changed rows is read and then discarded.
                SQLiteStatement statement = connection.prepare("UPDATE OR ABORT `messages` SET `id` = ?,`langCode1` = ?,`langCode2` = ?,`text1` = ?,`text2` = ?,`isTextToSpeachSupported` = ?,`isMyMessage` = ?,`isLoadingTranslation` = ?,`isError` = ? WHERE `id` = ?");
                try {
                    updateAdapter.bind(statement, this.message);
                    statement.step();
                } catch (Throwable th) {
                    try {
                        throw th;
                    } finally {
                        AutoCloseableKt.closeFinally(statement, th);
                    }
                }
                AutoCloseableKt.closeFinally(statement, null);
                SQLiteConnectionUtil.getTotalChangedRows(connection);
                return Unit.INSTANCE;
            default:
                Intrinsics.checkNotNullParameter(connection, "_connection");
                // Resolves to the new row id as a Long, or -1 when no row changed;
                // MessagesDao.insert resumes with this value.
                return this.dao.insertAdapter.insertEntity(connection, this.message);
        }
    }
}
