/*
 * Runs one SQL statement that takes no bound values on the Room connection passed as the argument,
 * and returns either a list of entities or Unit. Each branch prepares its own statement and closes
 * it in a finally block, so a read or step that throws still releases it. The three deletes share
 * execute, and the favorites read goes through readFavorites, which ProgressQuery also uses for
 * its filtered page. Column indexes are looked up by name once, before stepping, and rows are then
 * read by index inside the loop.
 */
package app.db.dao;

import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import app.db.converter.WordListType;
import app.db.converter.WordsConverter;

import russian.english.translator.entity.FavoriteEntity;
import russian.english.translator.entity.MessageEntity;
import russian.english.translator.entity.TranslationEntity;

/**
 * The DAO query bodies that take no argument, picked by kind: 0 all favorites, 1 delete all
 * favorites, 2 all messages, 3 the language codes of the favorites, 4 delete all messages, 5 the
 * latest history, 6 delete all history.
 */
public final class FavoritesQuery implements Function1 {
    /**
     * Picks the branch in invoke; kind 6 and any value outside 0 to 5 fall to the default branch,
     * which deletes all history.
     */
    public final int kind;

    public FavoritesQuery(int kind) {
        this.kind = kind;
    }

    /**
     * Invoked with the connection Room hands to the DAO's transaction or read block; the result
     * type depends on the branch.
     */
    @Override
    public final Object invoke(Object argument) {
        // The cast runs before the null check, so an argument of another type throws
        // ClassCastException rather than the null-parameter error.
        SQLiteConnection connection = (SQLiteConnection) argument;
        Intrinsics.checkNotNullParameter(connection, "_connection");
        switch (this.kind) {
            case 0: {
                // Descending id gives the most recently inserted favorite first.
                SQLiteStatement statement = connection.prepare("SELECT * FROM favorites ORDER BY id DESC");
                try {
                    // Returning inside try still runs finally, so the statement is closed only
                    // after the whole list has been read.
                    return readFavorites(statement);
                } finally {
                    statement.close();
                }
            }
            case 1:
                // A DELETE completes in the single step that execute makes; an empty table is not
                // an error.
                return execute(connection, "DELETE FROM favorites");
            case 2: {
                // Ascending id, the order in which messages were inserted.
                SQLiteStatement statement = connection.prepare("SELECT * FROM messages ORDER BY id");
                try {
                    // Throws if a column is absent from the result, so a schema mismatch fails
                    // before any row is built.
                    int idIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "id");
                    int langCode1Index = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "langCode1");
                    int langCode2Index = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "langCode2");
                    int text1Index = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "text1");
                    int text2Index = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "text2");
                    int ttsIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "isTextToSpeachSupported");
                    int myMessageIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "isMyMessage");
                    int loadingIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "isLoadingTranslation");
                    int errorIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "isError");
                    ArrayList list = new ArrayList();
                    while (statement.step()) {
                        // The four flags are stored as integers; any nonzero value reads as true,
                        // so 1 or 2 give true and 0 gives false.
                        list.add(new MessageEntity(statement.getLong(idIndex), statement.getText(langCode1Index), statement.getText(langCode2Index), statement.getText(text1Index), statement.getText(text2Index), statement.getLong(ttsIndex) != 0, statement.getLong(myMessageIndex) != 0, statement.getLong(loadingIndex) != 0, statement.getLong(errorIndex) != 0));
                    }
                    return list;
                } finally {
                    statement.close();
                }
            }
            case 3: {
                // UNION drops duplicates across both columns, so a code that is the source in one
                // row and the target in another appears once; the query sets no order, and the
                // single result column is index 0.
                SQLiteStatement statement = connection.prepare("SELECT langCode1 FROM favorites UNION SELECT langCode2 FROM favorites");
                try {
                    ArrayList list = new ArrayList();
                    while (statement.step()) {
                        // Column 0 is the only column of the union.
                        list.add(statement.getText(0));
                    }
                    return list;
                } finally {
                    statement.close();
                }
            }
            case 4:
                return execute(connection, "DELETE FROM messages");
            case 5: {
                // Newest history row first, by descending id.
                SQLiteStatement statement = connection.prepare("SELECT * FROM history ORDER BY id DESC");
                try {
                    int idIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "id");
                    int langCode1Index = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "langCode1");
                    int langCode2Index = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "langCode2");
                    int text1Index = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "text1");
                    int text2Index = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "text2");
                    int wordsIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "words");
                    ArrayList list = new ArrayList();
                    while (statement.step()) {
                        // WordListType's type is List<WordTranslation>, so Gson builds
                        // WordTranslation elements instead of generic maps.
                        List words = (List) WordsConverter.gson.fromJson(statement.getText(wordsIndex), new WordListType().getType());
                        // A null parse result becomes an empty list, so every TranslationEntity
                        // gets a non-null words list.
                        if (words == null) {
                            words = CollectionsKt.emptyList();
                        }
                        list.add(new TranslationEntity(statement.getLong(idIndex), statement.getText(langCode1Index), statement.getText(langCode2Index), statement.getText(text1Index), statement.getText(text2Index), words));
                    }
                    return list;
                } finally {
                    statement.close();
                }
            }
            // Any kind not matched above, 6 included, clears the history table.
            default:
                return execute(connection, "DELETE FROM history");
        }
    }

    /**
     * Used for statements that return no rows; one step runs the whole statement, and Unit is what
     * a Kotlin DAO method returning nothing expects.
     */
    private static Object execute(SQLiteConnection connection, String sql) {
        SQLiteStatement statement = connection.prepare(sql);
        try {
            statement.step();
            return Unit.INSTANCE;
        } finally {
            statement.close();
        }
    }

    /** The favorites rows a SELECT * FROM favorites statement steps through. */
    static ArrayList readFavorites(SQLiteStatement statement) {
        // Indexes come from the statement's own column names, so this works for any SELECT * from
        // favorites, whatever its WHERE, ORDER or LIMIT.
        int idIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "id");
        int langCode1Index = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "langCode1");
        int langCode2Index = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "langCode2");
        int text1Index = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "text1");
        int text2Index = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "text2");
        int progressIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "progress");
        ArrayList list = new ArrayList();
        while (statement.step()) {
            // Progress is read as a long and narrowed to int for the entity.
            list.add(new FavoriteEntity(statement.getLong(idIndex), statement.getText(langCode1Index), statement.getText(langCode2Index), statement.getText(text1Index), statement.getText(text2Index), (int) statement.getLong(progressIndex)));
        }
        return list;
    }
}
