package app.ui;

import android.view.View;

import app.translator.tasks.SettingsChangeHandler;

import model.TextSize;

/**
 * Row click of the text-size list: text-size mode keeps the change handler in the adapter's
 * selected field, so the picked size goes there.
 */
public final class TextSizeClickListener implements View.OnClickListener {
    public final SettingsAdapter adapter;
    public final TextSize size;
    public final int position;

    public TextSizeClickListener(SettingsAdapter adapter, TextSize size, int position) {
        this.adapter = adapter;
        this.size = size;
        this.position = position;
    }

    /**
     * The cast fails with ClassCastException unless the adapter is in text-size mode, so this
     * listener belongs on text-size rows only.
     */
    @Override
    public final void onClick(View view) {
        ((SettingsChangeHandler) this.adapter.selected).invoke(this.size);
    }
}
