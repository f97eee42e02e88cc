/* Stand-in for an ML Kit translate internal (not served to this build): only the members the library copies in app/translate/model call. */
package com.google.android.gms.internal.mlkit_translate;

import java.nio.file.attribute.FileAttribute;

/** Supplies the file attribute for temporary files (the shaded Guava copy inside ML Kit). */
public interface AttributeSupplier {
    FileAttribute attribute();
}
