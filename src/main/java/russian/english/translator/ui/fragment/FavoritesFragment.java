package russian.english.translator.ui.fragment;

import app.ui.SettingsAdapter;

import app.learn.coroutines.ObserverWrapper;

import Y3.d_2;
import Y3.n_2;

import app.translator.tasks.FavoritesCallback;
import app.translator.tasks.FavoritesClickListener;
import app.translator.tasks.FavoritesInitializer;

import a0.t_2;

import app.sync.coroutines.RecordViewModel;
import app.sync.coroutines.ViewModelProviderFactory;

import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.lifecycle.c0_2;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.internal.ads.Ad;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import e0.e_2;

import g.g_2;

import k2.l4_2;

import l2.b8;

import app.db.dao.DaoLambda;

import v0.K;

/**
 * Lists saved favorites, with a delete button for selected items and a speech button.
 */
public final class FavoritesFragment extends t_2 {

    public RecordViewModel viewModel;
    public boolean isSelectionMode;
    public String searchQuery = "";
    public b8 binding;

    @Override
    public final void F(g_2 context) {
        super.F(context);

        // Activity-scoped view model, created through the factory.
        g_2 activity = V();
        // Activity-scoped, so the saved list position in listState survives this fragment's view
        // being recreated.
        ViewModelProviderFactory factory = new ViewModelProviderFactory(new FavoritesInitializer(this, 0));
        c0_2 store = activity.h();
        e_2 extras = activity.g();
        Ad provider = new Ad(store, factory, extras);
        d_2 modelClass = n_2.a(RecordViewModel.class);
        String qualifiedName = modelClass.b();
        // A class with no qualified name cannot form the provider key, so it is rejected.
        if (qualifiedName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        viewModel = (RecordViewModel) provider.f(modelClass,
                "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(qualifiedName));
    }

    @Override
    public final View H(LayoutInflater inflater, ViewGroup container) {
        View rootView = inflater.inflate(2131427387, container, false);

        // Each required child view is looked up; the last looked-up ID is reported if one is missing.
        int id = 2131230844;
        // Lookups run in a fixed order, and id is set before each one, so the exception names the
        // first missing view.
        ImageButton btnDeleteSelected = l4_2.a(rootView, 2131230844);
        if (btnDeleteSelected != null) {
            id = 2131230859;
            ExtendedFloatingActionButton btnTts = l4_2.a(rootView, 2131230859);
            if (btnTts != null) {
                id = 2131230915;
                if (((LinearLayout) l4_2.a(rootView, 2131230915)) != null) {
                    id = 2131230970;
                    LinearLayout mcvFavorites = l4_2.a(rootView, 2131230970);
                    if (mcvFavorites != null) {
                        id = 2131231064;
                        if (((ImageView) l4_2.a(rootView, 2131231064)) != null) {
                            // The cast succeeds only if the layout's root is a CoordinatorLayout.
                            CoordinatorLayout root = (CoordinatorLayout) rootView;
                            id = 2131231268;
                            RecyclerView rvContentView = l4_2.a(rootView, 2131231268);
                            if (rvContentView != null) {
                                id = 2131231406;
                                if (((TextView) l4_2.a(rootView, 2131231406)) != null) {
                                    id = 2131231408;
                                    if (((TextView) l4_2.a(rootView, 2131231408)) != null) {
                                        binding = new b8(
                                                root,
                                                btnDeleteSelected,
                                                btnTts,
                                                mcvFavorites,
                                                rvContentView
                                        );
                                        return root;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Reached only when a lookup returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public final void I() {
        M = true;
        // The binding is dropped with the destroyed view; M and R need a live binding.
        binding = null;
    }

    @Override
    public final void M() {
        M = true;
        K layoutManager = ((RecyclerView) binding.n).getLayoutManager();
        // The scroll position is kept in the view model rather than the fragment, so it also
        // survives the view being recreated.
        viewModel.listState = layoutManager != null ? layoutManager.e0() : null;
    }

    @Override
    public final void R(View view) {
        var adapter = new SettingsAdapter(
                new FavoritesCallback(this, 0),
                new FavoritesCallback(this, 1)
        );

        W();
        ((RecyclerView) binding.n).setLayoutManager(new LinearLayoutManager(1));
        ((RecyclerView) binding.n).setAdapter(adapter);

        // The observer is bound to the view lifecycle, so it stops when the view is destroyed and
        // is not registered twice on re-creation.
        viewModel.favorites.d(x(), new ObserverWrapper(new DaoLambda(adapter, 2, this), 1));

        // The saved position is restored right after the adapter is attached.
        Parcelable savedState = viewModel.listState;
        if (savedState != null) {
            K layoutManager = ((RecyclerView) binding.n).getLayoutManager();
            if (layoutManager != null) {
                layoutManager.d0(savedState);
            }
        }

        ((ExtendedFloatingActionButton) binding.l).setOnClickListener(new FavoritesClickListener(this, 0));

        ((ImageButton) binding.k).setOnClickListener(new FavoritesClickListener(this, 1));

        // Loading is started last, after the observer is registered, so it sees the result.
        viewModel.loadFavorites();
    }
}
