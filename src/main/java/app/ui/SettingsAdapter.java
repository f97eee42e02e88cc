/*
 * Drives five settings-style lists from one adapter class: play speeds, favorites search, history
 * search, text sizes and themes, with the mode set by whichever constructor runs. The three
 * generic fields change meaning with the mode, so every method switches on mode and casts them
 * back. The speed, size and theme modes render one checkable row per enum entry and mark the
 * current choice. The search modes put a search-field header at position 0 and shift their entries
 * down by one. Row clicks go to ClickHandler or TextSizeClickListener, which read the callbacks
 * back out of these fields.
 */
package app.ui;

import russian.english.translator.entity.FavoriteEntity;
import russian.english.translator.entity.TranslationEntity;
import model.PlaySpeed;
import model.TextSize;
import model.AppTheme;
import app.translator.tasks.FavoritesCallback;
import app.translator.tasks.HistoryCallback;
import app.translator.tasks.SettingsChangeHandler;

import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import kotlin.enums.EnumEntries;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import russian.english.translator.R;

public final class SettingsAdapter extends RecyclerView.Adapter {
   // 0 speeds, 1 favorites search, 2 history search, 3 text sizes, 4 themes
   public final int mode;
   /**
    * Holds the option list in modes 0, 3 and 4, and the item-click callback in modes 1 and 2.
    */
   public final Object sizes;
   /**
    * Holds the current choice in modes 0 and 4, the change handler in mode 3, and the search-text
    * callback in modes 1 and 2.
    */
   public final Object selected;
   /**
    * Holds the change handler in modes 0 and 4, the current size in mode 3, and the entry list in
    * modes 1 and 2; it is the only field that is not final.
    */
   public Object items;

   /**
    * Unlike the speed and theme constructors, this one stores the handler in selected and the
    * current size in items, which is where onBindViewHolder looks for the checked row.
    */
   public SettingsAdapter(EnumEntries sizes, TextSize currentSize, SettingsChangeHandler onChange) {
      this.mode = 3;
      Intrinsics.checkNotNullParameter(sizes, "sizes");
      this.sizes = sizes;
      this.selected = onChange;
      this.items = currentSize;
   }

   public SettingsAdapter(EnumEntries speeds, PlaySpeed currentSpeed, SettingsChangeHandler onChange) {
      this.mode = 0;
      Intrinsics.checkNotNullParameter(speeds, "speeds");
      this.sizes = speeds;
      this.selected = currentSpeed;
      this.items = onChange;
   }

   public SettingsAdapter(EnumEntries themeOptions, AppTheme currentTheme, SettingsChangeHandler onChange) {
      this.mode = 4;
      Intrinsics.checkNotNullParameter(themeOptions, "themeOptions");
      Intrinsics.checkNotNullParameter(currentTheme, "currentTheme");
      this.sizes = themeOptions;
      this.selected = currentTheme;
      this.items = onChange;
   }

