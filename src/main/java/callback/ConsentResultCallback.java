package callback;

import app.ads.ConsentStatus;

/**
 * Hears the consent status once the consent flow has an answer.
 */
public interface ConsentResultCallback {
    /**
     * Single abstract method, so Java and Kotlin lambdas can implement it.
     */
    void onResult(ConsentStatus status);
}
