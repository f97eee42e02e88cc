package app.ui

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.widget.Toast

import model.WordItem

import russian.english.translator.R

// define a custom OnLongClickListener class
class CopyLongClickListener(
    val holder: WordViewHolder,
    val item: WordItem
) : View.OnLongClickListener {

    /**
     * Copies the source text, not the translation, to the clipboard.
     */
    override fun onLongClick(v: View): Boolean {
        // get the context from the holder's word view
        val context = holder.wordText.context
        // get the source word from the item
        val sourceWord = item.word.text
    
        // if the source word is not empty, copy it to the clipboard
        if (sourceWord.isNotEmpty()) {
            // get the clipboard manager service
            val clipboardManager = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        
            // create a clip data object with the source word
            val clipData = ClipData.newPlainText(context.resources.getString(R.string.translation), sourceWord)
        
            // set the primary clip to the clip data object
            clipboardManager.setPrimaryClip(clipData)
        
            // show a toast message to notify the user
            Toast.makeText(context, context.resources.getString(R.string.translation), Toast.LENGTH_SHORT).show()
        }

        // return true to indicate that the event has been consumed
        return true

    }
}
