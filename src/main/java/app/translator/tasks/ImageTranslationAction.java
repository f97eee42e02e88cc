/*
 * A three-argument callback that serves two separate jobs, chosen by mode. Mode 0 speaks a word's
 * translation through the shared TtsPlayer, using a row's button and progress bar. Any other mode
 * receives a Throwable, a Unit and a CoroutineContext, which it does not use, and releases the
 * MutexImpl held in owner by clearing its owner field and then unlocking it.
 */
package app.translator.tasks;

import android.widget.ImageButton;
import android.widget.ProgressBar;

import java.lang.reflect.Field;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

import app.ui2.TtsPlayer;
import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function3;
import kotlinx.coroutines.sync.MutexImpl;
import model.WordTranslation;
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
    public final Object invoke(Object first, Object second, Object third) {
        switch (mode) {
            case 0: {
                WordTranslation translation = (WordTranslation) first;
                ImageButton button = (ImageButton) second;
                ProgressBar progressBar = (ProgressBar) third;
                // In this mode owner must be the TranslatorFragment and argument the
                // TranslationRequest; other types throw ClassCastException.
                TranslatorFragment translatorFragment = (TranslatorFragment) this.owner;
                // The row's translation is spoken in the request's target language, and the button
                // and progress bar show playback state.
                TtsPlayer.getInstance(translatorFragment.requireContext()).speakWithButton(translation.translation, ((TranslationRequest) this.argument).langCode2, button, progressBar, translatorFragment.requireContext());
                return Unit.INSTANCE;
            }
            default: {
                Throwable cause = (Throwable) first;
                Unit unit = (Unit) second;
                CoroutineContext context = (CoroutineContext) third;
                // The mutex's own owner updater; its accessor is synthetic, so the field is read
                // reflectively.
                AtomicReferenceFieldUpdater ownerUpdater;
                try {
                    // If the field is absent in the kotlinx build in use, the reflective failure
                    // surfaces as IllegalStateException and the lock stays held.
                    Field ownerField = MutexImpl.class.getDeclaredField("owner$FU");
                    ownerField.setAccessible(true);
                    ownerUpdater = (AtomicReferenceFieldUpdater) ownerField.get(null);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
                // Throws NullPointerException when argument is null, before the lock is touched.
                this.argument.getClass();
                MutexImpl lock = (MutexImpl) this.owner;
                // The owner slot is set to null before unlock(null) is called.
                ownerUpdater.set(lock, null);
                lock.unlock(null);
                return Unit.INSTANCE;
            }
        }
    }
}
