package app.ui2;

import java.util.ArrayList;
import java.util.List;

/**
 * Splits text for the speech service, which takes at most max characters per request: each chunk
 * ends after the last sentence mark (. ! ? ; or a line break) that fits, else at the last space,
 * else exactly at max. Chunks are trimmed and blank ones dropped.
 */
public final class ChunkSplitter {
    private ChunkSplitter() {
    }

    public static List<String> split(int max, String text) {
        List<String> chunks = new ArrayList<>();
        String rest = text.trim();
        while (rest.length() > max) {
            int cut = -1;
            // Index 0 is never tried, so a chunk never ends right after a leading mark. For
            // example, max 10 and "Hi there. How are you" cut after the '.' at 8, giving "Hi
            // there.".
            for (int i = max - 1; i > 0 && cut < 0; i--) {
                char c = rest.charAt(i);
                if (c == '.' || c == '!' || c == '?' || c == ';' || c == '\n') {
                    cut = i + 1;
                }
            }
            if (cut < 0) {
                // The space may sit at index max itself. For example, the rest "How are you" with
                // max 10 gives 7, so "How are" and then "you".
                cut = rest.lastIndexOf(' ', max);
            }
            // 0 or -1 means no usable space. A hard cut at max keeps rest shrinking.
            if (cut <= 0) {
                cut = max;
            }
            String chunk = rest.substring(0, cut).trim();
            if (!chunk.isEmpty()) {
                chunks.add(chunk);
            }
            rest = rest.substring(cut).trim();
        }
        if (!rest.isEmpty()) {
            chunks.add(rest);
        }
        return chunks;
    }
}
