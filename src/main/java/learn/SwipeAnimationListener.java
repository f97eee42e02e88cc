package learn;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import app.learn.coroutines.RemoveCardRunnable;

import russian.english.translator.R;
import russian.english.translator.ui.activity.LearnActivity;

/**
 * End of a button answer's slide-out: does what a finished swipe does (RemoveCardRunnable: drop the
 * card, update its score, show the next one), then lets the answer buttons work again.
 */
public final class SwipeAnimationListener extends AnimatorListenerAdapter {
    public final View topCard;
    public final LearnActivity activity;
    public final boolean isKnown;

    public SwipeAnimationListener(View topCard, LearnActivity activity, boolean isKnown) {
        this.topCard = topCard;
        this.activity = activity;
        this.isKnown = isKnown;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        // The hint view is looked up on the outgoing card before RemoveCardRunnable replaces it.
        new RemoveCardRunnable(this.topCard.findViewById(R.id.card_swipe_hint), this.activity, this.isKnown).run();
        // Cleared only after the next card is in place, so a tap during the slide-out cannot
        // answer the same card twice.
        this.activity.flipInProgress = false;
    }
}
