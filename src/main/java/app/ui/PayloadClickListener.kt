/*
 * Handles clicks in several screens through one listener type, choosing the behavior by action and
 * casting target, host and payload differently in each case. Action 0 opens a popup of message
 * actions at the last touch point and routes each item to a CallbackAction with action 0. Action 1
 * speaks one side of a favorite card. Action 2 closes a dialog and navigates from history to the
 * main screen with the saved request. Any other action closes a dialog and deletes a translation
 * by its id through the history fragment's view model.
 */
package app.ui

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow

import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.NavHostFragment

import cards.CardItemBinding
import model.Message
import model.TranslationRequest
import app.ui2.TtsPlayer

import kotlinx.coroutines.launch

import russian.english.translator.entity.FavoriteEntity
import russian.english.translator.entity.TranslationEntity
import russian.english.translator.ui.activity.LearnActivity
import russian.english.translator.ui.fragment.HistoryFragment
import russian.english.translator.R

class PayloadClickListener(
    val target: Any?,
    val host: Any?,
    val payload: Any?,
    val action: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            0 -> {
                val context = v.context
                val holder = host as MessageViewHolder
                // Position of the last touch on the item, used to place the popup
                val touchX = holder.touchX
                val touchY = holder.touchY
                val message = payload as Message
                val messageAdapter = target as MessageAdapter
                // The argument order holder, message, adapter matches how CallbackAction action 0
                // reads target, host and payload.
                val callback = CallbackAction(holder, message, messageAdapter, 0)
                // Inflated with a null parent, so the popup content keeps its own wrap-content
                // size from the WRAP_CONTENT arguments below.
                val popupView = LayoutInflater.from(context).inflate(R.layout.popup_message_actions, null, false)
                // The last argument makes the popup focusable.
                val popupWindow = PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
                popupWindow.setBackgroundDrawable(null)
                // The !! throws if the popup layout lacks any of the three item ids.
                popupView.findViewById<View>(R.id.menu_copy)!!.setOnClickListener(PopupItemClickListener(callback, popupWindow, 0))
                popupView.findViewById<View>(R.id.menu_edit)!!.setOnClickListener(PopupItemClickListener(callback, popupWindow, 1))
                popupView.findViewById<View>(R.id.menu_delete)!!.setOnClickListener(PopupItemClickListener(callback, popupWindow, 2))
                popupWindow.setElevation(8.0f)
                // With NO_GRAVITY, touchX and touchY are used as offsets from the top-left of the
                // window.
                popupWindow.showAtLocation(v, Gravity.NO_GRAVITY, touchX, touchY)
            }

            1 -> {
                val binding = target as CardItemBinding
                // A true tag selects the first side (langCode1 and text1) and false the second. An
                // unset tag makes this cast throw.
                val speakWord = binding.cardSpeakButton.getTag() as Boolean
                val favorite = host as FavoriteEntity
                val lang = if (speakWord) favorite.langCode1 else favorite.langCode2
                val word = if (speakWord) favorite.text1 else favorite.text2
                val activity = payload as LearnActivity
                TtsPlayer.getInstance(activity).speakWithButton(
                    word,
                    lang,
                    binding.cardSpeakButton,
                    binding.pbLoadingAudio,
                    activity
                )
            }

            2 -> {
                (target as Dialog).dismiss()
                val historyFragment: HistoryFragment = host as HistoryFragment
                val bundle: Bundle = Bundle()
                // The request is passed as Serializable under the key "translation".
                bundle.putSerializable("translation", payload as TranslationRequest)
                NavHostFragment.findNavController(historyFragment).navigate(R.id.action_historyFragment_to_mainFragment, bundle, null)
            }

            else -> {
                (target as Dialog).dismiss()
                val viewModel = (host as HistoryFragment).viewModel
                val id: Long = (payload as TranslationEntity).id
                // The delete runs in viewModelScope, so it continues after the dialog is gone and
                // is cancelled only when the view model is cleared.
                viewModel.viewModelScope.launch { viewModel.deleteTranslation(id) }
            }
        }
    }
}
