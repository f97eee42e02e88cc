/*
 * Builds and shows a one-button AlertDialog from the field values set at the moment show is
 * called. Until set, the strings are empty and the icon and action are null.
 */
package dialog;

import android.app.Activity;
import android.graphics.drawable.Drawable;

import androidx.appcompat.app.AlertDialog;

import kotlin.jvm.functions.Function0;

/**
 * Plain information dialog: title, message, icon and one button. The button runs onButtonClick,
 * when set, and closes the dialog.
 */
public final class InfoDialog {
    public final Activity activity;
    public String title = "";
    public String message = "";
    public Drawable icon;
    public String buttonText = "";
    public Function0 onButtonClick;

    public InfoDialog(Activity activity) {
        this.activity = activity;
    }

    public final void show() {
        // A new builder is made on each call, so calling show twice opens two separate dialogs.
        new AlertDialog.Builder(this.activity)
                .setTitle(this.title)
                .setMessage(this.message)
                .setIcon(this.icon)
                .setPositiveButton(this.buttonText, (dialog, which) -> {
                    // onButtonClick is read when the button is pressed, not when show runs, so a
                    // value set after show still counts. When it is null, the press only closes
                    // the dialog.
                    if (this.onButtonClick != null) {
                        this.onButtonClick.invoke();
                    }
                })
                .show();
    }
}
