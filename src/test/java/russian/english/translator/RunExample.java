package russian.english.translator;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Assume;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import russian.english.translator.ui.activity.MainActivity;
import translator.callbacks.TranslationRepository;
import translator.server.StubTranslationServer;

/**
 * Runs the app on the host (README: "Run the app"). It does the host's part only: starts the
 * stand-in translation server from stubs/, starts MainActivity under Robolectric, types the text
 * given as -Dtext=... into the translator screen, taps Translate, prints what the screen then
 * shows and writes target/run.png. The language pair is -Dfrom / -Dto (default ru, en), stored
 * as the user's earlier choice before the app starts. Without -Dtext it is skipped, so the test
 * command passes it by.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RunExample {

    @Test
    public void run() throws Exception {
        String text = System.getProperty("text");
        // A failed assumption marks the test skipped instead of failed.
        Assume.assumeTrue("pass -Dtext=...", text != null);

        Context context = RuntimeEnvironment.getApplication();
        // The pair is written before the activity is built, so the screen reads it at start. ru
        // and en are the defaults.
        context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE).edit()
                .putString("LangCode1", System.getProperty("from", "ru"))
                .putString("LangCode2", System.getProperty("to", "en"))
                .commit();

        HttpServer server = StubTranslationServer.start(0);
        // The property must be set before the activity starts, because the base URL is read at
        // each request.
        System.setProperty(TranslationRepository.BASE_URL_PROPERTY, StubTranslationServer.baseUrl(server));
        try {
            MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            EditText input = activity.findViewById(R.id.et_input);
            TextView output = activity.findViewById(R.id.tv_output);
            TextView language1 = activity.findViewById(R.id.tv_language1);
            TextView language2 = activity.findViewById(R.id.tv_language2);

            input.setText(text);
            activity.findViewById(R.id.btn_translate).performClick();
            // The translation arrives from a background thread: let the main looper run until the
            // screen shows it (or 10 s pass).
            long end = System.currentTimeMillis() + 10_000;
            while (output.getText().length() == 0 && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }
            // Let the frames after the result run (layout of the output) before printing and drawing.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));

            System.out.println(language1.getText() + " -> " + language2.getText());
            System.out.println("input:  " + input.getText());
            System.out.println("output: " + output.getText());
            // A one-word text shows its word list in the output's place.
            ViewGroup words = activity.findViewById(R.id.rv_words);
            // isShown is false when the list or any of its ancestors is not visible.
            if (words.isShown()) {
                for (int i = 0; i < words.getChildCount(); i++) {
                    // Each row of rv_words must contain tv_word.
                    TextView word = words.getChildAt(i).findViewById(R.id.tv_word);
                    System.out.println("word:   " + word.getText());
                }
            }

            View window = activity.getWindow().getDecorView();
            // The window can measure 0 on the host. createBitmap rejects a zero size, so the
            // bitmap is at least 320 by 480.
            Bitmap bitmap = Bitmap.createBitmap(Math.max(window.getWidth(), 320), Math.max(window.getHeight(), 480),
                    Bitmap.Config.ARGB_8888);
            window.draw(new Canvas(bitmap));
            // The target directory must already exist; otherwise FileOutputStream throws.
            try (FileOutputStream png = new FileOutputStream("target/run.png")) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
            }
            System.out.println("window: target/run.png");
        } finally {
            // The server is stopped on every path, including a failure above.
            server.stop(0);
        }
    }
}
