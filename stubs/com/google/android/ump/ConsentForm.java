/* Stand-in for the User Messaging Platform (UMP consent SDK, not served to this build): only the members the app calls. It answers "consent not required" and has no form. */
package com.google.android.ump;

import android.app.Activity;

public interface ConsentForm {
    void show(Activity activity, OnConsentFormDismissedListener onConsentFormDismissedListener);

    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError formError);
    }
}
