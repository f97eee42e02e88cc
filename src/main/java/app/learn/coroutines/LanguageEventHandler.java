/*
 * Routes language-list events from the selection screen to the activity. Kinds 0 and 2 save a
 * language as the selection, kind 1 starts its download, and any other kind removes it from the
 * recent list and refreshes the adapter and the stored recents. The kind is fixed at construction,
 * and the argument is always treated as a non-null Language.
 */
package app.learn.coroutines;

import language.Language;

import app.ui.LanguageAdapter;

import manager.LanguageManager;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import russian.english.translator.ui.activity.LanguageSelectionActivity;

// Containers with multiple lambda callers.
public final class LanguageEventHandler implements Function1 {
    public final int kind;
    public final LanguageSelectionActivity activity;
    public LanguageEventHandler(LanguageSelectionActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }
    @Override
    public final Object invoke(Object value) {
        Unit unit = Unit.INSTANCE;
        switch (kind) {
            case 0: {
                Language language = (Language) value;
                Intrinsics.checkNotNullParameter(language, "language");
                activity.saveLanguageSelection(language);
                return unit;
            }
            case 1: {
                Language language = (Language) value;
                Intrinsics.checkNotNullParameter(language, "language");
                activity.downloadLanguage(language);
                return unit;
            }
            case 2: {
                Language language = (Language) value;
                Intrinsics.checkNotNullParameter(language, "language");
                activity.saveLanguageSelection(language);
                return unit;
            }
            default: {
                Language language = (Language) value;
                Intrinsics.checkNotNullParameter(language, "language");
                // Removal matches by language code, not by identity, so every recent entry with
                // that code is dropped.
                CollectionsKt.removeAll(activity.recentLanguages, new LanguageMatchPredicate(language, 0));
                LanguageAdapter adapter = activity.languageAdapter;
                if (adapter != null) {
                    List allLanguages = activity.availableLanguages;
                    List specialLanguages = activity.recentLanguages;
                    Intrinsics.checkNotNullParameter(allLanguages, "newAllLanguages");
                    Intrinsics.checkNotNullParameter(specialLanguages, "newSpecialLanguages");
                    adapter.allLanguages = allLanguages;
                    adapter.specialLanguages = specialLanguages;
                    // The filtered lists are reset to the full lists, so any filtering in place is
                    // discarded by this refresh.
                    adapter.filteredLanguages = allLanguages;
                    adapter.filteredSpecialLanguages = specialLanguages;
                    adapter.notifyDataSetChanged();
                    LanguageManager manager = activity.languageManager;
                    if (manager != null) {
                        // The recent list is persisted only after the adapter has been updated. If
                        // the adapter or the language manager is still unset, an
                        // uninitialized-property exception is thrown, but the recent list has
                        // already been changed in memory.
                        manager.setRecentLanguages(activity.recentLanguages);
                        return unit;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("languageManager");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("languageAdapter");
                    throw null;
                }
            }
        }
    }
}
