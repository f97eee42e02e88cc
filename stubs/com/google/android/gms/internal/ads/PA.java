/*
 * Stand-in for an R8-outlined helper class of the shrunk build (no served package offers it):
 * only the members the library copies in app/typechain and app/translate/model call.
 */
package com.google.android.gms.internal.ads;

public final class PA {
    private PA() {
    }

    /** Field descriptor step: the property of the given annotation type. */
    public static Object l(Class<?> propertyType, Object property) {
        return property;
    }

    /** Field descriptor step: the given tag. */
    public static Object q(Object descriptor, int tag) {
        return descriptor;
    }

    /** Field descriptor step: build. */
    public static Object u(Object descriptor) {
        return descriptor;
    }

    public static StringBuilder i(String first, String second, String third) {
        return new StringBuilder(first).append(second).append(third);
    }
}
