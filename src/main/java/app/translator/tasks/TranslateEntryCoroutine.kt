package app.translator.tasks

import app.translator.model.HistoryEntry
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import russian.english.translator.ui.fragment.DialogFragment
import translator.callbacks.TranslationRepository

suspend fun translateEntryCoroutine(
    fragment: DialogFragment,
    sourceEntry: HistoryEntry
) {

    // The entry is added before translating, so it stays recorded even when the call throws.
    fragment.viewModel.addEntry(sourceEntry)

    try {

        val result = TranslationRepository.translate(
            sourceEntry.text,
            sourceEntry.sourceLanguage,
            sourceEntry.targetLanguage
        )

        val translated = result?.translation ?: ""

        // A null result yields an empty translation with isError set, while a thrown exception
        // leaves translation null.
        val updated = sourceEntry.copy(
            translation = translated,
            isError = result == null
        )

        fragment.viewModel.addEntry(updated)

        withContext(Dispatchers.Main) {
            replaceMessage(fragment, updated)
        }

    } catch (e: Exception) {

        e.printStackTrace()

        val errorEntry = sourceEntry.copy(
            isError = true,
            translation = null
        )

        fragment.viewModel.addEntry(errorEntry)

        withContext(Dispatchers.Main) {
            replaceMessageSilent(fragment, errorEntry)
        }
    }
}
