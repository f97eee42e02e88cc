/*
 * Turns gestures on a Learn card into actions. A quick horizontal fling hands the card to the
 * activity's swipe-out animation, and a single tap posts a task to the card. The four constructor
 * values are kept only so these callbacks can pass them on.
 */
package app.learn.coroutines;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import app.ui2.DispatchTask;
import app.ui2.TtsPlayer;

import kotlin.jvm.internal.Intrinsics;

import russian.english.translator.entity.FavoriteEntity;
import russian.english.translator.ui.activity.LearnActivity;
import russian.english.translator.ui.other.AdaptiveMaterialCardView;

public final class CardGestureListener extends GestureDetector.SimpleOnGestureListener {
    public final LearnActivity activity;
    public final AdaptiveMaterialCardView card;
    public final LinearLayout hintLayout;
    public final FavoriteEntity item;
    public CardGestureListener(LearnActivity activity, AdaptiveMaterialCardView card,
            LinearLayout hintLayout, FavoriteEntity item) {
        super();
        this.activity = activity;
        this.card = card;
        this.hintLayout = hintLayout;
        this.item = item;
    }
    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        Intrinsics.checkNotNullParameter(e2, "e2");
        // A fling counts only if the finger moved more than 100 pixels sideways and left at more
        // than 1000 pixels per second; a null e1 or a weaker fling returns false.
        if (e1 != null && Math.abs(e2.getRawX() - e1.getRawX()) > 100 && Math.abs(velocityX) > 1000) {
            boolean swipeRight = (e2.getRawX() - e1.getRawX()) > 0;
            activity.animateSwipeOut(card, hintLayout, swipeRight);
            return true;
        }
        return false;
    }
    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        Intrinsics.checkNotNullParameter(e, "e");
        this.activity.getClass();
        // Any speech still playing is stopped before the task is posted, and the task runs later
        // on the card's message queue, not during this tap.
        TtsPlayer.getInstance(activity).stop();
        card.post(new DispatchTask(card, activity, item, 2));
        return true;
    }
}
