/*
 * Handles a tap on one popup menu entry. Kind 0 reports menu_copy, kind 1 reports menu_edit and
 * any other value reports menu_delete, each sent to the callback as a boxed Integer id. The popup
 * window is dismissed afterwards.
 */
package app.ui;

import android.view.View;
import android.widget.PopupWindow;
import russian.english.translator.R;

public final class PopupItemClickListener implements View.OnClickListener {
    public final int kind;
    public final CallbackAction callback;
    public final PopupWindow popupWindow;

    public PopupItemClickListener(CallbackAction callback, PopupWindow popupWindow, int kind) {
        this.kind = kind;
        this.callback = callback;
        this.popupWindow = popupWindow;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        CallbackAction callback = this.callback;
        PopupWindow popupWindow = this.popupWindow;
        switch (this.kind) {
            case 0:
                // The callback runs before dismiss, so it is called while the popup is still
                // showing.
                callback.invoke(Integer.valueOf(R.id.menu_copy));
                popupWindow.dismiss();
                break;
            case 1:
                callback.invoke(Integer.valueOf(R.id.menu_edit));
                popupWindow.dismiss();
                break;
            // Any kind other than 0 or 1 lands here and reports delete.
            default:
                callback.invoke(Integer.valueOf(R.id.menu_delete));
                popupWindow.dismiss();
                break;
        }
    }
}
