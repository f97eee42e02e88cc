package app.sync.coroutines

import androidx.lifecycle.viewModelScope
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.withLock

/** Launched as a coroutine block; completion is the unused slot of that form. */
class PageRangeLauncher(private val viewModel: LearnViewModel, private val repetitions: Int, private val count: Int, completion: Continuation<*>? = null) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The reset finishes before the launch, so the reload sees every favorite again.
        // Holding the view model's lock, a page load started meanwhile reads after the reset.
        viewModel.loads.withLock { viewModel.dao.resetProgress() }
        // Reload the cards of a new session in a separate coroutine
        viewModel.viewModelScope.launch {
            // Runs in viewModelScope, so this block returns before the reload completes.
            viewModel.loads.withLock { viewModel.cardsLive.value = viewModel.dao.getPage(repetitions, count) }
        }
    }
}
