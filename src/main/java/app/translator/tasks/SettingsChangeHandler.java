package app.translator.tasks;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.widget.TextView;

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
    public final Object invoke(Object obj) {
        // The mode is fixed at construction, so one instance only ever handles one kind of option
        // and casts its argument to that option's type.
        switch (mode) {
            case 0: {
                AppTheme selectedTheme = (AppTheme) obj;
                Intrinsics.checkNotNullParameter(selectedTheme, "selectedTheme");
                SettingsFragment settingsFragment = fragment;
                AppPreferences spHelper = settingsFragment.spHelper;
                if (spHelper == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("spHelper");
                    throw null;
                }
                // The theme is stored by enum name, so renaming an AppTheme constant strands the
                // saved value.
                spHelper.saveString("app_theme", selectedTheme.name());
                settingsFragment.updateThemeText();
                // Ordinals 0, 1 and 2 map to night mode off, night mode on and follow-system; any
                // further constant throws, so a new theme needs a branch here.
                int ordinal = selectedTheme.ordinal();
                if (ordinal == 0) {
                    AppCompatDelegate.setDefaultNightMode(1);
                } else if (ordinal == 1) {
                    AppCompatDelegate.setDefaultNightMode(2);
                } else {
                    if (ordinal != 2) {
                        throw new NoWhenBranchMatchedException();
                    }
                    AppCompatDelegate.setDefaultNightMode(-1);
                }
                dialog.dismiss();
                return Unit.INSTANCE;
            }
            case 1: {
                TextSize newSize = (TextSize) obj;
                Intrinsics.checkNotNullParameter(newSize, "newSize");
                SettingsFragment settingsFragment2 = fragment;
                AppPreferences prefHelper = settingsFragment2.spHelper;
                if (prefHelper == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("spHelper");
                    throw null;
                }
                // Written through the editor with apply(), so the float is saved in the background
                // and the call does not block.
                SharedPreferences.Editor editor = prefHelper.prefs.edit();
                editor.putFloat("text_size", newSize.size);
                editor.apply();
                SettingsViewModel textSizeViewModel = settingsFragment2.textSizeViewModel;
                if (textSizeViewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("textSizeViewModel");
                    throw null;
                }
                // Publishing the new size lets observers such as the translator screen resize
                // their text without reopening.
                textSizeViewModel.textSize.setValue(Float.valueOf(newSize.size));
                SettingsBinding settingsBinding = settingsFragment2.binding;
                // The binding is present only while the fragment's view exists; this throws if the
                // dialog outlives the view.
                Intrinsics.checkNotNull(settingsBinding);
                ((TextView) settingsBinding.tvCurrentTextSize).setText(newSize.titleRes);
                dialog.dismiss();
                return Unit.INSTANCE;
            }
            default: {
                PlaySpeed selectedSpeed = (PlaySpeed) obj;
                Intrinsics.checkNotNullParameter(selectedSpeed, "selectedSpeed");
                SettingsFragment settingsFragment3 = fragment;
                AppPreferences prefHelper3 = settingsFragment3.spHelper;
                if (prefHelper3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("spHelper");
                    throw null;
                }
                SharedPreferences.Editor editor2 = prefHelper3.prefs.edit();
                editor2.putFloat("playSpeed", selectedSpeed.speed);
                editor2.apply();
                SettingsBinding settingsBinding2 = settingsFragment3.binding;
                Intrinsics.checkNotNull(settingsBinding2);
                ((TextView) settingsBinding2.tvCurrentPlaySpeed).setText(selectedSpeed.titleRes);
                // Any speech already playing is stopped and marked idle before the sample starts,
                // so two players never overlap.
                TtsPlayer speechPlayer = TtsPlayer.getInstance(settingsFragment3.requireContext());
                speechPlayer.stop();
                speechPlayer.playing = false;
                Context context = (Context) speechPlayer.contextRef.get();
                // A cleared context reference means the owner is gone, so no sample is played but
                // the dialog is still dismissed.
                if (context != null) {
                    if (!speechPlayer.isAudible()) {
                        speechPlayer.showNetworkError();
                    } else {
                        // Plays a short sample at the chosen speed
                        MediaPlayer create = MediaPlayer.create(context, selectedSpeed.soundRes);
                        create.setOnPreparedListener(new PreparedListener(speechPlayer, create, 1));
                        create.setOnCompletionListener(new CompletionListener(1, create));
                        // The player is kept on the shared speech player so a later stop() can
                        // halt the sample.
                        speechPlayer.mediaPlayer = create;
                    }
                }
                dialog.dismiss();
                return Unit.INSTANCE;
            }
        }
    }
}
