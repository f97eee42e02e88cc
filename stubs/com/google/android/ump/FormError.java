/* Stand-in for the User Messaging Platform (UMP consent SDK, not served to this build): only the members the app calls. It answers "consent not required" and has no form. */
package com.google.android.ump;

public class FormError {
    private final int errorCode;
    private final String message;

    public FormError(int errorCode, String message) {
        this.errorCode = errorCode;
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
