/*
 * An empty abstract base implementing Kotlin's two-argument function interface.
 */
package app.learn.coroutines;

public abstract class BaseCallback implements kotlin.jvm.functions.Function2 {
}
