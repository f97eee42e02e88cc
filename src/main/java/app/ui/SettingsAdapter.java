package app.ui;

import app.data.EntryKey;
import app.data.HistoryEntry;
import app.model.SpeechSpeed;
import app.model.TextSize;
import app.model.Theme;
import app.translator.tasks.FavoritesCallback;
import app.translator.tasks.HistoryCallback;
import app.translator.tasks.SettingsChangeHandler;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

import v0.D_2;
import v0.a0_2;

/**
 * One adapter for five lists; mode decides what the three Object fields hold, and every method
 * switches on it in the same way.
 */
public final class SettingsAdapter extends D_2 {
   // 0 speeds, 1 favorites search, 2 history search, 3 text sizes, 4 themes
   public final int mode;
   public final Object sizes;
   public final Object selected;
   public Object items;

   /**
    * Text-size mode stores the current size in items and the handler in selected, the reverse of
    * the speed and theme modes.
    */
   public SettingsAdapter(Q3.a_2 sizes, TextSize currentSize, SettingsChangeHandler onChange) {
      this.mode = 3;
      Y3.g_2.e(sizes, "sizes");
      this.sizes = sizes;
      this.selected = onChange;
      this.items = currentSize;
   }

   /**
    * Speed mode stores the current speed in selected and the handler in items, where click kind 0
    * looks for it.
    */
   public SettingsAdapter(Q3.a_2 speeds, SpeechSpeed currentSpeed, SettingsChangeHandler onChange) {
      this.mode = 0;
      Y3.g_2.e(speeds, "speeds");
      this.sizes = speeds;
      this.selected = currentSpeed;
      this.items = onChange;
   }

   /**
    * Theme mode uses the same field layout as speed mode, so click kind 6 finds the handler in
    * items.
    */
   public SettingsAdapter(Q3.a_2 themeOptions, Theme currentTheme, SettingsChangeHandler onChange) {
      this.mode = 4;
      Y3.g_2.e(themeOptions, "themeOptions");
      Y3.g_2.e(currentTheme, "currentTheme");
      this.sizes = themeOptions;
      this.selected = currentTheme;
      this.items = onChange;
   }

   /**
    * Search modes start with an empty result list; row 0 is always the search field.
    */
   public SettingsAdapter(HistoryCallback onItemClick, HistoryCallback onSearchTextChanged) {
      this.mode = 2;
      this.sizes = onItemClick;
      this.selected = onSearchTextChanged;
      this.items = new ArrayList<>();
   }

   public SettingsAdapter(FavoritesCallback onItemClick, FavoritesCallback onSearchTextChanged) {
      this.mode = 1;
      this.sizes = onItemClick;
      this.selected = onSearchTextChanged;
      this.items = new ArrayList<>();
   }

   @Override
   public final int a() {
      switch (this.mode) {
         case 0:
            return ((K3.b_2)this.sizes).c();
         case 1:
            return ((ArrayList)this.items).size() + 1;
         case 2:
            return ((ArrayList)this.items).size() + 1;
         case 3:
            return ((K3.b_2)this.sizes).c();
         default:
            return ((K3.b_2)this.sizes).c();
      }
   }

   @Override
   public int c(int position) {
      switch (this.mode) {
         case 1:
            return position == 0 ? 0 : 1;
         case 2:
            return position == 0 ? 0 : 1;
         default:
            return super.c(position);
      }
   }

