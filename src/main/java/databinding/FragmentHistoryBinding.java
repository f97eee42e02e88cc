/*
 * Holds the history screen's root, clear button, empty view and list as final fields, set once by
 * the constructor from views the caller has already found. Unlike the favorites binding, its root
 * is typed only as View.
 */
package databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

/**
 * View binding of the history screen (layout fragment_history).
 */
public final class FragmentHistoryBinding {
    public final View root;
    public final ImageButton btnClearHistory;
    public final LinearLayout emptyView;
    public final RecyclerView rvHistory;

    public FragmentHistoryBinding(View root, ImageButton btnClearHistory, LinearLayout emptyView, RecyclerView rvHistory) {
        this.root = root;
        this.btnClearHistory = btnClearHistory;
        this.emptyView = emptyView;
        this.rvHistory = rvHistory;
    }
}
