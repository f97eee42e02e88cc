/*
 * Caches the primary and secondary text views of a favorites or history row, failing on the null
 * check if the inflated layout lacks either id.
 */
package app.ui;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;
import russian.english.translator.R;

public final class DetailViewHolder extends RecyclerView.ViewHolder {
   public final TextView subtitleText;
   /**
    * Kept so the row's click handler is built against the adapter that owns the callbacks.
    */
   public final SettingsAdapter adapter;
   public final TextView titleText;

   public DetailViewHolder(SettingsAdapter adapter, View view) {
      super(view);
      this.adapter = adapter;
      View child = view.findViewById(R.id.tv_primary_text);
      Intrinsics.checkNotNullExpressionValue(child, "findViewById(...)");
      this.titleText = (TextView)child;
      child = view.findViewById(R.id.tv_secondary_text);
      Intrinsics.checkNotNullExpressionValue(child, "findViewById(...)");
      this.subtitleText = (TextView)child;
   }
}
