package translator.callbacks;

import app.translator.tasks.EnumSwitchMaps;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Map;

import results.ActivityOutcome;
import results.ResultCallback;

import russian.english.translator.R;
import russian.english.translator.ui.fragment.TranslatorFragment;

import streams.Closeables;

import tasks.FailureListener;

/**
 * Handles activity results and task failures for the translator fragment, with the kind chosen by
 * the creator deciding the branch.
 */
public final class ActivityResultHandler implements FailureListener, ResultCallback {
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
                // Kind 0 failures clear the translation; any other kind reports that saving the
                // image failed.
                fragment.showTranslation(null);
                break;

            default:
                Toast.makeText(fragment.requireActivityContext(), fragment.getResString(R.string.toast_saveImageError), Toast.LENGTH_SHORT).show();
                break;
        }
    }

    // kind 2: image capture, 3: picked image, 4: permission request, otherwise speech input
    @Override
    public final void onSuccess(Object activityResult) {
        switch (this.kind) {
            case 2:
                ActivityOutcome result = (ActivityOutcome) activityResult;
                // A result code of -1 is RESULT_OK; cancelled captures do nothing.
                if (result.resultCode == -1) {
                    TranslatorFragment TranslatorFragment = fragment;
                    if (TranslatorFragment.imageUri != null) {
                        Context ctx = TranslatorFragment.requireActivityContext();
                        ContentResolver resolver = ctx.getContentResolver();

                        // Opening the stream checks that the camera really wrote to the URI before
                        // recognition starts; any error counts as no image.
                        boolean b = false;
                        try {
                            Uri uri = TranslatorFragment.imageUri;
                            var input1 = resolver.openInputStream(uri);
                            b = input1 != null;
                            Closeables.closeWithCause(input1, null);
                        } catch (Exception unused) {
                            b = false;
                        }

                        if (b) {
                            TranslatorFragment.recognizeImage();
                            break;
                        }
                    }
                    // Reached when there is no URI or it could not be opened.
                    Toast.makeText(TranslatorFragment.requireActivityContext(), TranslatorFragment.getResString(R.string.toast_noImage), Toast.LENGTH_SHORT).show();
                }
                break;

            case 3:
                ActivityOutcome result2 = (ActivityOutcome) activityResult;
                try {
                    if (result2.resultCode == -1) {
                        Intent intent = result2.data;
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
                            TranslatorFragment2.openCamera();
                        } else {
                            TranslatorFragment2.onPermissionsDenied();
                        }
                    } else if (i != 2) {
                        TranslatorFragment2.onPermissionsDenied();
                    } else if (writeIsGranted) {
                        TranslatorFragment2.openGallery();
                    } else {
                        TranslatorFragment2.onPermissionsDenied();
                    }
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
                break;

            default:
                ActivityOutcome result4 = (ActivityOutcome) activityResult;
                if (result4.resultCode == -1) {
                    Intent data = result4.data;
                    if (data != null) {
                        ArrayList stringArrayListExtra = data.getStringArrayListExtra("android.speech.extra.RESULTS");
                        if (stringArrayListExtra != null) {
                            // Only the first recognition result is used; an empty list would throw
                            // here.
                            String str = (String) stringArrayListExtra.get(0);
                            fragment.setInputText(str);
                        }
                    }
                }
                break;
        }
    }
}
