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

/**
 * Dispatches the three TextWatcher callbacks on kind, which also fixes the runtime type of target:
 * 0 favorites callback, 1 history callback, 2 language selection screen, any other value the
 * translator fragment.
 */
public final class SearchTextWatcher implements TextWatcher {
    public final int kind;
    public final Object target;

    public SearchTextWatcher(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    private final void afterLanguageSearchChanged(Editable editable) {
    }

    private final void beforeFavoritesChanged(int i, int i2, int i3, CharSequence p1) {
    }

    private final void onFavoritesChanged(int i, int i2, int i3, CharSequence p1) {
    }

    private final void beforeHistoryChanged(int i, int i2, int i3, CharSequence p1) {
    }

    private final void onHistoryChanged(int i, int i2, int i3, CharSequence p1) {
    }

    private final void beforeLanguageSearchChanged(int i, int i2, int i3, CharSequence p1) {
    }

    private final void beforeTranslatorChanged(int i, int i2, int i3, CharSequence p1) {
    }

    private final void onTranslatorChanged(int i, int i2, int i3, CharSequence p1) {
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable s) {
        // Kinds 0, 1 and the default react only after the edit, passing the whole text; kind 2
        // reacts in onTextChanged, so nothing happens here for it.
        switch (this.kind) {
            case 0:
                // String.valueOf turns a null Editable into the text "null" instead of throwing.
                String strValueOf = String.valueOf(s);
                FavoritesCallback favoritesCallback = (FavoritesCallback) this.target;
                favoritesCallback.invoke(strValueOf);
                break;
            case 1:
                String strValueOf2 = String.valueOf(s);
                HistoryCallback historyCallback = (HistoryCallback) this.target;
                historyCallback.invoke(strValueOf2);
                break;
            case 2:
                break;
            default:
                String strValueOf3 = String.valueOf(s);
                TranslatorFragment translatorFragment = (TranslatorFragment) this.target;
                translatorFragment.updateInputButtons(strValueOf3);
                break;
        }
    }

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        // No kind reacts before a change; every branch is empty.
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
    public final void onTextChanged(CharSequence s, int i, int i2, int i3) {
        switch (this.kind) {
            case 0:
                break;
            case 1:
                break;
            // The language search filters on every keystroke, during onTextChanged rather than
            // afterTextChanged.
            case 2:
                LanguageSelectionActivity languageSelectionActivity = (LanguageSelectionActivity) this.target;
                LanguageAdapter languageAdapter = languageSelectionActivity.languageAdapter;
                String strValueOf = String.valueOf(s);
                Locale locale = Locale.ROOT;
                // Trimming and lowercasing with Locale.ROOT keeps matching independent of the
                // device locale and of surrounding spaces.
                String lowerCase = StringsKt.trim(strValueOf).toString().toLowerCase(locale);
                // An empty or blank query restores both full lists instead of filtering.
                if (lowerCase.length() == 0) {
                    languageAdapter.filteredLanguages = languageAdapter.allLanguages;
                    languageAdapter.filteredSpecialLanguages = languageAdapter.specialLanguages;
                    languageAdapter.notifyDataSetChanged();
                } else {
                    // A language matches by name or code, by a similar name, or when a word of its name starts with the query
                    List<Language> list = languageAdapter.allLanguages;
                    ArrayList arrayList = new ArrayList();
                    for (Language language : list) {
                        String lowerCase2 = language.name.toLowerCase(locale);
                        if (StringsKt.contains(lowerCase2, lowerCase, false)) {
                            arrayList.add(language);
                        } else {
                            String lowerCase3 = language.code.toLowerCase(locale);
                            if (StringsKt.contains(lowerCase3, lowerCase, false)) {
                                arrayList.add(language);
                            } else {
                                String lowerCase4 = language.name.toLowerCase(locale);
                                // Catches near misses over 0.7; for example "russain" against
                                // "russian" is two edits over seven characters, 1 - 2/7 ≈ 0.71,
                                // which passes.
                                if (LanguageAdapter.similarity(lowerCase4, lowerCase) > 0.7d) {
                                    arrayList.add(language);
                                } else {
                                    String lowerCase5 = language.name.toLowerCase(locale);
                                    // Splitting on single spaces lets "chin" match a later word of
                                    // a multi-word name; each language is added at most once
                                    // because of the break.
                                    List listW = StringsKt.split(lowerCase5, new String[]{" "}, false, 0);
                                    if (!listW.isEmpty()) {
                                        Iterator it = listW.iterator();
                                        while (it.hasNext()) {
                                            if (StringsKt.startsWith((String) it.next(), lowerCase, false)) {
                                                arrayList.add(language);
                                                break;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    languageAdapter.filteredLanguages = arrayList;
                    List<Language> list2 = languageAdapter.specialLanguages;
                    // The special list goes through the same four tests as the main list, so both
                    // sections stay consistent.
                    ArrayList arrayList2 = new ArrayList();
                    for (Language language2 : list2) {
                        String lowerCase6 = language2.name.toLowerCase(locale);
                        if (StringsKt.contains(lowerCase6, lowerCase, false)) {
                            arrayList2.add(language2);
                        } else {
                            String lowerCase7 = language2.code.toLowerCase(locale);
                            if (StringsKt.contains(lowerCase7, lowerCase, false)) {
                                arrayList2.add(language2);
                            } else {
                                String lowerCase8 = language2.name.toLowerCase(locale);
                                if (LanguageAdapter.similarity(lowerCase8, lowerCase) > 0.7d) {
                                    arrayList2.add(language2);
                                } else {
                                    String lowerCase9 = language2.name.toLowerCase(locale);
                                    List listW2 = StringsKt.split(lowerCase9, new String[]{" "}, false, 0);
                                    if (!listW2.isEmpty()) {
                                        Iterator it2 = listW2.iterator();
                                        while (it2.hasNext()) {
                                            if (StringsKt.startsWith((String) it2.next(), lowerCase, false)) {
                                                arrayList2.add(language2);
                                                break;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    languageAdapter.filteredSpecialLanguages = arrayList2;
                    languageAdapter.notifyDataSetChanged();
                }
                LanguageAdapter languageAdapter2 = languageSelectionActivity.languageAdapter;
                // The count includes headers, so zero means both filtered lists are empty; then
                // the empty state replaces the list.
                if (languageAdapter2.getItemCount() == 0) {
                    View view = languageSelectionActivity.emptyStateLayout;
                    // 0 is View.VISIBLE and 8 is View.GONE.
                    view.setVisibility(0);
                    View recyclerView = languageSelectionActivity.languageRecyclerView;
                    recyclerView.setVisibility(8);
                } else {
                    View view2 = languageSelectionActivity.emptyStateLayout;
                    view2.setVisibility(8);
                    View recyclerView2 = languageSelectionActivity.languageRecyclerView;
                    recyclerView2.setVisibility(0);
                }
                break;
            default:
                break;
        }
    }
}
