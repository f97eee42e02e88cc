/*
 * Shows languages in a RecyclerView as up to two sections, each led by a header row: the special
 * list first, then the main list. A section is left out entirely while its filtered list is empty.
 * SearchTextWatcher replaces filteredLanguages and filteredSpecialLanguages and calls
 * notifyDataSetChanged. getItemCount, getItemViewType and onBindViewHolder then derive every
 * position from those two lists alone. In download mode, downloadingCodes and downloadedCodes
 * (keyed by language code) decide whether a main row shows the primary icon, a progress bar or a
 * download button. Taps reach the onLanguageClick and onIconClick callbacks through
 * ItemClickListener.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import language.Language;

import java.util.LinkedHashSet;
import java.util.List;

import kotlin.jvm.functions.Function1;

import russian.english.translator.ui.activity.LanguageSelectionActivity;
import russian.english.translator.R;

public final class LanguageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * These are the unfiltered source lists. SearchTextWatcher filters from them and, on an empty
     * query, points the filtered lists back at these same references.
     */
    public List<Language> allLanguages;

    public List<Language> specialLanguages;

    /**
     * Picks which icons rows show and which header titles are used.
     */
    public final boolean downloadMode;

    public final Function1 onLanguageClick;

    public final Function1 onIconClick;

    public final LanguageSelectionActivity activity;

    /**
     * The lists actually displayed. They start as the same references as the source lists and are
     * replaced, not edited in place, by filtering.
     */
    public List<Language> filteredLanguages;

    public List<Language> filteredSpecialLanguages;

    /**
     * Codes with a download running. A main row whose code is here shows the progress bar in
     * download mode.
     */
    public final LinkedHashSet downloadingCodes;

    /**
     * Codes whose main row shows the primary icon in download mode. This check wins over
     * downloadingCodes.
     */
    public final LinkedHashSet downloadedCodes;
    /**
     * These are the row view types. The header type is the literal 0, used in getItemViewType,
     * onBindViewHolder and onCreateViewHolder.
     */
    public final int languageViewType;
    public final int specialViewType;

    public LanguageAdapter(List<Language> allLanguages, List<Language> specialLanguages, boolean downloadMode, Function1 onLanguageClick, Function1 onIconClick, LanguageSelectionActivity activity) {
        this.allLanguages = allLanguages;
        this.specialLanguages = specialLanguages;
        this.downloadMode = downloadMode;
        this.onLanguageClick = onLanguageClick;
        this.onIconClick = onIconClick;
        this.activity = activity;
        this.filteredLanguages = allLanguages;
        this.filteredSpecialLanguages = specialLanguages;
        this.downloadingCodes = new LinkedHashSet();
        this.downloadedCodes = new LinkedHashSet();
        this.languageViewType = 1;
        this.specialViewType = 2;
    }

    // Similarity in [0, 1] derived from the Levenshtein edit distance
    public static final double similarity(String first, String second) {
        // maxLength is the final divisor, and an edit distance never exceeds it. When both strings
        // are empty it is 0 and the result is NaN, which fails any greater-than test.
        int maxLength = Math.max(first.length(), second.length());
        int firstLength = first.length();
        int secondLength = second.length();
        // distances[i][j] is the edit distance between the first i chars of first and the first j
        // chars of second. The extra row and column hold the empty prefixes.
        int[][] distances = new int[firstLength + 1][secondLength + 1];
        // Row 0 and column 0 are the cost of building a prefix from nothing: distances[i][0] = i
        // and distances[0][j] = j. Both loops run from 0 through the length inclusive.
        if (firstLength >= 0) {
            int row = 0;
            while (true) {
                distances[row][0] = row;
                if (row == firstLength) {
                    break;
                }
                row++;
            }
        }
        if (secondLength >= 0) {
            int col = 0;
            while (true) {
                distances[0][col] = col;
                if (col == secondLength) {
                    break;
                }
                col++;
            }
        }
        if (1 <= firstLength) {
            int row = 1;
            while (true) {
                if (1 <= secondLength) {
                    int col = 1;
                    while (true) {
                        // Each cell takes the cheapest of three moves: deletion (cell above + 1),
                        // insertion (cell to the left + 1) or substitution (diagonal, + 1 only
                        // when chars row-1 and col-1 differ).
                        distances[row][col] = Math.min(distances[row - 1][col] + 1, Math.min(distances[row][col - 1] + 1, distances[row - 1][col - 1] + (first.charAt(row + (-1)) != second.charAt(col + (-1)) ? 1 : 0)));
                        if (col == secondLength) {
                            break;
                        }
                        col++;
                    }
                }
                if (row == firstLength) {
                    break;
                }
                row++;
            }
        }
        // Example: "spnsh" against "spanish" has distance 2 (two insertions) over maxLength 7,
        // giving 1 - 2/7 ≈ 0.714. Each call fills a (len+1) x (len+1) table, so cost grows with
        // both lengths.
        return 1.0d - (((double) distances[firstLength][secondLength]) / ((double) maxLength));
    }

    // Number of rows taken by the special section, its header included
    public final int specialSectionSize() {
        if (this.filteredSpecialLanguages.isEmpty()) {
            return 0;
        }
        // For example, three special languages take four rows.
        return this.filteredSpecialLanguages.size() + 1;
    }

    /**
     * Adding a code twice or removing an absent one leaves the set as it was. Every call still
     * rebinds all rows through notifyDataSetChanged, so the progress bar or download button
     * updates.
     */
    public final void setDownloading(String code, boolean downloading) {
        if (downloading) {
            this.downloadingCodes.add(code);
        } else {
            this.downloadingCodes.remove(code);
        }
        notifyDataSetChanged();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        int mainSectionSize;
        // Each non-empty section adds its items plus one header. With 2 special and 5 main
        // languages the count is 3 + 6 = 9. With both lists empty it is 0.
        int specialSize = specialSectionSize();
        if (this.filteredLanguages.isEmpty()) {
            mainSectionSize = 0;
        } else {
            mainSectionSize = this.filteredLanguages.size() + 1;
        }
        return specialSize + mainSectionSize;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemViewType(int position) {
        int specialSize;
        if (this.filteredSpecialLanguages.isEmpty()) {
            specialSize = 0;
        } else {
            specialSize = this.filteredSpecialLanguages.size() + 1;
        }
        // With no special section, position 0 is the main header.
        if (position == 0 && specialSize == 0 && !this.filteredLanguages.isEmpty()) {
            return 0;
        }
        // Otherwise position 0 heads the special section.
        if (position == 0 && !this.filteredSpecialLanguages.isEmpty()) {
            return 0;
        }
        // Positions 1 to specialSize - 1 are special rows; position specialSize is the main header
        // when the main list is not empty.
        if (!this.filteredSpecialLanguages.isEmpty() && position > 0 && position < specialSize) {
            return this.specialViewType;
        }
        // Every remaining position is a main row. With 2 special and 5 main languages, positions 4
        // to 8 are main rows and position 3 is the main header.
        if (position != specialSize || this.filteredLanguages.isEmpty()) {
            return this.languageViewType;
        }
        return 0;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        boolean downloadMode = this.downloadMode;
        if (viewHolder.getItemViewType() == 0) {
            Context context = this.activity;
            TextView title = ((HeaderViewHolder) viewHolder).title;
            // Header above the special languages, or above the full list
            if (!this.filteredSpecialLanguages.isEmpty() && (position <= 0 || position != specialSectionSize())) {
                title.setText(downloadMode ? context.getString(R.string.downloaded_languages) : context.getString(R.string.recent_languages));
                return;
            }
            title.setText(downloadMode ? context.getString(R.string.available_to_download) : context.getString(R.string.all_languages));
        } else if (viewHolder.getItemViewType() == this.specialViewType) {
            LanguageViewHolder specialHolder = (LanguageViewHolder) viewHolder;
            // Special rows start at position 1, so position - 1 indexes filteredSpecialLanguages.
            Language language = this.filteredSpecialLanguages.get(position - 1);
            specialHolder.name.setText(language.name);
            View itemView = specialHolder.itemView;
            ImageView primaryIcon = specialHolder.primaryIcon;
            ProgressBar progress = specialHolder.progress;
            ImageView secondaryIcon = specialHolder.secondaryIcon;
            // Every branch below sets all three of icon, progress and action views, because a
            // recycled holder may still show another row's state. In download mode, special rows
            // show only the primary icon and have no icon click.
            if (downloadMode) {
                primaryIcon.setVisibility(View.VISIBLE);
                secondaryIcon.setVisibility(View.GONE);
                progress.setVisibility(View.GONE);
            } else {
                primaryIcon.setVisibility(View.GONE);
                progress.setVisibility(View.GONE);
                secondaryIcon.setVisibility(View.VISIBLE);
                // Outside download mode, the action icon becomes a trash button that passes the
                // language to onIconClick (ItemClickListener kind 0).
                secondaryIcon.setImageResource(R.drawable.ic_trash);
                secondaryIcon.setColorFilter(itemView.getContext().getColor(R.color.language_icon_tint));
                secondaryIcon.setOnClickListener(new ItemClickListener(this, language, 0));
            }
            // A tap on the whole row passes the language to onLanguageClick.
            itemView.setOnClickListener(new ItemClickListener(this, language, 1));
        } else if (viewHolder.getItemViewType() == this.languageViewType) {
            LanguageViewHolder languageHolder = (LanguageViewHolder) viewHolder;
            // Main rows come after the special section and the main header. With
            // specialSectionSize() equal to 3, position 4 maps to index 0; with no special
            // section, position 1 maps to index 0.
            Language language = this.filteredLanguages.get((position - specialSectionSize()) - 1);
            languageHolder.name.setText(language.name);
            View itemView = languageHolder.itemView;
            ImageView primaryIcon = languageHolder.primaryIcon;
            ProgressBar progress = languageHolder.progress;
            ImageView secondaryIcon = languageHolder.secondaryIcon;
            if (downloadMode) {
                String code = language.code;
                // Downloaded takes precedence: a code that is in both sets still shows the primary
                // icon.
                if (this.downloadedCodes.contains(code)) {
                    primaryIcon.setVisibility(View.VISIBLE);
                    secondaryIcon.setVisibility(View.GONE);
                    progress.setVisibility(View.GONE);
                } else {
                    primaryIcon.setVisibility(View.GONE);
                    if (this.downloadingCodes.contains(code)) {
                        // While downloading, the progress bar replaces the download button, so no
                        // icon click is wired.
                        secondaryIcon.setVisibility(View.GONE);
                        progress.setVisibility(View.VISIBLE);
                    } else {
                        progress.setVisibility(View.GONE);
                        secondaryIcon.setVisibility(View.VISIBLE);
                        secondaryIcon.setImageResource(R.drawable.ic_download);
                        secondaryIcon.setColorFilter(itemView.getContext().getColor(R.color.language_icon_tint));
                        // The download button passes the language to onIconClick through
                        // ItemClickListener kind 2.
                        secondaryIcon.setOnClickListener(new ItemClickListener(this, language, 2));
                    }
                }
            } else {
                // Outside download mode, main rows show only the name.
                primaryIcon.setVisibility(View.GONE);
                progress.setVisibility(View.GONE);
                secondaryIcon.setVisibility(View.GONE);
            }
            // Kind 3 reaches onLanguageClick through ItemClickListener's default branch.
            itemView.setOnClickListener(new ItemClickListener(this, language, 3));
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 0 inflates a header. Types 1 and 2 share the item_language layout and holder and
        // differ only in how they are bound. attachToRoot is false because RecyclerView adds the
        // view itself.
        if (viewType == 0) {
            return new HeaderViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_language_header, parent, false));
        }
        if (viewType == this.specialViewType || viewType == this.languageViewType) {
            return new LanguageViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_language, parent, false));
        }
        throw new IllegalArgumentException("Unknown view type");
    }
}
