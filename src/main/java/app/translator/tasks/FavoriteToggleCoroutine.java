package app.translator.tasks;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.sync.coroutines.RecordViewModel;
import entity.EntryKey;
import k2.d0;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import russian.english.translator.R;
import russian.english.translator.ui.fragment.TranslatorFragment;

/** Adds the entry to favorites or removes it, and updates the favorite button. */
public final class FavoriteToggleCoroutine extends P3.g_2 implements Function2 {
    public final TranslatorFragment fragment;
    public final EntryKey item;

    public FavoriteToggleCoroutine(TranslatorFragment translatorFragment, EntryKey entryKey, Continuation completion) {
        super(completion);
        this.fragment = translatorFragment;
        this.item = entryKey;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        h4.t_2 scope = (h4.t_2) obj;
        FavoriteToggleCoroutine coroutine = (FavoriteToggleCoroutine) k((Continuation) obj2, scope);
        Unit unit = Unit.INSTANCE;
        coroutine.l(unit);
        return unit;
    }

    /**
     * Each run gets a fresh instance with the same fragment and entry, so one coroutine object is
     * not reused across calls.
     */
    @Override
    public final Continuation k(Continuation completion, Object value) {
        return new FavoriteToggleCoroutine(this.fragment, this.item, completion);
    }

    @Override
    public final Object l(Object result) {
        // Rethrows a failure carried in the result before any state changes.
        d0.b(result);
        TranslatorFragment translatorFragment = this.fragment;
        boolean isFavorite = translatorFragment.isFavorite;
        EntryKey entryKey = this.item;
        // The fragment's flag decides the direction, so it must match the stored state; the flag
        // is flipped only after the view model call.
        if (isFavorite) {
            RecordViewModel recordViewModel = translatorFragment.viewModelFavorites;
            if (recordViewModel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewModelFavorites");
                throw null;
            }
            recordViewModel.deleteRecord(entryKey);
            translatorFragment.isFavorite = false;
            FloatingActionButton floatingActionButton = translatorFragment.btnAddRemoveToFavorites;
            if (floatingActionButton != null) {
                // The red icon is shown after removal and the plain one after saving; swapping the
                // drawables inverts what the button suggests.
                floatingActionButton.setImageResource(R.drawable.ic_favorite_red_24dp);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("btnAddRemoveToFavorites");
                throw null;
            }
        } else {
            RecordViewModel recordViewModel2 = translatorFragment.viewModelFavorites;
            if (recordViewModel2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewModelFavorites");
                throw null;
            }
            recordViewModel2.saveRecord(entryKey);
            translatorFragment.isFavorite = true;
            FloatingActionButton floatingActionButton2 = translatorFragment.btnAddRemoveToFavorites;
            if (floatingActionButton2 != null) {
                floatingActionButton2.setImageResource(R.drawable.ic_favorite_24dp);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("btnAddRemoveToFavorites");
                throw null;
            }
        }
        return Unit.INSTANCE;
    }
}
