/*
 * Holds the primary and secondary TextViews of a two-line row, each looked up once by id, along
 * with the SettingsAdapter passed in.
 */
package app.ui;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import russian.english.translator.R;

public final class PairTextViewHolder extends RecyclerView.ViewHolder {

    public final SettingsAdapter adapter;

    public final TextView title;

    public final TextView subtitle;

    public PairTextViewHolder(SettingsAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        this.title = (TextView) view.findViewById(R.id.tv_primary_text);
        this.subtitle = (TextView) view.findViewById(R.id.tv_secondary_text);
    }
}
