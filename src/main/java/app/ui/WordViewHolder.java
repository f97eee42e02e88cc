/*
 * Looks up and caches the views of one word row, so binding does not search the layout again. Each
 * lookup fails on the null check if the inflated layout lacks the id. The holder also keeps the
 * adapter that created it, through which bind code reaches the text size and callbacks.
 */
package app.ui;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;
import russian.english.translator.R;

public final class WordViewHolder extends RecyclerView.ViewHolder {
   public final WordAdapter adapter;
   public final ImageView favoriteIcon;
   public final ImageButton playButton;
   public final View placeholder;
   /**
    * Not touched in onBindViewHolder; it reaches the row's listeners as part of the holder passed
    * to them.
    */
   public final ProgressBar progressBar;
   public final TextView wordText;

   public WordViewHolder(WordAdapter adapter, View view) {
      super(view);
      this.adapter = adapter;
      View child = view.findViewById(R.id.btn_play_word);
      Intrinsics.checkNotNullExpressionValue(child, "findViewById(...)");
      this.playButton = (ImageButton)child;
      child = view.findViewById(R.id.placeholder_view);
      Intrinsics.checkNotNullExpressionValue(child, "findViewById(...)");
      this.placeholder = child;
      child = view.findViewById(R.id.tv_word);
      Intrinsics.checkNotNullExpressionValue(child, "findViewById(...)");
      this.wordText = (TextView)child;
      child = view.findViewById(R.id.pb_word_audio);
      Intrinsics.checkNotNullExpressionValue(child, "findViewById(...)");
      this.progressBar = (ProgressBar)child;
      child = view.findViewById(R.id.iv_word_favorite);
      Intrinsics.checkNotNullExpressionValue(child, "findViewById(...)");
      this.favoriteIcon = (ImageView)child;
   }
}
