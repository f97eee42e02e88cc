/* Stand-in for ML Kit's MlKitException (not served to this build): only the members the app calls. */
package com.google.mlkit.common;

public class MlKitException extends Exception {
    public static final int INTERNAL = 13;

    private final int errorCode;

    public MlKitException(String message, int errorCode) {
        super(message);
        this.errorCode = errorCode;
    }

    public MlKitException(String message, int errorCode, Throwable cause) {
        super(message, cause);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
