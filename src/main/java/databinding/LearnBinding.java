/*
 * Resolves the Learn screen's views from a root that is already inflated. The public constructor,
 * and bind, which only wraps it, look each view up by id once, so later code reads fields instead
 * of searching the tree. The included result panel gets its own nested ResultBinding, built from
 * the view with id result. Its four children are found under that view only.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import russian.english.translator.R;

/**
 * View binding of the Learn screen (layout activity_learn): the card stack and its buttons, the
 * empty state and the included result panel (layout learn_result).
 */
public final class LearnBinding {
    public final View root;
    public final ImageView iconBack;
    public final ImageView iconInfo;
    public final CoordinatorLayout coordinator;
    public final FrameLayout frameCards;
    public final FloatingActionButton fabPrev;
    public final FloatingActionButton fabFlip;
    public final FloatingActionButton fabAutoPlay;
    public final FloatingActionButton fabNext;
    public final LinearLayout layoutEmpty;
    public final Button buttonStart;
    public final ResultBinding result;

    /**
     * Each lookup searches the whole tree under root. A missing id leaves that field null without
     * error, except for result.
     */
    public LearnBinding(View root) {
        this.root = root;
        this.iconBack = root.findViewById(R.id.icon_back);
        this.iconInfo = root.findViewById(R.id.icon_info);
        this.coordinator = root.findViewById(R.id.coordinator);
        this.frameCards = root.findViewById(R.id.frame_cards);
        this.fabPrev = root.findViewById(R.id.fab_prev);
        this.fabFlip = root.findViewById(R.id.fab_flip);
        this.fabAutoPlay = root.findViewById(R.id.fab_auto_play);
        this.fabNext = root.findViewById(R.id.fab_next);
        this.layoutEmpty = root.findViewById(R.id.layout_empty);
        this.buttonStart = root.findViewById(R.id.button_start);
        // If no view has id result, findViewById returns null and the ResultBinding constructor
        // throws NullPointerException on its first lookup, so the included panel must be present.
        this.result = new ResultBinding(root.findViewById(R.id.result));
    }

    public static LearnBinding bind(View view) {
        return new LearnBinding(view);
    }

    /** The result panel: counts of known and unknown answers, their percent and the reset button. */
    public static final class ResultBinding {
        public final View root;
        public final ProgressBar progress;
        public final TextView statCorrect;
        public final TextView statWrong;
        public final Button buttonReset;

        /**
         * root must be the included panel's view. The lookups search only it and its descendants,
         * so a matching id elsewhere in the screen is never picked up.
         */
        public ResultBinding(View root) {
            this.root = root;
            this.progress = root.findViewById(R.id.progress);
            this.statCorrect = root.findViewById(R.id.stat_correct);
            this.statWrong = root.findViewById(R.id.stat_wrong);
            this.buttonReset = root.findViewById(R.id.button_reset);
        }
    }
}
