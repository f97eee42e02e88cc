package translator.server;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

/**
 * STAND-IN for the app's translation server, which is not part of the repo. It speaks the
 * protocol of translator.callbacks.TranslationRepository: POST JSON to
 * <ul>
 * <li>{@code /translate} {text, from, to} → {translation, words}: word-by-word lookup in
 * {@link Glossary} (unknown words kept), words = the senses of a one-word text;</li>
 * <li>{@code /audio} {lang, text} → audio/wav: a quiet 440 Hz tone, 8 kHz 16-bit mono, whose
 * length follows the text (200 ms + 60 ms per character).</li>
 * </ul>
 * Run: {@code java translator.server.StubTranslationServer [port]} (default 8765, the app's
 * default base URL), or {@link #start(int)} in-process (port 0 picks a free one).
 */
public final class StubTranslationServer {
    public static final int DEFAULT_PORT = 8765;

    private StubTranslationServer() {
    }

    public static void main(String[] args) throws IOException {
        HttpServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT);
        System.out.println("Stand-in translation server on " + baseUrl(server));
    }

    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/translate", exchange -> {
            JsonObject body = readJson(exchange);
            if (body == null) {
                return;
            }
            String text = body.get("text").getAsString();
            String from = body.get("from").getAsString();
            String to = body.get("to").getAsString();
            JsonObject answer = new JsonObject();
            answer.addProperty("translation", Glossary.translate(text, from, to));
            answer.add("words", new Gson().toJsonTree(Glossary.alternatives(text, from, to)));
            send(exchange, 200, "application/json; charset=utf-8", answer.toString().getBytes(StandardCharsets.UTF_8));
        });
        server.createContext("/audio", exchange -> {
            JsonObject body = readJson(exchange);
            if (body == null) {
                return;
            }
            send(exchange, 200, "audio/wav", wav(body.get("text").getAsString()));
        });
        server.start();
        return server;
    }

    public static String baseUrl(HttpServer server) {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** The request's JSON object, or null after answering 400 to a malformed request. */
    private static JsonObject readJson(HttpExchange exchange) throws IOException {
        try (InputStream in = exchange.getRequestBody()) {
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            in.transferTo(buffer);
            JsonObject body = new Gson().fromJson(buffer.toString(StandardCharsets.UTF_8), JsonObject.class);
            if (body != null && body.has("text")) {
                return body;
            }
        } catch (RuntimeException e) {
            // Falls through to the 400 answer.
        }
        send(exchange, 400, "text/plain", "bad request".getBytes(StandardCharsets.UTF_8));
        return null;
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] data) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, data.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(data);
        }
    }

    public static byte[] wav(String text) {
        int rate = 8000;
        int samples = rate * (200 + 60 * text.length()) / 1000;
        int dataSize = samples * 2;
        ByteArrayOutputStream out = new ByteArrayOutputStream(44 + dataSize);
        out.writeBytes("RIFF".getBytes(StandardCharsets.US_ASCII));
        writeInt(out, 36 + dataSize);
        out.writeBytes("WAVEfmt ".getBytes(StandardCharsets.US_ASCII));
        writeInt(out, 16);
        writeShort(out, 1);
        writeShort(out, 1);
        writeInt(out, rate);
        writeInt(out, rate * 2);
        writeShort(out, 2);
        writeShort(out, 16);
        out.writeBytes("data".getBytes(StandardCharsets.US_ASCII));
        writeInt(out, dataSize);
        for (int i = 0; i < samples; i++) {
            writeShort(out, (int) (2000 * Math.sin(2 * Math.PI * 440 * i / rate)));
        }
        return out.toByteArray();
    }

    private static void writeInt(ByteArrayOutputStream out, int value) {
        writeShort(out, value);
        writeShort(out, value >> 16);
    }

    private static void writeShort(ByteArrayOutputStream out, int value) {
        out.write(value & 0xff);
        out.write((value >> 8) & 0xff);
    }
}
