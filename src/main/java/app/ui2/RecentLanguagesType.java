package app.ui2;

import java.util.List;

/**
 * Type token for a List of String, built like LanguageListType.
 */
public final class RecentLanguagesType extends r3.a_2<List<? extends String>> {
}
