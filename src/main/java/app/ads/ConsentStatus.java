/*
 * The four consent states the app publishes and saves by constant name.
 */
package app.ads;

public enum ConsentStatus {
    UNKNOWN,
    REQUIRED,
    NOT_REQUIRED,
    OBTAINED
}
