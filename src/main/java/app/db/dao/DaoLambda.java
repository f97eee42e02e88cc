package app.db.dao;

import T2.m_2;

import android.os.Bundle;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import h0.I_2;
import h0.t_2;
import h0.u_2;
import h0.w_2;
import h0.y_2;
import h0.z_2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import k2.P5;
import k2.T4_2;

import l2.b8;

import app.db.entity.EntryKey;
import app.db.entity.TranslationRecord;
import app.ui.LanguageDiffCallback;
import app.ui.SettingsAdapter;

import russian.english.translator.ui.fragment.FavoritesFragment;
import russian.english.translator.ui.fragment.HistoryFragment;

import v0.n_2;

/**
 * One callback type serves several unrelated jobs; kind picks the branch in g, and owner and
 * payload must be the types that branch casts them to, or g throws ClassCastException.
 */
public final class DaoLambda implements X3.l_2 {
    public final int kind;
    public final Object owner;
    public final Object payload;

    public DaoLambda(Object owner, int kind, Object payload) {
        this.kind = kind;
        this.owner = owner;
        this.payload = payload;
    }

    @Override // X3.l_2
    public final Object g(Object obj) {
        J3.k_2 unit = J3.k_2.a;
        Object capturedOwner = this.owner;
        Object capturedPayload = this.payload;
        switch (this.kind) {
            case 0:
                F0.a_2 connection = (F0.a_2) obj;
                Y3.g_2.e(connection, "_connection");
                EntryKey item = (EntryKey) capturedPayload;
                return ((FavoritesDao) capturedOwner).insertAdapter.insertEntity(connection, item);
            case 1:
                F0.a_2 connection2 = (F0.a_2) obj;
                Y3.g_2.e(connection2, "_connection");
                HistoryDao history = (HistoryDao) capturedOwner;
                EntityInsertAdapter insertAdapter = history.insertAdapter;
                TranslationRecord history2 = (TranslationRecord) capturedPayload;
                // The statement is prepared here rather than through insertAdapter.insertEntity,
                // so no row id is read back and the branch returns unit instead of a long.
                F0.c_2 statement = connection2.P("INSERT OR REPLACE INTO `history` (`id`,`langCode1`,`langCode2`,`text1`,`text2`,`words`) VALUES (nullif(?, 0),?,?,?,?,?)");
                // The statement is closed on both paths: on failure with the thrown error
                // attached, then rethrown; on success with null once execution finishes.
                try {
                    insertAdapter.bindEntity(statement, history2);
                    statement.I();
                } catch (Throwable th) {
                    try {
                        throw th;
                    } finally {
                        T4_2.a(statement, th);
                    }
                }
                T4_2.a(statement, null);
                return unit;
            case 2:
                List newItems = (List) obj;
                Y3.g_2.b(newItems);
                SettingsAdapter languageAdapter = (SettingsAdapter) capturedOwner;
                ArrayList arrayList = (ArrayList) languageAdapter.items;
                // The diff is computed against the old contents before the list is replaced,
                // because the callback reads arrayList, which clear() and addAll() mutate in
                // place.
                v0.j_2 diffResult = n_2.c(new LanguageDiffCallback(arrayList, newItems, 0));
                arrayList.clear();
                arrayList.addAll(newItems);
                // Dispatching after the swap means the adapter already holds the new items when it
                // is notified of the changes.
                diffResult.a(languageAdapter);
                // An empty list turns selection mode off. The empty-state layout shows only when
                // there is also no search query; with a query, the same views show as for a
                // non-empty list.
                if (newItems.isEmpty()) {
                    FavoritesFragment favoritesFragment = (FavoritesFragment) capturedPayload;
                    favoritesFragment.isSelectionMode = false;
                    if (favoritesFragment.searchQuery.length() == 0) {
                        b8 binding = favoritesFragment.binding;
                        Y3.g_2.b(binding);
                        ((LinearLayout) binding.m).setVisibility(0);
                        b8 binding2 = favoritesFragment.binding;
                        Y3.g_2.b(binding2);
                        ((ExtendedFloatingActionButton) binding2.l).setVisibility(0);
                        b8 binding3 = favoritesFragment.binding;
                        Y3.g_2.b(binding3);
                        ((ImageButton) binding3.k).setVisibility(8);
                    } else {
                        b8 binding4 = favoritesFragment.binding;
                        Y3.g_2.b(binding4);
                        ((LinearLayout) binding4.m).setVisibility(8);
                        b8 binding5 = favoritesFragment.binding;
                        Y3.g_2.b(binding5);
                        ((ExtendedFloatingActionButton) binding5.l).setVisibility(0);
                        b8 binding6 = favoritesFragment.binding;
                        Y3.g_2.b(binding6);
                        ((ImageButton) binding6.k).setVisibility(0);
                    }
                } else {
                    FavoritesFragment favoritesFragment2 = (FavoritesFragment) capturedPayload;
                    favoritesFragment2.isSelectionMode = true;
                    b8 binding7 = favoritesFragment2.binding;
                    Y3.g_2.b(binding7);
                    ((LinearLayout) binding7.m).setVisibility(8);
                    b8 binding8 = favoritesFragment2.binding;
                    Y3.g_2.b(binding8);
                    ((ExtendedFloatingActionButton) binding8.l).setVisibility(0);
                    b8 binding9 = favoritesFragment2.binding;
                    Y3.g_2.b(binding9);
                    ((ImageButton) binding9.k).setVisibility(0);
                }
                return unit;
            case 3:
                List newItems2 = (List) obj;
                Y3.g_2.b(newItems2);
                SettingsAdapter languageAdapter2 = (SettingsAdapter) capturedOwner;
                ArrayList arrayList2 = (ArrayList) languageAdapter2.items;
                // Same as branch 2 but with callback mode 1 and the history views; there is no
                // selection-mode flag here.
                v0.j_2 diffResult2 = n_2.c(new LanguageDiffCallback(arrayList2, newItems2, 1));
                arrayList2.clear();
                arrayList2.addAll(newItems2);
                diffResult2.a(languageAdapter2);
                if (newItems2.isEmpty()) {
                    HistoryFragment historyFragment = (HistoryFragment) capturedPayload;
                    // With no query an empty list shows the empty-state layout; with a query it
                    // hides it and keeps the image button visible.
                    if (historyFragment.searchQuery.length() == 0) {
                        g2.e_2 historyBinding = historyFragment.binding;
                        Y3.g_2.b(historyBinding);
                        ((LinearLayout) historyBinding.l).setVisibility(0);
                        g2.e_2 historyBinding2 = historyFragment.binding;
                        Y3.g_2.b(historyBinding2);
                        ((ImageButton) historyBinding2.k).setVisibility(8);
                    } else {
                        g2.e_2 historyBinding3 = historyFragment.binding;
                        Y3.g_2.b(historyBinding3);
                        ((LinearLayout) historyBinding3.l).setVisibility(8);
                        g2.e_2 historyBinding4 = historyFragment.binding;
                        Y3.g_2.b(historyBinding4);
                        ((ImageButton) historyBinding4.k).setVisibility(0);
                    }
                } else {
                    g2.e_2 historyBinding5 = ((HistoryFragment) capturedPayload).binding;
                    Y3.g_2.b(historyBinding5);
                    ((LinearLayout) historyBinding5.l).setVisibility(8);
                    g2.e_2 historyBinding6 = ((HistoryFragment) capturedPayload).binding;
                    Y3.g_2.b(historyBinding6);
                    ((ImageButton) historyBinding6.k).setVisibility(0);
                }
                return unit;
            case 4:
                z_2 builder = (z_2) obj;
                Y3.g_2.e(builder, "$this$navOptions");
                P.n_2 animOptions = builder.a;
                // Both animation fields of the options builder are set to zero before any pop-up
                // target is chosen.
                animOptions.a = 0;
                animOptions.b = 0;
                t_2 navGraph = (t_2) capturedOwner;
                // Only a graph node walks its hierarchy. If no ancestor equals the current
                // destination's parent, the pop-up target becomes the start destination of the
                // controller's graph, inclusive.
                if (navGraph instanceof u_2) {
                    int destinationConst = t_2.o;
                    // Walks the destination's hierarchy until it meets the current destination's parent
                    Iterator iterator = e4.i.b(navGraph, new StatelessLambda(12)).iterator();
                    t_2 parent;
                    t_2 current;
                    do {
                        boolean hasNext = iterator.hasNext();
                        w_2 navController = (w_2) capturedPayload;
                        if (!hasNext) {
                            int graphConst = u_2.q;
                            builder.d = P5.a(navController.b.g()).k.a;
                            builder.e = true;
                            return unit;
                        }
                        parent = (t_2) iterator.next();
                        // The loop stops, leaving the builder untouched, as soon as an ancestor
                        // matches the current destination's parent; a null current compares
                        // against null.
                        current = navController.b.f();
                    } while (!Y3.g_2.a(parent, current != null ? current.l : null));
                }
                return unit;
            case 5:
                h0.h entry = (h0.h) obj;
                Y3.g_2.e(entry, "backStackEntry");
                h0.h result = null;
                t_2 destination = entry.k;
                if (destination == null) {
                    destination = null;
                }
                if (destination != null) {
                    m_2 savedState = entry.q;
                    Bundle bundle = savedState.c();
                    y_2 navOptions = (y_2) capturedPayload;
                    I_2 navigator = (I_2) capturedOwner;
                    t_2 target = navigator.c(destination, bundle, navOptions);
                    if (target != null) {
                        // The original entry is reused when the navigator resolves to the same
                        // destination; otherwise a new entry is built for the target with
                        // arguments from the saved state. A null target yields null.
                        result = target.equals(destination) ? entry : navigator.b().b(target, target.c(savedState.c()));
                    }
                }
                return result;
            default:
                Throwable th = (Throwable) obj;
                ((p4.b_2) capturedPayload).getClass();
                ((p4.c_2) capturedOwner).a(null);
                return unit;
        }
    }
}
