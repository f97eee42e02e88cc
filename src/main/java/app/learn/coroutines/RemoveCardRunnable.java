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
    public RemoveCardRunnable(View view, LearnActivity _activity, boolean liked) {
        this.activity = _activity;
        this.liked = liked;
        this.view = view;
    }
    @Override
    public final void run() {
        final LearnActivity activity = this.activity;
        final boolean liked = this.liked;
        final View view = this.view;
        LearnBinding binding = activity.binding;
        if (binding != null) {
            FrameLayout frame = (FrameLayout) binding.frameCards;
            int childCount = frame.getChildCount();
            // The top card is the last child; this assumes the container has at least one child.
            frame.removeViewAt(childCount - 1);
            TtsPlayer.getInstance(activity).stop();
            if (liked) {
                LearnViewModel pageStore = activity.viewModel;
                if (pageStore != null) {
                    java.util.List favorites = activity.cards;
                    // pageStore.index must be a valid position in favorites, since it is read
                    // before the index moves on.
                    FavoriteEntity favorite = (FavoriteEntity) favorites.get(pageStore.index);
                    Intrinsics.checkNotNullParameter(favorite, "favorite");
                    // A like adds one to the score with no upper limit.
                    BuildersKt.launch(ViewModelKt.getViewModelScope(pageStore), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new EntryTouchUpdater(pageStore, favorite, favorite.progress + 1, null));
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
            } else {
                LearnViewModel pageStore = activity.viewModel;
                if (pageStore != null) {
                    java.util.List favorites = activity.cards;
                    FavoriteEntity favorite = (FavoriteEntity) favorites.get(pageStore.index);
                    Intrinsics.checkNotNullParameter(favorite, "favorite");
                    int score = favorite.progress;
                    int newScore = score - 1;
                    FavoriteEntity favorite2 = favorite;
                    // A dislike lowers the score but never below 0, so 0 stays 0.
                    if (newScore < 0) {
                        newScore = 0;
                    }
                    BuildersKt.launch(ViewModelKt.getViewModelScope(pageStore), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new EntryTouchUpdater(pageStore, favorite2, newScore, null));
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
            }
            // 8 is View.GONE.
            view.setVisibility(8);
            LearnViewModel pageStore = activity.viewModel;
            if (pageStore != null) {
                // Advances to the next card only after the score update has been launched for the
                // current one.
                pageStore.index++;
                activity.updateCards();
                // Clears the busy flag last, after the next card is shown.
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
