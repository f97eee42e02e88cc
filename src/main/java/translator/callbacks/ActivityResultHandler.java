package translator.callbacks;

import app.translator.tasks.EnumSwitchMaps;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.google.android.gms.tasks.OnFailureListener;

import java.util.ArrayList;
import java.util.Map;

import russian.english.translator.R;
import russian.english.translator.ui.fragment.TranslatorFragment;

import kotlin.io.CloseableKt;

/**
 * Handles activity results and task failures for the translator fragment, with the kind chosen by
 * the creator deciding the branch.
 */
public final class ActivityResultHandler implements OnFailureListener, ActivityResultCallback {
    public final int kind;
    public final TranslatorFragment fragment;
    public ActivityResultHandler(TranslatorFragment TranslatorFragment, int kind) {
        this.kind = kind;
        this.fragment = TranslatorFragment;
    }

    @Override
    public final void onFailure(Exception e) {
        switch (this.kind)
        {
            case 0:
                // Kind 0 failures (the offline model could not be had) show the translation
                // error; any other kind reports that saving the image failed.
                fragment.showTranslationError();
                break;

            default:
                Toast.makeText(fragment.requireActivity(), fragment.getString(R.string.toast_saveImageError), Toast.LENGTH_SHORT).show();
                break;
        }
    }

    // kind 2: image capture, 3: picked image, 4: permission request, otherwise speech input
    @Override
    public final void onActivityResult(Object activityResult) {
        switch (this.kind) {
            case 2:
                ActivityResult result = (ActivityResult) activityResult;
                // A result code of -1 is RESULT_OK; cancelled captures do nothing.
                if (result.getResultCode() == -1) {
                    TranslatorFragment TranslatorFragment = fragment;
                    if (TranslatorFragment.imageUri != null) {
                        Context ctx = TranslatorFragment.requireActivity();
                        ContentResolver resolver = ctx.getContentResolver();

                        // Opening the stream checks that the camera really wrote to the URI before
                        // recognition starts; any error counts as no image.
                        boolean b = false;
                        try {
                            Uri uri = TranslatorFragment.imageUri;
                            var input1 = resolver.openInputStream(uri);
                            b = input1 != null;
                            CloseableKt.closeFinally(input1, null);
                        } catch (Exception unused) {
                            b = false;
                        }

                        if (b) {
                            TranslatorFragment.recognizeImage();
                            break;
                        }
                    }
                    // Reached when there is no URI or it could not be opened.
                    Toast.makeText(TranslatorFragment.requireActivity(), TranslatorFragment.getString(R.string.toast_noImage), Toast.LENGTH_SHORT).show();
                }
                break;

            case 3:
                ActivityResult result2 = (ActivityResult) activityResult;
                try {
                    if (result2.getResultCode() == -1) {
                        Intent intent = result2.getData();
                        TranslatorFragment fragment = this.fragment;
                        if (intent != null)
                            fragment.imageUri = intent.getData();

                        fragment.recognizeImage();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case 4:
                Map<String, Object> result3 = (Map<String, Object>) activityResult;
                TranslatorFragment TranslatorFragment2 = fragment;
                try {
                    var c = result3.get("android.permission.CAMERA");
                    boolean cameraIsGranted = c != null && (Boolean) c;

                    var w = result3.get("android.permission.WRITE_EXTERNAL_STORAGE");
                    // From API 30 on, write permission is treated as granted regardless of the
                    // result map.
                    boolean writeIsGranted = Build.VERSION.SDK_INT >= 30 || (w != null && (Boolean) w);

                    // A null image source maps to -1, which falls through to the denied path.
                    int i = TranslatorFragment2.imageSource == null ? -1 : EnumSwitchMaps.$SwitchMap$app$translator$tasks$ImageSource[TranslatorFragment2.imageSource.ordinal()];
                    // Case 1 needs both camera and write access; case 2 needs write access only.
                    if (i == 1) {
                        if (cameraIsGranted && writeIsGranted) {
                            TranslatorFragment2.pickCamera();
                        } else {
                            TranslatorFragment2.onPermissionsDenied();
                        }
                    } else if (i != 2) {
                        TranslatorFragment2.onPermissionsDenied();
                    } else if (writeIsGranted) {
                        TranslatorFragment2.pickGallery();
                    } else {
                        TranslatorFragment2.onPermissionsDenied();
                    }
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
                break;

            default:
                ActivityResult result4 = (ActivityResult) activityResult;
                if (result4.getResultCode() == -1) {
                    Intent data = result4.getData();
                    if (data != null) {
                        ArrayList stringArrayListExtra = data.getStringArrayListExtra("android.speech.extra.RESULTS");
                        if (stringArrayListExtra != null) {
                            // Only the first recognition result is used; an empty list would throw
                            // here.
                            String str = (String) stringArrayListExtra.get(0);
                            fragment.getLocal(str);
                        }
                    }
                }
                break;
        }
    }
}
