/*
 * Caches the title text and selection check icon of a settings option row. Construction fails on
 * the null check if the inflated layout lacks either id, and bind code toggles the icon's
 * visibility to mark the current choice.
 */
package app.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;
import russian.english.translator.R;

public final class SimpleViewHolder extends RecyclerView.ViewHolder {
   public final ImageView iconView;
   public final TextView titleText;

   public SimpleViewHolder(View view) {
      super(view);
      View child = view.findViewById(R.id.tv_option_title);
      Intrinsics.checkNotNullExpressionValue(child, "findViewById(...)");
      this.titleText = (TextView)child;
      child = view.findViewById(R.id.selected_check);
      Intrinsics.checkNotNullExpressionValue(child, "findViewById(...)");
      this.iconView = (ImageView)child;
   }
}
