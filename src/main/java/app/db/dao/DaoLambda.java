package app.db.dao;

import android.os.Bundle;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.NavGraph;
import androidx.navigation.NavOptions;
import androidx.navigation.Navigator;
import androidx.recyclerview.widget.DiffUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.jdk7.AutoCloseableKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.sequences.SequencesKt;
import kotlinx.coroutines.sync.Mutex;

import databinding.FragmentFavoritesBinding;
import databinding.FragmentHistoryBinding;

import app.ui.LanguageDiffCallback;
import app.ui.SettingsAdapter;

import russian.english.translator.ui.fragment.FavoritesFragment;
import russian.english.translator.ui.fragment.HistoryFragment;

import russian.english.translator.entity.FavoriteEntity;
import russian.english.translator.entity.TranslationEntity;

/**
 * One callback type serves several unrelated jobs; kind picks the branch in g, and owner and
 * payload must be the types that branch casts them to, or g throws ClassCastException.
 */
public final class DaoLambda implements Function1 {
    public final int kind;
    public final Object owner;
    public final Object payload;

    public DaoLambda(Object owner, int kind, Object payload) {
        this.kind = kind;
        this.owner = owner;
        this.payload = payload;
    }

    @Override
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        Object capturedOwner = this.owner;
        Object capturedPayload = this.payload;
        switch (this.kind) {
            case 0:
                SQLiteConnection connection = (SQLiteConnection) obj;
                Intrinsics.checkNotNullParameter(connection, "_connection");
                FavoriteEntity item = (FavoriteEntity) capturedPayload;
                return ((FavoritesDao) capturedOwner).insertAdapter.insertEntity(connection, item);
            case 1:
                SQLiteConnection connection2 = (SQLiteConnection) obj;
                Intrinsics.checkNotNullParameter(connection2, "_connection");
                HistoryDao history = (HistoryDao) capturedOwner;
                EntityInsertAdapter insertAdapter = history.insertAdapter;
                TranslationEntity history2 = (TranslationEntity) capturedPayload;
                // The statement is prepared here rather than through insertAdapter.insertEntity,
                // so no row id is read back and the branch returns unit instead of a long.
                SQLiteStatement statement = connection2.prepare("INSERT OR REPLACE INTO `history` (`id`,`langCode1`,`langCode2`,`text1`,`text2`,`words`) VALUES (nullif(?, 0),?,?,?,?,?)");
                // The statement is closed on both paths: on failure with the thrown error
                // attached, then rethrown; on success with null once execution finishes.
                try {
                    insertAdapter.bindEntity(statement, history2);
                    statement.step();
                } catch (Throwable th) {
                    try {
                        throw th;
                    } finally {
                        AutoCloseableKt.closeFinally(statement, th);
                    }
                }
                AutoCloseableKt.closeFinally(statement, null);
                return unit;
            case 2:
                List newItems = (List) obj;
                Intrinsics.checkNotNull(newItems);
                SettingsAdapter languageAdapter = (SettingsAdapter) capturedOwner;
                ArrayList arrayList = (ArrayList) languageAdapter.items;
                // The diff is computed against the old contents before the list is replaced,
                // because the callback reads arrayList, which clear() and addAll() mutate in
                // place.
                DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new LanguageDiffCallback(arrayList, newItems, 0));
                arrayList.clear();
                arrayList.addAll(newItems);
                // Dispatching after the swap means the adapter already holds the new items when it
                // is notified of the changes.
                diffResult.dispatchUpdatesTo(languageAdapter);
                // An empty list turns selection mode off. The empty-state layout shows only when
                // there is also no search query; with a query, the same views show as for a
                // non-empty list.
                if (newItems.isEmpty()) {
                    FavoritesFragment favoritesFragment = (FavoritesFragment) capturedPayload;
                    favoritesFragment.isSelectionMode = false;
                    if (favoritesFragment.searchQuery.length() == 0) {
                        FragmentFavoritesBinding binding = favoritesFragment.binding;
                        Intrinsics.checkNotNull(binding);
                        binding.emptyView.setVisibility(0);
                        FragmentFavoritesBinding binding2 = favoritesFragment.binding;
                        Intrinsics.checkNotNull(binding2);
                        binding2.btnLearn.setVisibility(0);
                        FragmentFavoritesBinding binding3 = favoritesFragment.binding;
                        Intrinsics.checkNotNull(binding3);
                        binding3.btnClearFavorites.setVisibility(8);
                    } else {
                        FragmentFavoritesBinding binding4 = favoritesFragment.binding;
                        Intrinsics.checkNotNull(binding4);
                        binding4.emptyView.setVisibility(8);
                        FragmentFavoritesBinding binding5 = favoritesFragment.binding;
                        Intrinsics.checkNotNull(binding5);
                        binding5.btnLearn.setVisibility(0);
                        FragmentFavoritesBinding binding6 = favoritesFragment.binding;
                        Intrinsics.checkNotNull(binding6);
                        binding6.btnClearFavorites.setVisibility(0);
                    }
                } else {
                    FavoritesFragment favoritesFragment2 = (FavoritesFragment) capturedPayload;
                    favoritesFragment2.isSelectionMode = true;
                    FragmentFavoritesBinding binding7 = favoritesFragment2.binding;
                    Intrinsics.checkNotNull(binding7);
                    binding7.emptyView.setVisibility(8);
                    FragmentFavoritesBinding binding8 = favoritesFragment2.binding;
                    Intrinsics.checkNotNull(binding8);
                    binding8.btnLearn.setVisibility(0);
                    FragmentFavoritesBinding binding9 = favoritesFragment2.binding;
                    Intrinsics.checkNotNull(binding9);
                    binding9.btnClearFavorites.setVisibility(0);
                }
                return unit;
            case 3:
                List newItems2 = (List) obj;
                Intrinsics.checkNotNull(newItems2);
                SettingsAdapter languageAdapter2 = (SettingsAdapter) capturedOwner;
                ArrayList arrayList2 = (ArrayList) languageAdapter2.items;
                // Same as branch 2 but with callback mode 1 and the history views; there is no
                // selection-mode flag here.
                DiffUtil.DiffResult diffResult2 = DiffUtil.calculateDiff(new LanguageDiffCallback(arrayList2, newItems2, 1));
                arrayList2.clear();
                arrayList2.addAll(newItems2);
                diffResult2.dispatchUpdatesTo(languageAdapter2);
                if (newItems2.isEmpty()) {
                    HistoryFragment historyFragment = (HistoryFragment) capturedPayload;
                    // With no query an empty list shows the empty-state layout; with a query it
                    // hides it and keeps the image button visible.
                    if (historyFragment.searchQuery.length() == 0) {
                        FragmentHistoryBinding historyBinding = historyFragment.binding;
                        Intrinsics.checkNotNull(historyBinding);
                        historyBinding.emptyView.setVisibility(0);
                        FragmentHistoryBinding historyBinding2 = historyFragment.binding;
                        Intrinsics.checkNotNull(historyBinding2);
                        historyBinding2.btnClearHistory.setVisibility(8);
                    } else {
                        FragmentHistoryBinding historyBinding3 = historyFragment.binding;
                        Intrinsics.checkNotNull(historyBinding3);
                        historyBinding3.emptyView.setVisibility(8);
                        FragmentHistoryBinding historyBinding4 = historyFragment.binding;
                        Intrinsics.checkNotNull(historyBinding4);
                        historyBinding4.btnClearHistory.setVisibility(0);
                    }
                } else {
                    FragmentHistoryBinding historyBinding5 = ((HistoryFragment) capturedPayload).binding;
                    Intrinsics.checkNotNull(historyBinding5);
                    historyBinding5.emptyView.setVisibility(8);
                    FragmentHistoryBinding historyBinding6 = ((HistoryFragment) capturedPayload).binding;
                    Intrinsics.checkNotNull(historyBinding6);
                    historyBinding6.btnClearHistory.setVisibility(0);
                }
                return unit;
            case 4:
                NavOptions.Builder builder = (NavOptions.Builder) obj;
                Intrinsics.checkNotNullParameter(builder, "$this$navOptions");
                // Both animation fields of the options builder are set to zero before any pop-up
                // target is chosen.
                builder.setEnterAnim(0);
                builder.setExitAnim(0);
                NavDestination navGraph = (NavDestination) capturedOwner;
                // Only a graph node walks its hierarchy. If no ancestor equals the current
                // destination's parent, the pop-up target becomes the start destination of the
                // controller's graph, inclusive.
                if (navGraph instanceof NavGraph) {
                    // Walks the destination's hierarchy until it meets the current destination's parent
                    Iterator iterator = SequencesKt.generateSequence(navGraph, new StatelessLambda(12)).iterator();
                    NavDestination parent;
                    NavDestination current;
                    do {
                        boolean hasNext = iterator.hasNext();
                        NavController navController = (NavController) capturedPayload;
                        if (!hasNext) {
                            // The start destination of the graph, descending into nested graphs.
                            NavDestination start = navController.getGraph();
                            while (start instanceof NavGraph) {
                                start = ((NavGraph) start).findNode(((NavGraph) start).getStartDestination());
                            }
                            builder.setPopUpTo(start.getId(), true);
                            return unit;
                        }
                        parent = (NavDestination) iterator.next();
                        // The loop stops, leaving the builder untouched, as soon as an ancestor
                        // matches the current destination's parent; a null current compares
                        // against null.
                        current = navController.getCurrentDestination();
                    } while (!Intrinsics.areEqual(parent, current != null ? current.getParent() : null));
                }
                return unit;
            case 5:
                NavBackStackEntry entry = (NavBackStackEntry) obj;
                Intrinsics.checkNotNullParameter(entry, "backStackEntry");
                NavBackStackEntry result = null;
                NavDestination destination = entry.getDestination();
                if (destination == null) {
                    destination = null;
                }
                if (destination != null) {
                    Bundle bundle = entry.getArguments();
                    NavOptions navOptions = (NavOptions) capturedPayload;
                    Navigator navigator = (Navigator) capturedOwner;
                    NavDestination target = navigator.navigate(destination, bundle, navOptions, null);
                    if (target != null) {
                        // The original entry is reused when the navigator resolves to the same
                        // destination. Navigation 2.3.5 has no navigator state to build a new
                        // entry for another target, so that case and a null target yield null.
                        result = target.equals(destination) ? entry : null;
                    }
                }
                return result;
            default:
                Throwable th = (Throwable) obj;
                capturedPayload.getClass();
                ((Mutex) capturedOwner).unlock(null);
                return unit;
        }
    }
}
