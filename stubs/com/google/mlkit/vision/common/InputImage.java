package com.google.mlkit.vision.common;

import android.content.Context;
import android.net.Uri;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/** STAND-IN for ML Kit's InputImage (not usable on the host): the bytes of a picture file. */
public class InputImage {
    private final byte[] data;

    private InputImage(byte[] data) {
        this.data = data;
    }

    public static InputImage fromFilePath(Context context, Uri imageUri) throws IOException {
        InputStream in = context.getContentResolver().openInputStream(imageUri);
        if (in == null) {
            throw new IOException("Cannot open " + imageUri);
        }
        try {
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            byte[] chunk = new byte[8192];
            int n;
            while ((n = in.read(chunk)) != -1) {
                buffer.write(chunk, 0, n);
            }
            // Keeps the raw file bytes undecoded, whereas ML Kit decodes the picture into a
            // bitmap.
            return new InputImage(buffer.toByteArray());
        } finally {
            in.close();
        }
    }

    /** Stand-in accessor for the recognizer stand-in. */
    public byte[] getFileBytes() {
        return this.data;
    }
}
