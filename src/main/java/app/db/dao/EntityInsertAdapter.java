package app.db.dao;

import android.content.Context;

import java.util.List;

import k2.T4_2;

import k3.m_2;

import w0.s_2;
import w0.w_2;

import app.db.converter.WordsConverter;
import app.db.entity.ChatMessage;
import app.db.entity.EntryKey;
import app.db.entity.TranslationRecord;

/**
 * kind fixes both the table and the bind order: 0 for favorites, 1 for messages, and anything else
 * for history. bindEntity and insertEntity must agree on it.
 */
public final class EntityInsertAdapter {
    public final int kind;

    public EntityInsertAdapter(int i) {
        this.kind = i;
    }

    public static final w_2 databaseBuilder(Context context, Class klass, String str) {
        Y3.g_2.e(context, "context");
        // Blank names are rejected, and ":memory:" is rejected too because it would name an
        // in-memory database rather than a file.
        if (f4.h.q(str)) {
            throw new IllegalArgumentException("Cannot build a database with null or empty name. If you are trying to create an in memory database, use Room.inMemoryDatabaseBuilder");
        }
        if (str.equals(":memory:")) {
            throw new IllegalArgumentException("Cannot build a database with the special name ':memory:'. If you are trying to create an in memory database, use Room.inMemoryDatabaseBuilder");
        }
        return new w_2(context, klass, str);
    }

    public static final Object runInTransaction(s_2 database, String str, P3.b_2 continuation) {
        Object result = database.b(str, new StatelessLambda(22), continuation);
        // Any result other than the suspend marker is reported as unit, so callers never see the
        // transaction block's own value.
        return result == O3.a_2.COROUTINE_SUSPENDED ? result : J3.k_2.a;
    }

    public final void bindEntity(F0.c_2 statement, Object obj) {
        switch (this.kind) {
            case 0:
                EntryKey entryKey = (EntryKey) obj;
                Y3.g_2.e(statement, "statement");
                // An id of 0 binds as 0 and the SQL turns it into NULL through nullif, so SQLite
                // assigns a new row id.
                statement.c(1, entryKey.id);
                statement.w(2, entryKey.langCode1);
                statement.w(3, entryKey.langCode2);
                statement.w(4, entryKey.text1);
                statement.w(5, entryKey.text2);
                statement.c(6, entryKey.progress);
                break;
            case 1:
                ChatMessage message = (ChatMessage) obj;
                Y3.g_2.e(statement, "statement");
                statement.c(1, message.id);
                statement.w(2, message.langCode1);
                statement.w(3, message.langCode2);
                statement.w(4, message.text1);
                statement.w(5, message.text2);
                // The boolean columns are stored as 1 or 0, in the same order as the column list
                // of the messages INSERT.
                statement.c(6, message.isTextToSpeachSupported ? 1L : 0L);
                statement.c(7, message.isMyMessage ? 1L : 0L);
                statement.c(8, message.isLoadingTranslation ? 1L : 0L);
                statement.c(9, message.isError ? 1L : 0L);
                break;
            default:
                TranslationRecord translationRecord = (TranslationRecord) obj;
                Y3.g_2.e(statement, "statement");
                statement.c(1, translationRecord.id);
                statement.w(2, translationRecord.langCode1);
                statement.w(3, translationRecord.langCode2);
                statement.w(4, translationRecord.text1);
                statement.w(5, translationRecord.text2);
                m_2 gson = WordsConverter.gson;
                List words = translationRecord.words;
                Y3.g_2.e(words, "words");
                // The words list must be non-null; it is written as a JSON string into column 6.
                String json = WordsConverter.gson.e(words);
                Y3.g_2.d(json, "toJson(...)");
                statement.w(6, json);
                break;
        }
    }

    public long insertEntity(F0.a_2 connection, Object obj) {
        Y3.g_2.e(connection, "connection");
        String sql = "";
        switch (this.kind) {
            case 0:
                // INSERT OR REPLACE overwrites a row with the same id instead of failing on the
                // key conflict.
                sql = "INSERT OR REPLACE INTO `favorites` (`id`,`langCode1`,`langCode2`,`text1`,`text2`,`progress`) VALUES (nullif(?, 0),?,?,?,?,?)";
                break;
            case 1:
                sql = "INSERT OR REPLACE INTO `messages` (`id`,`langCode1`,`langCode2`,`text1`,`text2`,`isTextToSpeachSupported`,`isMyMessage`,`isLoadingTranslation`,`isError`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
                break;
            default:
                sql = "INSERT OR REPLACE INTO `history` (`id`,`langCode1`,`langCode2`,`text1`,`text2`,`words`) VALUES (nullif(?, 0),?,?,?,?,?)";
                break;
        }
        F0.c_2 statement = connection.P(sql);
        try {
            bindEntity(statement, obj);
            statement.I();
        } catch (Throwable th) {
            try {
                throw th;
            } finally {
                T4_2.a(statement, th);
            }
        }
        T4_2.a(statement, null);
        // Nothing was written, so there is no row id to report
        if (c2.a_2.a(connection) == 0) {
            return -1L;
        }
        // This must run on the same connection right after the insert, so the id it reads belongs
        // to this row.
        F0.c_2 rowIdStatement = connection.P("SELECT last_insert_rowid()");
        long rowId;
        try {
            rowIdStatement.I();
            rowId = rowIdStatement.u(0);
        } catch (Throwable th) {
            try {
                throw th;
            } finally {
                T4_2.a(rowIdStatement, th);
            }
        }
        T4_2.a(rowIdStatement, null);
        return rowId;
    }
}
