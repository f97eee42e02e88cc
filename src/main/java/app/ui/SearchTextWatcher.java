/*
 * Routes text edits from several screens through one TextWatcher chosen by kind. Kinds 0 and 1
 * pass the finished text to a FavoritesCallback or a HistoryCallback, and any other kind except 2
 * passes it to TranslatorFragment.updateInputButtons, all from afterTextChanged. Kind 2 filters a
 * LanguageSelectionActivity's LanguageAdapter from onTextChanged. It rebuilds both filtered lists
 * from the query, notifies the adapter, then shows either the list or the empty-state layout based
 * on the new item count. beforeTextChanged takes no action for any kind.
 */
package app.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import language.Language;
import app.translator.tasks.FavoritesCallback;
import app.translator.tasks.HistoryCallback;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import kotlin.text.StringsKt;

import russian.english.translator.ui.activity.LanguageSelectionActivity;
import russian.english.translator.ui.fragment.TranslatorFragment;

public final class SearchTextWatcher implements TextWatcher {
    /**
     * Kind 0 is the favorites search, 1 the history search, 2 the language filter, and anything
     * else the translator input. target must have the type that kind casts to.
     */
    public final int kind;
    public final Object target;

    public SearchTextWatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    private final void afterLanguageSearchChanged(Editable editable) {
    }

    private final void beforeFavoritesChanged(int start, int count, int after, CharSequence s) {
    }

    private final void onFavoritesChanged(int start, int before, int count, CharSequence s) {
    }

    private final void beforeHistoryChanged(int start, int count, int after, CharSequence s) {
    }

    private final void onHistoryChanged(int start, int before, int count, CharSequence s) {
    }

    private final void beforeLanguageSearchChanged(int start, int count, int after, CharSequence s) {
    }

    private final void beforeTranslatorChanged(int start, int count, int after, CharSequence s) {
    }

    private final void onTranslatorChanged(int start, int before, int count, CharSequence s) {
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable s) {
        // Kinds 0, 1 and the default act here, after the edit is applied. Kind 2 does its
        // filtering in onTextChanged instead.
        switch (this.kind) {
            case 0:
                // String.valueOf copies the current text into an immutable String for the
                // callback.
                String favoritesQuery = String.valueOf(s);
                ((FavoritesCallback) this.target).invoke(favoritesQuery);
                break;
            case 1:
                String historyQuery = String.valueOf(s);
                ((HistoryCallback) this.target).invoke(historyQuery);
                break;
            case 2:
                break;
            default:
                String input = String.valueOf(s);
                ((TranslatorFragment) this.target).updateInputButtons(input);
                break;
        }
    }

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
        switch (this.kind) {
            case 0:
                break;
            case 1:
                break;
            case 2:
                break;
            default:
                break;
        }
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        switch (this.kind) {
            case 0:
                break;
            case 1:
                break;
            case 2:
                LanguageSelectionActivity activity = (LanguageSelectionActivity) this.target;
                LanguageAdapter adapter = activity.languageAdapter;
                Locale locale = Locale.ROOT;
                // The query is trimmed and lowercased with Locale.ROOT, like each name and code
                // below. Matching therefore ignores case and surrounding spaces and does not
                // change with the device locale.
                String query = StringsKt.trim(String.valueOf(s)).toString().toLowerCase(locale);
                // A blank query restores the unfiltered lists by reference, so every row shows
                // again.
                if (query.length() == 0) {
                    adapter.filteredLanguages = adapter.allLanguages;
                    adapter.filteredSpecialLanguages = adapter.specialLanguages;
                    adapter.notifyDataSetChanged();
                } else {
                    // A language matches by name or code, by a similar name, or when a word of its name starts with the query
                    List<Language> allLanguages = adapter.allLanguages;
                    ArrayList matchedLanguages = new ArrayList();
                    // The tests run in order and the first hit adds the language. Each language is
                    // added at most once, and the source order is kept.
                    for (Language language : allLanguages) {
                        if (StringsKt.contains(language.name.toLowerCase(locale), query, false)) {
                            matchedLanguages.add(language);
                        } else {
                            if (StringsKt.contains(language.code.toLowerCase(locale), query, false)) {
                                matchedLanguages.add(language);
                            } else {
                                // A whole-name score above 0.7 catches typos: "frnch" against
                                // "french" scores 1 - 1/6 ≈ 0.83 and matches, while "frnh" scores
                                // 1 - 2/6 ≈ 0.67 and does not. The table is built for each
                                // language not already matched, on every keystroke.
                                if (LanguageAdapter.similarity(language.name.toLowerCase(locale), query) > 0.7d) {
                                    matchedLanguages.add(language);
                                } else {
                                    List words = StringsKt.split(language.name.toLowerCase(locale), new String[]{" "}, false, 0);
                                    if (!words.isEmpty()) {
                                        Iterator it = words.iterator();
                                        while (it.hasNext()) {
                                            if (StringsKt.startsWith((String) it.next(), query, false)) {
                                                matchedLanguages.add(language);
                                                break;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // New lists replace the filtered ones, and the source lists are not changed
                    // here.
                    adapter.filteredLanguages = matchedLanguages;
                    List<Language> specialLanguages = adapter.specialLanguages;
                    ArrayList matchedSpecialLanguages = new ArrayList();
                    // The special list goes through the same four tests, in the same order.
                    for (Language language : specialLanguages) {
                        if (StringsKt.contains(language.name.toLowerCase(locale), query, false)) {
                            matchedSpecialLanguages.add(language);
                        } else {
                            if (StringsKt.contains(language.code.toLowerCase(locale), query, false)) {
                                matchedSpecialLanguages.add(language);
                            } else {
                                if (LanguageAdapter.similarity(language.name.toLowerCase(locale), query) > 0.7d) {
                                    matchedSpecialLanguages.add(language);
                                } else {
                                    List words = StringsKt.split(language.name.toLowerCase(locale), new String[]{" "}, false, 0);
                                    if (!words.isEmpty()) {
                                        Iterator it = words.iterator();
                                        while (it.hasNext()) {
                                            if (StringsKt.startsWith((String) it.next(), query, false)) {
                                                matchedSpecialLanguages.add(language);
                                                break;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    adapter.filteredSpecialLanguages = matchedSpecialLanguages;
                    // Rebinds all rows, so headers appear or disappear along with their sections.
                    adapter.notifyDataSetChanged();
                }
                // getItemCount is 0 only when both filtered lists are empty. In that case the
                // empty-state layout takes the list's place.
                if (activity.languageAdapter.getItemCount() == 0) {
                    activity.emptyStateLayout.setVisibility(View.VISIBLE);
                    activity.languageRecyclerView.setVisibility(View.GONE);
                } else {
                    activity.emptyStateLayout.setVisibility(View.GONE);
                    activity.languageRecyclerView.setVisibility(View.VISIBLE);
                }
                break;
            default:
                break;
        }
    }
}
