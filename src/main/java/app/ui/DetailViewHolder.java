package app.ui;

import android.view.View;
import android.widget.TextView;

import v0.a0_2;

/**
 * Result row of the favorites search, with title and subtitle text.
 */
public final class DetailViewHolder extends a0_2 {
   public final TextView subtitleText;
   public final SettingsAdapter adapter;
   public final TextView titleText;

   public DetailViewHolder(SettingsAdapter adapter, View view) {
      super(view);
      // Keeps the owning adapter so a click can reach its item-click callback.
      this.adapter = adapter;
      // Fails here if the inflated layout lacks either text view.
      View child = view.findViewById(2131231416);
      Y3.g_2.d(child, "findViewById(...)");
      this.titleText = (TextView)child;
      child = view.findViewById(2131231425);
      Y3.g_2.d(child, "findViewById(...)");
      this.subtitleText = (TextView)child;
   }
}
