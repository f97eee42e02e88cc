/*
 * Shows saved records in a list backed by an activity-scoped RecordViewModel. onAttach obtains the
 * view model, and onCreateView checks the layout and builds the binding. onViewCreated wires a
 * SettingsAdapter, observes the records for the view's lifetime, restores a saved scroll position,
 * sets both button listeners and asks the view model to refresh. onPause stores the list state in
 * the view model, which is how the position is carried into the next onViewCreated.
 */
package russian.english.translator.ui.fragment;

import app.ui.SettingsAdapter;

import app.learn.coroutines.ObserverWrapper;

import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

import app.translator.tasks.FavoritesCallback;
import app.translator.tasks.FavoritesClickListener;
import app.translator.tasks.FavoritesInitializer;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.sync.coroutines.RecordViewModel;
import app.sync.coroutines.ViewModelProviderFactory;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import androidx.lifecycle.viewmodel.CreationExtras;

import databinding.FragmentFavoritesBinding;

import app.db.dao.DaoLambda;

import androidx.recyclerview.widget.RecyclerView.LayoutManager;
import russian.english.translator.R;

/**
 * Lists saved favorites, with a button that clears them after a confirmation and a button that
 * opens the Learn screen.
 */
public final class FavoritesFragment extends Fragment {

    public RecordViewModel viewModel;
    public boolean hasFavorites;
    /**
     * Starts empty rather than null.
     */
    public String searchQuery = "";
    public FragmentFavoritesBinding binding;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);

        // Activity-scoped view model, created through the factory.
        FragmentActivity activity = requireActivity();
        // Activity-scoped, so the saved list position in savedState survives this fragment's view
        // being recreated.
        ViewModelProviderFactory factory = new ViewModelProviderFactory(new FavoritesInitializer(this, 0));
        ViewModelStore store = activity.getViewModelStore();
        CreationExtras extras = activity.getDefaultViewModelCreationExtras();
        ViewModelProvider provider = new ViewModelProvider(store, factory, extras);
        KClass modelClass = Reflection.getOrCreateKotlinClass(RecordViewModel.class);
        String qualifiedName = modelClass.getQualifiedName();
        if (qualifiedName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        // Uses the same default key as ViewModelProvider.get(Class), so other lookups of
        // RecordViewModel in this activity return this same instance.
        viewModel = provider.get(
                "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(qualifiedName), RecordViewModel.class);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_favorites, container, false);

        // Each required child view is looked up; the last looked-up ID is reported if one is missing.
        int id = R.id.btn_clear_favorites;
        ImageButton btnClearFavorites = rootView.findViewById(R.id.btn_clear_favorites);
        if (btnClearFavorites != null) {
            id = R.id.btn_learn;
            ExtendedFloatingActionButton btnLearn = rootView.findViewById(R.id.btn_learn);
            if (btnLearn != null) {
                id = R.id.content_favorites;
                // The content container, the empty image and both text views are only checked for
                // presence. They are not kept in the binding.
                if (((LinearLayout) rootView.findViewById(R.id.content_favorites)) != null) {
                    id = R.id.empty_view;
                    LinearLayout emptyView = rootView.findViewById(R.id.empty_view);
                    if (emptyView != null) {
                        id = R.id.iv_favorites_empty;
                        if (((ImageView) rootView.findViewById(R.id.iv_favorites_empty)) != null) {
                            // Assumes the layout root is a CoordinatorLayout. Any other root type
                            // throws a ClassCastException.
                            CoordinatorLayout root = (CoordinatorLayout) rootView;
                            id = R.id.rv_favorites;
                            RecyclerView rvFavorites = rootView.findViewById(R.id.rv_favorites);
                            if (rvFavorites != null) {
                                id = R.id.title_favorites;
                                if (((TextView) rootView.findViewById(R.id.title_favorites)) != null) {
                                    id = R.id.text_empty_favorites;
                                    if (((TextView) rootView.findViewById(R.id.text_empty_favorites)) != null) {
                                        binding = new FragmentFavoritesBinding(
                                                root,
                                                btnClearFavorites,
                                                btnLearn,
                                                emptyView,
                                                rvFavorites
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

        // id holds the view whose lookup failed. For example, a missing rv_favorites reports the
        // resource name of rv_favorites.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // The binding is dropped with the destroyed view; code that uses it must not run after
        // this point.
        binding = null;
    }

    @Override
    public final void onPause() {
        super.onPause();
        // onPause comes before onDestroyView, so the binding is still set here.
        LayoutManager layoutManager = binding.rvFavorites.getLayoutManager();
        // When the list has no layout manager, null is stored, which discards any earlier saved
        // position.
        viewModel.setSavedState(layoutManager != null ? layoutManager.onSaveInstanceState() : null);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // The two FavoritesCallback instances differ only by their integer argument, 0 or 1.
        var adapter = new SettingsAdapter(
                new FavoritesCallback(this, 0),
                new FavoritesCallback(this, 1)
        );

        binding.rvFavorites.setLayoutManager(new LinearLayoutManager(requireContext()));
        binding.rvFavorites.setAdapter(adapter);

        // Observing with the view lifecycle owner ends the observation when the view is destroyed,
        // so a recreated view does not pile up observers on the same activity-scoped data.
        viewModel.getRecords().observe(getViewLifecycleOwner(), new ObserverWrapper(new DaoLambda(adapter, 2, this), 1));

        // This is the state that onPause stored. It is applied to the layout manager that was just
        // set above.
        Parcelable savedState = viewModel.getSavedState();
        if (savedState != null) {
            LayoutManager layoutManager = binding.rvFavorites.getLayoutManager();
            if (layoutManager != null) {
                layoutManager.onRestoreInstanceState(savedState);
            }
        }

        // Both buttons use FavoritesClickListener, told apart by the integer argument, 0 or 1.
        binding.btnLearn.setOnClickListener(new FavoritesClickListener(this, 0));

        binding.btnClearFavorites.setOnClickListener(new FavoritesClickListener(this, 1));

        // Runs each time the view is created, after the observer and listeners are in place.
        viewModel.refresh();
    }
}
