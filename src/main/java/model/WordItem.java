package model;

/** A word-list row with its favorite mark; the adapter flips the mark when the row's icon is tapped. */
public final class WordItem {
    public final WordTranslation word;
    /**
     * Mutable so the icon tap can flip the mark without building a new item.
     */
    public boolean favorite;

    public WordItem(WordTranslation word, boolean favorite) {
        this.word = word;
        this.favorite = favorite;
    }
}
