package app.db.dao;

import K3.u_2;

import com.google.android.gms.internal.ads.PA;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.t5;

import java.util.ArrayList;
import java.util.List;

import k3.m_2;

import app.db.converter.WordListType;
import app.db.converter.WordsConverter;
import app.db.entity.EntryKey;
import app.db.entity.TranslationRecord;

/**
 * kind selects the branch: 0 searches favorites, 1 searches history, 2 merges text chunks, and any
 * other value is an equality predicate against query.
 */
public final class SearchQuery implements X3.l_2 {
    public final int kind;
    public final String query;

    public SearchQuery(int kind, String query) {
        this.kind = kind;
        this.query = query;
    }

    @Override // X3.l_2
    public final Object g(Object obj) {
        switch (this.kind) {
            case 0:
                F0.a_2 connection = (F0.a_2) obj;
                Y3.g_2.e(connection, "_connection");
                F0.c_2 statement = connection.P("SELECT * FROM favorites WHERE text1 LIKE ? OR text2 LIKE ? ORDER BY id DESC");
                try {
                    // The same query binds both LIKE placeholders, so any wildcards must already
                    // be in it; nothing is added here.
                    statement.w(1, query);
                    statement.w(2, query);
                    int idIndex = t5.c(statement, "id");
                    int langCode1Index = t5.c(statement, "langCode1");
                    int langCode2Index = t5.c(statement, "langCode2");
                    int text1Index = t5.c(statement, "text1");
                    int text2Index = t5.c(statement, "text2");
                    int progressIndex = t5.c(statement, "progress");
                    ArrayList arrayList = new ArrayList();
                    // Rows come back newest first by id, and progress is read as a long and
                    // narrowed to int.
                    while (statement.I()) {
                        arrayList.add(new EntryKey(statement.u(idIndex), statement.f(langCode1Index), statement.f(langCode2Index), statement.f(text1Index), statement.f(text2Index), (int) statement.u(progressIndex)));
                    }
                    return arrayList;
                } finally {
                    statement.close();
                }
            case 1:
                F0.a_2 connection2 = (F0.a_2) obj;
                Y3.g_2.e(connection2, "_connection");
                F0.c_2 historyStatement = connection2.P("\n        SELECT * FROM history\n        WHERE text1 LIKE ? OR text2 LIKE ?\n        ORDER BY id DESC\n    ");
                try {
                    historyStatement.w(1, query);
                    historyStatement.w(2, query);
                    int idIndex = t5.c(historyStatement, "id");
                    int langCode1Index = t5.c(historyStatement, "langCode1");
                    int langCode2Index = t5.c(historyStatement, "langCode2");
                    int text1Index = t5.c(historyStatement, "text1");
                    int text2Index = t5.c(historyStatement, "text2");
                    int wordsIndex = t5.c(historyStatement, "words");
                    ArrayList historyList = new ArrayList();
                    while (historyStatement.I()) {
                        long id = historyStatement.u(idIndex);
                        String langCode1 = historyStatement.f(langCode1Index);
                        String langCode2 = historyStatement.f(langCode2Index);
                        String text1 = historyStatement.f(text1Index);
                        String text2 = historyStatement.f(text2Index);
                        String wordsJson = historyStatement.f(wordsIndex);
                        m_2 gson = WordsConverter.gson;
                        Y3.g_2.e(wordsJson, "data");
                        r3.a_2 typeToken = new WordListType();
                        // words is stored as JSON text. A null parse result becomes the empty list
                        // from u_2.j, so TranslationRecord never receives a null list.
                        List words = (List) WordsConverter.gson.b(wordsJson, typeToken.b);
                        if (words == null) {
                            words = u_2.j;
                        }
                        historyList.add(new TranslationRecord(id, langCode1, langCode2, text1, text2, words));
                    }
                    return historyList;
                } finally {
                    historyStatement.close();
                }
            case 2:
                String it = (String) obj;
                Y3.g_2.e(it, "it");
                String merged = query;
                // A blank chunk replaces the text only when it is not shorter; otherwise chunks are appended
                if (f4.h.q(it)) {
                    // A blank chunk replaces the text only when it is at least as long. For
                    // example, with query "ab", a blank "   " replaces it, while a blank " "
                    // leaves "ab" unchanged.
                    if (it.length() >= merged.length()) {
                        merged = it;
                    }
                } else {
                    // A non-blank chunk is always passed to PA.e with the current text.
                    merged = PA.e(merged, it);
                }
                return merged;
            default:
                J3.e_2 pair = (J3.e_2) obj;
                Y3.g_2.e(pair, "it");
                return Boolean.valueOf(Y3.g_2.a(pair.j, query));
        }
    }
}
