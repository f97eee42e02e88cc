package com.google.mlkit.vision.text;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.vision.common.InputImage;

import java.nio.charset.StandardCharsets;
import java.util.Locale;

/**
 * STAND-IN for ML Kit text recognition, whose native code does not run on the host. It sees no
 * pixels: it reads the text a PNG file carries in its text chunks (tEXt, or uncompressed iTXt for
 * UTF-8) with the keyword "Text", "Comment" or "Description", one line per chunk, and finds no
 * text (an empty result) in any other picture.
 */
public final class TextRecognition {
    private static final byte[] PNG_SIGNATURE = {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'};

    private TextRecognition() {
    }

    public static TextRecognizer getClient(TextRecognizerOptionsInterface options) {
        return new TextRecognizer() {
            @Override
            public Task<Text> process(InputImage image) {
                return Tasks.forResult(new Text(readPngText(image.getFileBytes())));
            }

            @Override
            public void close() {
            }
        };
    }

    static String readPngText(byte[] data) {
        StringBuilder text = new StringBuilder();
        if (data.length < 8 || !java.util.Arrays.equals(java.util.Arrays.copyOf(data, 8), PNG_SIGNATURE)) {
            return "";
        }
        int pos = 8;
        while (pos + 12 <= data.length) {
            int length = ((data[pos] & 0xff) << 24) | ((data[pos + 1] & 0xff) << 16) | ((data[pos + 2] & 0xff) << 8) | (data[pos + 3] & 0xff);
            String type = new String(data, pos + 4, 4, StandardCharsets.US_ASCII);
            int start = pos + 8;
            if (length < 0 || start + length > data.length) {
                break;
            }
            String value = null;
            if (type.equals("tEXt") || type.equals("iTXt")) {
                int keywordEnd = start;
                while (keywordEnd < start + length && data[keywordEnd] != 0) {
                    keywordEnd++;
                }
                String keyword = new String(data, start, keywordEnd - start, StandardCharsets.ISO_8859_1).toLowerCase(Locale.ROOT);
                boolean wanted = keyword.equals("text") || keyword.equals("comment") || keyword.equals("description");
                if (wanted && type.equals("tEXt")) {
                    value = new String(data, keywordEnd + 1, start + length - keywordEnd - 1, StandardCharsets.ISO_8859_1);
                } else if (wanted && keywordEnd + 2 < start + length && data[keywordEnd + 1] == 0) {
                    // iTXt: compression flag 0, method, then language tag and translated keyword,
                    // each ending in a zero byte, then the UTF-8 text.
                    int p = keywordEnd + 3;
                    for (int zeros = 0; zeros < 2 && p < start + length; p++) {
                        if (data[p] == 0) {
                            zeros++;
                        }
                    }
                    value = new String(data, p, Math.max(0, start + length - p), StandardCharsets.UTF_8);
                }
            }
            if (value != null && !value.isEmpty()) {
                if (text.length() > 0) {
                    text.append('\n');
                }
                text.append(value);
            }
            if (type.equals("IEND")) {
                break;
            }
            pos = start + length + 4;
        }
        return text.toString();
    }
}
