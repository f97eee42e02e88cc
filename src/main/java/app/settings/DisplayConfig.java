package app.settings;

import android.content.Context;
import android.graphics.Color;

import com.google.android.material.color.MaterialColors;
import com.google.android.material.resources.MaterialAttributes;

public final class DisplayConfig {
   /**
    * Rounds a literal just above 5.1, so the value is 5.
    */
   public static final int OVERLAY_ACCENT_COLOR_ALPHA = (int)Math.round(5.1000000000000005D);
   public final int elevationOverlayColor;
   public final boolean elevationOverlayEnabled;
   public final float density;
   public final int colorSurface;
   public final int elevationOverlayAccentColor;

   /**
    * Reads every theme attribute once at construction; later changes to the theme are not seen by
    * this instance.
    */
   public DisplayConfig(Context context) {
      boolean overlayEnabled = MaterialAttributes.resolveBoolean(context, com.google.android.material.R.attr.elevationOverlayEnabled, false);
      int overlayColor = MaterialColors.getColor(context, com.google.android.material.R.attr.elevationOverlayColor, Color.TRANSPARENT);
      int overlayAccentColor = MaterialColors.getColor(context, 2130903484, Color.TRANSPARENT);
      int surfaceColor = MaterialColors.getColor(context, com.google.android.material.R.attr.colorSurface, Color.TRANSPARENT);
      // Density is taken from the context's current display metrics, not from the theme.
      float density = context.getResources().getDisplayMetrics().density;
      this.elevationOverlayEnabled = overlayEnabled;
      this.elevationOverlayColor = overlayColor;
      this.elevationOverlayAccentColor = overlayAccentColor;
      this.colorSurface = surfaceColor;
      this.density = density;
   }
}
