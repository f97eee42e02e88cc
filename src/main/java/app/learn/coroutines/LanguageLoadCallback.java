package app.learn.coroutines;

import language.Language;

import com.google.android.gms.tasks.OnCanceledListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.mlkit.nl.translate.Translator;

import russian.english.translator.ui.activity.LanguageSelectionActivity;

/**
 * Download result callback: on failure or cancellation it clears the row's downloading state on the UI thread,
 * then closes the closeable.
 */
public final class LanguageLoadCallback implements OnFailureListener, OnCanceledListener {
    public final LanguageSelectionActivity activity;
    public final Language language;
    public final Translator closeable;
    public LanguageLoadCallback(LanguageSelectionActivity activity, Language language,
            Translator closeable) {
        this.activity = activity;
        this.language = language;
        this.closeable = closeable;
    }
    @Override
    public void onFailure(final Exception e) {
        final LanguageSelectionActivity activity = this.activity;
        final Language language = this.language;
        final Translator closeable = this.closeable;
        // Kind 2 and kind 1 do the same thing in LanguageRowRunnable, so both outcomes reset the
        // row.
        activity.runOnUiThread(new LanguageRowRunnable(activity, language, 2));
        closeable.close();
    }
    @Override
    public void onCanceled() {
        final LanguageSelectionActivity activity = this.activity;
        final Language language = this.language;
        final Translator closeable = this.closeable;
        activity.runOnUiThread(new LanguageRowRunnable(activity, language, 1));
        closeable.close();
    }
}
