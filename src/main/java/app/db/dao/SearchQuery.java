/*
 * Carries one string and applies it according to kind. Kinds 0 and 1 run LIKE searches over
 * favorites and history, newest id first. Kind 2 merges a text chunk into the string, and any
 * other kind tests whether a Pair's first element equals it. The search kinds bind the string
 * unchanged, so any % or _ wildcards must already be part of it.
 */
package app.db.dao;

import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import app.db.converter.WordListType;
import app.db.converter.WordsConverter;

import russian.english.translator.entity.TranslationEntity;

public final class SearchQuery implements Function1 {
    public final int kind;
    /**
     * The LIKE pattern for kinds 0 and 1, the text so far for kind 2, and the compared value for
     * any other kind.
     */
    public final String query;

    public SearchQuery(int kind, String query) {
        this.kind = kind;
        this.query = query;
    }

    /**
     * Returns a List for kinds 0 and 1, a String for kind 2 and a Boolean for any other kind; the
     * search kinds close their statement in finally.
     */
    @Override
    public final Object invoke(Object argument) {
        switch (this.kind) {
            case 0:
                SQLiteConnection favoritesConnection = (SQLiteConnection) argument;
                Intrinsics.checkNotNullParameter(favoritesConnection, "_connection");
                SQLiteStatement favoritesStatement = favoritesConnection.prepare("SELECT * FROM favorites WHERE text1 LIKE ? OR text2 LIKE ? ORDER BY id DESC");
                try {
                    // The same pattern fills both placeholders, so a row matches when either text
                    // matches; for example, the pattern %cat% finds a row whose text1 is "cat" or
                    // whose text2 is "cats".
                    favoritesStatement.bindText(1, query);
                    favoritesStatement.bindText(2, query);
                    // Row mapping for favorites is shared with FavoritesQuery.
                    return FavoritesQuery.readFavorites(favoritesStatement);
                } finally {
                    favoritesStatement.close();
                }
            case 1:
                SQLiteConnection historyConnection = (SQLiteConnection) argument;
                Intrinsics.checkNotNullParameter(historyConnection, "_connection");
                SQLiteStatement historyStatement = historyConnection.prepare("\n        SELECT * FROM history\n        WHERE text1 LIKE ? OR text2 LIKE ?\n        ORDER BY id DESC\n    ");
                try {
                    historyStatement.bindText(1, query);
                    historyStatement.bindText(2, query);
                    // Column indices are looked up once by name before stepping, and a missing
                    // column throws instead of reading the wrong index.
                    int idIndex = SQLiteStatementUtil.getColumnIndexOrThrow(historyStatement, "id");
                    int langCode1Index = SQLiteStatementUtil.getColumnIndexOrThrow(historyStatement, "langCode1");
                    int langCode2Index = SQLiteStatementUtil.getColumnIndexOrThrow(historyStatement, "langCode2");
                    int text1Index = SQLiteStatementUtil.getColumnIndexOrThrow(historyStatement, "text1");
                    int text2Index = SQLiteStatementUtil.getColumnIndexOrThrow(historyStatement, "text2");
                    int wordsIndex = SQLiteStatementUtil.getColumnIndexOrThrow(historyStatement, "words");
                    ArrayList historyList = new ArrayList();
                    while (historyStatement.step()) {
                        long id = historyStatement.getLong(idIndex);
                        String langCode1 = historyStatement.getText(langCode1Index);
                        String langCode2 = historyStatement.getText(langCode2Index);
                        String text1 = historyStatement.getText(text1Index);
                        String text2 = historyStatement.getText(text2Index);
                        String wordsJson = historyStatement.getText(wordsIndex);
                        // A NULL words column fails this check, so each history row must hold JSON
                        // text.
                        Intrinsics.checkNotNullParameter(wordsJson, "data");
                        // WordListType supplies the full generic list type, which Gson needs
                        // because the element type is erased at runtime.
                        TypeToken typeToken = new WordListType();
                        // words is stored as JSON text. A null parse result becomes the empty list
                        // from emptyList(), so TranslationEntity never receives a null list.
                        List words = (List) WordsConverter.gson.fromJson(wordsJson, typeToken.getType());
                        if (words == null) {
                            words = CollectionsKt.emptyList();
                        }
                        historyList.add(new TranslationEntity(id, langCode1, langCode2, text1, text2, words));
                    }
                    return historyList;
                } finally {
                    historyStatement.close();
                }
            case 2:
                String chunk = (String) argument;
                Intrinsics.checkNotNullParameter(chunk, "it");
                // For example, with query "Hel": chunk "lo" gives "Hello", a one-space chunk gives
                // "Hel" because it is shorter, and a four-space chunk replaces the text with those
                // spaces.
                String merged = query;
                // A blank chunk replaces the text only when it is not shorter; otherwise chunks are appended
                if (StringsKt.isBlank(chunk)) {
                    if (chunk.length() >= merged.length()) {
                        merged = chunk;
                    }
                } else {
                    // A non-blank chunk is always appended to the current text.
                    merged = merged + chunk;
                }
                return merged;
            default:
                Pair pair = (Pair) argument;
                Intrinsics.checkNotNullParameter(pair, "it");
                // Intrinsics.areEqual compares with equals and also treats two nulls as equal.
                return Boolean.valueOf(Intrinsics.areEqual(pair.getFirst(), query));
        }
    }
}
