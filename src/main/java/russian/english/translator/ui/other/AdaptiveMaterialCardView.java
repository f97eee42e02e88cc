package russian.english.translator.ui.other;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.card.MaterialCardView;

/** The MaterialCardView used as the root of a Learn flash card (layout card_item), inflated from XML. */
public class AdaptiveMaterialCardView extends MaterialCardView {

    /**
     * This two-argument constructor is the one the layout inflater calls, and the only one
     * present.
     */
    public AdaptiveMaterialCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
