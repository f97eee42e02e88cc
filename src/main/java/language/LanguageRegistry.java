/*
 * Loads the language list lazily with double-checked locking on a volatile field. The first caller
 * parses the JSON under the class lock, and later callers read the cached list without locking.
 * find scans that list in order and returns the first entry whose code matches.
 */
package language;

import android.content.Context;

import com.google.gson.Gson;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import russian.english.translator.R;

/**
 * The language catalogue, read once from res/raw/languages.json. find never returns null: an
 * unknown code gets a bare entry of its own (its code as name, no offline model, no speech).
 */
public final class LanguageRegistry {
    public static volatile List<Language> languages;

    private LanguageRegistry() {
    }

    public static List<Language> allLanguages(Context context) {
        List<Language> list = languages;
        if (list == null) {
            synchronized (LanguageRegistry.class) {
                // Read again under the lock, so that two threads that both passed the first check
                // parse the file once, not twice.
                list = languages;
                if (list == null) {
                    try (Reader reader = new InputStreamReader(context.getResources().openRawResource(R.raw.languages), StandardCharsets.UTF_8)) {
                        Language[] parsed = new Gson().fromJson(reader, Language[].class);
                        // Copied into a new list and wrapped as unmodifiable, so callers cannot
                        // add or remove entries. The Language objects still stay mutable through
                        // their selected field.
                        list = Collections.unmodifiableList(new ArrayList<>(Arrays.asList(parsed)));
                    } catch (java.io.IOException e) {
                        // A read failure escapes as an unchecked exception and leaves languages
                        // null, so the next call tries the load again.
                        throw new IllegalStateException("languages.json unreadable", e);
                    }
                    // Published only after the list is complete. Because the field is volatile,
                    // any thread that sees it non-null also sees the parsed contents.
                    languages = list;
                }
            }
        }
        return list;
    }

    public static Language find(Context context, String code) {
        for (Language language : allLanguages(context)) {
            if (language.code.equals(code)) {
                return language;
            }
        }
        // The fallback is built anew on each call and is never added to the list, so two misses
        // for the same code give two distinct objects.
        return new Language(code, code, "", "", false, LanguageMode.NONE);
    }
}
