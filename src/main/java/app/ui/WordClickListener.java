package app.ui;

import android.view.View;

import model.WordItem;

/**
 * Click listener of a word-list row. Built as (adapter, item, holder) it plays the row; built as
 * (item, holder, adapter) it toggles the row's favorite and redraws the row with the new icon.
 */
public final class WordClickListener implements View.OnClickListener {
    public final int kind;
    public final WordAdapter adapter;
    public final WordItem item;
    public final WordViewHolder holder;

    public WordClickListener(WordAdapter adapter, WordItem item, WordViewHolder holder) {
        this.kind = 0;
        this.adapter = adapter;
        this.item = item;
        this.holder = holder;
    }

    public WordClickListener(WordItem item, WordViewHolder holder, WordAdapter adapter) {
        this.kind = 1;
        this.adapter = adapter;
        this.item = item;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        if (this.kind == 0) {
            // The holder's play button and spinner are passed along with the word, so the callback
            // gets this row's controls.
            this.adapter.onPlayClick.invoke(this.item.word, this.holder.playButton, this.holder.progressBar);
        } else {
            this.adapter.onFavoriteToggle.invoke(this.item.word);
            // The local flag is flipped after the callback, so the redraw below shows the new icon
            // without reloading the list.
            this.item.favorite = !this.item.favorite;
            // The position is read at click time because the row may have moved since binding. It
            // is NO_POSITION (-1) for a row that is no longer bound.
            this.adapter.notifyItemChanged(this.holder.getBindingAdapterPosition());
        }
    }
}
