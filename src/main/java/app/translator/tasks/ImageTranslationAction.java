package app.translator.tasks;

import android.widget.ImageButton;
import android.widget.ProgressBar;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

import helper.SpeechPlayer;
import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function3;
import model.Translation;
import model.TranslationRequest;
import russian.english.translator.ui.fragment.TranslatorFragment;

public final class ImageTranslationAction implements Function3 {
    public final int mode;
    public final Object owner;
    public final Object argument;

    public ImageTranslationAction(Object owner, int mode, Object argument) {
        this.mode = mode;
        this.owner = owner;
        this.argument = argument;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // The owner and argument types depend on mode: a fragment and request in mode 0, a lock
        // and its holder otherwise.
        switch (mode) {
            case 0: {
                Translation translation = (Translation) obj;
                ImageButton button = (ImageButton) obj2;
                ProgressBar progressBar = (ProgressBar) obj3;
                A3.i holder = SpeechPlayer.holder;
                TranslatorFragment translatorFragment = (TranslatorFragment) this.owner;
                // Speech uses the request's language code, not the translation's, and the button
                // and progress bar show playback state.
                holder.j(translatorFragment.requireContext()).speak(translation.text, ((TranslationRequest) this.argument).languageCode, button, progressBar, translatorFragment.requireContext());
                return Unit.INSTANCE;
            }
            default: {
                Throwable cause = (Throwable) obj;
                Unit unit = (Unit) obj2;
                CoroutineContext context = (CoroutineContext) obj3;
                AtomicReferenceFieldUpdater ownerUpdater = p4.c_2.q;
                ((p4.b_2) this.argument).getClass();
                p4.c_2 lock = (p4.c_2) this.owner;
                // The owner is cleared before the lock is released, so the next holder does not
                // see a stale owner.
                ownerUpdater.set(lock, null);
                lock.a(null);
                return Unit.INSTANCE;
            }
        }
    }
}
