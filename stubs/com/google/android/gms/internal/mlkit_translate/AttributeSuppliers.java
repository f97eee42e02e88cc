/* Stand-in for an ML Kit translate internal (not served to this build): only the members the library copies in app/translate/model call. */
package com.google.android.gms.internal.mlkit_translate;

/** The fallback supplier of temporary-file attributes (the shaded Guava copy inside ML Kit). */
public final class AttributeSuppliers {
    public static AttributeSupplier fallback;

    private AttributeSuppliers() {
    }
}