   @Override
   public final void f(a0_2 holder, int position) {
      switch (this.mode) {
         case 0: {
            SimpleViewHolder speedHolder = (SimpleViewHolder)holder;
            SpeechSpeed speed = (SpeechSpeed)((Q3.b_2)this.sizes).get(position);
            String label = speed.label;
            // Compared by identity, so the current choice must be the same instance that the
            // option list holds.
            boolean current = speed == (SpeechSpeed)this.selected;
            speedHolder.titleText.setText(label);
            speedHolder.iconView.setVisibility(current ? 0 : 8);
            speedHolder.a.setOnClickListener(new ClickHandler(this, 0, speed));
            return;
         }
         case 1: {
            int viewType = position == 0 ? 0 : 1;
            if (viewType == 1) {
               // Position is shifted by one to skip the search-field row at position 0.
               EntryKey entry = (EntryKey)((ArrayList)this.items).get(position - 1);
               DetailViewHolder detailHolder = (DetailViewHolder)holder;
               Y3.g_2.e(entry, "item");
               detailHolder.titleText.setText(f4.h.A(entry.sourceText).toString());
               detailHolder.subtitleText.setText(f4.h.A(entry.translatedText).toString());
               // The click listener gets the holder's adapter, whose sizes field holds the
               // item-click callback.
               detailHolder.a.setOnClickListener(new ClickHandler(detailHolder.adapter, 1, entry));
            } else {
               InputViewHolder inputHolder = (InputViewHolder)holder;
               FavoritesCallback onSearchTextChanged = (FavoritesCallback)this.selected;
               Y3.g_2.e(onSearchTextChanged, "onSearchTextChanged");
               // Adds a new watcher on every bind without removing the earlier one, so a reused
               // header gets one more watcher each time.
               inputHolder.etSearch.addTextChangedListener(new TextWatcherAdapter(0, onSearchTextChanged));
            }
            return;
         }
         case 2: {
            int viewType = position == 0 ? 0 : 1;
            if (viewType == 1) {
               HistoryEntry entry = (HistoryEntry)((ArrayList)this.items).get(position - 1);
               HistoryViewHolder historyHolder = (HistoryViewHolder)holder;
               Y3.g_2.e(entry, "entity");
               historyHolder.titleText.setText(f4.h.A(entry.sourceText).toString());
               historyHolder.subtitleText.setText(f4.h.A(entry.translatedText).toString());
               historyHolder.a.setOnClickListener(new ClickHandler(historyHolder.adapter, 2, entry));
            } else {
               SearchViewHolder searchHolder = (SearchViewHolder)holder;
               HistoryCallback onSearchTextChanged = (HistoryCallback)this.selected;
               Y3.g_2.e(onSearchTextChanged, "onSearchTextChanged");
               TextView searchField = searchHolder.etSearch;
               Y3.g_2.d(searchField, "etSearch");
               searchField.addTextChangedListener(new TextWatcherAdapter(1, onSearchTextChanged));
            }
            return;
         }
         case 3: {
            TextSizeViewHolder sizeHolder = (TextSizeViewHolder)holder;
            TextSize size = (TextSize)((Q3.b_2)this.sizes).get(position);
            // In this mode the current size is held in items, not selected.
            boolean current = size == (TextSize)this.items;
            Y3.g_2.e(size, "size");
            TextView title = sizeHolder.titleText;
            title.setText(size.label);
            title.setTextSize(size.size);
            sizeHolder.checkIcon.setVisibility(current ? 0 : 8);
            // Uses its own listener type, which also receives the row position.
            sizeHolder.a.setOnClickListener(new TextSizeClickListener(this, size, position));
            return;
         }
         default: {
            ThemeViewHolder themeHolder = (ThemeViewHolder)holder;
            Theme theme = (Theme)((Q3.b_2)this.sizes).get(position);
            boolean current = theme == (Theme)this.selected;
            Y3.g_2.e(theme, "theme");
            View itemView = themeHolder.a;
            String title = itemView.getContext().getString(theme.titleRes);
            themeHolder.titleText.setText(title);
            themeHolder.checkIcon.setVisibility(current ? 0 : 8);
            // Kind 6 sends the theme to the handler in items.
            itemView.setOnClickListener(new ClickHandler(this, 6, theme));
            return;
         }
      }
   }

   @Override
   public final a0_2 g(ViewGroup parent, int viewType) {
      switch (this.mode) {
         case 0: {
            Y3.g_2.e(parent, "parent");
            // Speed, text-size and theme rows share one layout but get different holder types.
            View view = LayoutInflater.from(parent.getContext()).inflate(2131427400, parent, false);
            Y3.g_2.b(view);
            return new SimpleViewHolder(view);
         }
         case 1: {
            Y3.g_2.e(parent, "parent");
            a0_2 holder;
            if (viewType == 0) {
               // Both search modes use the same search-field layout for their header row.
               View view = LayoutInflater.from(parent.getContext()).inflate(2131427483, parent, false);
               Y3.g_2.b(view);
               holder = new InputViewHolder(view);
            } else {
               View view = LayoutInflater.from(parent.getContext()).inflate(2131427395, parent, false);
               Y3.g_2.b(view);
               holder = new DetailViewHolder(this, view);
            }
            return holder;
         }
         case 2: {
            Y3.g_2.e(parent, "parent");
            a0_2 holder;
            if (viewType == 0) {
               View view = LayoutInflater.from(parent.getContext()).inflate(2131427483, parent, false);
               Y3.g_2.b(view);
               holder = new SearchViewHolder(view);
            } else {
               View view = LayoutInflater.from(parent.getContext()).inflate(2131427403, parent, false);
               Y3.g_2.b(view);
               holder = new HistoryViewHolder(this, view);
            }
            return holder;
         }
         case 3: {
            Y3.g_2.e(parent, "parent");
            View view = LayoutInflater.from(parent.getContext()).inflate(2131427400, parent, false);
            Y3.g_2.b(view);
            return new TextSizeViewHolder(view);
         }
         default: {
            Y3.g_2.e(parent, "parent");
            View view = LayoutInflater.from(parent.getContext()).inflate(2131427400, parent, false);
            Y3.g_2.b(view);
            return new ThemeViewHolder(view);
         }
      }
   }
}
