/*
 * Computes a lazy value on first read without any locking, so concurrent first reads may each run
 * the initializer.
 */
package app.util;

import kotlin.jvm.internal.Intrinsics;

import kotlin.UNINITIALIZED_VALUE;
import kotlin.jvm.functions.Function0;

import java.io.Serializable;

public final class UnsafeLazyImpl implements Lazy, Serializable {
   public Function0 initializer;
   public Object value;

   public final Object getValue() {
      Object current = this.value;
      UNINITIALIZED_VALUE uninitialized = UNINITIALIZED_VALUE.INSTANCE;
      if (current == uninitialized) {
         Function0 pending = this.initializer;
         // If the initializer throws, value keeps the marker and the initializer stays set, so a
         // later call retries.
         Intrinsics.checkNotNull(pending);
         this.value = pending.invoke();
         this.initializer = null;
      }

      return this.value;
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
