/*
 * A single shared instance that stands for no meaningful value.
 */
package app.util;

public final class Unit {
   public static final Unit INSTANCE = new Unit();

   public final String toString() {
      return "kotlin.Unit";
   }
}
