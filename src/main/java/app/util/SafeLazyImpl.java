/*
 * Computes a lazy value without locks. Several threads may run the initializer at once, but a
 * compare-and-set stores only the first result, and every caller returns that stored value.
 */
package app.util;

import kotlin.UNINITIALIZED_VALUE;
import kotlin.jvm.functions.Function0;

import java.io.Serializable;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class SafeLazyImpl implements Lazy, Serializable {
   public volatile Function0 initializer;
   // Looked up by name through valueFieldUpdater. Starts at the marker, so the first getValue
   // runs the initializer.
   public volatile Object k = UNINITIALIZED_VALUE.INSTANCE;
   public static final AtomicReferenceFieldUpdater valueFieldUpdater;

   public final Object getValue() {
      Object current = this.k;
      UNINITIALIZED_VALUE uninitialized = UNINITIALIZED_VALUE.INSTANCE;
      if (current != uninitialized) {
         return current;
      } else {
         Function0 pending = this.initializer;
         if (pending != null) {
            // Runs outside any lock, so under contention the initializer can be invoked more than
            // once.
            current = pending.invoke();
            AtomicReferenceFieldUpdater updater = valueFieldUpdater;

            // Retries only while the field still holds the marker; once another thread's value is
            // in, the loop stops and this thread's result is dropped.
            do {
               if (updater.compareAndSet(this, uninitialized, current)) {
                  // Only the thread whose value was stored clears the initializer.
                  this.initializer = null;
                  break;
               }
            } while(updater.get(this) == uninitialized);
         }

         return this.k;
      }
   }

   public final String toString() {
      String text;
      if (this.k != UNINITIALIZED_VALUE.INSTANCE) {
         text = String.valueOf(this.getValue());
      } else {
         text = "Lazy value not initialized yet.";
      }

      return text;
   }

   static {
      valueFieldUpdater = AtomicReferenceFieldUpdater.newUpdater(SafeLazyImpl.class, Object.class, "k");
   }
}
