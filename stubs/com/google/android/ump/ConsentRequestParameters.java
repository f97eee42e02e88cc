/* Stand-in for the User Messaging Platform (UMP consent SDK, not served to this build): only the members the app calls. It answers "consent not required" and has no form. */
package com.google.android.ump;

public class ConsentRequestParameters {
    private ConsentRequestParameters(Builder builder) {
    }

    public static final class Builder {
        public ConsentRequestParameters build() {
            return new ConsentRequestParameters(this);
        }
    }
}
