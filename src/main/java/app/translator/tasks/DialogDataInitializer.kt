package app.translator.tasks

import russian.english.translator.ui.fragment.DialogFragment

object DialogDataInitializer {
    /**
     * Clears every entry through the view model.
     */
    suspend fun initialize(fragment: DialogFragment) {
        val viewModel = fragment.viewModel
        // The view model does this work on the IO dispatcher.
        viewModel.clearAll()
    }
}
