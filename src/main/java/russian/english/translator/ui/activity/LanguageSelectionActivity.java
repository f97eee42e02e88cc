/*
 * Lets the user pick a language for the first or second translator slot, or, in download mode,
 * pick languages whose offline ML Kit models to fetch. onCreate reads the intent flags and loads
 * the sorted registry, the recent codes stored as JSON in preferences, and the installed list from
 * LanguageManager. It then builds a LanguageAdapter with event handlers that are given this
 * activity. A tap reaches saveLanguageSelection. In selection mode it updates the recent list and
 * the stored LangCode1/LangCode2 pair, then finishes. In download mode it calls downloadLanguage,
 * which requests a model for the language paired with English. addDownloadedLanguage adds a code
 * to the installed list kept by LanguageManager.
 */
package russian.english.translator.ui.activity;

import manager.LanguageManager;

import app.ui.LanguageAdapter;
import app.ui.SearchTextWatcher;
import app.learn.coroutines.LanguageCallback;
import app.learn.coroutines.LanguageEventHandler;
import app.learn.coroutines.LanguageLoadCallback;
import app.learn.coroutines.LanguageMatchPredicate;
import comparators.LanguageComparator;
import offline.OfflineTranslationHelper;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import language.Language;
import language.LanguageRegistry;

import app.ui2.RecentLanguagesType;
import app.ui2.AppPreferences;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.gson.Gson;
import com.google.mlkit.common.model.DownloadConditions;
import com.google.mlkit.nl.translate.Translation;
import com.google.mlkit.nl.translate.Translator;
import com.google.mlkit.nl.translate.TranslatorOptions;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Executor;
import russian.english.translator.R;

