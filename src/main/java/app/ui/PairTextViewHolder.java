package app.ui;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Row holder with a title and a subtitle, keeping a reference to its owning adapter.
 */
public final class PairTextViewHolder extends RecyclerView.ViewHolder {

    public final SettingsAdapter adapter;

    public final TextView title;

    public final TextView subtitle;

    public PairTextViewHolder(SettingsAdapter pairListAdapter, View view) {
        super(view);
        this.adapter = pairListAdapter;
        this.title = (TextView) view.findViewById(2131231416);
        this.subtitle = (TextView) view.findViewById(2131231425);
    }
}
