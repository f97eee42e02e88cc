package app.ui;

import androidx.recyclerview.widget.DiffUtil;

import russian.english.translator.entity.FavoriteEntity;
import russian.english.translator.entity.TranslationEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Diffs two lists that each sit below one header row; kind picks the element type, 0 FavoriteEntity
 * and any other value TranslationEntity.
 */
public final class LanguageDiffCallback extends DiffUtil.Callback {

    public final int kind;

    public final ArrayList oldList;

    public final List newList;

    public LanguageDiffCallback(ArrayList arrayList, List list, int i) {
        this.kind = i;
        this.oldList = arrayList;
        this.newList = list;
    }

    @Override // androidx.recyclerview.widget.DiffUtil.Callback
    public boolean areContentsTheSame(int i, int i2) {
        // Both headers are always equal, and this guard keeps position 0 from indexing the lists
        // at -1.
        if (i == 0 && i2 == 0) {
            return true;
        }
        // Positions are shifted by one for the header; a header against an item still reads index
        // -1 here and throws.
        return Objects.equals(this.oldList.get(i - 1), this.newList.get(i2 - 1));
    }

    @Override // androidx.recyclerview.widget.DiffUtil.Callback
    public int getNewListSize() {
        // One extra row for the header, so an empty list still has size 1.
        return this.newList.size() + 1;
    }

    @Override // androidx.recyclerview.widget.DiffUtil.Callback
    public int getOldListSize() {
        return this.oldList.size() + 1;
    }

    @Override // androidx.recyclerview.widget.DiffUtil.Callback
    public boolean areItemsTheSame(int i, int i2) {
        boolean z = false;
        if (i == 0 && i2 == 0) {
            return true;
        }
        // Position 0 is the header; other items are matched by id
        switch (this.kind) {
            case 0:
                if ((i == 0) == (i2 == 0) && ((FavoriteEntity) this.oldList.get(i - 1)).id == ((FavoriteEntity) this.newList.get(i2 - 1)).id) {
                    z = true;
                }
                break;
            default:
                if ((i == 0) == (i2 == 0) && ((TranslationEntity) this.oldList.get(i - 1)).id == ((TranslationEntity) this.newList.get(i2 - 1)).id) {
                    z = true;
                }
                break;
        }
        return z;
    }
}
