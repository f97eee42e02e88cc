/*
 * Caches the four views of one language row (name, primary icon, action icon and download progress
 * bar), so LanguageAdapter can switch their visibility on every bind without repeated lookups.
 */
package app.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import russian.english.translator.R;

public final class LanguageViewHolder extends RecyclerView.ViewHolder {

    public final TextView name;

    public final ImageView primaryIcon;

    public final ProgressBar progress;

    public final ImageView secondaryIcon;

    public LanguageViewHolder(View view) {
        super(view);
        this.name = (TextView) view.findViewById(R.id.language_name);
        this.primaryIcon = (ImageView) view.findViewById(R.id.primary_icon);
        // The action_icon view becomes secondaryIcon, which LanguageAdapter switches between a
        // trash image and a download image.
        this.secondaryIcon = (ImageView) view.findViewById(R.id.action_icon);
        this.progress = (ProgressBar) view.findViewById(R.id.download_progress);
    }
}
