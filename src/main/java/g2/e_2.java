package g2;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

/**
 * View binding of the history screen (layout fragment_history): k is the clear-all button, l the
 * empty-state container and m the history list.
 */
public final class e_2 {
    public final View root;
    public final ImageButton k;
    public final LinearLayout l;
    public final RecyclerView m;

    public e_2(View root, ImageButton k, LinearLayout l, RecyclerView m) {
        this.root = root;
        this.k = k;
        this.l = l;
        this.m = m;
    }
}
