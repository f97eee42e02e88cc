/*
 * Extracts the exception from a result that is a Failure; any other value, including null, gives
 * null.
 */
package app.util;

import java.io.Serializable;

public abstract class ResultKt implements Serializable {
   public static final Throwable exceptionOrNull(Object result) {
      Throwable exception;
      if (result instanceof Failure) {
         exception = ((Failure)result).exception;
      } else {
         exception = null;
      }

      return exception;
   }
}
