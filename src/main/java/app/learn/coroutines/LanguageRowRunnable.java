/*
 * Updates one language's row in the selection list's adapter; the download callbacks shown here
 * post it with runOnUiThread. The row is found by language code, and in every kind an unset
 * adapter raises an uninitialized-property exception.
 */
package app.learn.coroutines;

import java.util.Iterator;

import app.ui.LanguageAdapter;

import language.Language;

import kotlin.jvm.internal.Intrinsics;

import russian.english.translator.ui.activity.LanguageSelectionActivity;

// Containers with multiple lambda callers.
public final class LanguageRowRunnable implements Runnable {
    public final int kind;
    public final LanguageSelectionActivity activity;
    public final Language language;
    public LanguageRowRunnable(LanguageSelectionActivity activity, Language language, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.language = language;
    }
    @Override
    public final void run() {
        // Kind 0 marks the language's row as downloaded; kinds 1 and 2 both clear its downloading state.
        switch (kind) {
            case 0: {
                LanguageAdapter adapter = activity.languageAdapter;
                if (adapter != null) {
                    String languageCode = language.code;
                    Intrinsics.checkNotNullParameter(languageCode, "languageCode");
                    // A linear search by code over the filtered list. index ends at the first
                    // match, or at -1 when no entry has the code, for example when filtering hides
                    // it.
                    Iterator iterator = adapter.filteredLanguages.iterator();
                    int index = 0;
                    while (true) {
                        if (iterator.hasNext() == false) {
                            index = -1;
                            break;
                        }
                        Language candidate = (Language) iterator.next();
                        if (Intrinsics.areEqual(candidate.code, languageCode) == true) {
                            break;
                        }
                        index++;
                    }
                    // The mapping is applied only to a found index, so -1 stays -1 and is rejected
                    // below.
                    if (index != -1) {
                        int specialSectionSize = adapter.specialSectionSize();
                        // Converts a list index to an adapter position: the main header, plus the
                        // special section with its header when special entries exist. With 3 special
                        // entries, index 0 maps to position 5.
                        index = adapter.filteredSpecialLanguages.isEmpty() ? index + 1 : 1 + specialSectionSize + index;
                    }
                    int position = index;
                    // A negative position means the language is not in the filtered list, so
                    // nothing is marked and the run ends.
                    if (position >= 0) {
                        LanguageAdapter currentAdapter = activity.languageAdapter;
                        if (currentAdapter != null) {
                            // Any exception thrown inside this block, such as from an out-of-range
                            // position, is caught and ignored, and the row is left unchanged.
                            try {
                                // The view-type check keeps a computed position that lands on a
                                // header row from being treated as a language row.
                                int viewType = currentAdapter.getItemViewType(position);
                                int itemType = currentAdapter.languageViewType;
                                if (viewType == itemType) {
                                    int specialSectionSize = currentAdapter.specialSectionSize();
                                    boolean specialEmpty = currentAdapter.filteredSpecialLanguages.isEmpty();
                                    // Reverses the position mapping above, so itemIndex points
                                    // back into filteredLanguages.
                                    int itemIndex = (position - 1);
                                    if (specialEmpty == false) {
                                        itemIndex = itemIndex - specialSectionSize;
                                    }
                                    // Tracing the example above, position 5 with a special section
                                    // size of 4 gives itemIndex 5 - 1 - 4 = 0. That language's
                                    // code is added to downloadedCodes, and only that row is
                                    // redrawn.
                                    Language rowLanguage = (Language) currentAdapter.filteredLanguages.get(itemIndex);
                                    currentAdapter.downloadedCodes.add(rowLanguage.code);
                                    currentAdapter.notifyItemChanged(position);
                                }
                            } catch (final Exception e) {
                            }
                            return;
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("languageAdapter");
                            throw null;
                        }
                    }
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("languageAdapter");
                throw null;
            }
            case 1: {
                LanguageAdapter adapter = activity.languageAdapter;
                if (adapter != null) {
                    // Clears the downloading flag for the code through the adapter, which is
                    // exactly what the default kind does as well.
                    adapter.setDownloading(language.code, false);
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("languageAdapter");
                throw null;
            }
            default: {
                LanguageAdapter adapter = activity.languageAdapter;
                if (adapter != null) {
                    adapter.setDownloading(language.code, false);
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("languageAdapter");
                throw null;
            }
        }
    }
}
