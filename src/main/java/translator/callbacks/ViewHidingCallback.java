/*
 * Serves as both the failure and the cancel listener for a task tied to an
 * OfflineTranslationHelper. Either outcome hides the helper's progress layout, when it exists, and
 * then calls continueAfterDownload with the two stored languages, so failure and cancellation take
 * the same path.
 */
package translator.callbacks;

import android.view.View;
import android.widget.LinearLayout;

import offline.OfflineTranslationHelper;

import language.Language;

import com.google.android.gms.tasks.OnCanceledListener;
import com.google.android.gms.tasks.OnFailureListener;

public final class ViewHidingCallback implements OnCanceledListener, OnFailureListener
{
    /**
     * Fields are typed Object and cast on each call; host must be an OfflineTranslationHelper and
     * first and second must be Language values, or a ClassCastException follows.
     */
    public final Object host;
    public final Object first;
    public final Object second;

    public ViewHidingCallback(Object host, Object first, Object second) {
        this.host = host;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onFailure(Exception e) {
        OfflineTranslationHelper host = (OfflineTranslationHelper) this.host;
        LinearLayout progressLayout = host.progressLayout;
        if (progressLayout != null)
            progressLayout.setVisibility(View.GONE);

        Language first = (Language) this.first;
        Language second = (Language) this.second;
        host.continueAfterDownload(first, second);
    }

    @Override
    public final void onCanceled() {
        OfflineTranslationHelper host = (OfflineTranslationHelper) this.host;
        LinearLayout progressLayout = host.progressLayout;
        if (progressLayout != null)
            progressLayout.setVisibility(View.GONE);

        Language first = (Language) this.first;
        Language second = (Language) this.second;
        host.continueAfterDownload(first, second);
    }
}
