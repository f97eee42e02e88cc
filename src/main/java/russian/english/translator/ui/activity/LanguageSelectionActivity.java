package russian.english.translator.ui.activity;

import managers.LanguageManager;

import app.ui.LanguageAdapter;
import app.ui.SearchTextWatcher;
import app.learn.coroutines.LanguageCallback;
import app.learn.coroutines.LanguageEventHandler;
import app.learn.coroutines.LanguageLoadCallback;
import app.learn.coroutines.LanguageMatchPredicate;
import comparators.LanguageComparator;
import dialogs.InfoDialog;
import listeners.ListenerAdapter;

import K3.l_2;
import K3.r_2;
import K3.u_2;

import lang.Language;
import lang.LanguageRepository;

import prefs.RecentLanguagesTypeToken;
import prefs.SharedPreferencesHelper;

import U1.j_2;

import V1.x_2;

import x3.o_2;

import z3.d_2;

import r2.h;
import r2.n_2;

import k2.T6;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import g.g_2;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public final class LanguageSelectionActivity extends g_2 {
    public List availableLanguages = u_2.j;
    public List recentLanguages = new ArrayList();
    public final int maxRecentLanguages = 5;
    public boolean downloadMode;
    public int languageNumber = 1;
    public TextView titleTextView;
    public EditText searchEditText;
    public RecyclerView languageRecyclerView;
    public LanguageAdapter languageAdapter;
    public View emptyView;
    public ArrayList installedLanguages = new ArrayList();
    public final LinkedHashSet addedLanguageCodes = new LinkedHashSet();
    public LanguageManager languageManager;
    public int placeholderCount;
    public boolean fromHomePage;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131427357);
        languageManager = new LanguageManager(this);
        SharedPreferencesHelper.Companion.getInstance(this);
        LanguageManager manager = new LanguageManager(this);

        downloadMode = getIntent().getBooleanExtra("download_mode", false);
        languageNumber = getIntent().getIntExtra("language_number", 1);
        fromHomePage = getIntent().getBooleanExtra("from_home_page", false);

        // Only 1 or 2 are valid slots; any other value falls back to the first language.
        if (languageNumber != 1 && languageNumber != 2) {
            languageNumber = 1;
        }

        titleTextView = (TextView) findViewById(2131231411);
        searchEditText = (EditText) findViewById(2131231289);
        languageRecyclerView = (RecyclerView) findViewById(2131231077);
        emptyView = (View) findViewById(2131230970);

        languageRecyclerView.setLayoutManager(new LinearLayoutManager(1));

        if (downloadMode) {
            titleTextView.setText(getString(2131886607));
        } else {
            titleTextView.setText(languageNumber == 1 ? getString(2131886658) : getString(2131886664));
        }
        availableLanguages = l_2.B(LanguageRepository.allLanguages(this), new LanguageComparator(7));
        LanguageManager languageManager = this.languageManager;
        if (languageManager == null) {
            Y3.g_2.h("languageManager");
            throw null;
        }
        SharedPreferencesHelper preferencesHelper = (SharedPreferencesHelper) languageManager.preferences;
        SharedPreferences sharedPreferences = preferencesHelper.sharedPreferences;
        String recentJson = "";
        // Recent languages are stored as a JSON list of codes; a missing or empty value means no
        // recent languages.
        String storedJson = sharedPreferences.getString("recent_languages", "");
        if (storedJson != null) {
            recentJson = storedJson;
        }
        Iterable recentCodes = u_2.j;
        if (recentJson.length() != 0) {
            try {
                Type type = new RecentLanguagesTypeToken().b;
                recentCodes = (List) ((k3.m_2) preferencesHelper.gson).b(recentJson, type);
            } catch (Exception e) {
                // Unreadable stored list: keep no recent languages
            }
        }
        // The list is sized from the code count with 10 as the fallback capacity when the count is
        // unknown.
        ArrayList recentList = new ArrayList(K3.n_2.h(recentCodes, 10));
        for (String code : (Iterable<String>) recentCodes) {
            List languages = LanguageRepository.languages;
            recentList.add(LanguageRepository.find((Context) languageManager.context, code));
        }
        // A mutable copy is kept because saveLanguageSelection removes from and inserts into it.
        recentLanguages = l_2.G(recentList);
        LanguageManager languageManager2 = this.languageManager;
        if (languageManager2 == null) {
            Y3.g_2.h("languageManager");
            throw null;
        }
        installedLanguages = l_2.G(languageManager2.getInstalledLanguages());

        if (downloadMode) {
            LanguageManager languageManager3 = this.languageManager;
            if (languageManager3 == null) {
                Y3.g_2.h("languageManager");
                throw null;
            }
            // Merges the stored installed list into the working copy, skipping codes already
            // present, so duplicates by code are never added; the merged list is then saved back.
            for (Object installedItem : languageManager3.getInstalledLanguages()) {
                Language lang = (Language) installedItem;
                Iterable existingLanguages = installedLanguages;
                boolean exists;
                if (existingLanguages == null || ((Collection) existingLanguages).isEmpty()) {
                    exists = false;
                } else {
                    exists = false;
                    for (Object element : existingLanguages) {
                        Language it = (Language) element;
                        if (Y3.g_2.a(it.code, lang.code)) {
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
                Y3.g_2.h("languageManager");
                throw null;
            }
            languageManager4.setInstalledLanguages(installedLanguages);
        }

        if (downloadMode) {
            ArrayList installedCodes = new ArrayList(K3.n_2.h(installedLanguages, 10));

            for (Object item : installedLanguages) {
                installedCodes.add(((Language) item).code);
            }

            ArrayList downloadableLanguages = new ArrayList();

            for (Object element : availableLanguages) {
                Language it = (Language) element;
                // Only languages with non-empty text that are not installed are offered for
                // download.
                if (it.text.length() > 0 && !installedCodes.contains(it.code)) {
                    downloadableLanguages.add(element);
                }
            }

            List filtered = l_2.B(downloadableLanguages, new LanguageComparator(8));
            List sorted = l_2.B(installedLanguages, new LanguageComparator(9));
            // The adapter gets its own mutable copy of the sorted installed list.
            List installedLanguagesCopy = l_2.G((List) sorted);
            languageAdapter = new LanguageAdapter(filtered, installedLanguagesCopy, true, new LanguageEventHandler(this, 0), new LanguageEventHandler(this, 1), this);
        } else {
            languageAdapter = new LanguageAdapter(availableLanguages, recentLanguages, false, new LanguageEventHandler(this, 2), new LanguageEventHandler(this, 3), this);
        }
        this.languageRecyclerView.setAdapter(this.languageAdapter);
        this.searchEditText.addTextChangedListener(new SearchTextWatcher(2, this));

        // Coming from the home page starts downloads for both current languages; downloadLanguage
        // ignores a language the adapter already marks as selected.
        if (fromHomePage) {
            LanguageManager languageManager5 = this.languageManager;
            if (languageManager5 == null) {
                Y3.g_2.h("languageManager");
                throw null;
            }
            Language firstLang = languageManager5.getFirstLanguage();
            downloadLanguage(firstLang);
            LanguageManager languageManager6 = this.languageManager;
            if (languageManager6 == null) {
                Y3.g_2.h("languageManager");
                throw null;
            }
            Language secondLang = languageManager6.getSecondLanguage();
            downloadLanguage(secondLang);
        }
    }

    /**
     * Starts a model download for the language paired with English; marking it selected first
     * stops a second tap from starting a duplicate download.
     */
    public final void downloadLanguage(Language language) {
        LanguageAdapter languageAdapter = this.languageAdapter;
        if (languageAdapter == null) {
            Y3.g_2.h("languageAdapter");
            throw null;
        }
        String languageCode = language.code;
        Y3.g_2.e(languageCode, "languageCode");

        if (languageAdapter.selectedCodes.contains(languageCode)) {
            return;
        }

        LanguageAdapter languageAdapter2 = this.languageAdapter;
        if (languageAdapter2 == null) {
            Y3.g_2.h("languageAdapter");
            throw null;
        }
        languageAdapter2.setSelected(language.code, true);

        Language targetLanguage = LanguageRepository.find(this, "en");
        String source = language.text;
        x_2.h(source);

        String target = targetLanguage.text;
        x_2.h(target);
        d_2 options = new d_2(source, target);
        A3.b_2 translator = T6.a(options);

        w3.b_2 handler = new w3.b_2();
        o_2 emptyFilter = o_2.INSTANCE;
        LanguageManager pipeline = new LanguageManager(translator, 1, handler);
        n_2 task = translator.o.f(emptyFilter, pipeline);
        LanguageCallback callback = new LanguageCallback(this, language, targetLanguage, translator, 0);
        ListenerAdapter listener = new ListenerAdapter(5, callback);

        // Success, failure and completion listeners all run on the same executor.
        j_2 executor = h.a;
        task.d(executor, listener);
        task.b(executor, new LanguageLoadCallback(this, language, translator));
        task.a(executor, new LanguageLoadCallback(this, language, translator));
    }

    public final void saveLanguageSelection(Language language) {
        if (downloadMode) {
            ArrayList installedLanguages = this.installedLanguages;
            ArrayList installedCodes = new ArrayList(K3.n_2.h(installedLanguages, 10));

            for (Object item : installedLanguages) {
                installedCodes.add(((Language) item).code);
            }

            // A download starts only when the language is not installed, not already added in this
            // session, and has text; otherwise an info dialog is shown.
            if (!installedCodes.contains(language.code) && !this.addedLanguageCodes.contains(language.code) && language.text.length() > 0) {
                downloadLanguage(language);
            } else {
                InfoDialog dialog = new InfoDialog((Context) this, (LinearLayout) null, (SwitchCompat) null);
                dialog.show();
            }
        } else {
            // Removes any earlier entry for this language so it appears once, at the front, in the
            // recent list. For example, with a limit of 5 and six entries after insertion, only
            // the first five are kept.
            r_2.j(this.recentLanguages, new LanguageMatchPredicate(language, 1));
            this.recentLanguages.add(0, language);

            if (this.recentLanguages.size() > this.maxRecentLanguages) {
                this.recentLanguages = this.recentLanguages.subList(0, this.maxRecentLanguages);
            }

            LanguageManager languageManager = this.languageManager;
            if (languageManager == null) {
                Y3.g_2.h("languageManager");
                throw null;
            }
            languageManager.setRecentLanguages(this.recentLanguages);

            LanguageManager languageManager2 = this.languageManager;
            if (languageManager2 == null) {
                Y3.g_2.h("languageManager");
                throw null;
            }
            Language currentFirstLang = languageManager2.getFirstLanguage();
            LanguageManager languageManager3 = this.languageManager;
            if (languageManager3 == null) {
                Y3.g_2.h("languageManager");
                throw null;
            }
            Language currentSecondLang = languageManager3.getSecondLanguage();
            int number = this.languageNumber;

            String firstLangCode = currentFirstLang.code;
            String secondLangCode = currentSecondLang.code;

            // Choosing for slot 1 the language already in slot 2 swaps them, so both slots never
            // hold the same code; slot 2 works the same way.
            if (number == 1) {
                if (Y3.g_2.a(language.code, secondLangCode)) {
                    LanguageManager languageManager4 = this.languageManager;
                    if (languageManager4 == null) {
                        Y3.g_2.h("languageManager");
                        throw null;
                    }
                    Y3.g_2.e(firstLangCode, "langCode");
                    ((SharedPreferencesHelper) languageManager4.preferences).putString("LangCode2", firstLangCode);
                }
                LanguageManager languageManager5 = this.languageManager;
                if (languageManager5 == null) {
                    Y3.g_2.h("languageManager");
                    throw null;
                }
                String langCode = language.code;
                Y3.g_2.e(langCode, "langCode");
                ((SharedPreferencesHelper) languageManager5.preferences).putString("LangCode1", langCode);
            } else {
                if (Y3.g_2.a(language.code, firstLangCode)) {
                    LanguageManager languageManager6 = this.languageManager;
                    if (languageManager6 == null) {
                        Y3.g_2.h("languageManager");
                        throw null;
                    }
                    Y3.g_2.e(secondLangCode, "langCode");
                    ((SharedPreferencesHelper) languageManager6.preferences).putString("LangCode1", secondLangCode);
                }
                LanguageManager languageManager7 = this.languageManager;
                if (languageManager7 == null) {
                    Y3.g_2.h("languageManager");
                    throw null;
                }
                String langCode2 = language.code;
                Y3.g_2.e(langCode2, "langCode");
                ((SharedPreferencesHelper) languageManager7.preferences).putString("LangCode2", langCode2);
            }
            finish();
        }
    }

    /**
     * Records the code for this session, then rebuilds the installed list from the unique set of
     * codes, each marked selected, and saves it.
     */
    public final void addDownloadedLanguage(String languageCode) {
        this.addedLanguageCodes.add(languageCode);

        LanguageManager languageManager = this.languageManager;
        if (languageManager == null) {
            Y3.g_2.h("languageManager");
            throw null;
        }
        ArrayList installed = languageManager.getInstalledLanguages();
        ArrayList installedCodes = new ArrayList(K3.n_2.h(installed, 10));

        for (Object item : installed) {
            installedCodes.add(((Language) item).code);
        }

        // The set drops a duplicate code, so adding an already-installed language leaves the list
        // unchanged.
        Set currentInstalledCodes = l_2.I(installedCodes);
        currentInstalledCodes.add(languageCode);

        ArrayList updatedInstalledLanguages = new ArrayList(K3.n_2.h(currentInstalledCodes, 10));

        for (Object item : currentInstalledCodes) {
            String code = (String) item;
            Language language = LanguageRepository.find(this, code);
            language.selected = true;
            updatedInstalledLanguages.add(language);
        }

        LanguageManager languageManager2 = this.languageManager;
        if (languageManager2 == null) {
            Y3.g_2.h("languageManager");
            throw null;
        }
        languageManager2.setInstalledLanguages(updatedInstalledLanguages);
    }
}
