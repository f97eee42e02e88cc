package app.learn.coroutines;

import language.Language;

import russian.english.translator.ui.activity.LanguageSelectionActivity;

/**
 * Download result callback: on failure or success it clears the row's selection on the UI thread,
 * then closes the closeable.
 */
public final class LanguageLoadCallback implements r2.d_2, r2.b_2 {
    public final LanguageSelectionActivity activity;
    public final Language language;
    public final A3.b_2 closeable;
    public LanguageLoadCallback(LanguageSelectionActivity activity, Language language,
            A3.b_2 closeable) {
        this.activity = activity;
        this.language = language;
        this.closeable = closeable;
    }
    @Override
    public void D(final Exception e) {
        final LanguageSelectionActivity activity = this.activity;
        final Language language = this.language;
        final A3.b_2 closeable = this.closeable;
        // Kind 2 and kind 1 do the same thing in LanguageRowRunnable, so both outcomes reset the
        // row.
        activity.runOnUiThread(new LanguageRowRunnable(activity, language, 2));
        closeable.close();
    }
    @Override
    public void a() {
        final LanguageSelectionActivity activity = this.activity;
        final Language language = this.language;
        final A3.b_2 closeable = this.closeable;
        activity.runOnUiThread(new LanguageRowRunnable(activity, language, 1));
        closeable.close();
    }
}
