/*
 * Builds and shows a popup with three actions for a history record: add, toggle favorite and
 * delete. It first rebuilds a translation request from the record's fields. It then asks the
 * favorites view model whether that request is already saved, and the answer sets the favorite
 * button's icon and label. Because that lookup suspends, the caller must run this inside a
 * coroutine. The dialog appears only after the lookup returns.
 */
package app.translator.tasks

import android.app.Dialog
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import model.TranslationRequest
import model.toEntry
import app.ui.PayloadClickListener
import russian.english.translator.R
import russian.english.translator.entity.TranslationEntity
import russian.english.translator.ui.fragment.HistoryFragment

suspend fun showHistoryEntryDialog(
    entity: TranslationEntity,
    fragment: HistoryFragment
) {
    val request = TranslationRequest(
        entity.langCode1,
        entity.langCode2,
        entity.text1,
        entity.text2,
        entity.words
    )
    val entry = request.toEntry()
    // The favorite state is read once here and passed to the click listener, so it is not checked
    // again while the dialog stays open.
    val isFavorite = fragment.favoritesViewModel.hasRecord(entry)

    val context = fragment.requireContext()
    val dialog = Dialog(context)
    dialog.setContentView(R.layout.favorite_dialog)
    val window = dialog.window
    if (window != null) {
        // The transparent window background leaves only the layout's own backgrounds visible.
        window.setBackgroundDrawableResource(android.R.color.transparent)
    }
    val add = dialog.findViewById<LinearLayout>(R.id.add)!!
    val favorite = dialog.findViewById<LinearLayout>(R.id.favorite)!!
    val delete = dialog.findViewById<LinearLayout>(R.id.cancel)!!
    val favoriteIcon = dialog.findViewById<ImageView>(R.id.favorite_icon)!!
    val favoriteText = dialog.findViewById<TextView>(R.id.favorite_text)!!
    if (isFavorite) {
        favoriteIcon.setImageResource(R.drawable.ic_remove_favorite)
        favoriteText.text = fragment.getString(R.string.remove_from_favorites)
    } else {
        favoriteIcon.setImageResource(R.drawable.ic_favorite)
        favoriteText.text = fragment.getString(R.string.add_to_favorites)
    }

    // Add and delete share one listener class, told apart by the last argument; delete receives
    // the raw record rather than the request.
    add.setOnClickListener(PayloadClickListener(dialog,fragment, request, 2))
    favorite.setOnClickListener(HistoryFavoriteClickListener(dialog, isFavorite, fragment, request))
    delete.setOnClickListener(PayloadClickListener(dialog, fragment, entity, 3))
    dialog.show()
}
