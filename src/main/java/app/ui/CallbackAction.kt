/*
 * Handles three kinds of callback in one function object, chosen by action, with target, host,
 * payload and argument cast to different types in each case, so a caller must pass exactly the
 * types its action expects or a cast throws ClassCastException. Action 0 takes a popup menu item
 * id for a message: it copies the translation or forwards edit and delete to the adapter's
 * callbacks. Action 1 finishes an offline language download by recording both languages, locking
 * the switch on and refreshing the panel. Any other action attaches the payload observer to a
 * fragment's view lifecycle, and every case returns Unit.
 */
package app.ui

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.widget.Toast

import androidx.appcompat.widget.SwitchCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.FragmentNavigator

import model.Message
import offline.OfflineTranslationHelper
import language.Language

import translator.callbacks.PressedCheckListener
import russian.english.translator.R

class CallbackAction(
    val target: Any?,
    val host: Any?,
    val payload: Any?,
    val action: Int,
) : (Any?) -> Any? {
    override fun invoke(argument: Any?): Any? {
        when (action) {
            0 -> {
                // The id of the chosen popup item; PayloadClickListener builds this object as
                // holder, message, adapter and 0, matching the casts here.
                val itemId = argument as Int
                val message = host as Message
                if (itemId == R.id.menu_copy) {
                    val context = (target as MessageViewHolder).container.context
                    val translation: String = message.text2
                    // With an empty translation nothing is copied and no toast is shown.
                    if (translation.length != 0) {
                        (context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).setPrimaryClip(
                            ClipData.newPlainText(
                                context.getResources().getString(R.string.copied_to_clipboard),
                                translation
                            )
                        )
                        Toast.makeText(
                            context,
                            context.getResources().getString(R.string.copied_to_clipboard),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                } else {
                    // The adapter is cast only on this branch, so the copy path never reads
                    // payload.
                    val messageAdapter = payload as MessageAdapter
                    if (itemId == R.id.menu_edit) {
                        messageAdapter.onEdit.invoke(message)
                    } else if (itemId == R.id.menu_delete) {
                        messageAdapter.onRemove.invoke(message)
                    }
                }
                return Unit
            }

            1 -> {
                val panel = target as OfflineTranslationHelper
                panel.progressLayout?.setVisibility(View.GONE)

                val downloaded = listOf(host as Language, payload as Language)
                val languageManager = panel.languageManager
                // Installed languages come first, and distinctBy keeps the first item for each
                // code: installed [en, ru] plus downloaded [ru, de] gives [en, ru, ru, de] and
                // then [en, ru, de].
                languageManager.setInstalledLanguages((languageManager.getInstalledLanguages() + downloaded).distinctBy { it.code })
                panel.preferences.saveBoolean("OfflineFileDownloaded", true)
                val offlineSwitch: SwitchCompat? = panel.offlineSwitch
                if (offlineSwitch != null) {
                    // The listener is removed before isChecked is set so the programmatic check
                    // does not fire the old listener, and the new listener is added only after the
                    // switch is disabled.
                    offlineSwitch.setOnCheckedChangeListener(null)
                    offlineSwitch.isChecked = true
                    offlineSwitch.isEnabled = false
                    offlineSwitch.setOnCheckedChangeListener(PressedCheckListener())
                }

                // Runs last, after the language list, the preference and the switch are updated.
                panel.refreshState()
                return Unit
            }

            else -> {
                val owner = argument as LifecycleOwner?
                // Navigation's FragmentNavigator view observer. Navigation 2.3.5 keeps no list of
                // pending operations nor a per-entry observer factory: a fragment whose
                // transaction is pending has no view yet, and the entry's observer comes as the
                // payload.
                target as FragmentNavigator
                val fragment = host as Fragment
                val isPending = fragment.view == null
                // fragment.viewLifecycleOwner throws when the fragment has no view, so the view
                // check must come first; with a null owner or no view nothing is added.
                if (owner != null && !isPending) {
                    val viewLifecycleOwner = fragment.viewLifecycleOwner
                    val registry = viewLifecycleOwner.lifecycle
                    // DESTROYED is below CREATED, so a destroyed view lifecycle gets no observer.
                    if (registry.currentState >= Lifecycle.State.CREATED) {
                        registry.addObserver(payload as LifecycleObserver)
                    }
                }
                return Unit
            }
        }
    }
}
