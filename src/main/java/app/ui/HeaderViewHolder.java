package app.ui;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds the section title text of a header row.
 */
public final class HeaderViewHolder extends RecyclerView.ViewHolder {

    public final TextView title;

    public HeaderViewHolder(View view) {
        super(view);
        View viewFindViewById = view.findViewById(2131231010);
        this.title = (TextView) viewFindViewById;
    }
}
