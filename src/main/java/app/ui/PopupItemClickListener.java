package app.ui;

import android.view.View;
import android.widget.PopupWindow;
import russian.english.translator.R;

/**
 * Popup menu click: passes one of three fixed item ids selected by kind to the callback, then
 * closes the popup.
 */
public final class PopupItemClickListener implements View.OnClickListener {
    public final int kind;
    public final CallbackAction callback;
    public final PopupWindow popupWindow;

    public PopupItemClickListener(CallbackAction callbackAction, PopupWindow popupWindow, int i) {
        this.kind = i;
        this.callback = callbackAction;
        this.popupWindow = popupWindow;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.kind;
        CallbackAction callbackAction = this.callback;
        // Callback runs before dismiss on every branch.
        PopupWindow popupWindow = this.popupWindow;
        switch (i) {
            case 0:
                callbackAction.invoke(Integer.valueOf(R.id.menu_copy));
                popupWindow.dismiss();
                break;
            case 1:
                callbackAction.invoke(Integer.valueOf(R.id.menu_edit));
                popupWindow.dismiss();
                break;
            default:
                callbackAction.invoke(Integer.valueOf(R.id.menu_delete));
                popupWindow.dismiss();
                break;
        }
    }
}