public final class LanguageSelectionActivity extends AppCompatActivity {
    /**
     * Every registry language, sorted in onCreate. It is the full list in selection mode and the
     * pool that download mode filters.
     */
    public List availableLanguages = CollectionsKt.emptyList();
    /**
     * Newest choice first. saveLanguageSelection trims it to maxRecentLanguages entries and saves
     * it.
     */
    public List recentLanguages = new ArrayList();
    public final int maxRecentLanguages = 5;
    /**
     * Comes from the download_mode extra and switches the title, the adapter's lists and what a
     * tap in saveLanguageSelection does.
     */
    public boolean downloadMode;
    /**
     * The stored slot a selection replaces; any extra value other than 1 or 2 is forced to 1.
     */
    public int languageNumber = 1;
    public TextView titleTextView;
    public EditText searchEditText;
    public RecyclerView languageRecyclerView;
    public LanguageAdapter languageAdapter;
    public View emptyStateLayout;
    /**
     * Installed languages as read from LanguageManager. In download mode their codes remove
     * languages from the download list and block a repeat download on tap.
     */
    public ArrayList installedLanguages = new ArrayList();
    /**
     * Codes passed to addDownloadedLanguage while this screen lives. saveLanguageSelection treats
     * them as installed, because installedLanguages is not reloaded here.
     */
    public final LinkedHashSet addedLanguageCodes = new LinkedHashSet();
    /**
     * Set first in onCreate; each access checks it and throws an uninitialized-property error if
     * it is still null.
     */
    public LanguageManager languageManager;
    public int placeholderCount;
    public boolean fromHomePage;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_language_selection);
        languageManager = new LanguageManager(this);
        AppPreferences.getInstance(this);
        LanguageManager manager = new LanguageManager(this);

        downloadMode = getIntent().getBooleanExtra("download_mode", false);
        languageNumber = getIntent().getIntExtra("language_number", 1);
        fromHomePage = getIntent().getBooleanExtra("from_home_page", false);

        // For example, a language_number extra of 3 becomes 1, so the title and the saved slot
        // fall back to the first language.
        if (languageNumber != 1 && languageNumber != 2) {
            languageNumber = 1;
        }

        titleTextView = findViewById(R.id.tv_choose_title);
        searchEditText = findViewById(R.id.search_input);
        languageRecyclerView = findViewById(R.id.language_list);
        emptyStateLayout = findViewById(R.id.empty_view);

        languageRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        if (downloadMode) {
            titleTextView.setText(getString(R.string.download_languages_title));
        } else {
            titleTextView.setText(languageNumber == 1 ? getString(R.string.choose_language_1) : getString(R.string.choose_language_2));
        }
        // The registry list is sorted once here and passed as it stands to the adapter in
        // selection mode.
        availableLanguages = CollectionsKt.sortedWith(LanguageRegistry.allLanguages(this), new LanguageComparator(7));
        LanguageManager languageManager = this.languageManager;
        if (languageManager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("languageManager");
            throw null;
        }
        AppPreferences preferencesHelper = languageManager.prefs;
        SharedPreferences sharedPreferences = preferencesHelper.prefs;
        String recentJson = "";
        // Recent languages are stored as a JSON list of codes under recent_languages. A missing
        // value reads as the empty string, which skips parsing and leaves the list empty.
        String storedJson = sharedPreferences.getString("recent_languages", "");
        if (storedJson != null) {
            recentJson = storedJson;
        }
        Iterable recentCodes = CollectionsKt.emptyList();
        if (recentJson.length() != 0) {
            try {
                Type type = new RecentLanguagesType().getType();
                // Parsed with the preferences helper's own Gson, using RecentLanguagesType so the
                // elements come back as strings.
                recentCodes = (List) ((Gson) preferencesHelper.gson).fromJson(recentJson, type);
            } catch (Exception e) {
                // Unreadable stored list: keep no recent languages
            }
        }
        // Each stored code is resolved back to a registry Language in stored order; for example,
        // two stored codes give two entries in the same order. The result is made mutable so
        // saveLanguageSelection can insert into and trim it.
        ArrayList recentList = new ArrayList(CollectionsKt.collectionSizeOrDefault(recentCodes, 10));
        for (String code : (Iterable<String>) recentCodes) {
            recentList.add(LanguageRegistry.find(languageManager.context, code));
        }
        recentLanguages = CollectionsKt.toMutableList(recentList);
        LanguageManager languageManager2 = this.languageManager;
        if (languageManager2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("languageManager");
            throw null;
        }
        // toMutableList makes a new list, so download mode can append to it.
        installedLanguages = (ArrayList) CollectionsKt.toMutableList(languageManager2.getInstalledLanguages());

        if (downloadMode) {
            LanguageManager languageManager3 = this.languageManager;
            if (languageManager3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("languageManager");
                throw null;
            }
            // Merges the manager's installed list into the field, matching by code rather than by
            // object. Only entries whose code is not yet present are appended. The merged list is
            // then stored back through setInstalledLanguages.
            for (Object installedItem : languageManager3.getInstalledLanguages()) {
                Language lang = (Language) installedItem;
                Iterable existingLanguages = installedLanguages;
                boolean exists;
                if (existingLanguages == null || ((Collection) existingLanguages).isEmpty()) {
                    exists = false;
                } else {
                    exists = false;
                    for (Object element : existingLanguages) {
                        Language existing = (Language) element;
                        if (Intrinsics.areEqual(existing.code, lang.code)) {
                            exists = true;
                            break;
                        }
                    }
                }
                if (!exists) {
                    installedLanguages.add(lang);
                }
            }
            LanguageManager languageManager4 = this.languageManager;
            if (languageManager4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("languageManager");
                throw null;
            }
            languageManager4.setInstalledLanguages(installedLanguages);
        }

        if (downloadMode) {
            // For example, with two installed codes, any registry entry carrying either code is
            // left out of downloadableLanguages.
            ArrayList installedCodes = new ArrayList(CollectionsKt.collectionSizeOrDefault(installedLanguages, 10));

            for (Object item : installedLanguages) {
                installedCodes.add(((Language) item).code);
            }

            ArrayList downloadableLanguages = new ArrayList();

            for (Object element : availableLanguages) {
                Language candidate = (Language) element;
                // Only languages with a non-empty ML Kit code that are not installed are offered
                // for download.
                if (candidate.mlKitCode.length() > 0 && !installedCodes.contains(candidate.code)) {
                    downloadableLanguages.add(element);
                }
            }

            // Download mode lists downloadable languages first and a sorted, mutable copy of the
            // installed languages second. The boolean passed to the adapter matches downloadMode
            // in both branches.
            List filtered = CollectionsKt.sortedWith(downloadableLanguages, new LanguageComparator(8));
            List sorted = CollectionsKt.sortedWith(installedLanguages, new LanguageComparator(9));
            List installedLanguagesCopy = CollectionsKt.toMutableList(sorted);
            languageAdapter = new LanguageAdapter(filtered, installedLanguagesCopy, true, new LanguageEventHandler(this, 0), new LanguageEventHandler(this, 1), this);
        } else {
            // Selection mode passes the full sorted registry together with the current recent
            // list.
            languageAdapter = new LanguageAdapter(availableLanguages, recentLanguages, false, new LanguageEventHandler(this, 2), new LanguageEventHandler(this, 3), this);
        }
        this.languageRecyclerView.setAdapter(this.languageAdapter);
        this.searchEditText.addTextChangedListener(new SearchTextWatcher(2, this));

        // Coming from the home page starts downloads for both current languages; downloadLanguage
        // ignores a language the adapter already marks as downloading.
        if (fromHomePage) {
            LanguageManager languageManager5 = this.languageManager;
            if (languageManager5 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("languageManager");
                throw null;
            }
            Language firstLang = languageManager5.getFirstLanguage();
            downloadLanguage(firstLang);
            LanguageManager languageManager6 = this.languageManager;
            if (languageManager6 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("languageManager");
                throw null;
            }
            Language secondLang = languageManager6.getSecondLanguage();
            downloadLanguage(secondLang);
        }
    }

    /**
     * Starts a model download for the language paired with English; marking it downloading first
     * stops a second tap from starting a duplicate download.
     */
    public final void downloadLanguage(Language language) {
        LanguageAdapter languageAdapter = this.languageAdapter;
        if (languageAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("languageAdapter");
            throw null;
        }
        // The duplicate check compares codes against the adapter's downloadingCodes, so two
        // Language objects with the same code count as one download.
        String languageCode = language.code;
        Intrinsics.checkNotNullParameter(languageCode, "languageCode");

        if (languageAdapter.downloadingCodes.contains(languageCode)) {
            return;
        }

        LanguageAdapter languageAdapter2 = this.languageAdapter;
        if (languageAdapter2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("languageAdapter");
            throw null;
        }
        languageAdapter2.setDownloading(language.code, true);

        // Every model is requested with this language as source and English as target. Both sides
        // use the ML Kit codes, and checkNotNull throws if either one is null.
        Language targetLanguage = LanguageRegistry.find(this, "en");
        String source = language.mlKitCode;
        Preconditions.checkNotNull(source);

        String target = targetLanguage.mlKitCode;
        Preconditions.checkNotNull(target);
        TranslatorOptions options = new TranslatorOptions.Builder().setSourceLanguage(source).setTargetLanguage(target).build();
        // downloadModelIfNeeded fetches the model only when it is not already on the device.
        // Default DownloadConditions add no Wi-Fi or charging requirement.
        Translator translator = Translation.getClient(options);

        DownloadConditions conditions = new DownloadConditions.Builder().build();
        Task task = translator.downloadModelIfNeeded(conditions);
        // The success path gets the language, English and the translator. Failure and cancellation
        // each get their own LanguageLoadCallback with the language and the translator.
        LanguageCallback callback = new LanguageCallback(this, language, targetLanguage, translator, 0);
        OnSuccessListener listener = callback::invoke;

        // Success, failure and cancellation listeners all run on the same executor.
        Executor executor = TaskExecutors.MAIN_THREAD;
        // A Task that has already completed still calls listeners added afterwards, so the order
        // of these calls does not lose a result.
        task.addOnSuccessListener(executor, listener);
        task.addOnFailureListener(executor, new LanguageLoadCallback(this, language, translator));
        task.addOnCanceledListener(executor, new LanguageLoadCallback(this, language, translator));
    }

    /**
     * Handles a tap on a language. In download mode it may start a download and the screen stays
     * open. Otherwise it saves the choice into the slot given by languageNumber and finishes.
     */
    public final void saveLanguageSelection(Language language) {
        if (downloadMode) {
            ArrayList installedLanguages = this.installedLanguages;
            // Installed codes are rebuilt from the field on every tap.
            ArrayList installedCodes = new ArrayList(CollectionsKt.collectionSizeOrDefault(installedLanguages, 10));

            for (Object item : installedLanguages) {
                installedCodes.add(((Language) item).code);
            }

            // A download starts only when the language is not installed, not already added in this
            // session, and has an ML Kit code; otherwise an info dialog is shown.
            if (!installedCodes.contains(language.code) && !this.addedLanguageCodes.contains(language.code) && language.mlKitCode.length() > 0) {
                downloadLanguage(language);
            } else {
                OfflineTranslationHelper dialog = new OfflineTranslationHelper(this, null, null);
                dialog.show();
            }
        } else {
            // Drops entries the LanguageMatchPredicate accepts for this language, then puts the
            // choice at the front. For example, if C's old entry is removed, [A,B,C,D,E] becomes
            // [C,A,B,D,E].
            CollectionsKt.removeAll(this.recentLanguages, new LanguageMatchPredicate(language, 1));
            this.recentLanguages.add(0, language);

            // The cap keeps the first five entries. For example, a sixth new choice F gives
            // [F,A,B,C,D,E], which is cut to [F,A,B,C,D].
            if (this.recentLanguages.size() > this.maxRecentLanguages) {
                this.recentLanguages = this.recentLanguages.subList(0, this.maxRecentLanguages);
            }

            LanguageManager languageManager = this.languageManager;
            if (languageManager == null) {
                Intrinsics.throwUninitializedPropertyAccessException("languageManager");
                throw null;
            }
            // The trimmed list is persisted before the slot update and finish.
            languageManager.setRecentLanguages(this.recentLanguages);

            LanguageManager languageManager2 = this.languageManager;
            if (languageManager2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("languageManager");
                throw null;
            }
            Language currentFirstLang = languageManager2.getFirstLanguage();
            LanguageManager languageManager3 = this.languageManager;
            if (languageManager3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("languageManager");
                throw null;
            }
            Language currentSecondLang = languageManager3.getSecondLanguage();
            int number = this.languageNumber;

            // Both current codes are read before any write, so the swap below moves the old
            // values.
            String firstLangCode = currentFirstLang.code;
            String secondLangCode = currentSecondLang.code;

            // Picking for slot 1 the language already in slot 2 swaps the pair. With first A and
            // second B, choosing B stores LangCode2=A and then LangCode1=B, so the two slots never
            // hold the same code from this path.
            if (number == 1) {
                if (Intrinsics.areEqual(language.code, secondLangCode)) {
                    LanguageManager languageManager4 = this.languageManager;
                    if (languageManager4 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("languageManager");
                        throw null;
                    }
                    Intrinsics.checkNotNullParameter(firstLangCode, "langCode");
                    languageManager4.prefs.saveString("LangCode2", firstLangCode);
                }
                LanguageManager languageManager5 = this.languageManager;
                if (languageManager5 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("languageManager");
                    throw null;
                }
                String langCode = language.code;
                Intrinsics.checkNotNullParameter(langCode, "langCode");
                languageManager5.prefs.saveString("LangCode1", langCode);
            } else {
                // Slot 2 mirrors this: picking the current first language moves the old second
                // code into LangCode1 before LangCode2 is written.
                if (Intrinsics.areEqual(language.code, firstLangCode)) {
                    LanguageManager languageManager6 = this.languageManager;
                    if (languageManager6 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("languageManager");
                        throw null;
                    }
                    Intrinsics.checkNotNullParameter(secondLangCode, "langCode");
                    languageManager6.prefs.saveString("LangCode1", secondLangCode);
                }
                LanguageManager languageManager7 = this.languageManager;
                if (languageManager7 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("languageManager");
                    throw null;
                }
                String langCode2 = language.code;
                Intrinsics.checkNotNullParameter(langCode2, "langCode");
                languageManager7.prefs.saveString("LangCode2", langCode2);
            }
            // Only selection mode closes the screen.
            finish();
        }
    }

    /**
     * Records the code for this session, then rebuilds LanguageManager's installed list from its
     * stored codes plus this one.
     */
    public final void addDownloadedLanguage(String languageCode) {
        this.addedLanguageCodes.add(languageCode);

        LanguageManager languageManager = this.languageManager;
        if (languageManager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("languageManager");
            throw null;
        }
        ArrayList installed = languageManager.getInstalledLanguages();
        ArrayList installedCodes = new ArrayList(CollectionsKt.collectionSizeOrDefault(installed, 10));

        for (Object item : installed) {
            installedCodes.add(((Language) item).code);
        }

        // The set drops duplicates and keeps insertion order. For example, installed {a,b} plus b
        // stays {a,b}, while plus c gives {a,b,c} with c last.
        Set currentInstalledCodes = CollectionsKt.toMutableSet(installedCodes);
        currentInstalledCodes.add(languageCode);

        ArrayList updatedInstalledLanguages = new ArrayList(CollectionsKt.collectionSizeOrDefault(currentInstalledCodes, 10));

        // Each code is resolved through the registry and flagged selected before saving, so every
        // entry in the saved installed list has selected set.
        for (Object item : currentInstalledCodes) {
            String code = (String) item;
            Language language = LanguageRegistry.find(this, code);
            language.selected = true;
            updatedInstalledLanguages.add(language);
        }

        LanguageManager languageManager2 = this.languageManager;
        if (languageManager2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("languageManager");
            throw null;
        }
        languageManager2.setInstalledLanguages(updatedInstalledLanguages);
    }
}
