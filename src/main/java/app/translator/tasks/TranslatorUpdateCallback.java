package app.translator.tasks;

import android.widget.TextView;

import androidx.lifecycle.LifecycleOwnerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import model.Translation;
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
                String text = ((D3.e_2) obj).a;
                Intrinsics.checkNotNullExpressionValue(text, "getText(...)");
                this.fragment.translateText(text);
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
                Translation translation = (Translation) obj;
                TranslatorFragment translatorFragment2 = this.fragment;
                // The toggle runs in the fragment's lifecycle scope, so it is cancelled if the
                // fragment is destroyed.
                h4.v_2.j(LifecycleOwnerKt.getLifecycleScope(translatorFragment2), null, new FavoriteToggler(translatorFragment2, translation, null), 3);
                return Unit.INSTANCE;
        }
    }
}
