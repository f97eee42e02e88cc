/*
 * Bundles several unrelated callbacks behind one Function1, chosen by kind at construction. Kinds
 * 0 and 1 write favorites and history rows: FavoritesDao.insert and HistoryDao.upsert pass
 * themselves as owner and the entity as payload, and DBUtil.performSuspending later calls invoke
 * with a connection. Kinds 2 and 3 take a freshly loaded list, swap it into a SettingsAdapter's
 * items and update the fragment's empty-state views. Kind 4 configures NavOptions, kind 5 replays
 * a back stack entry through a Navigator, and any other kind unlocks a Mutex. Instances keep no
 * mutable state of their own, but kinds 2 and 3 change the adapter's list and fragment fields in
 * place.
 */
package app.db.dao;

import android.os.Bundle;
import android.view.View;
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

import app.ui.RecordDiffCallback;
import app.ui.SettingsAdapter;

import russian.english.translator.ui.fragment.FavoritesFragment;
import russian.english.translator.ui.fragment.HistoryFragment;

import russian.english.translator.entity.FavoriteEntity;
import russian.english.translator.entity.TranslationEntity;

/**
 * One callback type serves several unrelated jobs; kind picks the branch in invoke, and owner and
 * payload must be the types that branch casts them to, or invoke throws ClassCastException.
 */
public final class DaoLambda implements Function1 {
    /**
     * Selects the branch of invoke: 0 favorites insert, 1 history upsert, 2 favorites list
     * refresh, 3 history list refresh, 4 navigation options, 5 navigator replay, and any other
     * value releases a mutex.
     */
    public final int kind;
    /**
     * The object the branch acts on, depending on kind: a DAO, a SettingsAdapter, a
     * NavDestination, a Navigator or a Mutex.
     */
    public final Object owner;
    /**
     * Data the branch needs besides the argument: an entity, a fragment, a NavController or
     * NavOptions; the default branch only requires it to be non-null.
     */
    public final Object payload;

    public DaoLambda(Object owner, int kind, Object payload) {
        this.kind = kind;
        this.owner = owner;
        this.payload = payload;
    }

