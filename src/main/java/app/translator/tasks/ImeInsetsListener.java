/*
 * Pads a view's bottom by the keyboard's inset the first time insets are applied, then stops
 * listening.
 */
package app.translator.tasks;

import android.graphics.Insets;
import android.view.View;
import android.view.WindowInsets;

import kotlin.jvm.internal.Intrinsics;

public final class ImeInsetsListener implements View.OnApplyWindowInsetsListener {

    @Override
    public final WindowInsets onApplyWindowInsets(View view, WindowInsets windowInsets) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(windowInsets, "insets");
        Insets insets = windowInsets.getInsets(WindowInsets.Type.ime());
        Intrinsics.checkNotNullExpressionValue(insets, "getInsets(...)");
        // Other padding is set to zero, replacing any the view had.
        view.setPadding(0, 0, 0, insets.bottom);
        // Removing the listener makes this a one-time adjustment; later keyboard changes don't
        // update the padding.
        view.setOnApplyWindowInsetsListener(null);
        return windowInsets;
    }
}
