package app.translator.tasks;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;

import dialogs.InfoDialogBuilder;
import russian.english.translator.ui.activity.LearnActivity;
import russian.english.translator.ui.fragment.FavoritesFragment;
import widgets.ConfirmDialogBuilder;

/**
 * kind 0 is the learn button; any other kind asks for confirmation before clearing all favorites.
 */
public final class FavoritesClickListener implements View.OnClickListener {
    public final int kind;

    public final FavoritesFragment fragment;

    public FavoritesClickListener(FavoritesFragment favoritesFragment, int kind) {
        this.kind = kind;
        this.fragment = favoritesFragment;
    }

    @Override
    public final void onClick(View it) {
        switch (this.kind) {
            case 0:
                FavoritesFragment favoritesFragment = this.fragment;
                // In selection mode the learn screen opens at once; otherwise an information
                // dialog is shown.
                if (favoritesFragment.isSelectionMode) {
                    favoritesFragment.b0(new Intent(favoritesFragment.W(), (Class<?>) LearnActivity.class));
                    return;
                }
                InfoDialogBuilder infoDialogBuilder = new InfoDialogBuilder(favoritesFragment.V());
                String title = favoritesFragment.w(2131886588);
                Y3.g_2.d(title, "getString(...)");
                infoDialogBuilder.title = title;
                String message = favoritesFragment.w(2131886663);
                Y3.g_2.d(message, "getString(...)");
                infoDialogBuilder.message = message;
                Drawable drawable = favoritesFragment.V().getDrawable(2131165492);
                Y3.g_2.b(drawable);
                infoDialogBuilder.icon = drawable;
                String buttonText = favoritesFragment.w(2131886132);
                Y3.g_2.d(buttonText, "getString(...)");
                infoDialogBuilder.buttonText = buttonText;
                // With no listener, the button only closes the dialog.
                infoDialogBuilder.listener = null;
                infoDialogBuilder.show();
                return;
            default:
                FavoritesFragment favoritesFragment2 = this.fragment;
                ConfirmDialogBuilder confirmDialog = new ConfirmDialogBuilder(favoritesFragment2.V());
                String confirmTitle = favoritesFragment2.w(2131886185);
                Y3.g_2.d(confirmTitle, "getString(...)");
                confirmDialog.title = confirmTitle;
                // The confirm dialog has a title and no message body.
                confirmDialog.message = "";
                Drawable drawable2 = favoritesFragment2.V().getDrawable(2131165496);
                Y3.g_2.b(drawable2);
                confirmDialog.icon = drawable2;
                String confirmText = favoritesFragment2.w(2131886184);
                Y3.g_2.d(confirmText, "getString(...)");
                // Kind 1 of this initializer deletes every favorite; it runs only after the user
                // confirms.
                FavoritesInitializer callback = new FavoritesInitializer(favoritesFragment2, 1);
                confirmDialog.confirmText = confirmText;
                confirmDialog.onConfirm = callback;
                String cancelText = favoritesFragment2.w(2131886141);
                Y3.g_2.d(cancelText, "getString(...)");
                confirmDialog.cancelText = cancelText;
                confirmDialog.showDialog();
                return;
        }
    }
}
