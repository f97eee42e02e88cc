/*
 * Gathers the six views of one flash card so card code can reach them as fields. bind casts the
 * given view itself to AdaptiveMaterialCardView and finds the other five by id beneath it. Field
 * names differ from the layout ids: cardContentText is text_card and cardSpeakButton is
 * btn_play_word.
 */
package cards;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import russian.english.translator.R;
import russian.english.translator.ui.other.AdaptiveMaterialCardView;

/** View binding of one Learn flash card (layout card_item). */
public final class CardItemBinding {
    public final AdaptiveMaterialCardView root;
    public final TextView cardContentText;
    public final ImageButton cardSpeakButton;
    public final ProgressBar pbLoadingAudio;
    public final LinearLayout cardSwipeHint;
    public final TextView cardSwipeHintText;

    public CardItemBinding(AdaptiveMaterialCardView root, TextView cardContentText, ImageButton cardSpeakButton,
            ProgressBar pbLoadingAudio, LinearLayout cardSwipeHint, TextView cardSwipeHintText) {
        this.root = root;
        this.cardContentText = cardContentText;
        this.cardSpeakButton = cardSpeakButton;
        this.pbLoadingAudio = pbLoadingAudio;
        this.cardSwipeHint = cardSwipeHint;
        this.cardSwipeHintText = cardSwipeHintText;
    }

    /**
     * The view passed in must be the card's root, or the first cast throws ClassCastException. An
     * id absent under it makes findViewById return null, and that null is stored without a check.
     */
    public static CardItemBinding bind(View view) {
        return new CardItemBinding(
                (AdaptiveMaterialCardView) view,
                (TextView) view.findViewById(R.id.text_card),
                (ImageButton) view.findViewById(R.id.btn_play_word),
                (ProgressBar) view.findViewById(R.id.pb_loading_audio),
                (LinearLayout) view.findViewById(R.id.card_swipe_hint),
                (TextView) view.findViewById(R.id.card_swipe_hint_text));
    }
}
