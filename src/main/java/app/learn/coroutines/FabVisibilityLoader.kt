package app.learn.coroutines

import androidx.room.util.performSuspending
import app.db.dao.FavoritesQuery
import android.view.View
import language.LanguageRegistry
import russian.english.translator.ui.activity.LearnActivity

/**
 * Shows the fab when at least one row from FavoritesQuery(3) passes the catalogue's speech check.
 */
object FabVisibilityLoader {
    suspend fun load(activity: LearnActivity) {
        @Suppress("UNCHECKED_CAST")
        val languageCodes: List<String> =
            performSuspending(activity.viewModel.dao.database, true, false, FavoritesQuery(3)) as List<String>
        // The button is shown as soon as one language passes the check.
        for (code in languageCodes) {
            // On an empty result or no supported entry, visibility is left as it was and never
            // hidden here.
            if (LanguageRegistry.find(activity, code).ttsSupported) {
                activity.binding.fabAutoPlay.visibility = View.VISIBLE
                // Stops at the first match, so the remaining entries are never checked.
                break
            }
        }
    }
}
