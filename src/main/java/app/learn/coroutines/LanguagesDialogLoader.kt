/*
 * Reads the language codes returned by FavoritesQuery(3) through Room's performSuspending and
 * opens a LanguagesDialogFragment that carries them in its arguments.
 */
package app.learn.coroutines

import androidx.room.util.performSuspending
import android.os.Bundle
import app.db.dao.FavoritesQuery
import app.translator.tasks.LanguagesDialogFragment
import russian.english.translator.ui.activity.LearnActivity

object LanguagesDialogLoader {
    suspend fun load(activity: LearnActivity) {
        val viewModel = activity.viewModel
        val dao = viewModel.dao
        @Suppress("UNCHECKED_CAST")
        val languageCodes: List<String> =
            performSuspending(dao.database, true, false, FavoritesQuery(3)) as List<String>
        val languagesDialog = LanguagesDialogFragment()
        val bundle = Bundle()
        // putStringArrayList accepts only an ArrayList, so the query result is copied into one and
        // stored under the key "languages".
        bundle.putStringArrayList("languages", ArrayList(languageCodes))
        languagesDialog.setArguments(bundle)
        languagesDialog.show(
            activity.supportFragmentManager,
            languagesDialog.tag
        )
    }
}
