package app.ui;

import android.view.View;
import android.widget.PopupWindow;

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
                callbackAction.invoke(Integer.valueOf(2131231127));
                popupWindow.dismiss();
                break;
            case 1:
                callbackAction.invoke(Integer.valueOf(2131231129));
                popupWindow.dismiss();
                break;
            default:
                callbackAction.invoke(Integer.valueOf(2131231128));
                popupWindow.dismiss();
                break;
        }
    }
}
