/* Stand-in for an ML Kit translate internal (not served to this build): only the members the library copies in app/translate/model call. */
package com.google.android.gms.internal.mlkit_translate;

/** One name=value entry of a FieldPrinter. */
public final class FieldEntry {
    public FieldEntry next;
    public String name;
    public Object value;
}
