/*
 * An error marking an unimplemented operation, with a default message.
 */
package app.util;

public final class NotImplementedError extends Error {
   /**
    * The int is ignored.
    */
   public NotImplementedError(int ignored) {
      this("An operation is not implemented.");
   }

   public NotImplementedError(String message) {
      super(message);
   }
}
