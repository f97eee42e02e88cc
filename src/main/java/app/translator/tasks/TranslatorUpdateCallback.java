/*
 * A one-argument callback for a TranslatorFragment, chosen by mode. Mode 0 takes ML Kit recognized
 * Text and translates it. Mode 1 applies a text size to the input and output views. Any other mode
 * launches a coroutine in the fragment's lifecycle scope that toggles a word translation's
 * favorite state.
 */
package app.translator.tasks;

import android.widget.TextView;

import androidx.lifecycle.LifecycleOwnerKt;

import com.google.mlkit.vision.text.Text;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import model.WordTranslation;
import russian.english.translator.ui.fragment.TranslatorFragment;

public final class TranslatorUpdateCallback implements Function1 {
    public final int mode;
    public final TranslatorFragment fragment;

    public TranslatorUpdateCallback(TranslatorFragment translatorFragment, int mode) {
        this.mode = mode;
        this.fragment = translatorFragment;
    }

    @Override
    public final Object invoke(Object value) {
        switch (mode) {
            case 0:
                // getText is the whole recognized text, so all blocks go in as one input.
                String text = ((Text) value).getText();
                Intrinsics.checkNotNullExpressionValue(text, "getText(...)");
                this.fragment.setInputAndTranslate(text);
                return Unit.INSTANCE;
            case 1:
                Float size = (Float) value;
                TranslatorFragment translatorFragment = this.fragment;
                TextView inputView = translatorFragment.etInput;
                if (inputView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("etInput");
                    throw null;
                }
                // setTextSize(float) is in sp, so for example 18f gives 18sp on both views.
                inputView.setTextSize(size.floatValue());
                TextView outputView = translatorFragment.tvOutput;
                if (outputView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tvOutput");
                    throw null;
                }
                outputView.setTextSize(size.floatValue());
                return Unit.INSTANCE;
            default:
                WordTranslation translation = (WordTranslation) value;
                TranslatorFragment hostFragment = this.fragment;
                // This uses the fragment's lifecycle scope rather than the view's, so the toggle
                // is cancelled only when the fragment itself is destroyed.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(hostFragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new FavoriteToggler(hostFragment, translation));
                return Unit.INSTANCE;
        }
    }
}
