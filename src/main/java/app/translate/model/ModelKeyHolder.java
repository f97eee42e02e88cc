package app.translate.model;

import java.util.Arrays;

/**
 * All instances are equal to one another and share one constant hash code, so none can be told
 * apart.
 */
public final class ModelKeyHolder {

    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ModelKeyHolder)) {
            return false;
        }
        ModelKeyHolder modelKeyHolder = (ModelKeyHolder) obj;
        modelKeyHolder.getClass();
        return true;
    }

    public final int hashCode() {
        return Arrays.hashCode(new Object[]{Boolean.FALSE, Boolean.FALSE});
    }
}
