package app.translator.tasks

import model.Message
import russian.english.translator.ui.fragment.DialogFragment

object DialogEntryRemover {
    /**
     * Deletes the stored entry matching entry.id.
     */
    suspend fun remove(fragment: DialogFragment, entry: Message) {
        val viewModel = fragment.viewModel
        // The view model does this work on the IO dispatcher.
        viewModel.deleteById(entry.id)
    }
}
