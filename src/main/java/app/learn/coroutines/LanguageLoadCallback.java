/*
 * Handles the two unsuccessful ends of a model download task for one language, using the activity,
 * language and translator captured at construction.
 */
package app.learn.coroutines;

import language.Language;

import com.google.android.gms.tasks.OnCanceledListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.mlkit.nl.translate.Translator;

import russian.english.translator.ui.activity.LanguageSelectionActivity;

/**
 * Download result callback: on failure or cancellation it clears the row's downloading state on the UI thread,
 * then closes the translator.
 */
public final class LanguageLoadCallback implements OnFailureListener, OnCanceledListener {
    public final LanguageSelectionActivity activity;
    public final Language language;
    public final Translator translator;
    public LanguageLoadCallback(LanguageSelectionActivity activity, Language language,
            Translator translator) {
        this.activity = activity;
        this.language = language;
        this.translator = translator;
    }
    @Override
    public void onFailure(final Exception e) {
        // Failure uses row kind 2 and cancellation uses kind 1, and the row runnable clears the
        // downloading flag for both. The translator is closed here on the calling thread, not on
        // the UI thread.
        activity.runOnUiThread(new LanguageRowRunnable(activity, language, 2));
        translator.close();
    }
    @Override
    public void onCanceled() {
        activity.runOnUiThread(new LanguageRowRunnable(activity, language, 1));
        translator.close();
    }
}
