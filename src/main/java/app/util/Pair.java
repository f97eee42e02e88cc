/*
 * Holds two values of any type, either of which may be null, with value equality over both in
 * order.
 */
package app.util;

import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

public final class Pair implements Serializable {
   public final Object first;
   public final Object second;

   public Pair(Object first, Object second) {
      this.first = first;
      this.second = second;
   }

   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof Pair)) {
         return false;
      } else {
         Pair otherPair = (Pair)other;
         if (!Intrinsics.areEqual(this.first, otherPair.first)) {
            return false;
         } else {
            return Intrinsics.areEqual(this.second, otherPair.second);
         }
      }
   }

   /**
    * Computes the first hash times 31 plus the second hash, counting null as 0: hashes 1 and 2
    * give 33, and a null first with second hash 2 gives 2.
    */
   public final int hashCode() {
      Object value = this.first;
      int secondHash = 0;
      int result;
      if (value == null) {
         result = 0;
      } else {
         result = value.hashCode();
      }

      result *= 31;
      value = this.second;
      if (value != null) {
         secondHash = value.hashCode();
      }

      return result + secondHash;
   }

   /**
    * Renders as (first, second), with a null shown as null.
    */
   public final String toString() {
      StringBuilder builder = new StringBuilder("(");
      builder.append(this.first);
      builder.append(", ");
      builder.append(this.second);
      builder.append(')');
      return builder.toString();
   }
}
