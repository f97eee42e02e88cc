/*
 * Finishes the first half of a card flip: when the animation that turned the card edge-on ends, it
 * swaps the card's text, flag icon and speech button, then readies the card for the second half.
 * The card's tag records which face is showing, and the speak button's tag is kept in step with
 * it.
 */
package app.learn.coroutines;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import language.Language;
import language.LanguageRegistry;

import russian.english.translator.entity.FavoriteEntity;

import kotlin.jvm.internal.Intrinsics;

import russian.english.translator.R;
import russian.english.translator.ui.activity.LearnActivity;
import russian.english.translator.ui.other.AdaptiveMaterialCardView;

public final class FlipAnimationListener extends AnimatorListenerAdapter {
    public final LearnActivity activity;
    public final AdaptiveMaterialCardView card;
    public final TextView text;
    public final ImageView icon;
    public final ImageButton button;
    public final FavoriteEntity item;
    public FlipAnimationListener(LearnActivity activity,
            AdaptiveMaterialCardView card, TextView text, ImageView icon, ImageButton button,
            FavoriteEntity item) {
        super();
        this.activity = activity;
        this.card = card;
        this.text = text;
        this.icon = icon;
        this.button = button;
        this.item = item;
    }
    @Override
    public final void onAnimationEnd(Animator animation) {
        Intrinsics.checkNotNullParameter(animation, "animation");
        Object tag = card.getTag();
        // The tag is read as a Boolean; a missing or non-Boolean tag counts as the front showing,
        // so the first flip of a fresh card turns to the back and text2.
        Boolean frontShowingBoolean = (Boolean) (tag instanceof Boolean ? tag : null);
        boolean frontShowing = ((frontShowingBoolean != null) ? frontShowingBoolean : true);
        // The face being turned away is replaced by the other one: a front-showing card gets the
        // back (translation), a back-showing card the front.
        if (!frontShowing) {
            Language frontLanguage = LanguageRegistry.find(activity, item.langCode1);
            // The button only appears when the language of the face being shown has speech.
            if (frontLanguage.ttsSupported) {
                button.setVisibility(View.VISIBLE);
            } else {
                button.setVisibility(View.GONE);
            }
            icon.setImageResource(R.drawable.ic_ru_flag);
            activity.fitTextToView(text, item.text1);
        } else {
            Language backLanguage = LanguageRegistry.find(activity, item.langCode2);
            if (backLanguage.ttsSupported) {
                button.setVisibility(View.VISIBLE);
            } else {
                button.setVisibility(View.GONE);
            }
            icon.setImageResource(R.drawable.ic_en_flag);
            activity.fitTextToView(text, item.text2);
        }
        // Rotation is set to -90 degrees, edge-on from the opposite side, so turning it toward 0
        // brings the new face into view.
        card.setRotationY(-90.0f);
        // Both tags are inverted together, so the next flip picks the other face and the button's
        // tag always matches the card's.
        card.setTag(!frontShowing);
        button.setTag(!frontShowing);
    }
}
