/*
 * Binds a list of word translations to rows that show the word, a play button or a placeholder,
 * and a favorite icon. Each bind reads the item at its position and sets the text at the adapter's
 * fixed size. It then installs new listeners on the play button, the word text and the favorite
 * icon, so a reused row does not keep the previous item's listeners. The listeners reach the
 * adapter through the holder, where the play and favorite callbacks are stored.
 */
package app.ui;

import app.translator.tasks.ImageTranslationAction;
import app.translator.tasks.TranslatorUpdateCallback;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import model.WordItem;
import model.WordTranslation;
import russian.english.translator.R;

public final class WordAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
   public final ImageTranslationAction onPlayClick;
   public final TranslatorUpdateCallback onFavoriteToggle;
   /**
    * Passed to setTextSize on every word row, so it is read as scale-independent pixels.
    */
   public final float textSize;
   public final List words;

   public WordAdapter(List words, float textSize, ImageTranslationAction onPlayClick, TranslatorUpdateCallback onFavoriteToggle) {
      Intrinsics.checkNotNullParameter(words, "words");
      this.words = words;
      this.onPlayClick = onPlayClick;
      this.onFavoriteToggle = onFavoriteToggle;
      this.textSize = textSize;
   }

   @Override
   public final int getItemCount() {
      return this.words.size();
   }

   @Override
   public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      WordViewHolder wordHolder = (WordViewHolder)holder;
      WordItem item = (WordItem)this.words.get(position);
      Intrinsics.checkNotNullParameter(item, "wordItem");
      WordTranslation word = item.word;
      String text = word.translation;
      TextView wordText = wordHolder.wordText;
      wordText.setText(text);
      // Read through the holder's adapter, which is this adapter for every holder built in
      // onCreateViewHolder.
      wordText.setTextSize(wordHolder.adapter.textSize);
      boolean playable = word.isPlayable;
      View placeholder = wordHolder.placeholder;
      View playButton = wordHolder.playButton;
      // Exactly one of the play button and the placeholder is visible, so the row layout keeps
      // its spacing.
      if (playable) {
         playButton.setVisibility(View.VISIBLE);
         placeholder.setVisibility(View.GONE);
      } else {
         playButton.setVisibility(View.GONE);
         placeholder.setVisibility(View.VISIBLE);
      }

      // The two WordClickListener constructors take their arguments in different orders; this one
      // goes on the play button and the other on the favorite icon.
      playButton.setOnClickListener(new WordClickListener(wordHolder.adapter, item, wordHolder));
      wordText.setOnLongClickListener(new CopyLongClickListener(wordHolder, item));
      // The icon is set on every bind from the item's favorite flag, so a recycled row shows the
      // new item's state.
      if (item.favorite) {
         wordHolder.favoriteIcon.setImageResource(R.drawable.ic_word_favorite_on);
      } else {
         wordHolder.favoriteIcon.setImageResource(R.drawable.ic_word_favorite_off);
      }

      wordHolder.favoriteIcon.setOnClickListener(new WordClickListener(item, wordHolder, wordHolder.adapter));
   }

   @Override
   public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      Intrinsics.checkNotNullParameter(parent, "parent");
      LayoutInflater inflater = LayoutInflater.from(parent.getContext());
      View view = inflater.inflate(R.layout.item_word, parent, false);
      Intrinsics.checkNotNull(view);
      return new WordViewHolder(this, view);
   }
}
