package app.util;

import X3.a_2;

import java.io.Serializable;

/**
 * Lazy holder without any locking; meant for use on one thread only.
 */
public final class UnsafeLazyImpl implements Lazy, Serializable {
   public a_2 initializer;
   public Object value;

   public final Object getValue() {
      Object current = this.value;
      UninitializedValue uninitialized = UninitializedValue.INSTANCE;
      if (current == uninitialized) {
         a_2 pending = this.initializer;
         // Fails if the initializer is already gone while the value is still the marker.
         Y3.g_2.b(pending);
         this.value = pending.a();
         this.initializer = null;
      }

      return this.value;
   }

   public final String toString() {
      String text;
      if (this.value != UninitializedValue.INSTANCE) {
         text = String.valueOf(this.getValue());
      } else {
         text = "Lazy value not initialized yet.";
      }

      return text;
   }
}
