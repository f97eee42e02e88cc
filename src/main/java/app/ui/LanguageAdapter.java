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

/**
 * Flat list in two sections, each with its own header: special languages first, then all
 * languages. An empty section has no header and takes no rows.
 */
public final class LanguageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public List<Language> allLanguages;

    public List<Language> specialLanguages;

    public final boolean downloadMode;

    public final Function1 onLanguageClick;

    public final Function1 onIconClick;

    public final LanguageSelectionActivity activity;

    public List<Language> filteredLanguages;

    public List<Language> filteredSpecialLanguages;

    public final LinkedHashSet downloadingCodes;

    public final LinkedHashSet downloadedCodes;
    public final int languageViewType;
    public final int specialViewType;

    /**
     * The filtered lists start as the same references as the full lists, and filtering later
     * replaces them.
     */
    public LanguageAdapter(List<Language> allLanguages, List<Language> specialLanguages, boolean z, Function1 onLanguageClick, Function1 onIconClick, LanguageSelectionActivity languageSelectionActivity) {
        this.allLanguages = allLanguages;
        this.specialLanguages = specialLanguages;
        this.downloadMode = z;
        this.onLanguageClick = onLanguageClick;
        this.onIconClick = onIconClick;
        this.activity = languageSelectionActivity;
        this.filteredLanguages = allLanguages;
        this.filteredSpecialLanguages = specialLanguages;
        // Insertion-ordered sets of language codes read during binding to choose which row icon
        // shows.
        this.downloadingCodes = new LinkedHashSet();
        this.downloadedCodes = new LinkedHashSet();
        this.languageViewType = 1;
        this.specialViewType = 2;
    }

    // Similarity in [0, 1] derived from the Levenshtein edit distance
    public static final double similarity(String str, String str2) {
        String str3 = str;
        // Dividing by the longer length keeps the result within [0, 1]; two empty strings give
        // 0/0, which is NaN.
        int iMax = Math.max(str.length(), str2.length());
        int length = str3.length();
        int length2 = str2.length();
        int[][] iArr = new int[length + 1][length2 + 1];
        if (length >= 0) {
            int i = 0;
            while (true) {
                iArr[i][0] = i;
                if (i == length) {
                    break;
                }
                i++;
            }
        }
        if (length2 >= 0) {
            int i2 = 0;
            while (true) {
                iArr[0][i2] = i2;
                if (i2 == length2) {
                    break;
                }
                i2++;
            }
        }
        if (1 <= length) {
            int i3 = 1;
            while (true) {
                if (1 <= length2) {
                    int i4 = 1;
                    while (true) {
                        // Each cell holds the cheapest of a deletion, an insertion or a
                        // substitution; a substitution costs 0 when the characters are equal.
                        iArr[i3][i4] = Math.min(iArr[i3 - 1][i4] + 1, Math.min(iArr[i3][i4 - 1] + 1, iArr[i3 - 1][i4 - 1] + (str3.charAt(i3 + (-1)) != str2.charAt(i4 + (-1)) ? 1 : 0)));
                        if (i4 == length2) {
                            break;
                        }
                        i4++;
                    }
                }
                if (i3 == length) {
                    break;
                }
                i3++;
            }
        }
        return 1.0d - (((double) iArr[length][length2]) / ((double) iMax));
    }

    // Number of rows taken by the special section, its header included
    public final int specialSectionSize() {
        if (this.filteredSpecialLanguages.isEmpty()) {
            return 0;
        }
        return this.filteredSpecialLanguages.size() + 1;
    }

    public final void setDownloading(String str, boolean z) {
        // Every change redraws the whole list so the row shows its current icon or progress bar.
        if (z) {
            this.downloadingCodes.add(str);
        } else {
            this.downloadingCodes.remove(str);
        }
        notifyDataSetChanged();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        int size;
        // With 2 special and 5 other languages this is (2 + 1) + (5 + 1) = 9 rows.
        int size2 = specialSectionSize();
        if (this.filteredLanguages.isEmpty()) {
            size = 0;
        } else {
            size = this.filteredLanguages.size() + 1;
        }
        return size2 + size;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemViewType(int i) {
        int size;
        if (this.filteredSpecialLanguages.isEmpty()) {
            size = 0;
        } else {
            size = this.filteredSpecialLanguages.size() + 1;
        }
        // Position 0 is the main header when there are no special languages.
        if (i == 0 && size == 0 && !this.filteredLanguages.isEmpty()) {
            return 0;
        }
        if (i == 0 && !this.filteredSpecialLanguages.isEmpty()) {
            return 0;
        }
        // Positions 1 to size - 1 are special rows; position size is the main header when the main
        // list is not empty.
        if (!this.filteredSpecialLanguages.isEmpty() && i > 0 && i < size) {
            return this.specialViewType;
        }
        if (i != size || this.filteredLanguages.isEmpty()) {
            return this.languageViewType;
        }
        return 0;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        boolean z2 = this.downloadMode;
        if (viewHolder.getItemViewType() == 0) {
            HeaderViewHolder headerViewHolder = (HeaderViewHolder) viewHolder;
            Context context = this.activity;
            TextView title = headerViewHolder.title;
            // Header above the special languages, or above the full list
            if (!this.filteredSpecialLanguages.isEmpty() && (i <= 0 || i != specialSectionSize())) {
                title.setText(z2 ? context.getString(R.string.downloaded_languages) : context.getString(R.string.recent_languages));
                return;
            }
            title.setText(z2 ? context.getString(R.string.available_to_download) : context.getString(R.string.all_languages));
        } else if (viewHolder.getItemViewType() == this.specialViewType) {
            LanguageViewHolder languageViewHolder = (LanguageViewHolder) viewHolder;
            // Index is shifted by one past the special header.
            Language language = this.filteredSpecialLanguages.get(i - 1);
            String strB = language.name;
            languageViewHolder.name.setText(strB);
            View view = languageViewHolder.itemView;
            ImageView primaryIcon = languageViewHolder.primaryIcon;
            ProgressBar progress = languageViewHolder.progress;
            ImageView secondaryIcon = languageViewHolder.secondaryIcon;
            if (z2) {
                primaryIcon.setVisibility(0);
                secondaryIcon.setVisibility(8);
                progress.setVisibility(8);
            } else {
                primaryIcon.setVisibility(8);
                progress.setVisibility(8);
                secondaryIcon.setVisibility(0);
                secondaryIcon.setImageResource(R.drawable.ic_trash);
                secondaryIcon.setColorFilter(view.getContext().getColor(R.color.language_icon_tint));
                // Outside download mode the secondary icon of a special row forwards to the icon
                // callback.
                secondaryIcon.setOnClickListener(new ItemClickListener(this, language, 0));
            }
            view.setOnClickListener(new ItemClickListener(this, language, 1));
        } else if (viewHolder.getItemViewType() == this.languageViewType) {
            LanguageViewHolder languageViewHolder2 = (LanguageViewHolder) viewHolder;
            // Skips the special section and the main header; for example, with 2 special
            // languages, position 4 maps to index 4 - 3 - 1 = 0.
            Language language2 = this.filteredLanguages.get((i - specialSectionSize()) - 1);
            String strB2 = language2.name;
            languageViewHolder2.name.setText(strB2);
            View view2 = languageViewHolder2.itemView;
            ImageView primaryIcon2 = languageViewHolder2.primaryIcon;
            ProgressBar progress2 = languageViewHolder2.progress;
            ImageView secondaryIcon2 = languageViewHolder2.secondaryIcon;
            if (z2) {
                LinkedHashSet linkedHashSet = this.downloadedCodes;
                String str3 = language2.code;
                // Download icon states, in order of precedence: downloaded, then downloading, then
                // available with a clickable download button.
                if (linkedHashSet.contains(str3)) {
                    primaryIcon2.setVisibility(0);
                    secondaryIcon2.setVisibility(8);
                    progress2.setVisibility(8);
                } else {
                    primaryIcon2.setVisibility(8);
                    if (this.downloadingCodes.contains(str3)) {
                        secondaryIcon2.setVisibility(8);
                        progress2.setVisibility(0);
                    } else {
                        progress2.setVisibility(8);
                        secondaryIcon2.setVisibility(0);
                        secondaryIcon2.setImageResource(R.drawable.ic_download);
                        secondaryIcon2.setColorFilter(view2.getContext().getColor(R.color.language_icon_tint));
                        secondaryIcon2.setOnClickListener(new ItemClickListener(this, language2, 2));
                    }
                }
            } else {
                primaryIcon2.setVisibility(8);
                progress2.setVisibility(8);
                secondaryIcon2.setVisibility(8);
            }
            view2.setOnClickListener(new ItemClickListener(this, language2, 3));
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        if (i == 0) {
            View viewInflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_language_header, viewGroup, false);
            return new HeaderViewHolder(viewInflate);
        }
        if (i == this.specialViewType || i == this.languageViewType) {
            View viewInflate2 = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_language, viewGroup, false);
            return new LanguageViewHolder(viewInflate2);
        }
        // Only the header type and the two language types exist.
        throw new IllegalArgumentException("Unknown view type");
    }
}
