/*
 * Routes the outcomes of a TranslatorFragment's asynchronous work back into that fragment, with
 * one handler instance per kind, fixed at construction. As a Task failure listener it shows either
 * the translation error or an image-save toast. As an activity result callback it handles a camera
 * capture, a picked image, a permission grant map or speech input, and calls the matching fragment
 * method. The fragment's imageUri and imageSource fields are shared state: capture reads imageUri,
 * picking writes it before recognizeImage runs, and the permission branch reads imageSource.
 */
package translator.callbacks;

import app.translator.tasks.EnumSwitchMaps;

import android.app.Activity;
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

public final class ActivityResultHandler implements OnFailureListener, ActivityResultCallback {
    /**
     * Any kind other than 0 takes the toast branch in onFailure, and any kind other than 2, 3 or 4
     * takes the speech branch in onActivityResult.
     */
    public final int kind;
    public final TranslatorFragment fragment;
    public ActivityResultHandler(TranslatorFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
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
                ActivityResult captureResult = (ActivityResult) activityResult;
                // Cancelled captures do nothing.
                if (captureResult.getResultCode() == Activity.RESULT_OK) {
                    // A null imageUri skips the stream probe and goes straight to the no-image
                    // toast.
                    if (fragment.imageUri != null) {
                        Context ctx = fragment.requireActivity();
                        ContentResolver resolver = ctx.getContentResolver();

                        boolean hasImage = false;
                        // Opening a stream checks that the URI still resolves to content; a thrown
                        // exception or a null stream leaves hasImage false, and the stream is
                        // closed at once because only its existence matters.
                        try {
                            Uri uri = fragment.imageUri;
                            var input = resolver.openInputStream(uri);
                            hasImage = input != null;
                            CloseableKt.closeFinally(input, null);
                        } catch (Exception unused) {
                            hasImage = false;
                        }

                        if (hasImage) {
                            fragment.recognizeImage();
                            // This break skips the toast below; without it, a successful capture
                            // would also report that no image was found.
                            break;
                        }
                    }
                    Toast.makeText(fragment.requireActivity(), fragment.getString(R.string.toast_noImage), Toast.LENGTH_SHORT).show();
                }
                break;

            case 3:
                ActivityResult pickResult = (ActivityResult) activityResult;
                try {
                    if (pickResult.getResultCode() == Activity.RESULT_OK) {
                        // If the result carries no Intent, imageUri keeps whatever value it
                        // already had, and recognizeImage still runs with it.
                        Intent intent = pickResult.getData();
                        if (intent != null)
                            fragment.imageUri = intent.getData();

                        fragment.recognizeImage();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case 4:
                // The result maps each permission name to its Boolean grant; a missing entry
                // counts as denied.
                Map<String, Object> grants = (Map<String, Object>) activityResult;
                try {
                    var camera = grants.get("android.permission.CAMERA");
                    boolean cameraIsGranted = camera != null && (Boolean) camera;

                    var write = grants.get("android.permission.WRITE_EXTERNAL_STORAGE");
                    // On API 30 and above, write access counts as granted whatever the map holds.
                    // For example, on SDK 30 with CAMERA true and no write entry, source 1 leads
                    // to pickCamera.
                    boolean writeIsGranted = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R || (write != null && (Boolean) write);

                    // The enum ordinal goes through the switch table; a null imageSource gives -1.
                    // Source 1 needs both grants, source 2 needs only write access, and any other
                    // value goes to onPermissionsDenied.
                    int source = fragment.imageSource == null ? -1 : EnumSwitchMaps.$SwitchMap$app$translator$tasks$ImageSource[fragment.imageSource.ordinal()];
                    if (source == 1) {
                        if (cameraIsGranted && writeIsGranted) {
                            fragment.pickCamera();
                        } else {
                            fragment.onPermissionsDenied();
                        }
                    } else if (source != 2) {
                        fragment.onPermissionsDenied();
                    } else if (writeIsGranted) {
                        fragment.pickGallery();
                    } else {
                        fragment.onPermissionsDenied();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            default:
                ActivityResult speechResult = (ActivityResult) activityResult;
                if (speechResult.getResultCode() == Activity.RESULT_OK) {
                    Intent data = speechResult.getData();
                    if (data != null) {
                        ArrayList matches = data.getStringArrayListExtra("android.speech.extra.RESULTS");
                        if (matches != null) {
                            // Only the first entry of the recognizer's result list is passed to
                            // setInputAndTranslate.
                            String spokenText = (String) matches.get(0);
                            fragment.setInputAndTranslate(spokenText);
                        }
                    }
                }
                break;
        }
    }
}
