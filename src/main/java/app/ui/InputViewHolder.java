/*
 * Keeps the et_search EditText of one inflated row so it is found once, not on every bind.
 */
package app.ui;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import russian.english.translator.R;

public final class InputViewHolder extends RecyclerView.ViewHolder {

    public final EditText input;

    public InputViewHolder(View view) {
        super(view);
        this.input = (EditText) view.findViewById(R.id.et_search);
    }
}
