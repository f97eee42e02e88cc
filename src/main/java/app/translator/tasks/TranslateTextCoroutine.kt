/*
 * Saves a new message, then translates its text and updates the same list slot. The insert runs on
 * the IO dispatcher, and its returned id is copied into the entry placed at position, so later
 * updates refer to the stored record. The direction of translation depends on fragment.isSwapped.
 * The result, or an error copy on an exception, is stored and then shown on the main thread.
 */
package app.translator.tasks

import app.sync.coroutines.insertRecord
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import model.Message
import russian.english.translator.ui.fragment.DialogFragment
import translator.callbacks.TranslationRepository

suspend fun translateTextCoroutine(
    fragment: DialogFragment,
    sourceEntry: Message,
    position: Int,
    text: String
) {

    val viewModel = fragment.viewModel

    // --- сохраняем оригинал ---
    val insertedId = withContext(Dispatchers.IO) {
        insertRecord(viewModel, sourceEntry)
    }

    val entry = sourceEntry.copy(id = insertedId)

    viewModel.entries[position] = entry

    try {

        // Example: when isSwapped is false, the text goes from language2 to language1; when it is
        // true, the direction is reversed.
        val fromLang = if (fragment.isSwapped)
            fragment.language1
        else
            fragment.language2

        val toLang = if (fragment.isSwapped)
            fragment.language2
        else
            fragment.language1

        // The text argument is what gets translated, not sourceEntry.text1.
        val result = TranslationRepository.translate(
            text,
            fromLang.code,
            toLang.code
        )

        val translated = result?.translation ?: ""

        // The translation is done either way, so the bubble's spinner stops.
        val updated = entry.copy(
            text2 = translated,
            isLoadingTranslation = false,
            isError = result == null
        )

        viewModel.addEntry(updated)

        withContext(Dispatchers.Main, ReplaceMessageNotifyContinuation(fragment, updated, null) as suspend CoroutineScope.() -> Unit)

    } catch (e: Exception) {

        e.printStackTrace()

        val errorEntry = entry.copy(
            isLoadingTranslation = false,
            isError = true,
            text2 = ""
        )

        viewModel.addEntry(errorEntry)

        withContext(Dispatchers.Main, ReplaceMessageFastContinuation(fragment, errorEntry, null) as suspend CoroutineScope.() -> Unit)
    }
}
