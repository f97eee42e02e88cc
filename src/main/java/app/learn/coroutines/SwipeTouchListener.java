package app.learn.coroutines;

import app.sync.coroutines.LearnViewModel;

import databinding.LearnBinding;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import russian.english.translator.ui.activity.LearnActivity;

/**
 * Drags the card horizontally with a tilt and a hint, then either swipes it away or springs it
 * back when released.
 */
public final class SwipeTouchListener implements View.OnTouchListener {
    public final LearnActivity activity;
    public final Ref.FloatRef startTouch;
    public final Ref.FloatRef startTranslation;
    public final LinearLayout hintLayout;
    public final GestureDetector gestureDetector;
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
        LearnViewModel pageStore = activity.viewModel;
        if (pageStore != null) {
            int idx = pageStore.index;
            // On the last card the bottom-card check is skipped, because only one card remains.
            if (idx + 1 == activity.cards.size()) {
            } else {
                LearnBinding binding = activity.binding;
                if (binding != null) {
                    View bottom = ((FrameLayout) binding.frameCards).getChildAt(0);
                    // The bottom card ignores touches while more cards lie above it.
                    if (Intrinsics.areEqual(v, bottom) == true) {
                        return false;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            }
            int action = event.getActionMasked();
            Ref.FloatRef touch = startTouch;
            Ref.FloatRef translation = startTranslation;
            LinearLayout linear = hintLayout;
            GestureDetector detector = gestureDetector;
            switch (action) {
                // 0 is ACTION_DOWN: records where the drag starts and hides the hint.
                case 0: {
                    touch.element = event.getRawX();
                    translation.element = v.getTranslationX();
                    linear.setVisibility(8);
                    detector.onTouchEvent(event);
                    break;
                }
                // 2 is ACTION_MOVE: movement within the slop resets the card so small jitters do
                // not tilt it.
                case 2: {
                    float dx = event.getRawX() - touch.element;
                    if (Math.abs(dx) > slop) {
                        v.setTranslationX(translation.element + dx);
                        // The tilt grows with drag distance; at a drag equal to threshold the card
                        // is turned 15 degrees.
                        v.setRotation(v.getTranslationX() / threshold * 15f);
                        linear.setVisibility(0);
                        activity.updateSwipeHint(linear, hint, dx, threshold);
                    } else {
                        v.setTranslationX(0f);
                        v.setRotation(0f);
                        linear.setVisibility(8);
                    }
                    detector.onTouchEvent(event);
                    break;
                }
                // 1 and 3 are ACTION_UP and ACTION_CANCEL, and both are handled the same way.
                case 1:
                case 3: {
                    float dx = event.getRawX() - touch.element;
                    // Moving more than a quarter of threshold commits the swipe; a drag to the
                    // right counts as a like.
                    if (Math.abs(dx) > threshold * 0.25f) {
                        Intrinsics.checkNotNull(v);
                        boolean swipeLike = dx > 0;
                        LinearLayout linear2 = linear;
                        activity.animateSwipeOut(v, linear2, swipeLike);
                    } else {
                        // Below that distance the card animates back over 200 ms.
                        v.animate().translationX(0f)
                                .rotation(0f).setDuration(200).start();
                        linear.setVisibility(8);
                    }
                    detector.onTouchEvent(event);
                    break;
                }
                default: {
                    detector.onTouchEvent(event);
                }
            }
            // Every handled event counts as a click for accessibility, and the method returns true
            // so the card keeps getting the gesture.
            v.performClick();
            return true;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
    }
}
