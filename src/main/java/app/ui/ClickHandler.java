package app.ui;

import app.common.SingletonHolder;
import app.data.EntryKey;
import app.data.HistoryEntry;
import app.model.Phrase;
import app.model.SpeechSpeed;
import app.model.Theme;
import app.speech.SpeechPlayer;
import app.translator.tasks.FavoritesCallback;
import app.translator.tasks.HistoryCallback;
import app.translator.tasks.SelectionDialog;
import app.translator.tasks.SettingsChangeHandler;

import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;

/**
 * One listener class for several rows; kind selects the action, and owner and target must have the
 * types that branch casts to.
 */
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
         // Speed and theme rows find their change handler in the adapter's items field.
         case 0:
            ((SettingsChangeHandler)((SettingsAdapter)this.owner).items).g((SpeechSpeed)this.target);
            return;
         case 1:
            ((FavoritesCallback)((SettingsAdapter)this.owner).sizes).g((EntryKey)this.target);
            return;
         case 2:
            ((HistoryCallback)((SettingsAdapter)this.owner).sizes).g((HistoryEntry)this.target);
            return;
         case 3: {
            PhraseAdapter adapter = (PhraseAdapter)this.owner;
            // Flips the stored flag first, so the switch and the callback both get the new state.
            boolean toggled = adapter.toggled ^= true;
            ((PhraseHeaderViewHolder)this.target).toggleSwitch.setChecked(toggled);
            Boolean boxed = adapter.toggled;
            adapter.onToggle.g(boxed);
            return;
         }
         case 4:
            ((PhraseAdapter)this.owner).onPhraseClick.g((Phrase)this.target);
            return;
         // Speaks the phrase through the shared player, which is given the row's play button and
         // progress bar.
         case 5: {
            SingletonHolder holder = SpeechPlayer.holder;
            PhraseViewHolder phraseHolder = (PhraseViewHolder)this.owner;
            Context context = phraseHolder.a.getContext();
            Y3.g_2.d(context, "getContext(...)");
            SpeechPlayer player = holder.getInstance(context);
            Phrase phrase = (Phrase)this.target;
            String text = phrase.text;
            ProgressBar progressBar = phraseHolder.progressBar;
            player.speak(text, phrase.languageCode, phraseHolder.playButton, progressBar, null);
            return;
         }
         case 6:
            ((SettingsChangeHandler)((SettingsAdapter)this.owner).items).g((Theme)this.target);
            return;
         // Any other kind only records the chosen string on the dialog; nothing is notified.
         default:
            ((SelectionDialog)this.owner).selection = (String)this.target;
      }
   }
}
