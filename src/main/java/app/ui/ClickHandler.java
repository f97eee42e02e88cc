/*
 * Routes a click from a list row to the matching callback, chosen by the kind code fixed at
 * construction. Each kind casts owner and target to fixed types, so a handler built with a kind
 * that does not match them fails with a ClassCastException on click. SettingsAdapter builds kinds
 * 0, 1, 2 and 6. Kinds 3 to 5 expect a MessageAdapter or MessageViewHolder as owner, and any other
 * kind writes the target string into a SelectionDialog.
 */
package app.ui;

import app.ui2.TtsPlayer;
import russian.english.translator.entity.FavoriteEntity;
import russian.english.translator.entity.TranslationEntity;
import model.Message;
import model.AppTheme;
import model.PlaySpeed;
import app.translator.tasks.FavoritesCallback;
import app.translator.tasks.HistoryCallback;
import app.translator.tasks.SelectionDialog;
import app.translator.tasks.SettingsChangeHandler;

import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;

import kotlin.jvm.internal.Intrinsics;

public final class ClickHandler implements View.OnClickListener {
   public final int kind;
   public final Object owner;
   public final Object target;

   public ClickHandler(Object owner, int kind, Object target) {
      this.kind = kind;
      this.owner = owner;
      this.target = target;
   }

   @Override
   public final void onClick(View view) {
      switch (this.kind) {
         // Speed row: in speed mode the adapter's items field holds the change handler, which gets
         // the clicked speed.
         case 0:
            ((SettingsChangeHandler)((SettingsAdapter)this.owner).items).invoke((PlaySpeed)this.target);
            return;
         // Favorite row: in favorites mode the adapter's sizes field holds the item-click
         // callback, not a list.
         case 1:
            ((FavoritesCallback)((SettingsAdapter)this.owner).sizes).invoke((FavoriteEntity)this.target);
            return;
         case 2:
            ((HistoryCallback)((SettingsAdapter)this.owner).sizes).invoke((TranslationEntity)this.target);
            return;
         // The adapter's shared flag is flipped first, so the button and the callback both get the
         // new value; two clicks bring it back to where it started.
         case 3: {
            MessageAdapter adapter = (MessageAdapter)this.owner;
            boolean toggled = adapter.toggled ^= true;
            ((ButtonViewHolder)this.target).materialButton.setChecked(toggled);
            Boolean boxed = adapter.toggled;
            adapter.onToggle.invoke(boxed);
            return;
         }
         case 4:
            ((MessageAdapter)this.owner).onPhraseClick.invoke((Message)this.target);
            return;
         // Speaks the message's second text in its second language code through the shared player,
         // passing the row's play button and progress bar along.
         case 5: {
            MessageViewHolder phraseHolder = (MessageViewHolder)this.owner;
            Context context = phraseHolder.itemView.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
            TtsPlayer player = TtsPlayer.getInstance(context);
            Message phrase = (Message)this.target;
            String text = phrase.text2;
            ProgressBar progressBar = phraseHolder.progressBar;
            player.speakWithButton(text, phrase.langCode2, phraseHolder.playButton, progressBar, null);
            return;
         }
         case 6:
            ((SettingsChangeHandler)((SettingsAdapter)this.owner).items).invoke((AppTheme)this.target);
            return;
         default:
            ((SelectionDialog)this.owner).selection = (String)this.target;
      }
   }
}
