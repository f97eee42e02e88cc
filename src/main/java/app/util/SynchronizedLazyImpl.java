package app.util;

import X3.a_2;

import java.io.Serializable;

/**
 * Lazy holder that runs its initializer at most once, under a lock on itself.
 */
public final class SynchronizedLazyImpl implements Lazy, Serializable {
   public a_2 initializer;
   public final Object lock;
   public volatile Object value;

   public SynchronizedLazyImpl(a_2 initializer) {
      this.initializer = initializer;
      this.value = UninitializedValue.INSTANCE;
      this.lock = this;
   }

   public final Object getValue() {
      Object current = this.value;
      UninitializedValue uninitialized = UninitializedValue.INSTANCE;
      // Fast path: a value already set is returned without taking the lock.
      if (current != uninitialized) {
         current = this.value;
      } else {
         synchronized(this.lock) {
            // Checked again inside the lock because another thread may have finished initializing
            // while this one waited.
            current = this.value;
            if (current == UninitializedValue.INSTANCE) {
               a_2 pending = this.initializer;
               Y3.g_2.b(pending);
               current = pending.a();
               this.value = current;
               // The initializer is dropped after use; a second call would hit the null check.
               this.initializer = null;
            }
         }
      }

      return current;
   }

   /**
    * Reading the value here never runs the initializer.
    */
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
