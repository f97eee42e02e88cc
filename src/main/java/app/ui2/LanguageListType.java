package app.ui2;

import java.util.List;

/**
 * Subclassed so the generic list type is kept for parsing downloaded_languages JSON.
 */
public final class LanguageListType extends r3.a_2<List<? extends String>> {
}