   /**
    * The entry list starts empty, so the list shows only the search header while items has no
    * entries.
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
   public final int getItemCount() {
      switch (this.mode) {
         case 0:
            return ((List)this.sizes).size();
         case 1:
            return ((ArrayList)this.items).size() + 1;
         case 2:
            return ((ArrayList)this.items).size() + 1;
         case 3:
            return ((List)this.sizes).size();
         default:
            return ((List)this.sizes).size();
      }
   }

   @Override
   public int getItemViewType(int position) {
      switch (this.mode) {
         case 1:
            return position == 0 ? 0 : 1;
         case 2:
            return position == 0 ? 0 : 1;
         default:
            return super.getItemViewType(position);
      }
   }

   @Override
   public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      switch (this.mode) {
         // The check icon shows only on the row whose speed is the same enum constant as the
         // current one, and the click handler carries that row's speed.
         case 0: {
            SimpleViewHolder speedHolder = (SimpleViewHolder)holder;
            PlaySpeed speed = (PlaySpeed)((List)this.sizes).get(position);
            int label = speed.titleRes;
            boolean current = speed == (PlaySpeed)this.selected;
            speedHolder.titleText.setText(label);
            speedHolder.iconView.setVisibility(current ? View.VISIBLE : View.GONE);
            speedHolder.itemView.setOnClickListener(new ClickHandler(this, 0, speed));
            return;
         }
         case 1: {
            int viewType = position == 0 ? 0 : 1;
            if (viewType == 1) {
               // Row 1 maps to entry 0, because position 0 is taken by the header.
               FavoriteEntity entry = (FavoriteEntity)((ArrayList)this.items).get(position - 1);
               DetailViewHolder detailHolder = (DetailViewHolder)holder;
               Intrinsics.checkNotNullParameter(entry, "item");
               // Both texts are trimmed for display only; the entry passed to the click handler
               // keeps its own text.
               detailHolder.titleText.setText(StringsKt.trim((CharSequence)entry.text1).toString());
               detailHolder.subtitleText.setText(StringsKt.trim((CharSequence)entry.text2).toString());
               // The click goes through the holder's adapter, whose sizes field holds the
               // item-click callback in this mode.
               detailHolder.itemView.setOnClickListener(new ClickHandler(detailHolder.adapter, 1, entry));
            } else {
               InputViewHolder inputHolder = (InputViewHolder)holder;
               FavoritesCallback onSearchTextChanged = (FavoritesCallback)this.selected;
               Intrinsics.checkNotNullParameter(onSearchTextChanged, "onSearchTextChanged");
               // The field's tag holds the watcher of the last bind, which a rebind of the reused
               // header removes, so the field keeps one watcher.
               inputHolder.input.removeTextChangedListener((TextWatcher)inputHolder.input.getTag());
               // Watcher kind 0 is paired with the favorites callback; the history header uses
               // kind 1.
               SearchTextWatcher watcher = new SearchTextWatcher(0, onSearchTextChanged);
               inputHolder.input.setTag(watcher);
               inputHolder.input.addTextChangedListener(watcher);
            }
            return;
         }
         case 2: {
            int viewType = position == 0 ? 0 : 1;
            if (viewType == 1) {
               // Same header offset as favorites: position 3 reads entry 2.
               TranslationEntity entry = (TranslationEntity)((ArrayList)this.items).get(position - 1);
               DetailViewHolder historyHolder = (DetailViewHolder)holder;
               Intrinsics.checkNotNullParameter(entry, "entity");
               historyHolder.titleText.setText(StringsKt.trim((CharSequence)entry.text1).toString());
               historyHolder.subtitleText.setText(StringsKt.trim((CharSequence)entry.text2).toString());
               historyHolder.itemView.setOnClickListener(new ClickHandler(historyHolder.adapter, 2, entry));
            } else {
               InputViewHolder searchHolder = (InputViewHolder)holder;
               HistoryCallback onSearchTextChanged = (HistoryCallback)this.selected;
               Intrinsics.checkNotNullParameter(onSearchTextChanged, "onSearchTextChanged");
               TextView searchField = searchHolder.input;
               Intrinsics.checkNotNullExpressionValue(searchField, "etSearch");
               // As in the favorites header, the watcher of the last bind is replaced.
               searchField.removeTextChangedListener((TextWatcher)searchField.getTag());
               SearchTextWatcher watcher = new SearchTextWatcher(1, onSearchTextChanged);
               searchField.setTag(watcher);
               searchField.addTextChangedListener(watcher);
            }
            return;
         }
         case 3: {
            SimpleViewHolder sizeHolder = (SimpleViewHolder)holder;
            TextSize size = (TextSize)((List)this.sizes).get(position);
            // Mode 3 compares against items, where its constructor stored the current size.
            boolean current = size == (TextSize)this.items;
            Intrinsics.checkNotNullParameter(size, "size");
            TextView title = sizeHolder.titleText;
            title.setText(size.titleRes);
            // Each row's title is drawn at the size value of its own option.
            title.setTextSize(size.size);
            sizeHolder.iconView.setVisibility(current ? View.VISIBLE : View.GONE);
            // Unlike the other option modes, this listener also receives the row position.
            sizeHolder.itemView.setOnClickListener(new TextSizeClickListener(this, size, position));
            return;
         }
         default: {
            SimpleViewHolder themeHolder = (SimpleViewHolder)holder;
            AppTheme theme = (AppTheme)((List)this.sizes).get(position);
            boolean current = theme == (AppTheme)this.selected;
            Intrinsics.checkNotNullParameter(theme, "theme");
            View itemView = themeHolder.itemView;
            String title = itemView.getContext().getString(theme.titleRes);
            themeHolder.titleText.setText(title);
            themeHolder.iconView.setVisibility(current ? View.VISIBLE : View.GONE);
            // Kind 6 sends the theme to the change handler stored in items.
            itemView.setOnClickListener(new ClickHandler(this, 6, theme));
            return;
         }
      }
   }

   @Override
   public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      switch (this.mode) {
         case 0: {
            Intrinsics.checkNotNullParameter(parent, "parent");
            // Speed, text-size and theme rows share one layout and one holder type.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_settings_option, parent, false);
            Intrinsics.checkNotNull(view);
            return new SimpleViewHolder(view);
         }
         case 1: {
            Intrinsics.checkNotNullParameter(parent, "parent");
            RecyclerView.ViewHolder holder;
            if (viewType == 0) {
               View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_header, parent, false);
               Intrinsics.checkNotNull(view);
               holder = new InputViewHolder(view);
            } else {
               // Favorite and history entries use different layouts but the same DetailViewHolder,
               // so both layouts must define the primary and secondary text ids.
               View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_favorite, parent, false);
               Intrinsics.checkNotNull(view);
               holder = new DetailViewHolder(this, view);
            }
            return holder;
         }
         case 2: {
            Intrinsics.checkNotNullParameter(parent, "parent");
            RecyclerView.ViewHolder holder;
            if (viewType == 0) {
               View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_header, parent, false);
               Intrinsics.checkNotNull(view);
               holder = new InputViewHolder(view);
            } else {
               View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_history, parent, false);
               Intrinsics.checkNotNull(view);
               holder = new DetailViewHolder(this, view);
            }
            return holder;
         }
         case 3: {
            Intrinsics.checkNotNullParameter(parent, "parent");
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_settings_option, parent, false);
            Intrinsics.checkNotNull(view);
            return new SimpleViewHolder(view);
         }
         default: {
            Intrinsics.checkNotNullParameter(parent, "parent");
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_settings_option, parent, false);
            Intrinsics.checkNotNull(view);
            return new SimpleViewHolder(view);
         }
      }
   }
}
