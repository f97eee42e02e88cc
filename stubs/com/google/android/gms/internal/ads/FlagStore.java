/* Stand-in for a Google Mobile Ads SDK internal (not served to this build): only the members the merged SDK branches in app/translate/model call. */
package com.google.android.gms.internal.ads;

/** The SDK's flag store; every flag reads as its default. */
public final class FlagStore {
    public static final FlagStore INSTANCE = new FlagStore();

    public final Values values = new Values();

    public static final class Values {
        public Object read(Y7 flag) {
            return flag.defaultValue;
        }
    }
}
