package app.ui;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds the single EditText of an input row, looked up once when the holder is built.
 */
public final class InputViewHolder extends RecyclerView.ViewHolder {

    public final EditText input;

    public InputViewHolder(View view) {
        super(view);
        View viewFindViewById = view.findViewById(2131230978);
        this.input = (EditText) viewFindViewById;
    }
}
