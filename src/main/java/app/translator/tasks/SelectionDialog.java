package app.translator.tasks;

/**
 * List dialog that records the string picked in it; ClickHandler's default kind stores the choice
 * here. Nothing in the app opens it.
 */
public final class SelectionDialog {
    /**
     * Stays null until a choice is stored, so readers must allow for null.
     */
    public String selection;
}
