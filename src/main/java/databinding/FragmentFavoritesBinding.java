/*
 * Holds the favorites screen's root and four working views: the clear button, the Learn extended
 * button, the empty view and the list. They are final fields set once by the constructor. There is
 * no lookup of its own, so whoever builds it must resolve each view first.
 */
package databinding;

import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

/**
 * View binding of the favorites screen (layout fragment_favorites).
 */
public final class FragmentFavoritesBinding {
    public final CoordinatorLayout root;
    public final ImageButton btnClearFavorites;
    public final ExtendedFloatingActionButton btnLearn;
    public final LinearLayout emptyView;
    public final RecyclerView rvFavorites;

    /**
     * Stores the arguments as given, without null checks.
     */
    public FragmentFavoritesBinding(CoordinatorLayout root, ImageButton btnClearFavorites, ExtendedFloatingActionButton btnLearn, LinearLayout emptyView, RecyclerView rvFavorites) {
        this.root = root;
        this.btnClearFavorites = btnClearFavorites;
        this.btnLearn = btnLearn;
        this.emptyView = emptyView;
        this.rvFavorites = rvFavorites;
    }
}
