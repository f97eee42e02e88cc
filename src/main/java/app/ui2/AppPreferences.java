package app.ui2;

import K3.m_2;
import K3.u_2;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import dialog.InfoDialogBuilder;

import java.util.List;
import java.util.Locale;

/**
 * Two modes: the context constructor keeps app settings with a JSON helper in gson, while the
 * activity constructor keeps the activity in gson with offer preferences. Methods using gson work
 * only in the matching mode.
 */
public final class AppPreferences {
    public static volatile AppPreferences instance;
    public static final S1.i lock = new S1.i(11);
    public final Object gson;
    public final SharedPreferences prefs;

    public AppPreferences(Context context) {
        // Same file name as the default shared preferences, packageName plus _preferences, opened
        // in private mode 0.
        SharedPreferences sharedPreferences = context.getSharedPreferences(context.getPackageName() + "_preferences", 0);
        Y3.g_2.d(sharedPreferences, "getDefaultSharedPreferences(...)");
        this.prefs = sharedPreferences;
        this.gson = new k3.m_2();
    }

    public AppPreferences(g.g_2 activity) {
        this.gson = activity;
        SharedPreferences sharedPreferences = activity.getSharedPreferences("premium_offer_prefs", 0);
        Y3.g_2.d(sharedPreferences, "getSharedPreferences(...)");
        this.prefs = sharedPreferences;
    }

    public static void openStore(g.g_2 activity) {
        try {
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.example.pro"));
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String getPrimaryLanguage() {
        SharedPreferences sharedPreferences = this.prefs;
        // The unset default is lo, so only an explicitly empty value picks a default from the
        // device language: English devices get es, all others en.
        String string = sharedPreferences.getString("LangCode1", "lo");
        if (string == null) {
            string = "lo";
        }
        if (!string.equals("")) {
            return string;
        }
        String language = Locale.getDefault().getLanguage();
        Y3.g_2.d(language, "getLanguage(...)");
        String str = language.equals("en") ? "es" : "en";
        saveString("LangCode1", str);
        return str;
    }

    public String getSecondaryLanguage() {
        SharedPreferences sharedPreferences = this.prefs;
        String string = sharedPreferences.getString("LangCode2", "th");
        if (string == null) {
            string = "th";
        }
        if (!string.equals("")) {
            return string;
        }
        String language = Locale.getDefault().getLanguage();
        Y3.g_2.d(language, "getLanguage(...)");
        String primaryLanguage = getPrimaryLanguage();
        // Picks a language differing from the primary: the device language, or en if that equals
        // the primary, or es when both are en. Device en with primary es gives en.
        if (!primaryLanguage.equals(language) || !language.equals("en")) {
            if (primaryLanguage.equals(language)) {
                language = "en";
            }
        } else {
            language = "es";
        }
        // The pair is also saved as recent_languages JSON, secondary first.
        List languages = m_2.d(new String[]{language, primaryLanguage});
        String json = ((k3.m_2) this.gson).e(languages);
        Y3.g_2.b(json);
        saveString("recent_languages", json);
        saveString("LangCode2", language);
        return language;
    }

    public float getTextSize() {
        return this.prefs.getFloat("text_size", 20.0f);
    }

    public boolean isAutoPlayEnabled() {
        return this.prefs.getBoolean("AutoPlayEnabled", false);
    }

    public List getDownloadedLanguages() {
        SharedPreferences sharedPreferences = this.prefs;
        String string = sharedPreferences.getString("downloaded_languages", "");
        if (string == null) {
            string = "";
        }
        // Missing, empty and unparsable data all yield the same u_2.j.
        if (string.length() == 0) {
            return u_2.j;
        }
        try {
            return (List) ((k3.m_2) this.gson).b(string, new LanguageListType().b);
        } catch (Exception unused) {
            return u_2.j;
        }
    }

    public void saveBoolean(String label, boolean value) {
        SharedPreferences.Editor edit = this.prefs.edit();
        edit.putBoolean(label, value);
        edit.apply();
    }

    public void saveString(String label, String string) {
        SharedPreferences.Editor edit = this.prefs.edit();
        edit.putString(label, string);
        edit.apply();
    }

    /**
     * Requires the activity constructor, since gson is cast to the activity.
     */
    public void showPremiumOffer() {
        SharedPreferences.Editor edit = this.prefs.edit();
        // Offer time and shown flag are recorded before the dialog is built, so they are set even
        // if showing it fails.
        edit.putLong("last_offer_time", System.currentTimeMillis()).putBoolean("offer_shown", true);
        edit.apply();
        g.g_2 activity = (g.g_2) this.gson;
        InfoDialogBuilder infoDialogBuilder = new InfoDialogBuilder(activity);
        String string = activity.getString(2131886621);
        Y3.g_2.d(string, "getString(...)");
        infoDialogBuilder.title = string;
        String string2 = activity.getString(2131886620);
        Y3.g_2.d(string2, "getString(...)");
        infoDialogBuilder.message = string2;
        Drawable drawable = activity.getDrawable(2131165390);
        Y3.g_2.b(drawable);
        infoDialogBuilder.icon = drawable;
        String string3 = activity.getString(2131886211);
        Y3.g_2.d(string3, "getString(...)");
        infoDialogBuilder.positiveText = string3;
        infoDialogBuilder.positiveAction = new OfferAction(this, 0);
        String string4 = activity.getString(2131886587);
        Y3.g_2.d(string4, "getString(...)");
        infoDialogBuilder.negativeText = string4;
        infoDialogBuilder.negativeAction = new OfferAction(this, 1);
        infoDialogBuilder.show();
    }
}
