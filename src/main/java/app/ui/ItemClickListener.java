package app.ui;

import android.view.View;

import language.Language;

/**
 * One listener type for all row clicks; kind 0 icon, 1 and default language click, 2 starts a
 * download.
 */
public final class ItemClickListener implements View.OnClickListener {
    public final int kind;
    public final LanguageAdapter adapter;
    public final Language language;

    public ItemClickListener(LanguageAdapter adapter, Language language, int kind) {
        this.kind = kind;
        this.adapter = adapter;
        this.language = language;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                this.adapter.onIconClick.invoke(this.language);
                break;
            case 1:
                this.adapter.onLanguageClick.invoke(this.language);
                break;
            case 2:
                // downloadLanguage marks the code as downloading itself, so the row shows its
                // progress bar at once and a second tap is ignored.
                this.adapter.onIconClick.invoke(this.language);
                break;
            default:
                this.adapter.onLanguageClick.invoke(this.language);
                break;
        }
    }
}
