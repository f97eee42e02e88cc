package app.db.dao;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * The learn queries on favorites: kind 0 stores the progress second of the row with id first;
 * kind 2 sets every row's progress to second; any other kind reads the learn page, at most second
 * rows whose progress is below first.
 */
public final class ProgressQuery implements Function1 {
    public final int kind;
    public final long first;
    public final long second;

    public ProgressQuery(int kind, long first, long second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(Object argument) {
        SQLiteConnection connection = (SQLiteConnection) argument;
        Intrinsics.checkNotNullParameter(connection, "_connection");
        if (this.kind == 0) {
            SQLiteStatement statement = connection.prepare("UPDATE favorites SET progress = ? WHERE id = ?");
            try {
                // The SET value is placeholder 1 and the WHERE id is placeholder 2, so second is
                // bound before first.
                statement.bindLong(1, this.second);
                statement.bindLong(2, this.first);
                statement.step();
                return Unit.INSTANCE;
            } finally {
                statement.close();
            }
        }
        if (this.kind == 2) {
            // There is no WHERE clause, so every favorite gets the same progress.
            SQLiteStatement statement = connection.prepare("UPDATE favorites SET progress = ?");
            try {
                statement.bindLong(1, this.second);
                statement.step();
                return Unit.INSTANCE;
            } finally {
                statement.close();
            }
        }
        // Kind 1, like any kind other than 0 and 2, reads here. Rows are ordered by lowest
        // progress, then by id. For example, first 3 and second 10 give up to 10 cards with
        // progress 0, 1 or 2.
        SQLiteStatement statement = connection.prepare("SELECT * FROM favorites WHERE progress < ? ORDER BY progress, id LIMIT ?");
        try {
            statement.bindLong(1, this.first);
            // In SQLite a negative LIMIT means no limit.
            statement.bindLong(2, this.second);
            return FavoritesQuery.readFavorites(statement);
        } finally {
            statement.close();
        }
    }
}
