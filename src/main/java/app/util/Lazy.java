/*
 * A value supplied on demand and read through getValue.
 */
package app.util;

public interface Lazy {
   public abstract Object getValue();
}
