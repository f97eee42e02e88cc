package app.learn.coroutines

import androidx.room.util.performSuspending
import app.db.dao.FavoritesQuery
import android.view.View
import com.google.android.material.floatingactionbutton.FloatingActionButton
import language.LanguageRegistry
import russian.english.translator.ui.activity.LearnActivity

/**
 * Shows the fab when at least one row from FavoritesQuery(3) passes the catalogue's speech check.
 */
object FabVisibilityLoader {
    suspend fun load(activity: LearnActivity) {
        @Suppress("UNCHECKED_CAST")
        val rawWords: List<String> =
            performSuspending(activity.viewModel.dao.database, true, false, FavoritesQuery(3)) as List<String>
        // The button is shown as soon as one language passes the check.
        for (word in rawWords) {
            // On an empty result or no supported entry, visibility is left as it was and never
            // hidden here.
            if (LanguageRegistry.find(activity, word).ttsSupported) {
                (activity.binding.fabAutoPlay as FloatingActionButton).visibility = View.VISIBLE
                // Stops at the first match, so the remaining entries are never checked.
                break
            }
        }
    }
}
