/*
 * Dismisses the source-picking dialog, records the chosen ImageSource on the fragment, then either
 * opens the picker or requests the missing permissions through the fragment's permission launcher.
 * The storage permission is checked only below API 30 (Build.VERSION_CODES.R); from there on only
 * the camera needs a grant. Every failure inside a branch is logged and the click is dropped.
 */
package app.translator.tasks;

import android.app.Dialog;
import android.content.pm.PackageManager;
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
        switch (this.mode) {
            case 0:
                // The dialog is dismissed first, so it closes even if the steps below throw.
                this.dialog.dismiss();
                TranslatorFragment translatorFragment = this.fragment;
                try {
                    translatorFragment.imageSource = ImageSource.GALLERY;
                    // From API 30 the first test is true, so the gallery opens without a storage
                    // check. Below API 30 the write permission must already be granted.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R || ContextCompat.checkSelfPermission(translatorFragment.requireContext(), "android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED) {
                        translatorFragment.pickGallery();
                    } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                        translatorFragment.permissionLauncher.launch(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"});
                    } else {
                        translatorFragment.pickGallery();
                    }
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            default:
                this.dialog.dismiss();
                TranslatorFragment fragmentForCamera = this.fragment;
                try {
                    fragmentForCamera.imageSource = ImageSource.CAMERA;
                    // Both start as false, so a failed check leads to a permission request rather
                    // than to the camera.
                    boolean hasCameraPermission = false;
                    boolean hasStoragePermission = false;
                    try {
                        hasCameraPermission = ContextCompat.checkSelfPermission(fragmentForCamera.requireContext(), "android.permission.CAMERA") == PackageManager.PERMISSION_GRANTED;
                        // This uses the same storage rule as the gallery branch: it is always true
                        // from API 30.
                        hasStoragePermission = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R || ContextCompat.checkSelfPermission(fragmentForCamera.requireContext(), "android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED;
                    } catch (Exception checkError) {
                        checkError.printStackTrace();
                    }
                    if (hasCameraPermission && hasStoragePermission) {
                        fragmentForCamera.pickCamera();
                    } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                        fragmentForCamera.permissionLauncher.launch(new String[]{"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE"});
                    } else {
                        fragmentForCamera.permissionLauncher.launch(new String[]{"android.permission.CAMERA"});
                    }
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
        }
    }
}
