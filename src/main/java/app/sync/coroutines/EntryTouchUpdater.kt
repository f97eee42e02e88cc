package app.sync.coroutines

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import russian.english.translator.entity.FavoriteEntity

/** Launched as a coroutine block; completion is the unused slot of that form. */
class EntryTouchUpdater(private val viewModel: LearnViewModel, private val favorite: FavoriteEntity, private val progress: Int, completion: Continuation<*>? = null) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Stores the card's new learning progress by its id, without reading the row first.
        viewModel.dao.touchById(favorite.id, progress)
    }
}
