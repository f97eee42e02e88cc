package app.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import v0.a0_2;

/**
 * Row holder with a title and an icon; the icon marks the current choice.
 */
public final class SimpleViewHolder extends a0_2 {
   public final ImageView iconView;
   public final TextView titleText;

   public SimpleViewHolder(View view) {
      super(view);
      // Fails here if the inflated layout lacks either view.
      View child = view.findViewById(2131231422);
      Y3.g_2.d(child, "findViewById(...)");
      this.titleText = (TextView)child;
      child = view.findViewById(2131231299);
      Y3.g_2.d(child, "findViewById(...)");
      this.iconView = (ImageView)child;
   }
}
