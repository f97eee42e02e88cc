/*
 * An immutable pairing of a Class with a Provider; ModelCallbackAdapter's Set constructor turns a
 * set of these into a class-to-provider map.
 */
package app.translate.model;

import com.google.firebase.inject.Provider;

public final class ModelClassPair {
    public final Class type;
    public final Provider value;

    public ModelClassPair(Class type, Provider value) {
        this.type = type;
        this.value = value;
    }
}
