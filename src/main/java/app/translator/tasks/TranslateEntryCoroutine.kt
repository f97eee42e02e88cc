/*
 * Translates a message that is already in the dialog list. It stores the loading entry and calls
 * the translation repository. It then stores the finished entry and shows it on the main thread.
 * If an exception is thrown, it stores an error copy instead and replaces the message through a
 * separate silent continuation.
 */
package app.translator.tasks

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import model.Message
import russian.english.translator.ui.fragment.DialogFragment
import translator.callbacks.TranslationRepository

suspend fun translateEntryCoroutine(
    fragment: DialogFragment,
    sourceEntry: Message
) {

    // The source entry is stored before the network call, so the list holds it even if translation
    // later fails.
    fragment.viewModel.addEntry(sourceEntry)

    try {

        val result = TranslationRepository.translate(
            sourceEntry.text1,
            sourceEntry.langCode1,
            sourceEntry.langCode2
        )

        val translated = result?.translation ?: ""

        // A null result yields an empty translation with isError set, as a thrown exception does
        // below; either way the bubble's spinner stops.
        val updated = sourceEntry.copy(
            text2 = translated,
            isLoadingTranslation = false,
            isError = result == null
        )

        fragment.viewModel.addEntry(updated)

        withContext(Dispatchers.Main, ReplaceMessageContinuation(fragment, updated, null) as suspend CoroutineScope.() -> Unit)

    } catch (e: Exception) {

        // The exception is only printed and not rethrown, so the caller sees a normal return after
        // a failure.
        e.printStackTrace()

        val errorEntry = sourceEntry.copy(
            isLoadingTranslation = false,
            isError = true,
            text2 = ""
        )

        fragment.viewModel.addEntry(errorEntry)

        withContext(Dispatchers.Main, ReplaceMessageSilentContinuation(fragment, errorEntry, null) as suspend CoroutineScope.() -> Unit)
    }
}
