/*
 * Names three thread-safety policies for lazy values; only constants are declared.
 */
package app.util;

public enum LazyThreadSafetyMode {
   SYNCHRONIZED,
   PUBLICATION,
   NONE;
}
