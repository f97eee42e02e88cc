/*
 * A field-less value type: any two ModelKeyHolder instances compare equal, and every instance has
 * the same fixed hash built from two false flags.
 */
package app.translate.model;

import java.util.Arrays;

public final class ModelKeyHolder {

    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof ModelKeyHolder)) {
            return false;
        }
        ModelKeyHolder that = (ModelKeyHolder) other;
        that.getClass();
        return true;
    }

    public final int hashCode() {
        return Arrays.hashCode(new Object[]{Boolean.FALSE, Boolean.FALSE});
    }
}
