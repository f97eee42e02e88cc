/*
 * Builds the history and favorites view models in onAttach and inflates the layout into a
 * FragmentHistoryBinding in onCreateView. In onViewCreated it wires the list adapter, the history
 * observer and the clear button, then asks for a refresh. onAttach runs before the view callbacks,
 * so both view models are set when onViewCreated uses them.
 */
package russian.english.translator.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.db.dao.DaoLambda;
import app.learn.coroutines.ObserverWrapper;
import app.sync.coroutines.HistoryViewModel;
import app.sync.coroutines.RecordViewModel;
import app.sync.coroutines.ViewModelProviderFactory;
import app.translator.tasks.HistoryCallback;
import app.translator.tasks.HistoryInitializer;
import app.ui.ActionClickListener;
import app.ui.SettingsAdapter;

import databinding.FragmentHistoryBinding;

import russian.english.translator.R;

/**
 * Lists the translation history with a search row; a row opens its options dialog and the clear
 * button empties the history after a confirmation.
 */
public final class HistoryFragment extends Fragment {

    public HistoryViewModel viewModel;
    public RecordViewModel favoritesViewModel;
    public String searchQuery = "";
    /**
     * Set only between onCreateView and onDestroyView, and null outside that span.
     */
    public FragmentHistoryBinding binding;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // Both view models are activity-scoped, like the favorites screen's.
        FragmentActivity activity = requireActivity();
        // The two factories differ only in the int given to HistoryInitializer: 0 for the history
        // view model here, and 1 for the favorites one below.
        viewModel = new ViewModelProvider(activity, new ViewModelProviderFactory(new HistoryInitializer(this, 0)))
                .get(HistoryViewModel.class);
        favoritesViewModel = new ViewModelProvider(activity, new ViewModelProviderFactory(new HistoryInitializer(this, 1)))
                .get(RecordViewModel.class);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_history, container, false);
        binding = new FragmentHistoryBinding(
                root,
                root.findViewById(R.id.btn_clear_history),
                root.findViewById(R.id.empty_view),
                root.findViewById(R.id.rv_history)
        );
        return root;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // The fragment can outlive its view, so the binding is dropped to stop it holding the
        // destroyed view tree.
        binding = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        SettingsAdapter adapter = new SettingsAdapter(
                new HistoryCallback(this, 0),
                new HistoryCallback(this, 1)
        );
        binding.rvHistory.setLayoutManager(new LinearLayoutManager(requireContext()));
        binding.rvHistory.setAdapter(adapter);

        // Observing with the view's lifecycle owner ends the observation when the view is
        // destroyed, so a re-created view doesn't add a second observer to the same LiveData.
        viewModel.getLatestPages().observe(getViewLifecycleOwner(), new ObserverWrapper(new DaoLambda(adapter, 3, this), 2));

        binding.btnClearHistory.setOnClickListener(new ActionClickListener(5, this));

        // Called after the observer is registered, so the refreshed pages reach the adapter.
        viewModel.refresh();
    }
}
