/*
 * A coroutine body that toggles the favorite state of one entry shown in a TranslatorFragment.
 * invoke builds a fresh instance through create and runs invokeSuspend on it directly.
 * invokeSuspend reads the fragment's isFavorite flag, deletes or saves the entity through the
 * record view model, flips the flag and swaps the button icon. The fragment's flag alone decides
 * which way a tap goes, so it has to agree with what is stored for the toggle to act as expected.
 */
package app.translator.tasks;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.sync.coroutines.RecordViewModel;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;
import russian.english.translator.R;
import russian.english.translator.entity.FavoriteEntity;
import russian.english.translator.ui.fragment.TranslatorFragment;

/** Adds the entry to favorites or removes it, and updates the favorite button. */
public final class FavoriteToggleCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final TranslatorFragment fragment;
    public final FavoriteEntity item;

    public FavoriteToggleCoroutine(TranslatorFragment translatorFragment, FavoriteEntity favorite, Continuation completion) {
        // Arity 2 matches Function2: the coroutine scope and the continuation.
        super(2, completion);
        this.fragment = translatorFragment;
        this.item = favorite;
    }

    @Override
    public final Object invoke(Object rawScope, Object completion) {
        CoroutineScope scope = (CoroutineScope) rawScope;
        FavoriteToggleCoroutine coroutine = (FavoriteToggleCoroutine) create(scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // Each launch gets its own instance bound to its completion, with the same fragment and
        // entity.
        return new FavoriteToggleCoroutine(this.fragment, this.item, completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the coroutine was resumed with a failure.
        ResultKt.throwOnFailure(result);
        TranslatorFragment translatorFragment = this.fragment;
        boolean isFavorite = translatorFragment.isFavorite;
        FavoriteEntity favorite = this.item;
        // Example: with isFavorite true, the item is deleted, the flag becomes false and the plain
        // icon is set. With isFavorite false, the item is saved, the flag becomes true and the red
        // icon is set.
        if (isFavorite) {
            RecordViewModel recordViewModel = translatorFragment.recordViewModel;
            if (recordViewModel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("recordViewModel");
                throw null;
            }
            recordViewModel.deleteRecord(favorite);
            translatorFragment.isFavorite = false;
            FloatingActionButton favoriteButton = translatorFragment.btnAddRemoveToFavorites;
            if (favoriteButton != null) {
                // The plain icon is shown after removal and the red one after saving.
                favoriteButton.setImageResource(R.drawable.ic_favorite_24dp);
            } else {
                // When the button is missing, this throws only after the record call and the flag
                // change, so storage and flag are already updated while the icon is not.
                Intrinsics.throwUninitializedPropertyAccessException("btnAddRemoveToFavorites");
                throw null;
            }
        } else {
            RecordViewModel recordViewModel = translatorFragment.recordViewModel;
            if (recordViewModel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("recordViewModel");
                throw null;
            }
            recordViewModel.saveRecord(favorite);
            translatorFragment.isFavorite = true;
            FloatingActionButton favoriteButton = translatorFragment.btnAddRemoveToFavorites;
            if (favoriteButton != null) {
                favoriteButton.setImageResource(R.drawable.ic_favorite_red_24dp);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("btnAddRemoveToFavorites");
                throw null;
            }
        }
        return Unit.INSTANCE;
    }
}
