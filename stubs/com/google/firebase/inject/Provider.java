/* Stand-in for Firebase components' Provider (firebase-components is not served to this build): only the members the app's library copies call. */
package com.google.firebase.inject;

public interface Provider<T> {
    T get();
}
