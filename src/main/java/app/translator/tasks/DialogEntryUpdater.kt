/*
 * Adds a message entry through the dialog view model, then switches to the main dispatcher to run
 * SendMessageContinuation for that fragment and entry.
 */
package app.translator.tasks

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import model.Message
import russian.english.translator.ui.fragment.DialogFragment

object DialogEntryUpdater {
    suspend fun update(fragment: DialogFragment, entry: Message) {
        val viewModel = fragment.viewModel
        viewModel.addEntry(entry)
        withContext(Dispatchers.Main, SendMessageContinuation(fragment, entry, null) as suspend CoroutineScope.() -> Unit)
    }
}
