package app.translator.tasks;

import android.app.Dialog;
import android.os.Build;
import android.view.View;

import androidx.core.content.ContextCompat;

import russian.english.translator.ui.fragment.TranslatorFragment;

/**
 * Picks the image source for translation; mode 0 is the gallery, any other mode the camera.
 * Missing permissions are requested first.
 */
public final class ImageSourceClickListener implements View.OnClickListener {
    public final int mode;
    public final Dialog dialog;
    public final TranslatorFragment fragment;

    public ImageSourceClickListener(Dialog dialog, TranslatorFragment translatorFragment, int mode) {
        this.mode = mode;
        this.dialog = dialog;
        this.fragment = translatorFragment;
    }

    @Override
    public final void onClick(View view) {
        // The dialog is dismissed before permissions are checked, so a permission prompt does not
        // appear over it.
        switch (this.mode) {
            case 0:
                this.dialog.dismiss();
                TranslatorFragment translatorFragment = this.fragment;
                try {
                    // The source is recorded first so the permission result callback knows whether
                    // to open the gallery or the camera.
                    translatorFragment.imageSource = ImageSource.GALLERY;
                    // From API 30 on, storage permission is not checked, so the gallery opens
                    // directly.
                    if (Build.VERSION.SDK_INT >= 30 || ContextCompat.checkSelfPermission(translatorFragment.requireContext(), "android.permission.WRITE_EXTERNAL_STORAGE") == 0) {
                        translatorFragment.pickGallery();
                    } else if (Build.VERSION.SDK_INT < 30) {
                        translatorFragment.permissionLauncher.launch(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"});
                    } else {
                        // Unreachable in practice: the first condition already covers API 30 and
                        // above.
                        translatorFragment.pickGallery();
                    }
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            default:
                this.dialog.dismiss();
                TranslatorFragment translatorFragment2 = this.fragment;
                try {
                    translatorFragment2.imageSource = ImageSource.CAMERA;
                    boolean hasCameraPermission = false;
                    boolean hasStoragePermission = false;
                    // A failed check leaves both flags false, which falls through to requesting
                    // permissions.
                    try {
                        hasCameraPermission = ContextCompat.checkSelfPermission(translatorFragment2.requireContext(), "android.permission.CAMERA") == 0;
                        hasStoragePermission = Build.VERSION.SDK_INT >= 30 || ContextCompat.checkSelfPermission(translatorFragment2.requireContext(), "android.permission.WRITE_EXTERNAL_STORAGE") == 0;
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                    if (hasCameraPermission && hasStoragePermission) {
                        translatorFragment2.pickCamera();
                    } else if (Build.VERSION.SDK_INT < 30) {
                        // Below API 30 both permissions are requested together even if one is
                        // already granted.
                        translatorFragment2.permissionLauncher.launch(new String[]{"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE"});
                    } else {
                        translatorFragment2.permissionLauncher.launch(new String[]{"android.permission.CAMERA"});
                    }
                    return;
                } catch (Exception e6) {
                    e6.printStackTrace();
                    return;
                }
        }
    }
}
