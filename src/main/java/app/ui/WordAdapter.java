package app.ui;

import app.model.Word;
import app.model.WordItem;
import app.translator.tasks.ImageTranslationAction;
import app.translator.tasks.TranslatorUpdateCallback;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import v0.D_2;
import v0.a0_2;

/**
 * Adapter over a list of word items; each row shows the word, a play control and a favorite
 * toggle.
 */
public final class WordAdapter extends D_2 {
   public final ImageTranslationAction clickListener;
   public final TranslatorUpdateCallback longClickListener;
   public final float textSize;
   public final List words;

   /**
    * The list is kept by reference, so changes made to it outside show up on the next count or
    * bind.
    */
   public WordAdapter(List words, float textSize, ImageTranslationAction clickListener, TranslatorUpdateCallback longClickListener) {
      Y3.g_2.e(words, "words");
      this.words = words;
      this.clickListener = clickListener;
      this.longClickListener = longClickListener;
      this.textSize = textSize;
   }

   @Override
   public final int a() {
      // Item count is the list size; an empty list shows no rows.
      return this.words.size();
   }

   @Override
   public final void f(a0_2 holder, int position) {
      WordViewHolder wordHolder = (WordViewHolder)holder;
      WordItem item = (WordItem)this.words.get(position);
      Y3.g_2.e(item, "wordItem");
      Word word = item.word;
      String text = word.text;
      TextView wordText = wordHolder.wordText;
      wordText.setText(text);
      // Uses the text size of the holder's own adapter.
      wordText.setTextSize(wordHolder.adapter.textSize);
      boolean playable = word.playable;
      View placeholder = wordHolder.placeholder;
      View playButton = wordHolder.playButton;
      // Exactly one of the play button and the placeholder is visible (0 visible, 8 gone), so the
      // row layout keeps its spacing.
      if (playable) {
         playButton.setVisibility(0);
         placeholder.setVisibility(8);
      } else {
         playButton.setVisibility(8);
         placeholder.setVisibility(0);
      }

      // Listeners are replaced on every bind, so a recycled holder never acts on the item it
      // showed before.
      playButton.setOnClickListener(new WordClickListener(wordHolder.adapter, item, wordHolder));
      wordText.setOnLongClickListener(new CopyLongClickListener(wordHolder, item));
      // Icon chosen from the current favorite flag; rebinding is needed after it changes.
      if (item.favorite) {
         wordHolder.favoriteIcon.setImageResource(2131165494);
      } else {
         wordHolder.favoriteIcon.setImageResource(2131165495);
      }

      // Uses the other constructor's argument order than the play listener, which picks the
      // favorite behaviour.
      wordHolder.favoriteIcon.setOnClickListener(new WordClickListener(item, wordHolder, wordHolder.adapter));
   }

   @Override
   public final a0_2 g(ViewGroup parent, int viewType) {
      Y3.g_2.e(parent, "parent");
      LayoutInflater inflater = LayoutInflater.from(parent.getContext());
      // Inflated with the parent for layout parameters but not attached; the list attaches it
      // itself.
      View view = inflater.inflate(2131427404, parent, false);
      Y3.g_2.b(view);
      return new WordViewHolder(this, view);
   }
}
