package app.learn.coroutines

import dbutil.MigrationUtil
import app.db.dao.FavoritesQuery
import android.view.View
import com.google.android.material.floatingactionbutton.FloatingActionButton
import languages.LanguageSupport
import russian.english.translator.ui.activity.LearnActivity

/**
 * Shows the fab when at least one row from FavoritesQuery(3) passes LanguageSupport.check.
 */
object FabVisibilityLoader {
    suspend fun load(activity: LearnActivity) {
        val rawWords: List<String> =
            MigrationUtil.querySuspending(FavoritesQuery(3), activity.viewModel.dao.database, true, false)
        // The button is shown as soon as one language passes the check.
        for (word in rawWords) {
            // On an empty result or no supported entry, visibility is left as it was and never
            // hidden here.
            if (LanguageSupport.check(activity, word).isSupported) {
                (activity.binding.fab as FloatingActionButton).visibility = View.VISIBLE
                // Stops at the first match, so the remaining entries are never checked.
                break
            }
        }
    }
}
