/*
 * Reloads the dialog entries through the view model, shows the adapter footer only when entries
 * exist, redraws the message list and updates the fragment's empty state.
 */
package app.translator.tasks

import russian.english.translator.ui.fragment.DialogFragment

object MessageListRefresher {
    suspend fun refresh(fragment: DialogFragment) {
        val viewModel = fragment.viewModel
        viewModel.loadEntries()
        val adapter = fragment.messageAdapter
        adapter.showFooter = fragment.viewModel.entries.isNotEmpty()
        adapter.notifyDataSetChanged()
        fragment.messageAdapter.notifyDataSetChanged()
        fragment.updateEmptyState()
    }
}
