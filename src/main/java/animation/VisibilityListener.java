package animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/** Sets the view (when there is one) to the given visibility once the animation ends. */
public final class VisibilityListener extends AnimatorListenerAdapter {
    public final int visibility;
    public final View view;

    public VisibilityListener(int visibility, View view) {
        this.visibility = visibility;
        this.view = view;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        // This also runs when the animation is cancelled, since cancel ends it too. A null view
        // makes it a no-op.
        if (this.view != null) {
            this.view.setVisibility(this.visibility);
        }
    }
}
