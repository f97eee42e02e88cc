/*
 * Computes a lazy value with double-checked locking on the instance itself and stores the first
 * successful result. The volatile read skips the lock once a value is set. The second check inside
 * the lock keeps a thread that waited from running the initializer again.
 */
package app.util;

import kotlin.jvm.internal.Intrinsics;

import kotlin.UNINITIALIZED_VALUE;
import kotlin.jvm.functions.Function0;

import java.io.Serializable;

public final class SynchronizedLazyImpl implements Lazy, Serializable {
   public Function0 initializer;
   public final Object lock;
   public volatile Object value;

   public SynchronizedLazyImpl(Function0 initializer) {
      this.initializer = initializer;
      this.value = UNINITIALIZED_VALUE.INSTANCE;
      this.lock = this;
   }

   public final Object getValue() {
      Object current = this.value;
      UNINITIALIZED_VALUE uninitialized = UNINITIALIZED_VALUE.INSTANCE;
      if (current != uninitialized) {
         current = this.value;
      } else {
         synchronized(this.lock) {
            current = this.value;
            if (current == UNINITIALIZED_VALUE.INSTANCE) {
               Function0 pending = this.initializer;
               Intrinsics.checkNotNull(pending);
               // If the initializer throws, value keeps the marker and the initializer stays set,
               // so the next call retries.
               current = pending.invoke();
               this.value = current;
               this.initializer = null;
            }
         }
      }

      return current;
   }

   public final String toString() {
      String text;
      if (this.value != UNINITIALIZED_VALUE.INSTANCE) {
         text = String.valueOf(this.getValue());
      } else {
         text = "Lazy value not initialized yet.";
      }

      return text;
   }
}