    /**
     * Returns the new row id for kind 0, unit for kinds 1 to 4 and the default, and a back stack
     * entry or null for kind 5; an argument, owner or payload of the wrong type fails with
     * ClassCastException at the branch's first cast.
     */
    @Override
    public final Object invoke(Object argument) {
        Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            case 0:
                SQLiteConnection favoritesConnection = (SQLiteConnection) argument;
                // A null connection fails here with a named parameter error before any SQL runs.
                Intrinsics.checkNotNullParameter(favoritesConnection, "_connection");
                FavoriteEntity favorite = (FavoriteEntity) this.payload;
                // The favorites insert adapter prepares, binds and steps its own statement and
                // returns the row id as a Long, or -1 when no row changed.
                return ((FavoritesDao) this.owner).insertAdapter.insertEntity(favoritesConnection, favorite);
            case 1:
                SQLiteConnection historyConnection = (SQLiteConnection) argument;
                Intrinsics.checkNotNullParameter(historyConnection, "_connection");
                HistoryDao historyDao = (HistoryDao) this.owner;
                EntityInsertAdapter insertAdapter = historyDao.insertAdapter;
                TranslationEntity translation = (TranslationEntity) this.payload;
                // Unlike kind 0, the statement is prepared here and last_insert_rowid is never
                // queried, so the upsert yields only unit; nullif turns an id of 0 into NULL so
                // SQLite assigns a fresh id, and OR REPLACE overwrites a row that has the same id.
                SQLiteStatement statement = historyConnection.prepare("INSERT OR REPLACE INTO `history` (`id`,`langCode1`,`langCode2`,`text1`,`text2`,`words`) VALUES (nullif(?, 0),?,?,?,?,?)");
                try {
                    insertAdapter.bindEntity(statement, translation);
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
                List favoriteItems = (List) argument;
                // A null list fails here before the adapter is touched.
                Intrinsics.checkNotNull(favoriteItems);
                SettingsAdapter favoritesAdapter = (SettingsAdapter) this.owner;
                // The adapter's items must be an ArrayList, since it is cast and then mutated in
                // place.
                ArrayList shownFavorites = (ArrayList) favoritesAdapter.items;
                // The diff is computed against the old contents before the list is replaced,
                // because the callback reads shownFavorites, which clear() and addAll() mutate in
                // place.
                DiffUtil.DiffResult favoritesDiff = DiffUtil.calculateDiff(new RecordDiffCallback(shownFavorites, favoriteItems, 0));
                shownFavorites.clear();
                shownFavorites.addAll(favoriteItems);
                // Dispatching after the replacement lets the adapter read the new items when it
                // rebinds the changed positions.
                favoritesDiff.dispatchUpdatesTo(favoritesAdapter);
                // An empty list clears hasFavorites. The empty-state layout shows only when
                // there is also no search query; with a query, the same views show as for a
                // non-empty list.
                if (favoriteItems.isEmpty()) {
                    FavoritesFragment favoritesFragment = (FavoritesFragment) this.payload;
                    favoritesFragment.hasFavorites = false;
                    FragmentFavoritesBinding binding;
                    if (favoritesFragment.searchQuery.length() == 0) {
                        // The binding is read again before each view and must be non-null, so this
                        // branch can only run while the fragment's view exists.
                        binding = favoritesFragment.binding;
                        Intrinsics.checkNotNull(binding);
                        binding.emptyView.setVisibility(View.VISIBLE);
                        binding = favoritesFragment.binding;
                        Intrinsics.checkNotNull(binding);
                        binding.btnLearn.setVisibility(View.VISIBLE);
                        binding = favoritesFragment.binding;
                        Intrinsics.checkNotNull(binding);
                        binding.btnClearFavorites.setVisibility(View.GONE);
                    } else {
                        binding = favoritesFragment.binding;
                        Intrinsics.checkNotNull(binding);
                        binding.emptyView.setVisibility(View.GONE);
                        binding = favoritesFragment.binding;
                        Intrinsics.checkNotNull(binding);
                        binding.btnLearn.setVisibility(View.VISIBLE);
                        binding = favoritesFragment.binding;
                        Intrinsics.checkNotNull(binding);
                        binding.btnClearFavorites.setVisibility(View.VISIBLE);
                    }
                } else {
                    FavoritesFragment favoritesFragment = (FavoritesFragment) this.payload;
                    // A non-empty list sets the flag and shows both buttons and the list whatever
                    // the search query is.
                    favoritesFragment.hasFavorites = true;
                    FragmentFavoritesBinding binding = favoritesFragment.binding;
                    Intrinsics.checkNotNull(binding);
                    binding.emptyView.setVisibility(View.GONE);
                    binding = favoritesFragment.binding;
                    Intrinsics.checkNotNull(binding);
                    binding.btnLearn.setVisibility(View.VISIBLE);
                    binding = favoritesFragment.binding;
                    Intrinsics.checkNotNull(binding);
                    binding.btnClearFavorites.setVisibility(View.VISIBLE);
                }
                return unit;
            case 3:
                List historyItems = (List) argument;
                Intrinsics.checkNotNull(historyItems);
                SettingsAdapter historyAdapter = (SettingsAdapter) this.owner;
                ArrayList shownHistory = (ArrayList) historyAdapter.items;
                // Same as branch 2 but with callback mode 1 and the history views; history keeps
                // no flag like hasFavorites.
                DiffUtil.DiffResult historyDiff = DiffUtil.calculateDiff(new RecordDiffCallback(shownHistory, historyItems, 1));
                shownHistory.clear();
                shownHistory.addAll(historyItems);
                historyDiff.dispatchUpdatesTo(historyAdapter);
                if (historyItems.isEmpty()) {
                    HistoryFragment historyFragment = (HistoryFragment) this.payload;
                    FragmentHistoryBinding historyBinding;
                    // With no query, the empty view shows and the clear button hides; with a
                    // query, the empty view hides and the clear button stays visible.
                    if (historyFragment.searchQuery.length() == 0) {
                        historyBinding = historyFragment.binding;
                        Intrinsics.checkNotNull(historyBinding);
                        historyBinding.emptyView.setVisibility(View.VISIBLE);
                        historyBinding = historyFragment.binding;
                        Intrinsics.checkNotNull(historyBinding);
                        historyBinding.btnClearHistory.setVisibility(View.GONE);
                    } else {
                        historyBinding = historyFragment.binding;
                        Intrinsics.checkNotNull(historyBinding);
                        historyBinding.emptyView.setVisibility(View.GONE);
                        historyBinding = historyFragment.binding;
                        Intrinsics.checkNotNull(historyBinding);
                        historyBinding.btnClearHistory.setVisibility(View.VISIBLE);
                    }
                } else {
                    FragmentHistoryBinding historyBinding = ((HistoryFragment) this.payload).binding;
                    Intrinsics.checkNotNull(historyBinding);
                    historyBinding.emptyView.setVisibility(View.GONE);
                    historyBinding = ((HistoryFragment) this.payload).binding;
                    Intrinsics.checkNotNull(historyBinding);
                    historyBinding.btnClearHistory.setVisibility(View.VISIBLE);
                }
                return unit;
            case 4:
                // Enter and exit animations are set to 0 on every builder passed in, whether or
                // not a popUpTo is added afterwards.
                NavOptions.Builder builder = (NavOptions.Builder) argument;
                Intrinsics.checkNotNullParameter(builder, "$this$navOptions");
                builder.setEnterAnim(0);
                builder.setExitAnim(0);
                NavDestination ownerDestination = (NavDestination) this.owner;
                // Only a graph owner can add a popUpTo; a plain destination returns unit with just
                // the animation settings.
                if (ownerDestination instanceof NavGraph) {
                    // Walks the destination's hierarchy until it meets the current destination's parent
                    Iterator ancestors = SequencesKt.generateSequence(ownerDestination, new StatelessLambda(12)).iterator();
                    NavDestination ancestor;
                    NavDestination current;
                    do {
                        boolean hasNext = ancestors.hasNext();
                        NavController navController = (NavController) this.payload;
                        // The sequence runs out only when no element equals the current
                        // destination's parent; then the back stack is popped up to and including
                        // the innermost start destination, while a match leaves the loop and
                        // returns without a popUpTo.
                        if (!hasNext) {
                            // The start destination of the graph, descending into nested graphs.
                            NavDestination start = navController.getGraph();
                            // Each step replaces a graph with its start node, so nested graphs are
                            // followed until a non-graph destination remains, and its id becomes
                            // the inclusive popUpTo target.
                            while (start instanceof NavGraph) {
                                start = ((NavGraph) start).findNode(((NavGraph) start).getStartDestination());
                            }
                            builder.setPopUpTo(start.getId(), true);
                            return unit;
                        }
                        ancestor = (NavDestination) ancestors.next();
                        // The current destination is read again on every step; when it is null,
                        // the comparison is against null.
                        current = navController.getCurrentDestination();
                    } while (!Intrinsics.areEqual(ancestor, current != null ? current.getParent() : null));
                }
                return unit;
            case 5:
                // Replays a back stack entry through the owner Navigator, using the entry's own
                // destination and arguments and the payload's NavOptions.
                NavBackStackEntry entry = (NavBackStackEntry) argument;
                Intrinsics.checkNotNullParameter(entry, "backStackEntry");
                NavBackStackEntry result = null;
                NavDestination destination = entry.getDestination();
                if (destination == null) {
                    destination = null;
                }
                if (destination != null) {
                    Bundle arguments = entry.getArguments();
                    NavOptions navOptions = (NavOptions) this.payload;
                    Navigator navigator = (Navigator) this.owner;
                    // No navigator extras are passed; the navigator's returned destination decides
                    // whether the entry is reused.
                    NavDestination target = navigator.navigate(destination, arguments, navOptions, null);
                    if (target != null) {
                        // The original entry is reused when the navigator resolves to the same
                        // destination. Navigation 2.3.5 has no navigator state to build a new
                        // entry for another target, so that case and a null target yield null.
                        result = target.equals(destination) ? entry : null;
                    }
                }
                return result;
            default:
                // The throwable argument is not used.
                Throwable cause = (Throwable) argument;
                // getClass throws NullPointerException when payload is null, so the mutex is
                // released only with a non-null payload.
                this.payload.getClass();
                ((Mutex) this.owner).unlock(null);
                return unit;
        }
    }
}
