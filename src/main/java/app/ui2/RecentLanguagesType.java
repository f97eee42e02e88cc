/*
 * Gson type token for List<String>, matching the JSON shape of the recent_languages value.
 */
package app.ui2;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class RecentLanguagesType extends TypeToken<List<? extends String>> {
}
