package app.translator.tasks;

import android.graphics.Insets;
import android.view.View;
import android.view.WindowInsets;

/**
 * Pads the view's bottom by the keyboard height, one time only.
 */
public final class ImeInsetsListener implements View.OnApplyWindowInsetsListener {

    @Override
    public final WindowInsets onApplyWindowInsets(View view, WindowInsets windowInsets) {
        Y3.g_2.e(view, "view");
        Y3.g_2.e(windowInsets, "insets");
        Insets insets = windowInsets.getInsets(WindowInsets.Type.ime());
        Y3.g_2.d(insets, "getInsets(...)");
        view.setPadding(0, 0, 0, insets.bottom);
        // Removing the listener after the first call keeps that first inset; later keyboard
        // changes do not alter the padding.
        view.setOnApplyWindowInsetsListener(null);
        return windowInsets;
    }
}
