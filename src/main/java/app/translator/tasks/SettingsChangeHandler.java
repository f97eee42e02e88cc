/*
 * Receives the value picked in a settings choice dialog. Each branch saves the value to
 * preferences, updates the fragment's label for it, applies it where it takes effect and closes
 * the dialog last. If any earlier step throws, the dialog stays open. The fragment's spHelper must
 * be initialized before any mode runs.
 */
package app.translator.tasks;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.media.MediaPlayer;

import androidx.appcompat.app.AppCompatDelegate;

import binding.SettingsBinding;
import app.ui2.AppPreferences;
import app.ui2.CompletionListener;
import app.ui2.PreparedListener;
import app.ui2.TtsPlayer;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import model.AppTheme;
import model.PlaySpeed;
import model.TextSize;
import viewmodel.SettingsViewModel;
import russian.english.translator.ui.fragment.SettingsFragment;

/**
 * Applies the option picked in a settings dialog: mode 0 is the theme,
 * mode 1 the text size, any other mode the play speed.
 */
public final class SettingsChangeHandler implements Function1 {
    public final int mode;
    public final SettingsFragment fragment;
    public final Dialog dialog;

    public SettingsChangeHandler(SettingsFragment fragment, Dialog dialog, int mode) {
        this.mode = mode;
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public final Object invoke(Object value) {
        switch (mode) {
            case 0: {
                AppTheme selectedTheme = (AppTheme) value;
                // A null pick throws here, before anything is saved.
                Intrinsics.checkNotNullParameter(selectedTheme, "selectedTheme");
                SettingsFragment themeHost = fragment;
                AppPreferences spHelper = themeHost.spHelper;
                if (spHelper == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("spHelper");
                    throw null;
                }
                // The theme is stored by constant name, not by ordinal.
                spHelper.saveString("app_theme", selectedTheme.name());
                themeHost.updateThemeText();
                // The switch goes by ordinal: 0 sets MODE_NIGHT_NO, 1 sets MODE_NIGHT_YES and 2
                // sets MODE_NIGHT_FOLLOW_SYSTEM. Any further constant throws
                // NoWhenBranchMatchedException after its name has already been saved.
                int ordinal = selectedTheme.ordinal();
                if (ordinal == 0) {
                    // setDefaultNightMode applies to all AppCompat activities and may recreate the
                    // running ones.
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
                } else if (ordinal == 1) {
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
                } else {
                    if (ordinal != 2) {
                        throw new NoWhenBranchMatchedException();
                    }
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
                }
                dialog.dismiss();
                return Unit.INSTANCE;
            }
            case 1: {
                TextSize newSize = (TextSize) value;
                Intrinsics.checkNotNullParameter(newSize, "newSize");
                SettingsFragment textSizeHost = fragment;
                AppPreferences sizePrefs = textSizeHost.spHelper;
                if (sizePrefs == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("spHelper");
                    throw null;
                }
                // apply writes to disk asynchronously, while the in-memory value is updated at
                // once.
                SharedPreferences.Editor sizeEditor = sizePrefs.prefs.edit();
                sizeEditor.putFloat("text_size", newSize.size);
                sizeEditor.apply();
                SettingsViewModel textSizeViewModel = textSizeHost.textSizeViewModel;
                if (textSizeViewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("textSizeViewModel");
                    throw null;
                }
                // Setting textSize notifies its observers right away, without waiting for the
                // preference write.
                textSizeViewModel.textSize.setValue(Float.valueOf(newSize.size));
                SettingsBinding sizeBinding = textSizeHost.binding;
                // binding is null once the fragment's view is destroyed, and checkNotNull then
                // throws.
                Intrinsics.checkNotNull(sizeBinding);
                // titleRes is a string resource id, so setText(int) resolves it to the label text.
                sizeBinding.tvCurrentTextSize.setText(newSize.titleRes);
                dialog.dismiss();
                return Unit.INSTANCE;
            }
            default: {
                PlaySpeed selectedSpeed = (PlaySpeed) value;
                Intrinsics.checkNotNullParameter(selectedSpeed, "selectedSpeed");
                SettingsFragment playSpeedHost = fragment;
                AppPreferences speedPrefs = playSpeedHost.spHelper;
                if (speedPrefs == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("spHelper");
                    throw null;
                }
                SharedPreferences.Editor speedEditor = speedPrefs.prefs.edit();
                speedEditor.putFloat("playSpeed", selectedSpeed.speed);
                speedEditor.apply();
                SettingsBinding speedBinding = playSpeedHost.binding;
                Intrinsics.checkNotNull(speedBinding);
                speedBinding.tvCurrentPlaySpeed.setText(selectedSpeed.titleRes);
                TtsPlayer speechPlayer = TtsPlayer.getInstance(playSpeedHost.requireContext());
                // Current speech is stopped and playing is cleared before any sample starts, so
                // the two do not overlap.
                speechPlayer.stop();
                speechPlayer.playing = false;
                // If the player's stored context is gone, no sample plays, but the dialog still
                // closes.
                Context context = (Context) speechPlayer.contextRef.get();
                if (context != null) {
                    // When isAudible is false, showNetworkError is called instead of playing a
                    // sample.
                    if (!speechPlayer.isAudible()) {
                        speechPlayer.showNetworkError();
                    } else {
                        // Plays a short sample at the chosen speed
                        MediaPlayer samplePlayer = MediaPlayer.create(context, selectedSpeed.soundRes);
                        samplePlayer.setOnPreparedListener(new PreparedListener(speechPlayer, samplePlayer, 1));
                        samplePlayer.setOnCompletionListener(new CompletionListener(1, samplePlayer));
                        speechPlayer.mediaPlayer = samplePlayer;
                    }
                }
                dialog.dismiss();
                return Unit.INSTANCE;
            }
        }
    }
}
