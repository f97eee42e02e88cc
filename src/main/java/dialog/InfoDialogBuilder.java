package dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;

import androidx.appcompat.app.AlertDialog;

import kotlin.jvm.functions.Function0;

/**
 * The app's two-button dialog (the delete-all and reset confirmations, the premium offer): a title
 * with an icon, an optional message, and a positive and a negative button, each running its action
 * (if any) after the dialog closes.
 */
public final class InfoDialogBuilder {
    public final Context context;
    public String title = "";
    public String message = "";
    public Drawable icon;
    public String positiveText = "";
    public Function0 positiveAction;
    public String negativeText = "";
    public Function0 negativeAction;

    public InfoDialogBuilder(Context context) {
        this.context = context;
    }

    public final AlertDialog show() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this.context).setTitle(this.title).setIcon(this.icon);
        // An empty message is left out, so the dialog shows only the title, icon and buttons.
        if (this.message.length() > 0) {
            builder.setMessage(this.message);
        }
        // Each button gets its own listener; a null action still closes the dialog.
        builder.setPositiveButton(this.positiveText, new ButtonListener(this.positiveAction));
        builder.setNegativeButton(this.negativeText, new ButtonListener(this.negativeAction));
        // Returns the shown dialog so a caller can dismiss it later.
        return builder.show();
    }

    /** Closes the dialog, then runs the button's action when there is one. */
    public static final class ButtonListener implements DialogInterface.OnClickListener {
        public final Function0 action;

        public ButtonListener(Function0 action) {
            this.action = action;
        }

        @Override
        public final void onClick(DialogInterface dialog, int which) {
            // Dismiss comes first, so an action that opens another dialog or screen runs with this
            // one already gone.
            dialog.dismiss();
            if (this.action != null) {
                this.action.invoke();
            }
        }
    }
}
