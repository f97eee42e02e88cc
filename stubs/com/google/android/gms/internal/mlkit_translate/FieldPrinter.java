/* Stand-in for an ML Kit translate internal (not served to this build): only the members the library copies in app/translate/model call. */
package com.google.android.gms.internal.mlkit_translate;

/** toString helper: a class name and a chain of name=value entries (the shaded Guava copy inside ML Kit). */
public final class FieldPrinter {
    private final String className;
    private final FieldEntry head = new FieldEntry();
    public Object tail = head;

    public FieldPrinter(String className) {
        this.className = className;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder(className).append('{');
        String separator = "";
        for (FieldEntry entry = head.next; entry != null; entry = entry.next) {
            builder.append(separator).append(entry.name).append('=').append(entry.value);
            separator = ", ";
        }
        return builder.append('}').toString();
    }
}
