/* Stand-in for androidx.fragment's SpecialEffectsController.Operation (package-private in the served library): the members the merged library branch in DispatchTask (kind 4) uses. */
package fragment;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

public class SpecialEffectsOperation {
    public static final int REMOVED = 0;
    public static final int VISIBLE = 1;
    public static final int GONE = 2;
    public static final int INVISIBLE = 3;

    public final Fragment fragment;
    public final int finalState;

    public SpecialEffectsOperation(Fragment fragment, int finalState) {
        this.fragment = fragment;
        this.finalState = finalState;
    }

    /** Puts the view in the given final state: removed from its parent, visible, gone or invisible. */
    public static void applyState(View view, int state) {
        switch (state) {
            case REMOVED: {
                ViewGroup parent = (ViewGroup) view.getParent();
                if (parent != null) {
                    parent.removeView(view);
                }
                return;
            }
            case VISIBLE:
                view.setVisibility(View.VISIBLE);
                return;
            case GONE:
                view.setVisibility(View.GONE);
                return;
            default:
                view.setVisibility(View.INVISIBLE);
        }
    }
}
