/*
 * Holds the clear-messages button and the auto-play MaterialButton of one row, both looked up once
 * by id, together with the MessageAdapter passed in.
 */
package app.ui;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import russian.english.translator.R;

public final class ButtonViewHolder extends RecyclerView.ViewHolder {

    public final MessageAdapter adapter;

    public final Button button;

    public final MaterialButton materialButton;

    public ButtonViewHolder(MessageAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        // findViewById returns null when the inflated layout lacks the id, so either field can be
        // null for another layout.
        this.button = (Button) view.findViewById(R.id.btn_clear_messages);
        this.materialButton = (MaterialButton) view.findViewById(R.id.btn_auto_play);
    }
}
