package app.translator.tasks

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import models.DialogEntry
import russian.english.translator.ui.fragment.DialogFragment

object DialogEntryUpdater {
    suspend fun update(fragment: DialogFragment, entry: DialogEntry) {
        val vm = fragment.viewModel
        // The entry is stored before the fragment is told, and the fragment call runs on the main
        // thread.
        vm.addEntry(entry)
        withContext(Dispatchers.Main) {
            fragment.sendEntry(entry)
        }
    }
}
