package translator.callbacks;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import russian.english.translator.ui.fragment.TranslatorFragment;

/**
 * Client of the translation service over HTTP. Both calls POST a JSON object to the base URL,
 * which is the system property {@value #BASE_URL_PROPERTY} (default {@value #DEFAULT_BASE_URL}):
 * {@code /translate} takes {text, from, to} and answers {translation, words}, where words are
 * alternative translations of a one-word text; {@code /audio} takes {lang, text} and answers the
 * spoken text as audio bytes.
 * <p>
 * An instance is the translator screen's online request for one query: TranslationRunnable kind 0
 * runs it on {@link #executor} and hands the result to the screen.
 */
public final class TranslationRepository {
    public static final String BASE_URL_PROPERTY = "translator.server.url";
    public static final String DEFAULT_BASE_URL = "http://127.0.0.1:8765";
    public static final int TIMEOUT_MS = 15000;

    public final TranslatorFragment fragment;
    public final String query;
    public final String langCode1;
    public final String langCode2;
    /**
     * Each instance owns its own single-thread executor, so there is one per query.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor();

    public TranslationRepository(TranslatorFragment fragment, String query) {
        this.fragment = fragment;
        this.query = query;
        // The codes are read once at construction, so a later change of the screen's pair doesn't
        // alter this request.
        this.langCode1 = fragment.language1.code;
        this.langCode2 = fragment.language2.code;
    }

    /** The service's answer: the translation and, for a one-word text, its alternatives. */
    public static final class Result {
        public String translation;
        public List<String> words;
    }

    public static String baseUrl() {
        // The property is read on every call, so it can be set or cleared between requests. The
        // default applies only while it is unset.
        return System.getProperty(BASE_URL_PROPERTY, DEFAULT_BASE_URL);
    }

    /** Returns null when the service answers with an error status; throws when it can't be reached. */
    public static Result translate(String text, String from, String to) throws IOException {
        JsonObject body = new JsonObject();
        body.addProperty("text", text);
        body.addProperty("from", from);
        body.addProperty("to", to);
        byte[] answer = post("/translate", body);
        if (answer == null) {
            return null;
        }
        // Gson fills translation and words by field name. An empty body parses to null. Malformed
        // JSON throws JsonSyntaxException, which is not an IOException.
        Result result = new Gson().fromJson(new String(answer, StandardCharsets.UTF_8), Result.class);
        if (result == null || result.translation == null) {
            return null;
        }
        // A missing words field becomes an empty list, so callers iterate without a null check. A
        // phrase answer relies on this.
        if (result.words == null) {
            result.words = java.util.Collections.emptyList();
        }
        return result;
    }

    /** The spoken text as audio bytes; empty when the service answers with an error status. */
    public static byte[] fetchAudio(String lang, String text) throws IOException {
        JsonObject body = new JsonObject();
        body.addProperty("lang", lang);
        body.addProperty("text", text);
        byte[] answer = post("/audio", body);
        // An empty array stands for an error status, so callers can't tell it from an empty audio
        // body.
        return answer != null ? answer : new byte[0];
    }

    private static byte[] post(String path, JsonObject body) throws IOException {
        // openConnection doesn't connect yet. The request goes out when the output stream is
        // opened.
        HttpURLConnection connection = (HttpURLConnection) new URL(baseUrl() + path).openConnection();
        try {
            // Both limits are 15 s. A refused connection or a stalled read throws an IOException
            // to the caller.
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            // The body stream is closed before the status is read, which completes the request.
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
            // Only 200 counts as success. Any other status, including other 2xx codes, returns
            // null.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            // The whole body is collected in memory, read in 8 KiB chunks until end of stream.
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream buffer = new ByteArrayOutputStream();
                byte[] chunk = new byte[8192];
                int n;
                while ((n = in.read(chunk)) != -1) {
                    buffer.write(chunk, 0, n);
                }
                return buffer.toByteArray();
            }
        } finally {
            // The connection is disconnected on every exit: the success return, the error-status
            // return, and an exception.
            connection.disconnect();
        }
    }
}
