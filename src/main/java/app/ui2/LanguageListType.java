/*
 * Gson type token for List<String>, used to parse the downloaded_languages JSON.
 */
package app.ui2;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class LanguageListType extends TypeToken<List<? extends String>> {
}
