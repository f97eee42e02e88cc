/*
 * Drags a Learn card sideways with the finger, tilting it and showing a swipe hint. On release it
 * either sends the card off through the activity's swipe-out animation or springs it back. The
 * start position and start translation live in shared float references, so later events of one
 * gesture see the values set on ACTION_DOWN. Every event is also fed to the gesture detector, so
 * taps and flings are still recognized alongside the drag.
 */
package app.learn.coroutines;

import app.sync.coroutines.LearnViewModel;

import databinding.LearnBinding;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import russian.english.translator.ui.activity.LearnActivity;

public final class SwipeTouchListener implements View.OnTouchListener {
    public final LearnActivity activity;
    public final Ref.FloatRef startTouch;
    public final Ref.FloatRef startTranslation;
    public final LinearLayout hintLayout;
    public final GestureDetector gestureDetector;
    /**
     * slop is the minimum drag before the card moves, and threshold is the distance that sets both
     * the tilt scale and the swipe cut-off.
     */
    public final float slop;
    public final float threshold;
    public final TextView hint;
    public SwipeTouchListener(LearnActivity activity, Ref.FloatRef startTouch,
            Ref.FloatRef startTranslation, LinearLayout hintLayout,
            GestureDetector gestureDetector, float slop, float threshold,
            TextView hint) {
        this.activity = activity;
        this.startTouch = startTouch;
        this.startTranslation = startTranslation;
        this.hintLayout = hintLayout;
        this.gestureDetector = gestureDetector;
        this.slop = slop;
        this.threshold = threshold;
        this.hint = hint;
    }
    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        LearnViewModel viewModel = activity.viewModel;
        if (viewModel != null) {
            // The bottom-card check is skipped when the current card is the last one, since index
            // + 1 equals the card count then.
            if (viewModel.index + 1 == activity.cards.size()) {
            } else {
                LearnBinding binding = activity.binding;
                if (binding != null) {
                    View bottom = binding.frameCards.getChildAt(0);
                    // The bottom card ignores touches while more cards lie above it.
                    if (Intrinsics.areEqual(v, bottom) == true) {
                        return false;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            }
            switch (event.getActionMasked()) {
                // ACTION_DOWN records where the drag starts and hides the hint.
                case MotionEvent.ACTION_DOWN: {
                    startTouch.element = event.getRawX();
                    startTranslation.element = v.getTranslationX();
                    hintLayout.setVisibility(View.GONE);
                    gestureDetector.onTouchEvent(event);
                    break;
                }
                // ACTION_MOVE: movement within the slop resets the card so small jitters do not
                // tilt it.
                case MotionEvent.ACTION_MOVE: {
                    float dx = event.getRawX() - startTouch.element;
                    if (Math.abs(dx) > slop) {
                        v.setTranslationX(startTranslation.element + dx);
                        // Tilt grows linearly with translation: at a translation equal to
                        // threshold the card turns 15 degrees, and at half the threshold 7.5.
                        v.setRotation(v.getTranslationX() / threshold * 15f);
                        hintLayout.setVisibility(View.VISIBLE);
                        activity.updateSwipeHint(hintLayout, hint, dx, threshold);
                    } else {
                        v.setTranslationX(0f);
                        v.setRotation(0f);
                        hintLayout.setVisibility(View.GONE);
                    }
                    gestureDetector.onTouchEvent(event);
                    break;
                }
                // ACTION_UP and ACTION_CANCEL are both handled the same way.
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL: {
                    float dx = event.getRawX() - startTouch.element;
                    // A release counts as a swipe once the drag passes a quarter of the threshold,
                    // so with a threshold of 400 pixels any drag over 100 qualifies. A positive
                    // dx, toward the right, is passed as true.
                    if (Math.abs(dx) > threshold * 0.25f) {
                        Intrinsics.checkNotNull(v);
                        boolean swipeLike = dx > 0;
                        activity.animateSwipeOut(v, hintLayout, swipeLike);
                    } else {
                        // Shorter drags animate back to rest over 200 milliseconds instead of
                        // snapping.
                        v.animate().translationX(0f)
                                .rotation(0f).setDuration(200).start();
                        hintLayout.setVisibility(View.GONE);
                    }
                    gestureDetector.onTouchEvent(event);
                    break;
                }
                default: {
                    gestureDetector.onTouchEvent(event);
                }
            }
            // performClick runs for every handled event, and returning true keeps the rest of the
            // gesture's events coming to this listener.
            v.performClick();
            return true;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
    }
}
