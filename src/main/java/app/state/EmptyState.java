package app.state;

/**
 * The shared "no parent state" marker held in {@link SavedState#EMPTY_STATE}.
 */
public final class EmptyState extends SavedState {
}
