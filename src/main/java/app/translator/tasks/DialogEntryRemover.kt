package app.translator.tasks

import models.DialogEntry
import russian.english.translator.ui.fragment.DialogFragment

object DialogEntryRemover {
    /**
     * Deletes the stored entry matching entry.id.
     */
    suspend fun remove(fragment: DialogFragment, entry: DialogEntry) {
        val vm = fragment.viewModel
        // The view model does this work on the IO dispatcher.
        vm.deleteById(entry.id)
    }
}
