package app.ui;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import russian.english.translator.R;

/**
 * One conversation bubble (message_item_den / message_item_en): the text, its translation, the
 * translating spinner, the play and retry buttons, and the last touch point for the bubble's popup.
 */
public final class MessageViewHolder extends RecyclerView.ViewHolder {

    /**
     * The adapter handed in by the caller, kept so listeners built from this holder reach it
     * through the holder.
     */
    public final MessageAdapter adapter;

    public final View container;

    public final TextView sourceText;

    public final TextView translationText;

    public final ProgressBar loadingView;

    public final ImageButton playButton;

    public final ImageButton retryView;

    /**
     * Audio spinner (pb_message_audio), separate from loadingView, which shows translation
     * progress.
     */
    public final ProgressBar progressBar;

    // Raw screen coordinates of the last touch, written by TouchPositionListener.
    public int touchX;

    /**
     * Both stay 0 until the first touch, so a click with no earlier touch opens the popup at the
     * window's top-left corner.
     */
    public int touchY;

    /**
     * Each view is looked up once here, so rebinding a recycled holder does no further lookups. A
     * view missing from the layout leaves its field null.
     */
    public MessageViewHolder(MessageAdapter messageAdapter, View view) {
        super(view);
        this.adapter = messageAdapter;
        this.container = view.findViewById(R.id.ll_message_container);
        this.sourceText = view.findViewById(R.id.tv_source_text);
        this.translationText = view.findViewById(R.id.tv_translation_text);
        this.loadingView = view.findViewById(R.id.pb_message_loading);
        this.playButton = view.findViewById(R.id.btn_message_action);
        this.retryView = view.findViewById(R.id.btn_message_retry);
        this.progressBar = view.findViewById(R.id.pb_message_audio);
    }
}
