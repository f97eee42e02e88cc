/*
 * Caches the title TextView of one section-header row. LanguageAdapter sets its text in
 * onBindViewHolder for the section it leads.
 */
package app.ui;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import russian.english.translator.R;

public final class HeaderViewHolder extends RecyclerView.ViewHolder {

    public final TextView title;

    public HeaderViewHolder(View view) {
        super(view);
        this.title = (TextView) view.findViewById(R.id.header_title);
    }
}
