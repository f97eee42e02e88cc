package app.learn.coroutines;

/**
 * Shared base with no members of its own.
 */
public abstract class BaseCallback implements X3.p_2 {
}
