/*
 * One class fills three Function1 roles, chosen by its constructor, and reuses the same fields
 * with different types for each role. Kind 0 takes a Void result from the step it follows, starts
 * an on-device translation and attaches a kind-1 callback plus a ConsentFormHandler to that task.
 * Kind 1 turns the translated string into a TranslationRequest or an error, then closes the
 * translator. Kind 2 takes a NavBackStackEntry and updates a flag and a start index shared through
 * Ref objects across calls. It slices the generated entries up to that entry and navigates to its
 * destination.
 */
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

public final class TranslateCallback implements Function1
{
    /**
     * Set by each constructor and never changed, so an instance always takes the same branch.
     */
    public final int kind;
    /**
     * These names fit kinds 0 and 1; kind 2 stores the navigated flag in listener, the entry list
     * in firstLanguage, the next start index in secondLanguage, the NavController in text and the
     * Bundle in fragment.
     */
    public final Object listener;
    public final Object firstLanguage;
    public final Object secondLanguage;
    public final Object text;
    public final Object fragment;

    /**
     * The helper argument is not stored; only the translator, both languages, the text and the
     * fragment are kept.
     */
    public TranslateCallback(OfflineTranslationHelper helper, Translator translator, Language firstLanguage, Language secondLanguage, String text, TranslatorFragment translatorFragment) {
        this.kind = 0;
        this.listener = translator;
        this.firstLanguage = firstLanguage;
        this.secondLanguage = secondLanguage;
        this.text = text;
        this.fragment = translatorFragment;
    }

    // kind 0: run the translation, kind 1: show its result, kind 2: navigate to a back stack entry
    @Override
    public final Object invoke(Object argument) {
        switch (this.kind) {
            case 0:
                // The Void result of the preceding task carries nothing and is ignored.
                Void unused = (Void) argument;
                Translator translator = (Translator) this.listener;
                String text = (String) this.text;
                // The downloaded model translates the text on the device.
                Task translation = translator.translate(text);

                final TranslatorFragment translatorFragment = (TranslatorFragment) this.fragment;
                Language first = (Language) this.firstLanguage;
                Language second = (Language) this.secondLanguage;
                // The kind-1 callback carries the same languages, text, fragment and translator,
                // so it can build the result and close the translator later.
                final TranslateCallback showResult = new TranslateCallback(first, second, text, translatorFragment, translator);

                translation.addOnSuccessListener(new SuccessAdapter(2, showResult));
                // The failure listener also receives the translator, while the success path closes
                // it in the kind-1 branch.
                translation.addOnFailureListener(new ConsentFormHandler(translatorFragment, translator));
                return Unit.INSTANCE;

            case 1:
                String translatedText = (String) argument;
                TranslatorFragment screen = (TranslatorFragment) this.fragment;
                // A null or empty translation shows the translation error instead of an empty
                // result.
                if (translatedText != null && translatedText.length() != 0) {
                    String languageFrom = ((Language) this.firstLanguage).code;
                    String languageTo = ((Language) this.secondLanguage).code;
                    List emptyItems = CollectionsKt.emptyList();
                    String sourceText = (String) this.text;

                    // The request pairs the two language codes with the source and translated
                    // text, plus an empty list.
                    TranslationRequest translationRequest = new TranslationRequest(languageFrom, languageTo, sourceText, translatedText, emptyItems);
                    screen.showTranslation(translationRequest);
                } else {
                    screen.showTranslationError();
                }
                ((Translator) this.listener).close();
                return Unit.INSTANCE;

            default:
                NavBackStackEntry entry = (NavBackStackEntry) argument;
                Ref.BooleanRef navigated = (Ref.BooleanRef) this.listener;
                // The flag is shared with whoever built this callback and stays true once any
                // entry has been handled.
                navigated.element = true;
                ArrayList generatedEntries = (ArrayList) this.firstLanguage;
                // The lookup uses equals; an entry not in the list gives an empty slice and leaves
                // nextStart unchanged.
                int index = generatedEntries.indexOf(entry);
                List passedEntries;
                if (index != -1) {
                    Ref.IntRef nextStart = (Ref.IntRef) this.secondLanguage;
                    int start = nextStart.element;
                    int end = index + 1;
                    // The slice runs from the previous end through this entry. For example, with
                    // nextStart at 0 and the entry at index 2, subList(0, 3) covers entries 0 to 2
                    // and nextStart becomes 3; a later entry at index 4 then gives subList(3, 5).
                    passedEntries = generatedEntries.subList(start, end);
                    nextStart.element = end;
                } else {
                    passedEntries = CollectionsKt.emptyList();
                }
                NavDestination destination = entry.getDestination();
                NavController navController = (NavController) this.text;
                // Every call passes the same Bundle, given at construction, whatever entry
                // arrives.
                Bundle arguments = (Bundle) this.fragment;
                // Navigation 2.3.5 has no public addEntryToBackStack(destination, args, entry,
                // passedEntries); the restored entry's destination is navigated to with its arguments.
                navController.navigate(destination.getId(), arguments);
                return Unit.INSTANCE;
        }
    }

    public TranslateCallback(Language first, Language second, String text, TranslatorFragment fragment, Translator translator) {
        this.kind = 1;
        this.firstLanguage = first;
        this.secondLanguage = second;
        this.text = text;
        this.fragment = fragment;
        this.listener = translator;
    }

    /**
     * The Ref objects are held, not copied, so successive invocations and their creator see the
     * same flag and index.
     */
    public TranslateCallback(Ref.BooleanRef navigated, ArrayList generatedEntries, Ref.IntRef nextStart, NavController navController, Bundle arguments) {
        this.kind = 2;
        this.listener = navigated;
        this.firstLanguage = generatedEntries;
        this.secondLanguage = nextStart;
        this.text = navController;
        this.fragment = arguments;
    }
}
