/*
 * Binds entity fields to INSERT OR REPLACE statements for the favorites, messages and history
 * tables and runs the insert, with the table chosen by kind (0 favorites, 1 messages, any other
 * value history). insertEntity picks the SQL, prepares it, calls bindEntity, steps it and reports
 * the new row id. DaoLambda's history upsert calls bindEntity directly with its own statement. Two
 * static helpers also live here: one checks a database name before creating a Room builder, and
 * one runs a SQL string on a pooled connection.
 */
package app.db.dao;

import android.content.Context;

import androidx.room.PooledConnection;
import androidx.room.RoomDatabase;
import androidx.room.util.SQLiteConnectionUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jdk7.AutoCloseableKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import app.db.converter.WordsConverter;

import russian.english.translator.entity.FavoriteEntity;
import russian.english.translator.entity.MessageEntity;
import russian.english.translator.entity.TranslationEntity;

public final class EntityInsertAdapter {
    /**
     * Must match the entity passed in, since bindEntity casts the entity according to kind rather
     * than by inspecting it.
     */
    public final int kind;

    public EntityInsertAdapter(int kind) {
        this.kind = kind;
    }

    /**
     * A blank name such as "  " or the name ":memory:" throws IllegalArgumentException, while a
     * name like "app.db" yields a builder for the given database class.
     */
    public static final RoomDatabase.Builder databaseBuilder(Context context, Class klass, String name) {
        Intrinsics.checkNotNullParameter(context, "context");
        if (StringsKt.isBlank(name)) {
            throw new IllegalArgumentException("Cannot build a database with null or empty name. If you are trying to create an in memory database, use Room.inMemoryDatabaseBuilder");
        }
        if (name.equals(":memory:")) {
            throw new IllegalArgumentException("Cannot build a database with the special name ':memory:'. If you are trying to create an in memory database, use Room.inMemoryDatabaseBuilder");
        }
        return new RoomDatabase.Builder(context, klass, name);
    }

    /**
     * Runs sql through usePrepared with a fixed stateless callback; the continuation lets the call
     * suspend until the statement has run.
     */
    public static final Object execSQL(PooledConnection connection, String sql, Continuation continuation) {
        Object result = connection.usePrepared(sql, new StatelessLambda(22), continuation);
        // Any result other than the suspend marker is reported as unit, so callers never see the
        // statement's own step result.
        return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
    }

    /**
     * Parameter positions follow the column lists in insertEntity's SQL, so adding a column means
     * changing both the SQL and these indices in the same order.
     */
    public final void bindEntity(SQLiteStatement statement, Object entity) {
        switch (this.kind) {
            case 0:
                FavoriteEntity favorite = (FavoriteEntity) entity;
                Intrinsics.checkNotNullParameter(statement, "statement");
                // An id of 0 is bound as is, and the nullif in the SQL turns it into NULL so
                // SQLite assigns a new id.
                statement.bindLong(1, favorite.id);
                statement.bindText(2, favorite.langCode1);
                statement.bindText(3, favorite.langCode2);
                statement.bindText(4, favorite.text1);
                statement.bindText(5, favorite.text2);
                statement.bindLong(6, favorite.progress);
                break;
            case 1:
                MessageEntity message = (MessageEntity) entity;
                Intrinsics.checkNotNullParameter(statement, "statement");
                statement.bindLong(1, message.id);
                statement.bindText(2, message.langCode1);
                statement.bindText(3, message.langCode2);
                statement.bindText(4, message.text1);
                statement.bindText(5, message.text2);
                // Booleans are stored as 1 or 0; for example, isMyMessage set to true binds 1L at
                // position 7.
                statement.bindLong(6, message.isTextToSpeachSupported ? 1L : 0L);
                statement.bindLong(7, message.isMyMessage ? 1L : 0L);
                statement.bindLong(8, message.isLoadingTranslation ? 1L : 0L);
                statement.bindLong(9, message.isError ? 1L : 0L);
                break;
            default:
                TranslationEntity translation = (TranslationEntity) entity;
                Intrinsics.checkNotNullParameter(statement, "statement");
                statement.bindLong(1, translation.id);
                statement.bindText(2, translation.langCode1);
                statement.bindText(3, translation.langCode2);
                statement.bindText(4, translation.text1);
                statement.bindText(5, translation.text2);
                List words = translation.words;
                Intrinsics.checkNotNullParameter(words, "words");
                // The word list is stored in the sixth column as Gson JSON text; SearchQuery reads
                // it back with the same gson instance.
                String json = WordsConverter.gson.toJson(words);
                Intrinsics.checkNotNullExpressionValue(json, "toJson(...)");
                statement.bindText(6, json);
                break;
        }
    }

    /**
     * Returns the row id of the written row, or -1 when the statement changed no rows.
     */
    public long insertEntity(SQLiteConnection connection, Object entity) {
        Intrinsics.checkNotNullParameter(connection, "connection");
        String sql = "";
        switch (this.kind) {
            case 0:
                sql = "INSERT OR REPLACE INTO `favorites` (`id`,`langCode1`,`langCode2`,`text1`,`text2`,`progress`) VALUES (nullif(?, 0),?,?,?,?,?)";
                break;
            case 1:
                sql = "INSERT OR REPLACE INTO `messages` (`id`,`langCode1`,`langCode2`,`text1`,`text2`,`isTextToSpeachSupported`,`isMyMessage`,`isLoadingTranslation`,`isError`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
                break;
            default:
                sql = "INSERT OR REPLACE INTO `history` (`id`,`langCode1`,`langCode2`,`text1`,`text2`,`words`) VALUES (nullif(?, 0),?,?,?,?,?)";
                break;
        }
        SQLiteStatement statement = connection.prepare(sql);
        try {
            bindEntity(statement, entity);
            statement.step();
        } catch (Throwable th) {
            try {
                throw th;
            } finally {
                AutoCloseableKt.closeFinally(statement, th);
            }
        }
        AutoCloseableKt.closeFinally(statement, null);
        // Nothing was written, so there is no row id to report
        if (SQLiteConnectionUtil.getTotalChangedRows(connection) == 0) {
            return -1L;
        }
        // last_insert_rowid is read on the same connection right after the insert, and its
        // statement is closed the same way as the insert statement.
        SQLiteStatement rowIdStatement = connection.prepare("SELECT last_insert_rowid()");
        long rowId;
        try {
            rowIdStatement.step();
            rowId = rowIdStatement.getLong(0);
        } catch (Throwable th) {
            try {
                throw th;
            } finally {
                AutoCloseableKt.closeFinally(rowIdStatement, th);
            }
        }
        AutoCloseableKt.closeFinally(rowIdStatement, null);
        return rowId;
    }
}
