/*
 * Shows a list of messages in a RecyclerView, with an optional footer button after the last
 * message. Each position maps to a view type, and onCreateViewHolder inflates the layout for that
 * type. Binding sets the spacing and text sizes and shows the loading, error or result state. It
 * also attaches listeners that carry the adapter and the message, so clicks come back to the
 * callback fields given to the constructor, such as onEdit and onRemove. The messages list and the
 * toggled flag are read only at bind time, so the caller must notify the adapter after changing
 * either one.
 */
package app.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import app.translator.tasks.ClearMessagesAction
import app.translator.tasks.DialogCallback

import model.Message

import russian.english.translator.R

class MessageAdapter(
    @JvmField val messages: ArrayList<Message>,
    @JvmField val textSize: Float,
    @JvmField var toggled: Boolean,
    @JvmField val onSelect: ClearMessagesAction,
    @JvmField val onToggle: DialogCallback,
    @JvmField val onPhraseClick: DialogCallback,
    @JvmField val onEdit: DialogCallback,
    @JvmField val onRemove: DialogCallback
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    // Adds a footer item after the messages when the list is not empty
    @JvmField var showFooter: Boolean = false

    /**
     * With three messages and showFooter set, this returns 4. An empty list returns 0 even when
     * showFooter is set, so an empty list has no footer.
     */
    override fun getItemCount(): Int = if (messages.isNotEmpty() && showFooter) messages.size + 1 else messages.size

    /**
     * View type 1 is a primary message, 2 any other message, and 3 the footer at index
     * messages.size. These must match the cases in onCreateViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        // Indexes 0 to size-1 are messages. Index size is reached only when getItemCount has added
        // the footer.
        if (position < messages.size) {
            return if (messages[position].isMyMessage) 1 else 2
        }
        return 3
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        // Bind data to the view holder based on its type
        if (holder is MessageViewHolder) {
            // Guards against reading past the end of the list if a message holder is bound at the
            // footer index.
            if (position < messages.size) {
                val item = messages[position]
                val adapter: MessageAdapter = holder.adapter
                // The first message has no previous message, so it never gets the extra margin.
                val previous: Message? = if (position > 0) adapter.messages[position - 1] else null
                // Extra top margin where the message side changes
                val sideChanged = previous != null && previous.isMyMessage != item.isMyMessage
                val layoutParams = holder.container.getLayoutParams() as ViewGroup.MarginLayoutParams
                // Converts 16dp to pixels; at density 2.0 this is 32. The margin is reset to 0 on
                // the other branch because recycled holders keep the margin from an earlier bind.
                layoutParams.topMargin = if (sideChanged) {
                    (16 * holder.itemView.getContext().getResources().getDisplayMetrics().density).toInt()
                } else {
                    0
                }
                holder.container.setLayoutParams(layoutParams)
                holder.sourceText.setText(item.text1)
                // The source text is 4 sp smaller than the translation, so a textSize of 18 gives
                // 14 and 18.
                holder.sourceText.setTextSize(adapter.textSize - 4)
                holder.translationText.setTextSize(adapter.textSize)
                // Loading takes precedence over error, and error over the result. Each branch sets
                // all four views, because a recycled holder keeps the visibility from its last
                // bind.
                if (item.isLoadingTranslation) {
                    holder.loadingView.setVisibility(View.VISIBLE)
                    holder.translationText.setVisibility(View.GONE)
                    holder.playButton.setVisibility(View.GONE)
                    holder.retryView.setVisibility(View.GONE)
                } else if (item.isError) {
                    holder.loadingView.setVisibility(View.GONE)
                    holder.translationText.setVisibility(View.GONE)
                    holder.playButton.setVisibility(View.GONE)
                    holder.retryView.setVisibility(View.VISIBLE)
                } else {
                    holder.loadingView.setVisibility(View.GONE)
                    holder.translationText.setVisibility(View.VISIBLE)
                    holder.translationText.setText(item.text2)
                    if (item.isTextToSpeachSupported) {
                        holder.playButton.setVisibility(View.VISIBLE)
                    } else {
                        holder.playButton.setVisibility(View.GONE)
                    }
                    holder.retryView.setVisibility(View.GONE)
                }
                // Listeners are replaced on every bind so they capture the current item, not the
                // one a recycled holder showed before.
                holder.retryView.setOnClickListener(ClickHandler(adapter, 4, item))
                holder.playButton.setOnClickListener(ClickHandler(holder, 5, item))
                holder.itemView.setOnTouchListener(TouchPositionListener(0, holder))
                // Action 0 of PayloadClickListener opens the message popup at holder.touchX and
                // holder.touchY.
                holder.itemView.setOnClickListener(PayloadClickListener(adapter, holder, item, 0))
            }
        } else if (holder is ButtonViewHolder) {
            val adapter: MessageAdapter = holder.adapter
            val materialButton = holder.materialButton
            // The checked state comes from the adapter's toggled flag, so it persists when the
            // footer is recycled.
            materialButton.isChecked = adapter.toggled

            // Action listeners
            holder.button.setOnClickListener(ActionClickListener(0, adapter))
            materialButton.setOnClickListener(ClickHandler(adapter, 3, holder))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        // Create the view holder based on view type
        if (viewType == 1) {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.message_item_den, parent, false)
            return MessageViewHolder(this, view)

        } else if (viewType == 2) {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.message_item_en, parent, false)
            return MessageViewHolder(this, view)

        } else if (viewType == 3) {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.message_footer, parent, false)
            return ButtonViewHolder(this, view)

        } else throw IllegalArgumentException("Invalid viewType: $viewType")
    }
}
