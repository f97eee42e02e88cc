/*
 * Shows the string passed in the launching intent's FullscreenText extra in a full-screen text
 * view. A floating button's clicks go to an ActionClickListener that is given this activity.
 */
package russian.english.translator.ui.activity;

import app.ui.ActionClickListener;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import androidx.appcompat.app.AppCompatActivity;
import russian.english.translator.R;

public final class FullscreenTextActivity extends AppCompatActivity {
    public TextView textView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fullscreen_text);

        textView = findViewById(R.id.tv_fullscreen_text);
        String text = getIntent().getStringExtra("FullscreenText");
        // A missing extra shows an empty view rather than passing null to setText.
        if (text == null) text = "";
        textView.setText(text);

        FloatingActionButton fabClose = findViewById(R.id.btn_close_fullscreen);
        fabClose.setOnClickListener(new ActionClickListener(1, this));
    }
}
