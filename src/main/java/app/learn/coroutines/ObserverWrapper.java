/*
 * Adapts a Kotlin one-argument function to a lifecycle Observer, passing each changed value
 * straight to the delegate. Equality and hash code depend only on the delegate, so two wrappers
 * around equal delegates are equal and hash alike.
 */
package app.learn.coroutines;

import androidx.lifecycle.Observer;

import app.ui.CallbackAction;

import app.translator.tasks.TranslatorUpdateCallback;

import app.db.dao.DaoLambda;

import kotlin.jvm.functions.Function1;

// Containers with multiple listeners.
public final class ObserverWrapper implements Observer {
    public final int kind;
    public final Function1 delegate;
    public ObserverWrapper(Function1 delegate, int kind) {
        this.kind = kind;
        this.delegate = delegate;
    }
    @Override
    public final void onChanged(Object value) {
        // Kinds other than 0 cast the delegate to a specific function class before calling it, and
        // the cast throws ClassCastException if the delegate is not of the class that kind
        // expects. Kind 0 accepts any function.
        switch (kind) {
            case 0: {
                delegate.invoke(value);
                return;
            }
            case 1: {
                ((DaoLambda) delegate).invoke(value);
                return;
            }
            case 2: {
                ((DaoLambda) delegate).invoke(value);
                return;
            }
            case 3: {
                ((TranslatorUpdateCallback) delegate).invoke(value);
                return;
            }
            default: {
                ((CallbackAction) delegate).invoke(value);
                return;
            }
        }
    }
    /**
     * Returns the delegate itself in every kind; the casts only check its type.
     */
    public final Function1 getDelegate() {
        switch (kind) {
            case 0: return delegate;
            case 1: return ((DaoLambda) delegate);
            case 2: return ((DaoLambda) delegate);
            case 3: return ((TranslatorUpdateCallback) delegate);
            default: return ((CallbackAction) delegate);
        }
    }
    @Override
    public final boolean equals(Object other) {
        // Equality needs the other object to be an ObserverWrapper and compares delegates with the
        // delegate's own equals. Kinds are not compared, so wrappers of different kinds around the
        // same delegate are equal.
        switch (kind) {
            case 0: return other instanceof Observer
                    && other instanceof ObserverWrapper
                    && delegate.equals(((ObserverWrapper) other).getDelegate());
            case 1: return other instanceof Observer
                    && other instanceof ObserverWrapper && ((DaoLambda)
                    delegate).equals(((ObserverWrapper) other).getDelegate());
            case 2: return other instanceof Observer
                    && other instanceof ObserverWrapper && ((DaoLambda)
                    delegate).equals(((ObserverWrapper) other).getDelegate());
            case 3: return other instanceof Observer
                    && other instanceof ObserverWrapper && ((TranslatorUpdateCallback)
                    delegate).equals(((ObserverWrapper) other).getDelegate());
            default: return other instanceof Observer
                    && other instanceof ObserverWrapper && ((CallbackAction)
                    delegate).equals(((ObserverWrapper) other).getDelegate());
        }
    }
    @Override
    public final int hashCode() {
        // Matches equals by hashing the delegate alone.
        switch (kind) {
            case 0: return delegate.hashCode();
            case 1: return ((DaoLambda) delegate).hashCode();
            case 2: return ((DaoLambda) delegate).hashCode();
            case 3: return ((TranslatorUpdateCallback) delegate).hashCode();
            default: return ((CallbackAction) delegate).hashCode();
        }
    }
}
