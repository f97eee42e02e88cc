/*
 * Runnable that carries several unrelated jobs, picked by kind, with three untyped arguments that
 * each case casts to fixed types. Kind 0 fetches every text chunk's audio and enqueues it on a
 * TtsPlayer; TtsPlayer.speak runs it on a new thread. Kind 1 loads emoji metadata. Kind 2 flips a
 * learn card. Kind 3 fits text to a view. Kind 4 applies a pending fragment operation's final
 * state. Higher kinds finish a view transition. A caller must pair the kind with arguments of
 * exactly the expected types, or the casts throw.
 */
package app.ui2;

import androidx.emoji2.text.DefaultEmojiCompatConfig;
import androidx.emoji2.text.EmojiCompat;
import androidx.emoji2.text.FontRequestEmojiCompatConfig;

import emoji.BackgroundDefaultLoader;
import emoji.ShutdownLoaderCallback;

import fragment.AnimationInfo;
import fragment.DefaultSpecialEffectsController;
import fragment.SpecialEffectsOperation;

import animation.VisibilityListener;
import databinding.LearnBinding;
import app.learn.coroutines.FlipAnimationListener;
import russian.english.translator.entity.FavoriteEntity;
import translator.callbacks.TranslationRepository;
import kotlin.jvm.internal.Intrinsics;
import app.sync.coroutines.LearnViewModel;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.concurrent.ThreadPoolExecutor;


import russian.english.translator.ui.activity.LearnActivity;
import russian.english.translator.ui.other.AdaptiveMaterialCardView;
import russian.english.translator.R;

public final class DispatchTask implements Runnable {
    public final int kind;
    public final Object arg1;
    public final Object arg2;
    public final Object arg3;

