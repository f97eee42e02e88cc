package l2;

import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

/**
 * View binding of the favorites screen (layout fragment_favorites): k is the delete-all button,
 * l the Learn button, m the empty-state container and n the favorites list.
 */
public final class b8 {
    public final CoordinatorLayout root;
    public final ImageButton k;
    public final ExtendedFloatingActionButton l;
    public final LinearLayout m;
    public final RecyclerView n;

    public b8(CoordinatorLayout root, ImageButton k, ExtendedFloatingActionButton l, LinearLayout m, RecyclerView n) {
        this.root = root;
        this.k = k;
        this.l = l;
        this.m = m;
        this.n = n;
    }
}
