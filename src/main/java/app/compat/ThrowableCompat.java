/*
 * Looks up Throwable's public addSuppressed method once, during class initialization, and
 * publishes it in a static field for reflective calls. The static block scans getMethods() for a
 * method named addSuppressed whose only parameter is Throwable. It then scans the same array again
 * and stops at the first method named getSuppressed or at the end.
 */
package app.compat;

import kotlin.jvm.internal.Intrinsics;

import java.lang.reflect.Method;

public abstract class ThrowableCompat {
    // Throwable.addSuppressed(Throwable), looked up reflectively; null when not available.
    public static final Method addSuppressedMethod;

    static {
        Method method;
        Method[] methods = Throwable.class.getMethods();
        Intrinsics.checkNotNull(methods);
        int index = 0;
        int length = methods.length;
        while (true) {
            // Reset on every pass. If the scan runs past the end without a match, the field gets
            // null rather than the last method checked.
            method = null;
            if (index >= length) {
                break;
            }
            method = methods[index];
            if (Intrinsics.areEqual(method.getName(), "addSuppressed")) {
                Class<?>[] parameterTypes = method.getParameterTypes();
                Intrinsics.checkNotNullExpressionValue(parameterTypes, "getParameterTypes(...)");
                // Only a one-parameter overload whose parameter is exactly Throwable matches, and
                // the break keeps method pointing at it.
                if (parameterTypes.length == 1 && Intrinsics.areEqual(parameterTypes.length == 1 ? parameterTypes[0] : null, Throwable.class)) {
                    break;
                }
            }
            index++;
        }
        addSuppressedMethod = method;
        int methodCount = methods.length;
        int getSuppressedIndex = 0;
        while (true) {
            if (getSuppressedIndex < methodCount) {
                Method candidate = methods[getSuppressedIndex];
                if (Intrinsics.areEqual(candidate.getName(), "getSuppressed")) {
                    break;
                } else {
                    getSuppressedIndex++;
                }
            } else {
                break;
            }
        }
    }
}
