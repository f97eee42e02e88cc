/*
 * Caches the search EditText (id et_search) of one RecyclerView row, looked up once when the
 * holder is built.
 */
package app.ui;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import russian.english.translator.R;

public final class EditTextViewHolder extends RecyclerView.ViewHolder {

    public final EditText input;

    public EditTextViewHolder(View view) {
        super(view);
        this.input = (EditText) view.findViewById(R.id.et_search);
    }
}
