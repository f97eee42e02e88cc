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
    public final Object invoke(Object obj) {
        switch (mode) {
            case 0:
                // The recognised text's field must be non-null; an empty string is still passed on
                // to translation.
                String text = ((Text) obj).getText();
                Intrinsics.checkNotNullExpressionValue(text, "getText(...)");
                this.fragment.getLocal(text);
                return Unit.INSTANCE;
            case 1:
                Float size = (Float) obj;
                TranslatorFragment translatorFragment = this.fragment;
                TextView textView = translatorFragment.etInput;
                if (textView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("etInput");
                    throw null;
                }
                // Both input and output views take the same size, in sp, so they stay matched.
                textView.setTextSize(size.floatValue());
                TextView textView2 = translatorFragment.tvOutput;
                if (textView2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tvOutput");
                    throw null;
                }
                textView2.setTextSize(size.floatValue());
                return Unit.INSTANCE;
            default:
                WordTranslation translation = (WordTranslation) obj;
                TranslatorFragment translatorFragment2 = this.fragment;
                // The toggle runs in the fragment's lifecycle scope, so it is cancelled if the
                // fragment is destroyed.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(translatorFragment2), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new FavoriteToggler(translatorFragment2, translation));
                return Unit.INSTANCE;
        }
    }
}
