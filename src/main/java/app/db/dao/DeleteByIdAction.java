package app.db.dao;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * Deletes one row by primary key: kind 0 from favorites, kind 1 from messages, and any other kind
 * from history. A missing id deletes nothing and still returns unit.
 */
public final class DeleteByIdAction implements Function1 {
    public final int kind;
    public final long id;

    public DeleteByIdAction(int kind, long id) {
        this.kind = kind;
        this.id = id;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                SQLiteConnection connection = (SQLiteConnection) obj;
                Intrinsics.checkNotNullParameter(connection, "_connection");
                SQLiteStatement statement = connection.prepare("DELETE FROM favorites WHERE id = ?");
                try {
                    statement.bindLong(1, this.id);
                    statement.step();
                    return Unit.INSTANCE;
                } finally {
                    statement.close();
                }
            case 1:
                SQLiteConnection connection2 = (SQLiteConnection) obj;
                Intrinsics.checkNotNullParameter(connection2, "_connection");
                SQLiteStatement statement2 = connection2.prepare("DELETE FROM messages WHERE id = ?");
                try {
                    statement2.bindLong(1, this.id);
                    statement2.step();
                    return Unit.INSTANCE;
                } finally {
                    statement2.close();
                }
            default:
                SQLiteConnection connection3 = (SQLiteConnection) obj;
                Intrinsics.checkNotNullParameter(connection3, "_connection");
                SQLiteStatement statement3 = connection3.prepare("DELETE FROM history WHERE id = ?");
                try {
                    statement3.bindLong(1, this.id);
                    statement3.step();
                    return Unit.INSTANCE;
                } finally {
                    statement3.close();
                }
        }
    }
}
