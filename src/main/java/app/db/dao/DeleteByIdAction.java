/*
 * Deletes one row by primary key from favorites, messages or history, selected by kind: 0 targets
 * favorites, 1 targets messages, and any other value targets history. Each DAO's deleteById builds
 * an instance and hands it to DBUtil.performSuspending, which calls invoke with a connection.
 */
package app.db.dao;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class DeleteByIdAction implements Function1 {
    public final int kind;
    /**
     * Bound as the only parameter; an id with no matching row deletes nothing and still yields
     * unit.
     */
    public final long id;

    public DeleteByIdAction(int kind, long id) {
        this.kind = kind;
        this.id = id;
    }

    /**
     * Each branch closes its statement in finally, so the statement is released both after step
     * returns and when binding or stepping throws.
     */
    @Override
    public final Object invoke(Object argument) {
        switch (this.kind) {
            case 0:
                SQLiteConnection favoritesConnection = (SQLiteConnection) argument;
                Intrinsics.checkNotNullParameter(favoritesConnection, "_connection");
                SQLiteStatement favoritesStatement = favoritesConnection.prepare("DELETE FROM favorites WHERE id = ?");
                try {
                    favoritesStatement.bindLong(1, this.id);
                    favoritesStatement.step();
                    return Unit.INSTANCE;
                } finally {
                    favoritesStatement.close();
                }
            case 1:
                SQLiteConnection messagesConnection = (SQLiteConnection) argument;
                Intrinsics.checkNotNullParameter(messagesConnection, "_connection");
                SQLiteStatement messagesStatement = messagesConnection.prepare("DELETE FROM messages WHERE id = ?");
                try {
                    messagesStatement.bindLong(1, this.id);
                    messagesStatement.step();
                    return Unit.INSTANCE;
                } finally {
                    messagesStatement.close();
                }
            // Any kind other than 0 or 1 deletes from history; HistoryDao passes 2.
            default:
                SQLiteConnection historyConnection = (SQLiteConnection) argument;
                Intrinsics.checkNotNullParameter(historyConnection, "_connection");
                SQLiteStatement historyStatement = historyConnection.prepare("DELETE FROM history WHERE id = ?");
                try {
                    historyStatement.bindLong(1, this.id);
                    historyStatement.step();
                    return Unit.INSTANCE;
                } finally {
                    historyStatement.close();
                }
        }
    }
}
