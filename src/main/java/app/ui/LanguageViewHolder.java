package app.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Caches the four views of a language row; which icon or progress bar shows is set at bind time.
 */
public final class LanguageViewHolder extends RecyclerView.ViewHolder {

    public final TextView name;

    public final ImageView primaryIcon;

    public final ProgressBar progress;

    public final ImageView secondaryIcon;

    public LanguageViewHolder(View view) {
        super(view);
        View viewFindViewById = view.findViewById(2131231076);
        this.name = (TextView) viewFindViewById;
        View viewFindViewById2 = view.findViewById(2131231198);
        this.primaryIcon = (ImageView) viewFindViewById2;
        View viewFindViewById3 = view.findViewById(2131230779);
        this.secondaryIcon = (ImageView) viewFindViewById3;
        View viewFindViewById4 = view.findViewById(2131230949);
        this.progress = (ProgressBar) viewFindViewById4;
    }
}
