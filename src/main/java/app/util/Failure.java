/*
 * Wraps a thrown exception as a result value. Two failures are equal when their exceptions are
 * equal, and the hash and text come from the exception, so equality follows whatever the exception
 * class defines.
 */
package app.util;

import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

public final class Failure implements Serializable {
   public final Throwable exception;

   public Failure(Throwable exception) {
      Intrinsics.checkNotNullParameter(exception, "exception");
      this.exception = exception;
   }

   public final boolean equals(Object other) {
      if (other instanceof Failure && Intrinsics.areEqual(this.exception, ((Failure)other).exception)) {
         return true;
      } else {
         return false;
      }
   }

   public final int hashCode() {
      return this.exception.hashCode();
   }

   public final String toString() {
      StringBuilder builder = new StringBuilder("Failure(");
      builder.append(this.exception);
      builder.append(')');
      return builder.toString();
   }
}
