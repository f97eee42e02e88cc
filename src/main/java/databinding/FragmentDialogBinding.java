/*
 * Carries the conversation screen's views as a plain holder with no inflate or bind of its own, so
 * every view arrives already resolved from the caller. Most views come in left and right pairs:
 * two cards, two language frames, and two language text views per side. There are also a mic and a
 * keyboard button for each speaker, the message list and the empty-state block.
 */
package databinding;

import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * View binding of the conversation screen (fragment_dialog): the root and the views DialogFragment
 * uses. DialogFragment looks the views up itself and hands them in.
 */
public final class FragmentDialogBinding {
    public final ConstraintLayout root;
    public final FloatingActionButton btnKeyboardMy;
    public final FloatingActionButton btnKeyboardOther;
    public final FloatingActionButton btnMyMic;
    public final FloatingActionButton btnOtherMic;
    public final MaterialCardView cardLeft;
    public final MaterialCardView cardRight;
    public final LinearLayout emptyState;
    public final FrameLayout leftLanguageFrame;
    public final FrameLayout rightLanguageFrame;
    public final RecyclerView rvMessages;
    public final TextView tvLeftLanguage;
    /**
     * tvLeftLanguage and tvLeftLanguage2 are two separate text views on the same side, and the
     * right side has the same pair.
     */
    public final TextView tvLeftLanguage2;
    public final TextView tvRightLanguage;
    public final TextView tvRightLanguage2;

    /**
     * Fifteen arguments, stored in the order the fields are declared, with no checks. Many share a
     * type (four FloatingActionButtons, four TextViews, two cards, two frames), so swapping two of
     * them compiles and binds the wrong side.
     */
    public FragmentDialogBinding(
            ConstraintLayout root,
            FloatingActionButton btnKeyboardMy,
            FloatingActionButton btnKeyboardOther,
            FloatingActionButton btnMyMic,
            FloatingActionButton btnOtherMic,
            MaterialCardView cardLeft,
            MaterialCardView cardRight,
            LinearLayout emptyState,
            FrameLayout leftLanguageFrame,
            FrameLayout rightLanguageFrame,
            RecyclerView rvMessages,
            TextView tvLeftLanguage,
            TextView tvLeftLanguage2,
            TextView tvRightLanguage,
            TextView tvRightLanguage2
    ) {
        this.root = root;
        this.btnKeyboardMy = btnKeyboardMy;
        this.btnKeyboardOther = btnKeyboardOther;
        this.btnMyMic = btnMyMic;
        this.btnOtherMic = btnOtherMic;
        this.cardLeft = cardLeft;
        this.cardRight = cardRight;
        this.emptyState = emptyState;
        this.leftLanguageFrame = leftLanguageFrame;
        this.rightLanguageFrame = rightLanguageFrame;
        this.rvMessages = rvMessages;
        this.tvLeftLanguage = tvLeftLanguage;
        this.tvLeftLanguage2 = tvLeftLanguage2;
        this.tvRightLanguage = tvRightLanguage;
        this.tvRightLanguage2 = tvRightLanguage2;
    }
}
