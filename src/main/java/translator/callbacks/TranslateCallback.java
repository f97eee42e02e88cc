package translator.callbacks;

import adapters.SuccessAdapter;

import android.os.Bundle;

import app.util.Unit;

import app.ads.ConsentFormHandler;

import com.google.android.gms.tasks.Task;
import com.google.mlkit.nl.translate.Translator;

import offline.OfflineTranslationHelper;

import model.TranslationRequest;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

import java.util.ArrayList;
import java.util.List;

import language.Language;

import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

import kotlin.jvm.internal.Ref;

import russian.english.translator.ui.fragment.TranslatorFragment;

/**
 * One class for three callbacks selected by kind; each field is cast to a different type per kind,
 * so the constructor used fixes how invoke reads them.
 */
public final class TranslateCallback implements Function1
{
    public final int kind;
    public final Object listener;
    public final Object firstLanguage;
    public final Object secondLanguage;
    public final Object text;
    public final Object fragment;

    public TranslateCallback(OfflineTranslationHelper fragment, Translator listener, Language firstLanguage, Language secondLanguage, String text, TranslatorFragment secondFragment) {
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
                Translator listener = (Translator) this.listener;
                String text = (String) this.text;
                // The downloaded model translates the text on the device.
                Task downloadConditions = listener.translate(text);

                final TranslatorFragment translatorFragment = (TranslatorFragment) this.fragment;
                Language language = (Language) this.firstLanguage;
                Language it = (Language) this.secondLanguage;
                // The kind 1 callback built here shows the result on the main thread and closes
                // the client afterwards.
                final TranslateCallback translateCallback = new TranslateCallback(language, it, text, translatorFragment, listener);

                downloadConditions.addOnSuccessListener(new SuccessAdapter(2, translateCallback));
                downloadConditions.addOnFailureListener(new ConsentFormHandler(translatorFragment, listener));
                return Unit.INSTANCE;

            case 1:
                String string = (String) onSuccess;
                TranslatorFragment translatorFragment2 = (TranslatorFragment) this.fragment;
                // A null or empty translation shows the translation error instead of an empty
                // result.
                if (string != null && string.length() != 0) {
                    String languageFrom = ((Language) this.firstLanguage).code;
                    String languageTo = ((Language) this.secondLanguage).code;
                    List emptyItems = CollectionsKt.emptyList();
                    String text2 = (String) this.text;
                    String translatedText = string;

                    TranslationRequest translationRequest = new TranslationRequest(languageFrom, languageTo, text2, translatedText, emptyItems);
                    translatorFragment2.showTranslation(translationRequest);
                } else {
                    translatorFragment2.showTranslationError();
                }
                ((Translator) this.listener).close();
                return Unit.INSTANCE;

            default:
                NavBackStackEntry entry = (NavBackStackEntry) onSuccess;
                Ref.BooleanRef stateStorage = (Ref.BooleanRef) this.listener;
                // Set before navigating so the caller can tell a navigation was attempted.
                stateStorage.element = true;
                ArrayList generatedEntries = (ArrayList) this.firstLanguage;
                // Entries up to and including the matched one that were not yet handed on are
                // passed along; an entry not in the list passes an empty list.
                int index = generatedEntries.indexOf(entry);
                List list;
                if (index != -1) {
                    Ref.IntRef itemState = (Ref.IntRef) this.secondLanguage;
                    int start = itemState.element;
                    int end = index + 1;
                    // Example: start 2 and match at index 4 passes entries 2..4 and moves start to
                    // 5, so the next call does not repeat them.
                    list = generatedEntries.subList(start, end);
                    itemState.element = end;
                } else {
                    list = CollectionsKt.emptyList();
                }
                NavDestination fragment = entry.getDestination();
                NavController adapter = (NavController) this.text;
                Bundle arguments = (Bundle) this.fragment;
                // Navigation 2.3.5 has no public addEntryToBackStack(destination, args, entry,
                // list); the restored entry's destination is navigated to with its arguments.
                adapter.navigate(fragment.getId(), arguments);
                return Unit.INSTANCE;
        }
    }

    public TranslateCallback(Language first, Language second, String text, TranslatorFragment t, Translator listener) {
        this.kind = 1;
        this.firstLanguage = first;
        this.secondLanguage = second;
        this.text = text;
        this.fragment = t;
        this.listener = listener;
    }

    public TranslateCallback(Ref.BooleanRef that, ArrayList arrayList, Ref.IntRef itemState, NavController safeNavigator, Bundle arguments) {
        this.kind = 2;
        this.listener = that;
        this.firstLanguage = arrayList;
        this.secondLanguage = itemState;
        this.text = safeNavigator;
        this.fragment = arguments;
    }
}
