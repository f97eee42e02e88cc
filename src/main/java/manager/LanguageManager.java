/*
 * Reads and writes the user's language choices in AppPreferences and turns stored codes back into
 * Language objects through LanguageRegistry.find. Each list setter maps every Language to its code
 * and saves the codes as Gson JSON. Each getter maps the stored codes back, in order, through
 * toLanguages. The installed list comes from prefs.getDownloadedLanguages, while the recent list
 * is parsed here, and a missing, empty or unreadable value reads as an empty list.
 */
package manager;

import android.content.Context;

import app.ui2.AppPreferences;
import app.ui2.RecentLanguagesType;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import language.Language;
import language.LanguageRegistry;

/**
 * The chosen language pair (LangCode1/LangCode2), the installed offline languages
 * (downloaded_languages) and the recent languages (recent_languages), all kept in AppPreferences;
 * the two lists are stored as JSON lists of codes.
 */
public final class LanguageManager {
    public final Context context;
    public final AppPreferences prefs;

    public LanguageManager(Context context) {
        this.context = context;
        this.prefs = new AppPreferences(context);
    }

    public final Language getFirstLanguage() {
        return LanguageRegistry.find(this.context, this.prefs.getPrimaryLanguage());
    }

    public final Language getSecondLanguage() {
        return LanguageRegistry.find(this.context, this.prefs.getSecondaryLanguage());
    }

    /** The current pair can be translated on the device: both languages have an ML Kit model. */
    public final boolean isOfflineMode() {
        return getFirstLanguage().mlKitCode.length() > 0 && getSecondLanguage().mlKitCode.length() > 0;
    }

    public final ArrayList<Language> getInstalledLanguages() {
        return toLanguages(this.prefs.getDownloadedLanguages());
    }

    public final void setInstalledLanguages(List<Language> languages) {
        // Only each language's code is stored, so the list reads back through
        // LanguageRegistry.find rather than as the saved objects.
        this.prefs.saveString("downloaded_languages", new Gson().toJson(toCodes(languages)));
    }

    public final ArrayList<Language> getRecentLanguages() {
        String json = this.prefs.prefs.getString("recent_languages", "");
        List codes = null;
        if (json != null && json.length() > 0) {
            try {
                // Any parse failure is caught and counts as no list, so a corrupt value gives an
                // empty result instead of an exception.
                codes = new Gson().fromJson(json, new RecentLanguagesType().getType());
            } catch (Exception unused) {
                codes = null;
            }
        }
        return toLanguages(codes != null ? codes : new ArrayList());
    }

    public final void setRecentLanguages(List<Language> languages) {
        this.prefs.saveString("recent_languages", new Gson().toJson(toCodes(languages)));
    }

    private ArrayList<Language> toLanguages(List codes) {
        ArrayList<Language> result = new ArrayList<>(codes.size());
        for (Object code : codes) {
            // Each element is cast to String and looked up in turn, so order and duplicates are
            // kept: stored ["en","en"] yields two entries for the same code.
            result.add(LanguageRegistry.find(this.context, (String) code));
        }
        return result;
    }

    private static ArrayList<String> toCodes(List<Language> languages) {
        ArrayList<String> codes = new ArrayList<>(languages.size());
        for (Language language : languages) {
            codes.add(language.code);
        }
        return codes;
    }
}
