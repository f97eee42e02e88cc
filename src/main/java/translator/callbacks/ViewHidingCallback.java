package translator.callbacks;

import android.widget.LinearLayout;

import control.LanguageController;

import languages.Language;

import tasks.CompleteListener;
import tasks.FailureListener;

/**
 * Hides the progress bar and continues with the language pair whether the download completed or
 * failed.
 */
public final class ViewHidingCallback implements CompleteListener, FailureListener
{
    public final Object host;
    public final Object first;
    public final Object second;

    public ViewHidingCallback(Object host, Object first, Object second) {
        this.host = host;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onFailure(Exception it) {
        LanguageController host = (LanguageController) this.host;
        LinearLayout linearLayout = (LinearLayout) host.progressLayout;
        if (linearLayout != null)
            linearLayout.setVisibility(8);

        Language first = (Language) this.first;
        Language second = (Language) this.second;
        host.continueAfterDownload(first, second);
    }

    @Override
    public final void onComplete() {
        LanguageController host = (LanguageController) this.host;
        LinearLayout linearLayout = (LinearLayout) host.progressLayout;
        if (linearLayout != null)
            linearLayout.setVisibility(8);

        LanguageController host2 = host;
        Language first = (Language) this.first;
        Language second = (Language) this.second;
        host2.continueAfterDownload(first, second);
    }
}
