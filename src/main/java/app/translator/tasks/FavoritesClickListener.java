/*
 * Handles two buttons on the favorites screen, chosen by kind. Kind 0 opens the learning screen
 * when the fragment reports favorites exist and otherwise explains why it can't, using an
 * information dialog. Any other kind asks for confirmation before clearing all favorites; the
 * confirm action is a FavoritesInitializer of kind 1, which calls the view model's
 * deleteAllAndRefresh.
 */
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

public final class FavoritesClickListener implements View.OnClickListener {
    /**
     * 0 is the learn button; any other value is the clear-all button.
     */
    public final int kind;

    public final FavoritesFragment fragment;

    public FavoritesClickListener(FavoritesFragment favoritesFragment, int kind) {
        this.kind = kind;
        this.fragment = favoritesFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                FavoritesFragment favoritesFragment = this.fragment;
                // With favorites the learn screen opens at once; otherwise an information
                // dialog is shown.
                if (favoritesFragment.hasFavorites) {
                    favoritesFragment.startActivity(new Intent(favoritesFragment.requireContext(), LearnActivity.class));
                    return;
                }
                // Every text and the icon are set before show, since the dialog reads them from
                // its fields.
                InfoDialog infoDialog = new InfoDialog(favoritesFragment.requireActivity());
                String title = favoritesFragment.getString(R.string.learn_no_favorites_title);
                Intrinsics.checkNotNullExpressionValue(title, "getString(...)");
                infoDialog.title = title;
                String message = favoritesFragment.getString(R.string.learn_no_favorites_message);
                Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
                infoDialog.message = message;
                Drawable infoIcon = favoritesFragment.requireActivity().getDrawable(R.drawable.ic_learn_info);
                // Throws if the icon drawable can't be loaded.
                Intrinsics.checkNotNull(infoIcon);
                infoDialog.icon = infoIcon;
                String buttonText = favoritesFragment.getString(R.string.ok);
                Intrinsics.checkNotNullExpressionValue(buttonText, "getString(...)");
                infoDialog.buttonText = buttonText;
                // No extra action is attached to the button.
                infoDialog.onButtonClick = null;
                infoDialog.show();
                return;
            default:
                FavoritesFragment clearingFragment = this.fragment;
                InfoDialogBuilder confirmDialog = new InfoDialogBuilder(clearingFragment.requireActivity());
                String confirmTitle = clearingFragment.getString(R.string.clear_favorites_title);
                Intrinsics.checkNotNullExpressionValue(confirmTitle, "getString(...)");
                confirmDialog.title = confirmTitle;
                // The confirmation has a title and icon but an empty message.
                confirmDialog.message = "";
                Drawable trashIcon = clearingFragment.requireActivity().getDrawable(R.drawable.ic_trash);
                Intrinsics.checkNotNull(trashIcon);
                confirmDialog.icon = trashIcon;
                String confirmText = clearingFragment.getString(R.string.delete);
                Intrinsics.checkNotNullExpressionValue(confirmText, "getString(...)");
                // Kind 1 runs the delete-all branch, so nothing is cleared until the positive
                // button is pressed.
                FavoritesInitializer deleteAllAction = new FavoritesInitializer(clearingFragment, 1);
                confirmDialog.positiveText = confirmText;
                confirmDialog.positiveAction = deleteAllAction;
                String cancelText = clearingFragment.getString(R.string.cancel);
                Intrinsics.checkNotNullExpressionValue(cancelText, "getString(...)");
                // No action is set for the cancel button, so it only offers a way out.
                confirmDialog.negativeText = cancelText;
                confirmDialog.show();
                return;
        }
    }
}
