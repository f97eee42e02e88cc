/*
 * Finishes a swipe on the Learn screen. It removes the top card from the stack, stops speech, and
 * launches a progress update for the current card in the view model's scope. It then moves on to
 * the next card and clears the swipe-in-progress flag. A liked swipe raises the card's progress by
 * one, and any other swipe lowers it by one, never below zero.
 */
package app.learn.coroutines;

import databinding.LearnBinding;

import russian.english.translator.entity.FavoriteEntity;

import app.ui2.TtsPlayer;

import app.sync.coroutines.EntryTouchUpdater;
import app.sync.coroutines.LearnViewModel;

import android.view.View;
import android.widget.FrameLayout;

import androidx.lifecycle.ViewModelKt;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import kotlin.jvm.internal.Intrinsics;

import russian.english.translator.ui.activity.LearnActivity;

public final class RemoveCardRunnable implements Runnable {
    public final LearnActivity activity;
    public final boolean liked;
    public final View view;
    public RemoveCardRunnable(View view, LearnActivity activity, boolean liked) {
        this.activity = activity;
        this.liked = liked;
        this.view = view;
    }
    @Override
    public final void run() {
        LearnBinding binding = activity.binding;
        if (binding != null) {
            FrameLayout frame = binding.frameCards;
            int childCount = frame.getChildCount();
            // The child drawn last, the topmost one in a FrameLayout, is the one removed.
            frame.removeViewAt(childCount - 1);
            TtsPlayer.getInstance(activity).stop();
            if (liked) {
                LearnViewModel viewModel = activity.viewModel;
                if (viewModel != null) {
                    // viewModel.index must be a valid position in cards, since it is read before
                    // the index moves on.
                    FavoriteEntity favorite = activity.cards.get(viewModel.index);
                    Intrinsics.checkNotNullParameter(favorite, "favorite");
                    // The coroutine receives the new progress value, for example 2 becomes 3, and
                    // this method does not wait for it.
                    BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new EntryTouchUpdater(viewModel, favorite, favorite.progress + 1, null));
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
            } else {
                LearnViewModel viewModel = activity.viewModel;
                if (viewModel != null) {
                    FavoriteEntity favorite = activity.cards.get(viewModel.index);
                    Intrinsics.checkNotNullParameter(favorite, "favorite");
                    // Progress of 0 stays 0, because 0 - 1 = -1 is clamped back to 0, while 4
                    // becomes 3.
                    int newScore = favorite.progress - 1;
                    if (newScore < 0) {
                        newScore = 0;
                    }
                    BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new EntryTouchUpdater(viewModel, favorite, newScore, null));
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
            }
            view.setVisibility(View.GONE);
            LearnViewModel viewModel = activity.viewModel;
            if (viewModel != null) {
                // The index advances before updateCards is called, and swipeInProgress is cleared
                // last, after the cards are updated.
                viewModel.index++;
                activity.updateCards();
                activity.swipeInProgress = false;
                return;
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }
}
