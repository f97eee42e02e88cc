package app.translator.tasks;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;

import dialog.InfoDialog;
import dialog.InfoDialogBuilder;
import kotlin.jvm.internal.Intrinsics;
import russian.english.translator.ui.activity.LearnActivity;
import russian.english.translator.ui.fragment.FavoritesFragment;
import russian.english.translator.R;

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
                    favoritesFragment.startActivity(new Intent(favoritesFragment.requireContext(), (Class<?>) LearnActivity.class));
                    return;
                }
                InfoDialog infoDialogBuilder = new InfoDialog(favoritesFragment.requireActivity());
                String title = favoritesFragment.getString(R.string.learn_no_favorites_title);
                Intrinsics.checkNotNullExpressionValue(title, "getString(...)");
                infoDialogBuilder.title = title;
                String message = favoritesFragment.getString(R.string.learn_no_favorites_message);
                Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
                infoDialogBuilder.message = message;
                Drawable drawable = favoritesFragment.requireActivity().getDrawable(R.drawable.ic_learn_info);
                Intrinsics.checkNotNull(drawable);
                infoDialogBuilder.icon = drawable;
                String buttonText = favoritesFragment.getString(R.string.ok);
                Intrinsics.checkNotNullExpressionValue(buttonText, "getString(...)");
                infoDialogBuilder.buttonText = buttonText;
                // With no listener, the button only closes the dialog.
                infoDialogBuilder.onButtonClick = null;
                infoDialogBuilder.show();
                return;
            default:
                FavoritesFragment favoritesFragment2 = this.fragment;
                InfoDialogBuilder confirmDialog = new InfoDialogBuilder(favoritesFragment2.requireActivity());
                String confirmTitle = favoritesFragment2.getString(R.string.clear_favorites_title);
                Intrinsics.checkNotNullExpressionValue(confirmTitle, "getString(...)");
                confirmDialog.title = confirmTitle;
                // The confirm dialog has a title and no message body.
                confirmDialog.message = "";
                Drawable drawable2 = favoritesFragment2.requireActivity().getDrawable(R.drawable.ic_trash);
                Intrinsics.checkNotNull(drawable2);
                confirmDialog.icon = drawable2;
                String confirmText = favoritesFragment2.getString(R.string.delete);
                Intrinsics.checkNotNullExpressionValue(confirmText, "getString(...)");
                // Kind 1 of this initializer deletes every favorite; it runs only after the user
                // confirms.
                FavoritesInitializer callback = new FavoritesInitializer(favoritesFragment2, 1);
                confirmDialog.positiveText = confirmText;
                confirmDialog.positiveAction = callback;
                String cancelText = favoritesFragment2.getString(R.string.cancel);
                Intrinsics.checkNotNullExpressionValue(cancelText, "getString(...)");
                confirmDialog.negativeText = cancelText;
                confirmDialog.show();
                return;
        }
    }
}
