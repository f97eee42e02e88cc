package comparators;

import java.util.Comparator;

import language.Language;

/**
 * The language lists' sort orders, chosen by kind: 7 all languages, 8 downloadable languages,
 * 9 installed languages; each sorts by display name.
 */
public final class LanguageComparator implements Comparator<Language> {
    public final int kind;

    public LanguageComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Language first, Language second) {
        // compareTo orders by UTF-16 code units: uppercase sorts before lowercase, and accented
        // letters sort after 'z'. A null name throws.
        return first.name.compareTo(second.name);
    }
}