    /**
     * arg1 to arg3 mean different types for each kind. See the casts at the top of each case.
     */
    public DispatchTask(Object arg1, Object arg2, Object arg3, int kind) {
        this.kind = kind;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                String text = (String) this.arg1;
                String langCode = (String) this.arg2;
                TtsPlayer player = (TtsPlayer) this.arg3;
                try {
                    // Unlike AudioFetchTask, this path has no UI: every chunk, including the
                    // first, goes straight to enqueue.
                    for (Object chunk : ChunkSplitter.split(200, text)) {
                        byte[] audio = TranslationRepository.fetchAudio(langCode, (String) chunk);
                        // Stops at the first chunk fetched after cancellation. Earlier chunks stay
                        // queued only if stop has not cleared them.
                        if (!player.cancelled) {
                            player.enqueue(audio);
                        } else {
                            return;
                        }
                    }
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    // Failures are only printed, and the chunks already enqueued keep playing.
                    return;
                }
            case 1:
                BackgroundDefaultLoader loader = (BackgroundDefaultLoader) this.arg1;
                EmojiCompat.MetadataRepoLoaderCallback callback = (EmojiCompat.MetadataRepoLoaderCallback) this.arg2;
                ThreadPoolExecutor executor = (ThreadPoolExecutor) this.arg3;
                // Throws NullPointerException if the loader is null, before any config is built.
                loader.getClass();
                try {
                    // A null config means no emoji font provider was found. It is turned into an
                    // exception so that it takes the same failure path as other errors.
                    FontRequestEmojiCompatConfig config = DefaultEmojiCompatConfig.create(loader.context);
                    if (config != null) {
                        // The config hands the executor to its metadata loader under the loader's lock.
                        config.setLoadingExecutor(executor);
                        config.getMetadataRepoLoader().load(new ShutdownLoaderCallback(callback, executor));
                    } else {
                        throw new RuntimeException("EmojiCompat font provider not available on this device.");
                    }
                } catch (Throwable t) {
                    // Any failure, including the missing config, is reported to the callback, and
                    // the executor is shut down so that it accepts no further work.
                    callback.onFailed(t);
                    executor.shutdown();
                }
                return;
            case 2:
                AdaptiveMaterialCardView card = (AdaptiveMaterialCardView) this.arg1;
                LearnActivity learnActivity = (LearnActivity) this.arg2;
                FavoriteEntity entryKey = (FavoriteEntity) this.arg3;
                TextView cardText = (TextView) card.findViewById(R.id.text_card);
                ImageView flagIcon = (ImageView) card.findViewById(R.id.flag_icon);
                ImageButton playButton = (ImageButton) card.findViewById(R.id.btn_play_word);
                LearnViewModel learnViewModel = learnActivity.viewModel;
                View flipHint = null;
                // Accessing viewModel before it is set throws the uninitialized-property
                // exception.
                if (learnViewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                } else if (learnViewModel.index + 1 != learnActivity.cards.size()) {
                    LearnBinding learnBinding = learnActivity.binding;
                    if (learnBinding != null) {
                        // The hint is looked up on the first child of frameCards, not on the card
                        // being flipped.
                        View hintView = learnBinding.frameCards.getChildAt(0).findViewById(R.id.flip_hint);
                        if (hintView != null) {
                            hintView.setVisibility(View.VISIBLE);
                        }
                        flipHint = hintView;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                }
                // Centers the pivot so the rotation turns about the card's vertical middle rather
                // than its left edge.
                card.setPivotX(((float) card.getWidth()) / 2.0f);
                card.setPivotY(((float) card.getHeight()) / 2.0f);
                float density = card.getResources().getDisplayMetrics().density;
                // Camera distance scales with screen density to keep the perspective similar
                // across screens. At density 2.0 it is 16000.
                card.setCameraDistance(((float) 8000) * density);
                Intrinsics.checkNotNull(cardText);
                Intrinsics.checkNotNull(flagIcon);
                Intrinsics.checkNotNull(playButton);
                // Two 250 ms halves make a 500 ms flip: out from 0° to 90°, where the card is
                // edge-on, then in from -90° back to 0°.
                ObjectAnimator flipOut = ObjectAnimator.ofFloat(card, "rotationY", new float[]{0.0f, 90.0f});
                flipOut.setDuration(250);
                flipOut.setInterpolator(new AccelerateInterpolator());
                ObjectAnimator flipIn = ObjectAnimator.ofFloat(card, "rotationY", new float[]{-90.0f, 0.0f});
                flipIn.setDuration(250);
                flipIn.setInterpolator(new DecelerateInterpolator());
                AnimatorSet animatorSet = new AnimatorSet();
                animatorSet.playSequentially(new Animator[]{flipOut, flipIn});
                // The listener belongs only to the first half, so its callbacks fire around the
                // edge-on point rather than at the end of the whole flip.
                flipOut.addListener(new FlipAnimationListener(learnActivity, card, cardText, flagIcon, playButton, entryKey));
                // Receives View.GONE together with the hint view, which may be null.
                animatorSet.addListener(new VisibilityListener(View.GONE, flipHint));
                animatorSet.start();
                return;
            case 3:
                ((LearnActivity) this.arg2).fitTextToView((TextView) this.arg3, (String) this.arg1);
                return;
            case 4:
                ArrayList operations = (ArrayList) this.arg1;
                SpecialEffectsOperation operation = (SpecialEffectsOperation) this.arg2;
                DefaultSpecialEffectsController effectsController = (DefaultSpecialEffectsController) this.arg3;
                Intrinsics.checkNotNullParameter(effectsController, "this$0");
                // The contains check makes a second run with the same operation do nothing.
                if (operations.contains(operation)) {
                    operations.remove(operation);
                    View fragmentView = operation.fragment.getView();
                    int finalState = operation.finalState;
                    // Throws if the operation's fragment no longer has a view.
                    Intrinsics.checkNotNullExpressionValue(fragmentView, "view");
                    SpecialEffectsOperation.applyState(fragmentView, finalState);
                    return;
                }
                return;
            // Every kind above 4 ends the view transition on the container, then completes the
            // animation info's special effect.
            default:
                DefaultSpecialEffectsController transitionController = (DefaultSpecialEffectsController) this.arg1;
                Intrinsics.checkNotNullParameter(transitionController, "this$0");
                AnimationInfo animationInfo = (AnimationInfo) this.arg3;
                Intrinsics.checkNotNullParameter(animationInfo, "$animationInfo");
                // The view transition is ended on the container before the effect is reported
                // complete.
                transitionController.container.endViewTransition((View) this.arg2);
                animationInfo.completeSpecialEffect();
                return;
        }
    }

    /**
     * Shortcut for kind 3. Note that the text goes into arg1 and the activity into arg2, which
     * matches the casts in case 3.
     */
    public DispatchTask(LearnActivity activity, String text, TextView view) {
        this.kind = 3;
        this.arg2 = activity;
        this.arg1 = text;
        this.arg3 = view;
    }
}
