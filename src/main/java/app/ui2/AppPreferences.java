/*
 * Wraps one SharedPreferences file for settings reads and writes, and also drives a premium-offer
 * dialog. The two constructors fill the same fields with different contents. The Context form
 * opens packageName_preferences and stores a Gson in the gson field. The activity form opens
 * premium_offer_prefs and stores the activity in that field. The language and download getters
 * cast that field to Gson, so they need the Context form, while showPremiumOffer and open need the
 * activity form. getInstance keeps one process-wide instance built through the Context
 * constructor.
 */
package app.ui2;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;

import dialog.InfoDialogBuilder;

import java.util.List;
import java.util.Locale;

import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;
import russian.english.translator.R;

public final class AppPreferences {
    /**
     * Volatile so that the unlocked first read in getInstance sees a fully constructed instance
     * published by another thread.
     */
    public static volatile AppPreferences instance;
    /**
     * Holds a Gson or an AppCompatActivity, depending on the constructor. A cast to the other type
     * throws ClassCastException.
     */
    public final Object gson;
    public final SharedPreferences prefs;

    /**
     * Double-checked locking: the second read inside the lock stops two racing threads from each
     * building an instance. The context argument is used only on the first successful call.
     */
    public static AppPreferences getInstance(Context context) {
        AppPreferences preferences = instance;
        if (preferences == null) {
            synchronized (AppPreferences.class) {
                preferences = instance;
                if (preferences == null) {
                    preferences = new AppPreferences(context);
                    instance = preferences;
                }
            }
        }
        return preferences;
    }

    public AppPreferences(Context context) {
        // Same file name as the default shared preferences, packageName plus _preferences, opened
        // in private mode.
        SharedPreferences sharedPreferences = context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
        Intrinsics.checkNotNullExpressionValue(sharedPreferences, "getDefaultSharedPreferences(...)");
        this.prefs = sharedPreferences;
        this.gson = new Gson();
    }

    /**
     * Builds the offer form. Its prefs file is separate from the settings file, so offer flags
     * never mix with settings keys.
     */
    public AppPreferences(AppCompatActivity activity) {
        this.gson = activity;
        SharedPreferences sharedPreferences = activity.getSharedPreferences("premium_offer_prefs", 0);
        Intrinsics.checkNotNullExpressionValue(sharedPreferences, "getSharedPreferences(...)");
        this.prefs = sharedPreferences;
    }

    /**
     * Web-page fallback used when the store app cannot be opened. A failure to start the activity
     * is only printed.
     */
    public static void openStore(AppCompatActivity activity) {
        try {
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.example.pro"));
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requires the activity constructor: opens the Pro app's store page, as the offer's positive
     * button does.
     */
    public void open() {
        new OfferAction(this, 0).invoke();
    }

    public String getPrimaryLanguage() {
        // A stored or default non-empty code is returned as is, so the device-locale choice runs
        // only for an empty stored string. Example: with device language en it picks es, and with
        // fr it picks en. The choice is saved so later calls return it.
        String stored = this.prefs.getString("LangCode1", "lo");
        if (stored == null) {
            stored = "lo";
        }
        if (!stored.equals("")) {
            return stored;
        }
        String deviceLanguage = Locale.getDefault().getLanguage();
        Intrinsics.checkNotNullExpressionValue(deviceLanguage, "getLanguage(...)");
        String primaryLanguage = deviceLanguage.equals("en") ? "es" : "en";
        saveString("LangCode1", primaryLanguage);
        return primaryLanguage;
    }

    public String getSecondaryLanguage() {
        // On an empty stored value, the code is chosen from the device language and the primary.
        // Device en with primary en gives es. Device fr with primary fr gives en. Device de with
        // primary en keeps de.
        String stored = this.prefs.getString("LangCode2", "th");
        if (stored == null) {
            stored = "th";
        }
        if (!stored.equals("")) {
            return stored;
        }
        String language = Locale.getDefault().getLanguage();
        Intrinsics.checkNotNullExpressionValue(language, "getLanguage(...)");
        // May itself write LangCode1 if that value was empty.
        String primaryLanguage = getPrimaryLanguage();
        if (!primaryLanguage.equals(language) || !language.equals("en")) {
            if (primaryLanguage.equals(language)) {
                language = "en";
            }
        } else {
            language = "es";
        }
        // Seeds recent_languages as a JSON array with the secondary code first and the primary
        // second.
        List languages = CollectionsKt.listOf(new String[]{language, primaryLanguage});
        String json = ((Gson) this.gson).toJson(languages);
        Intrinsics.checkNotNull(json);
        saveString("recent_languages", json);
        saveString("LangCode2", language);
        return language;
    }

    public float getTextSize() {
        // Returns 20 when no size has been saved.
        return this.prefs.getFloat("text_size", 20.0f);
    }

    public boolean isAutoPlayEnabled() {
        return this.prefs.getBoolean("AutoPlayEnabled", false);
    }

    public List getDownloadedLanguages() {
        String json = this.prefs.getString("downloaded_languages", "");
        if (json == null) {
            json = "";
        }
        // Missing, empty and unparsable data all yield the same empty list.
        if (json.length() == 0) {
            return EmptyList.INSTANCE;
        }
        try {
            // Any parse failure falls back to the empty list through the catch below.
            return (List) ((Gson) this.gson).fromJson(json, new LanguageListType().getType());
        } catch (Exception ignored) {
            return EmptyList.INSTANCE;
        }
    }

    /**
     * apply commits the change in memory at once and writes it to disk asynchronously, so no
     * result is reported.
     */
    public void saveBoolean(String label, boolean value) {
        SharedPreferences.Editor edit = this.prefs.edit();
        edit.putBoolean(label, value);
        edit.apply();
    }

    public void saveString(String label, String value) {
        SharedPreferences.Editor edit = this.prefs.edit();
        edit.putString(label, value);
        edit.apply();
    }

    /**
     * The offer time and shown flag are stored before the dialog is built, so they are recorded
     * even if building or showing it fails. The positive button runs OfferAction kind 0, which
     * opens the store. The negative button runs kind 1, which sets never_show_again.
     */
    public void showPremiumOffer() {
        SharedPreferences.Editor edit = this.prefs.edit();
        edit.putLong("last_offer_time", System.currentTimeMillis()).putBoolean("offer_shown", true);
        edit.apply();
        AppCompatActivity activity = (AppCompatActivity) this.gson;
        InfoDialogBuilder infoDialogBuilder = new InfoDialogBuilder(activity);
        String title = activity.getString(R.string.premium_offer_title);
        Intrinsics.checkNotNullExpressionValue(title, "getString(...)");
        infoDialogBuilder.title = title;
        String message = activity.getString(R.string.premium_offer_message);
        Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
        infoDialogBuilder.message = message;
        Drawable icon = activity.getDrawable(R.drawable.ic_premium_offer);
        Intrinsics.checkNotNull(icon);
        infoDialogBuilder.icon = icon;
        String getProText = activity.getString(R.string.get_pro);
        Intrinsics.checkNotNullExpressionValue(getProText, "getString(...)");
        infoDialogBuilder.positiveText = getProText;
        infoDialogBuilder.positiveAction = new OfferAction(this, 0);
        String dontShowAgainText = activity.getString(R.string.dont_show_again);
        Intrinsics.checkNotNullExpressionValue(dontShowAgainText, "getString(...)");
        infoDialogBuilder.negativeText = dontShowAgainText;
        infoDialogBuilder.negativeAction = new OfferAction(this, 1);
        infoDialogBuilder.show();
    }
}
