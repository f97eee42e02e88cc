package offline;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SwitchCompat;

import app.ui.CallbackAction;
import app.ui2.AppPreferences;

import com.google.mlkit.nl.translate.Translation;
import com.google.mlkit.nl.translate.Translator;
import com.google.mlkit.nl.translate.TranslatorOptions;

import dialog.InfoDialog;
import dialog.InfoDialogBuilder;

import language.Language;

import manager.LanguageManager;

import russian.english.translator.R;
import russian.english.translator.ui.activity.LanguageSelectionActivity;

import translator.callbacks.TransitionCleaner;
import translator.callbacks.ViewHidingCallback;

/**
 * Offline translation of the current language pair: downloads its ML Kit models with the activity's
 * progress panel shown (the Settings row and the translator's first-run question), records them as
 * installed, and opens the language screen in download mode. progressLayout and offlineSwitch may
 * be null.
 */
public final class OfflineTranslationHelper {
    public final Activity activity;
    public final LinearLayout progressLayout;
    public final SwitchCompat offlineSwitch;
    public final LanguageManager languageManager;
    public final AppPreferences preferences;

    public OfflineTranslationHelper(Activity activity, LinearLayout progressLayout, SwitchCompat offlineSwitch) {
        this.activity = activity;
        this.progressLayout = progressLayout;
        this.offlineSwitch = offlineSwitch;
        this.languageManager = new LanguageManager(activity);
        this.preferences = AppPreferences.getInstance(activity);
    }

    /** Translator screen, first run: asks once whether to download the current pair. */
    public final void showDownloadQuestion() {
        // Saved before the dialog appears, so the question is never asked twice, even if it is
        // closed without an answer.
        this.preferences.saveBoolean("DownloadQuestionShowed", true);
        InfoDialogBuilder dialog = new InfoDialogBuilder(this.activity);
        dialog.title = this.activity.getString(R.string.settings_offline_question_title);
        dialog.message = this.activity.getString(R.string.settings_offline_question_message);
        dialog.icon = this.activity.getDrawable(R.drawable.ic_download);
        dialog.positiveText = this.activity.getString(R.string.settings_offline_question_yes);
        // The pair is read when the dialog is built, not when Yes is tapped.
        dialog.positiveAction = new TransitionCleaner(this, this.languageManager.getFirstLanguage(), this.languageManager.getSecondLanguage(), 0);
        // There is no negative action: No only closes the dialog, and the question stays marked as
        // shown.
        dialog.negativeText = this.activity.getString(R.string.settings_offline_question_no);
        dialog.show();
    }

    /** Settings row while nothing is downloaded: downloads the current pair. */
    public final void startDownload() {
        // Downloads whatever pair is selected at this moment.
        applyLanguages(this.languageManager.getFirstLanguage(), this.languageManager.getSecondLanguage());
    }

    /** Settings row once the pair is downloaded: opens the offline languages in the language screen. */
    public final void openOfflineLanguages() {
        Intent intent = new Intent(this.activity, LanguageSelectionActivity.class);
        // Unlike continueAfterDownload, from_home_page is not set here.
        intent.putExtra("download_mode", true);
        this.activity.startActivity(intent);
    }

    /**
     * Downloads the models of the pair with the progress panel shown. Success records both languages
     * as installed and locks the offline switch on (CallbackAction kind 1); failure or cancellation
     * hides the panel and goes on in continueAfterDownload.
     */
    public final void applyLanguages(Language first, Language second) {
        // The panel is null on screens that have none; the download still runs without it.
        if (this.progressLayout != null) {
            this.progressLayout.setVisibility(View.VISIBLE);
        }
        TranslatorOptions options = new TranslatorOptions.Builder()
                .setSourceLanguage(first.mlKitCode)
                .setTargetLanguage(second.mlKitCode)
                .build();
        Translator translator = Translation.getClient(options);
        CallbackAction onDownloaded = new CallbackAction(this, first, second, 1);
        ViewHidingCallback onStopped = new ViewHidingCallback(this, first, second);
        // Only fetches models that are missing, so an already installed pair reports success
        // straight away. Task listeners given no executor run on the main thread, so the callbacks
        // may touch views.
        translator.downloadModelIfNeeded()
                .addOnSuccessListener(result -> onDownloaded.invoke(result))
                .addOnFailureListener(onStopped)
                .addOnCanceledListener(onStopped);
    }

    /**
     * The pair could not be downloaded at once: the language screen takes over in download mode and
     * fetches the pair one language at a time (from_home_page), showing the result dialog at the end.
     */
    public final void continueAfterDownload(Language first, Language second) {
        Intent intent = new Intent(this.activity, LanguageSelectionActivity.class);
        intent.putExtra("download_mode", true);
        intent.putExtra("from_home_page", true);
        this.activity.startActivity(intent);
    }

    /** After a download: tells the user the downloaded languages now work offline. */
    public final void refreshState() {
        // The dialog is shown only while OfflineFileDownloaded is set. The flag is not cleared
        // here, so every call while it is set shows the dialog again.
        if (this.preferences.prefs.getBoolean("OfflineFileDownloaded", false)) {
            show();
        }
    }

    /** Information that the downloaded languages translate without a connection. */
    public final void show() {
        // No onButtonClick is set, so the button only closes the dialog.
        InfoDialog dialog = new InfoDialog(this.activity);
        dialog.title = this.activity.getString(R.string.settings_offline_ready_title);
        dialog.message = this.activity.getString(R.string.settings_offline_ready_message);
        dialog.icon = this.activity.getDrawable(R.drawable.ic_download);
        dialog.buttonText = this.activity.getString(R.string.settings_offline_ready_ok);
        dialog.show();
    }
}
