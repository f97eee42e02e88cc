/*
 * Gives DiffUtil the old and new record lists as rows offset by one. Both sizes count an extra row
 * at position 0, and every other position p reads list element p - 1. Records count as the same
 * item when their id fields match, and as the same content when Objects.equals holds, so an edited
 * record keeps its identity and shows as changed.
 */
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
public final class RecordDiffCallback extends DiffUtil.Callback {

    public final int kind;

    public final ArrayList oldList;

    public final List newList;

    public RecordDiffCallback(ArrayList oldList, List newList, int kind) {
        this.kind = kind;
        this.oldList = oldList;
        this.newList = newList;
    }

    @Override // androidx.recyclerview.widget.DiffUtil.Callback
    public boolean areContentsTheSame(int oldPosition, int newPosition) {
        if (oldPosition == 0 && newPosition == 0) {
            return true;
        }
        // DiffUtil only asks this for pairs that areItemsTheSame accepted, so a header is never
        // paired with a record here and both indices are at least 1.
        return Objects.equals(this.oldList.get(oldPosition - 1), this.newList.get(newPosition - 1));
    }

    @Override // androidx.recyclerview.widget.DiffUtil.Callback
    public int getNewListSize() {
        // For example, three records give four rows.
        return this.newList.size() + 1;
    }

    @Override // androidx.recyclerview.widget.DiffUtil.Callback
    public int getOldListSize() {
        return this.oldList.size() + 1;
    }

    @Override // androidx.recyclerview.widget.DiffUtil.Callback
    public boolean areItemsTheSame(int oldPosition, int newPosition) {
        boolean same = false;
        if (oldPosition == 0 && newPosition == 0) {
            return true;
        }
        // Position 0 is the header; other items are matched by id
        switch (this.kind) {
            case 0:
                // The first test is false when only one side is the header. That makes the answer
                // false and, by short-circuit, stops get(-1) from running.
                if ((oldPosition == 0) == (newPosition == 0) && ((FavoriteEntity) this.oldList.get(oldPosition - 1)).id == ((FavoriteEntity) this.newList.get(newPosition - 1)).id) {
                    same = true;
                }
                break;
            default:
                if ((oldPosition == 0) == (newPosition == 0) && ((TranslationEntity) this.oldList.get(oldPosition - 1)).id == ((TranslationEntity) this.newList.get(newPosition - 1)).id) {
                    same = true;
                }
                break;
        }
        return same;
    }
}
