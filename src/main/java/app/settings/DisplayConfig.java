package app.settings;

import android.content.Context;

import com.google.android.material.color.MaterialColors;
import com.google.android.material.resources.MaterialAttributes;

public final class DisplayConfig {
   /**
    * Rounds a literal just above 5.1, so the value is 5.
    */
   public static final int MAX_LINES = (int)Math.round(5.1000000000000005D);
   public final int columns;
   public final boolean enabled;
   public final float density;
   public final int padding;
   public final int rows;

   /**
    * Reads every setting once at construction; later changes to the stored values are not seen by
    * this instance.
    */
   public DisplayConfig(Context context) {
      boolean enabled = MaterialAttributes.resolveBoolean(context, com.google.android.material.R.attr.elevationOverlayEnabled, false);
      int columns = MaterialColors.getColor(context, com.google.android.material.R.attr.elevationOverlayColor, 0);
      int rows = MaterialColors.getColor(context, 2130903484, 0);
      int padding = MaterialColors.getColor(context, com.google.android.material.R.attr.colorSurface, 0);
      // Density is taken from the context's current display metrics, not from the stored settings.
      float density = context.getResources().getDisplayMetrics().density;
      this.enabled = enabled;
      this.columns = columns;
      this.rows = rows;
      this.padding = padding;
      this.density = density;
   }
}
