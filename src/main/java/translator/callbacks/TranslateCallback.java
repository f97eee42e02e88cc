package translator.callbacks;

import adapters.SuccessAdapter;

import android.os.Bundle;
import android.os.SystemClock;

import app.util.Unit;

import checks.Checks;

import collections.EmptyItems;

import com.google.mlkit.nl.translate.internal.TranslateJni;

import control.LanguageController;

import data.TranslationRequest;

import functions.ArgCallback;

import java.util.ArrayList;
import java.util.List;

import languages.Language;

import listeners.TranslateFailureListener;

import model.SettingsViewModel;

import navhost.EntryNavigator;

import navigation.BackStackEntry;
import navigation.Destination;

import options.ModelConditions;

import refs.BoolBox;
import refs.IntBox;

import russian.english.translator.ui.fragment.TranslatorFragment;

import tasks.PendingTask;
import tasks.SuccessHandler;
import tasks.TaskThreads;

import threads.UiExecutor;

import translation.TranslateSuccessListener;
import translation.TranslateTask;
import translation.TranslatorClient;

/**
 * One class for three callbacks selected by kind; each field is cast to a different type per kind,
 * so the constructor used fixes how invoke reads them.
 */
public final class TranslateCallback implements ArgCallback
{
    public final int kind;
    public final Object listener;
    public final Object firstLanguage;
    public final Object secondLanguage;
    public final Object text;
    public final Object fragment;

    public TranslateCallback(LanguageController fragment, TranslatorClient listener, Language firstLanguage, Language secondLanguage, String text, TranslatorFragment secondFragment) {
        this.kind = 0;
        this.listener = listener;
        this.firstLanguage = firstLanguage;
        this.secondLanguage = secondLanguage;
        this.text = text;
        this.fragment = secondFragment;
    }

    // kind 0: run the translation, kind 1: show its result, kind 2: navigate to a back stack entry
    @Override
    public final Object invoke(Object onSuccess) {
        switch (this.kind) {
            case 0:
                // In kind 0 the argument is ignored; the cast only holds for null.
                Void onFailure = (Void) onSuccess;
                TranslatorClient listener = (TranslatorClient) this.listener;
                String text = (String) this.text;
                SettingsViewModel translator = (TranslateJni) listener.jniRef.get();
                // Throws when the client has already been closed and its native translator is
                // gone, before any task is started.
                Checks.checkState("Translator has been closed", translator != null);
                long elapsedRealtime = SystemClock.elapsedRealtime();
                // Taken before the task runs, so the success listener sees whether the model had
                // to be loaded for this call.
                boolean isRemoteModelLoadedBeforeDownload = !translator.loaded.get();
                TranslateTask translateTask = new TranslateTask(translator, 0, text);
                ModelConditions conditions = (ModelConditions) listener.modelHolder.conditions;
                PendingTask downloadConditions = translator.runTask(listener.taskExecutor, translateTask, conditions);
                TranslateSuccessListener onSuccessListener = new TranslateSuccessListener(listener, text, isRemoteModelLoadedBeforeDownload, elapsedRealtime);
                UiExecutor call = TaskThreads.MAIN;
                SuccessHandler other = new SuccessHandler(call, onSuccessListener);
                downloadConditions.listeners.add(other);
                // Listener is added after the task may already have finished, so the flush
                // delivers a result that came in earlier.
                downloadConditions.flushIfComplete();

                final TranslatorFragment translatorFragment = (TranslatorFragment) this.fragment;
                Language language = (Language) this.firstLanguage;
                Language it = (Language) this.secondLanguage;
                // The kind 1 callback built here shows the result on the main thread and closes
                // the client afterwards.
                final TranslateCallback translateCallback = new TranslateCallback(language, it, text, translatorFragment, listener);

                downloadConditions.addOnSuccess(call, new SuccessAdapter(2, translateCallback));
                downloadConditions.addOnFailure(new TranslateFailureListener(translatorFragment, listener));
                return Unit.INSTANCE;

            case 1:
                String string = (String) onSuccess;
                TranslatorFragment translatorFragment2 = (TranslatorFragment) this.fragment;
                // A null or empty translation clears the shown translation instead of showing an
                // empty result.
                if (string != null && string.length() != 0) {
                    String languageFrom = ((Language) this.firstLanguage).code;
                    String languageTo = ((Language) this.secondLanguage).code;
                    EmptyItems emptyItems = EmptyItems.INSTANCE;
                    String text2 = (String) this.text;
                    String translatedText = string;

                    TranslationRequest translationRequest = new TranslationRequest(languageFrom, languageTo, text2, translatedText, emptyItems);
                    translatorFragment2.showTranslation(translationRequest);
                } else {
                    translatorFragment2.showTranslation(null);
                }
                ((TranslatorClient) this.listener).close();
                return Unit.INSTANCE;

            default:
                BackStackEntry entry = (BackStackEntry) onSuccess;
                BoolBox stateStorage = (BoolBox) this.listener;
                // Set before navigating so the caller can tell a navigation was attempted.
                stateStorage.value = true;
                ArrayList generatedEntries = (ArrayList) this.firstLanguage;
                // Entries up to and including the matched one that were not yet handed on are
                // passed along; an entry not in the list passes an empty list.
                int index = generatedEntries.indexOf(entry);
                List list;
                if (index != -1) {
                    IntBox itemState = (IntBox) this.secondLanguage;
                    int start = itemState.value;
                    int end = index + 1;
                    // Example: start 2 and match at index 4 passes entries 2..4 and moves start to
                    // 5, so the next call does not repeat them.
                    list = generatedEntries.subList(start, end);
                    itemState.value = end;
                } else {
                    list = EmptyItems.INSTANCE;
                }
                Destination fragment = entry.destination;
                EntryNavigator adapter = (EntryNavigator) this.text;
                Bundle arguments = (Bundle) this.fragment;
                adapter.navigateTo(fragment, arguments, entry, list);
                return Unit.INSTANCE;
        }
    }

    public TranslateCallback(Language first, Language second, String text, TranslatorFragment t, TranslatorClient listener) {
        this.kind = 1;
        this.firstLanguage = first;
        this.secondLanguage = second;
        this.text = text;
        this.fragment = t;
        this.listener = listener;
    }

    public TranslateCallback(BoolBox that, ArrayList arrayList, IntBox itemState, EntryNavigator safeNavigator, Bundle arguments) {
        this.kind = 2;
        this.listener = that;
        this.firstLanguage = arrayList;
        this.secondLanguage = itemState;
        this.text = safeNavigator;
        this.fragment = arguments;
    }
}
