/*
 * Matches favorites rows against one translation's two texts and two language codes, with one
 * statement chosen by kind. Both statements bind the same four values in the same order, and the
 * statement is closed in finally after the count or the delete.
 */
package app.db.dao;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * The favorites rows equal to one translation on all four fields (the id is not compared): kind 0
 * counts them, any other kind deletes them.
 */
public final class RecordMatchQuery implements Function1 {
    public final int kind;
    public final String text1;
    public final String text2;
    public final String langCode1;
    public final String langCode2;

    public RecordMatchQuery(int kind, String text1, String text2, String langCode1, String langCode2) {
        this.kind = kind;
        this.text1 = text1;
        this.text2 = text2;
        this.langCode1 = langCode1;
        this.langCode2 = langCode2;
    }

    @Override
    public final Object invoke(Object argument) {
        SQLiteConnection connection = (SQLiteConnection) argument;
        Intrinsics.checkNotNullParameter(connection, "_connection");
        // The two statements share the same WHERE clause, so the one set of binds below serves
        // either.
        SQLiteStatement statement = connection.prepare(this.kind == 0
                ? "SELECT COUNT(*) FROM favorites WHERE text1 = ? AND text2 = ? AND langCode1 = ? AND langCode2 = ?"
                : "DELETE FROM favorites WHERE text1 = ? AND text2 = ? AND langCode1 = ? AND langCode2 = ?");
        try {
            // Bind order must follow the placeholders: text1, text2, langCode1, langCode2.
            statement.bindText(1, this.text1);
            statement.bindText(2, this.text2);
            statement.bindText(3, this.langCode1);
            statement.bindText(4, this.langCode2);
            if (this.kind == 0) {
                // COUNT(*) always returns one row, so two matching favorites give 2 and none give
                // 0; the false branch only covers a step that yields no row.
                return Integer.valueOf(statement.step() ? (int) statement.getLong(0) : 0);
            }
            // Deletes every matching row in one step, duplicates included.
            statement.step();
            return Unit.INSTANCE;
        } finally {
            statement.close();
        }
    }
}
