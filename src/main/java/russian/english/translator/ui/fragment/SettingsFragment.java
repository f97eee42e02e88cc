/*
 * Builds and runs the settings screen as an Android fragment. onCreateView inflates the layout and
 * checks that each required view exists, throwing a NullPointerException that names the first
 * missing one. It then wraps the views in a SettingsBinding, fills the switches and labels from
 * AppPreferences and LanguageManager, and registers this fragment as click listener for the
 * settings rows. onClick then flips a switch, so the switch's own SettingsCheckedListener sees the
 * change, or opens a choice dialog, an intent or an info dialog. The spHelper, switch and label
 * fields set in onCreateView are shared by updateThemeText, handleOfflineTranslation and onClick,
 * so those methods may run only after a view has been created.
 */
package russian.english.translator.ui.fragment;

import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import action.DialogClickListener;

import app.ui.SettingsAdapter;

import binding.SettingsBinding;
import binding.SettingsItemBinding;

import dialog.InfoDialogBuilder;

import manager.LanguageManager;

import app.translator.tasks.SettingsButtonListener;
import app.translator.tasks.SettingsChangeHandler;
import app.translator.tasks.SettingsCheckedListener;

import model.AppTheme;
import model.PlaySpeed;
import model.TextSize;

import offline.OfflineTranslationHelper;

import app.ui2.AppPreferences;

import rate.RateAppDialog;

import viewmodel.SettingsViewModel;

import russian.english.translator.R;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.lifecycle.ViewModelProvider;

/**
 * Acts as the single View.OnClickListener for all settings rows, so onClick tells them apart by
 * view id rather than by having a listener per row.
 */
public final class SettingsFragment extends Fragment implements View.OnClickListener {
    /**
     * Preferences handle set in onCreateView; its prefs object is read directly for the keys
     * "OfflineFileDownloaded", "ShowKeyboard", "ClipboardSearch", "playSpeed" and "app_theme",
     * while text size and autoplay go through its own getters.
     */
    public AppPreferences spHelper;
    /**
     * The sw_tts_offline switch; it is also handed to OfflineTranslationHelper, which gets the
     * live switch instance rather than a value.
     */
    public SwitchCompat switchOfflineTranslation;
    public SwitchCompat switchShowKeyboard;
    /**
     * Holds the sw_read_text_on_click switch; its checked state is seeded from the
     * "ClipboardSearch" preference, and clicks on the read-text row toggle it.
     */
    public SwitchCompat switchClipboardSearch;
    public SwitchCompat switchDialogAutoPlay;
    /**
     * Label showing the current play speed; set once in onCreateView from the "playSpeed"
     * preference.
     */
    public TextView tvAudioSpeed;
    public TextView tvTextSize;
    public TextView tvTheme;
    /**
     * Cached root of the inflated layout; non-null only between a successful onCreateView and the
     * next onDestroyView, and its presence makes onCreateView skip all setup.
     */
    public ScrollView rootView;
    /**
     * Holds every required view of the layout; built only after all lookups succeed, so it is
     * never partly filled.
     */
    public SettingsBinding binding;
    /**
     * Built per view creation from the context; decides whether the offline row and the speed row
     * are shown.
     */
    public LanguageManager languageManager;
    /**
     * Set in onViewCreated, which runs after onCreateView, so it is still null while onCreateView
     * does its setup.
     */
    public SettingsViewModel textSizeViewModel; // Viewmodel

    /**
     * Inflates and checks the layout, then wires state and listeners in a fixed order: fields
     * first, then visibility, then initial switch states, then listeners, then labels. Returning
     * early on a cached root means none of that order reruns, so the views keep whatever state
     * they already had.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // ✅ Если rootView уже инициализирован — возвращаем его
        if (rootView != null) {
            return rootView;
        }

        // ✅ Иначе создаём и сохраняем
        View view = inflater.inflate(R.layout.fragment_settings, container, false);

        // Before each lookup, id is set to the id about to be checked, so when a lookup fails, id
        // names exactly that view. Example: if backgroundView_speed is missing, id was set to it
        // just before the failing check, and the throw at the end reports that resource name.
        int id = R.id.backgroundView_dialogTheme;
        // The labelled block lets a failure deep inside the nested checks jump straight to the
        // final throw, skipping the throw reserved for missing children of the font-size item.
        findViews:
        if (((ImageView) view.findViewById(R.id.backgroundView_dialogTheme)) != null) {
            id = R.id.backgroundView_fontSize;
            if (((ImageView) view.findViewById(R.id.backgroundView_fontSize)) != null) {
                id = R.id.backgroundView_speed;
                if (((ImageView) view.findViewById(R.id.backgroundView_speed)) != null) {
                    id = R.id.backgroundView_text;
                    if (((ImageView) view.findViewById(R.id.backgroundView_text)) != null) {
                        id = R.id.backgroundView_transcription;
                        if (((ImageView) view.findViewById(R.id.backgroundView_transcription)) != null) {
                            id = R.id.backgroundView_translation;
                            if (((ImageView) view.findViewById(R.id.backgroundView_translation)) != null) {
                                id = R.id.backgroundView_ttsExample;
                                if (((ImageView) view.findViewById(R.id.backgroundView_ttsExample)) != null) {
                                    id = R.id.backgroundView_voice;
                                    if (((ImageView) view.findViewById(R.id.backgroundView_voice)) != null) {
                                        id = R.id.blockBackgroundView_darkTheme;
                                        if (((ImageView) view.findViewById(R.id.blockBackgroundView_darkTheme)) != null) {
                                            id = R.id.blockBackgroundView_dialogAutoPlay;
                                            if (((ImageView) view.findViewById(R.id.blockBackgroundView_dialogAutoPlay)) != null) {
                                                id = R.id.blockBackgroundView_fontSize;
                                                if (((ImageView) view.findViewById(R.id.blockBackgroundView_fontSize)) != null) {
                                                    // From here each found row container is kept in a
                                                    // local, because all of them are passed to the
                                                    // SettingsBinding constructor once the chain
                                                    // completes.
                                                    id = R.id.cl_item_read_text_on_click;
                                                    ConstraintLayout clItemReadTextOnClick = view.findViewById(R.id.cl_item_read_text_on_click);
                                                    if (clItemReadTextOnClick != null) {
                                                        id = R.id.cl_item_privacy_policy;
                                                        ConstraintLayout clItemPrivacyPolicy = view.findViewById(R.id.cl_item_privacy_policy);
                                                        if (clItemPrivacyPolicy != null) {
                                                            id = R.id.cl_item_open_source_licenses;
                                                            ConstraintLayout clItemOpenSourceLicenses = view.findViewById(R.id.cl_item_open_source_licenses);
                                                            if (clItemOpenSourceLicenses != null) {
                                                                id = R.id.cl_item_tts_autoplay_enable;
                                                                ConstraintLayout clItemTtsAutoplayEnable = view.findViewById(R.id.cl_item_tts_autoplay_enable);
                                                                if (clItemTtsAutoplayEnable != null) {
                                                                    id = R.id.cl_item_offline_translation;
                                                                    ConstraintLayout clItemOfflineTranslation = view.findViewById(R.id.cl_item_offline_translation);
                                                                    if (clItemOfflineTranslation != null) {
                                                                        id = R.id.cl_item_tts_speed;
                                                                        ConstraintLayout clItemTtsSpeed = view.findViewById(R.id.cl_item_tts_speed);
                                                                        if (clItemTtsSpeed != null) {
                                                                            id = R.id.cl_item_rate_app;
                                                                            ConstraintLayout clItemRateApp = view.findViewById(R.id.cl_item_rate_app);
                                                                            if (clItemRateApp != null) {
                                                                                id = R.id.cl_item_feedback;
                                                                                ConstraintLayout clItemFeedback = view.findViewById(R.id.cl_item_feedback);
                                                                                if (clItemFeedback != null) {
                                                                                    id = R.id.cl_item_show_keyboard_permission;
                                                                                    ConstraintLayout clItemShowKeyboardPermission = view.findViewById(R.id.cl_item_show_keyboard_permission);
                                                                                    if (clItemShowKeyboardPermission != null) {
                                                                                        id = R.id.cl_item_text_size;
                                                                                        ConstraintLayout clItemTextSize = view.findViewById(R.id.cl_item_text_size);
                                                                                        if (clItemTextSize != null) {
                                                                                            id = R.id.cl_item_dialog_theme;
                                                                                            ConstraintLayout clItemDialogTheme = view.findViewById(R.id.cl_item_dialog_theme);
                                                                                            if (clItemDialogTheme != null) {
                                                                                                // The font-size item is itself a small layout whose
                                                                                                // children are checked in their own chain, tracked
                                                                                                // by childId instead of id.
                                                                                                id = R.id.cl_font_size;
                                                                                                View clFontSize = view.findViewById(R.id.cl_font_size);
                                                                                                if (clFontSize != null) {
                                                                                                    // childId follows the same pattern as id but for
                                                                                                    // views inside clFontSize, so a missing child is
                                                                                                    // reported by its own id rather than the item's.
                                                                                                    int childId = R.id.btn_action;
                                                                                                    TextView button = clFontSize.findViewById(R.id.btn_action);
                                                                                                    if (button != null) {
                                                                                                        childId = R.id.btn_background;
                                                                                                        if (((ImageView) clFontSize.findViewById(R.id.btn_background)) != null) {
                                                                                                            // The item root must be a ConstraintLayout for this
                                                                                                            // cast; only the root and the action button are
                                                                                                            // kept, the other children are only checked for
                                                                                                            // presence.
                                                                                                            ConstraintLayout clFontSizeRoot = (ConstraintLayout) clFontSize;
                                                                                                            childId = R.id.cl_speaker;
                                                                                                            if (((LinearLayout) clFontSize.findViewById(R.id.cl_speaker)) != null) {
                                                                                                                childId = R.id.item_subtitle;
                                                                                                                if (((TextView) clFontSize.findViewById(R.id.item_subtitle)) != null) {
                                                                                                                    childId = R.id.item_title;
                                                                                                                    if (((TextView) clFontSize.findViewById(R.id.item_title)) != null) {
                                                                                                                        // The font-size item gets its own binding of its
                                                                                                                        // root and action button, read later through
                                                                                                                        // binding.clFontSize as clFitSystemWindows and
                                                                                                                        // btnAction.
                                                                                                                        SettingsItemBinding clFontSizeBinding = new SettingsItemBinding(clFontSizeRoot, button);
                                                                                                                        // The remaining switches and labels are looked up in
                                                                                                                        // the outer view again, so failures here update id,
                                                                                                                        // not childId, and end at the outer throw.
                                                                                                                        id = R.id.sw_read_text_on_click;
                                                                                                                        SwitchCompat switchReadTextOnClick = view.findViewById(R.id.sw_read_text_on_click);
                                                                                                                        if (switchReadTextOnClick != null) {
                                                                                                                            id = R.id.sw_dialog_auto_play;
                                                                                                                            SwitchCompat switchDialogAutoPlay = view.findViewById(R.id.sw_dialog_auto_play);
                                                                                                                            if (switchDialogAutoPlay != null) {
                                                                                                                                id = R.id.sw_tts_offline;
                                                                                                                                SwitchCompat switchOfflineTranslation = view.findViewById(R.id.sw_tts_offline);
                                                                                                                                if (switchOfflineTranslation != null) {
                                                                                                                                    id = R.id.sw_show_keyboard;
                                                                                                                                    SwitchCompat switchShowKeyboard = view.findViewById(R.id.sw_show_keyboard);
                                                                                                                                    if (switchShowKeyboard != null) {
                                                                                                                                        id = R.id.tv_currentPlaySpeed;
                                                                                                                                        TextView tvCurrentPlaySpeed = view.findViewById(R.id.tv_currentPlaySpeed);
                                                                                                                                        if (tvCurrentPlaySpeed != null) {
                                                                                                                                            id = R.id.tv_currentTextSize;
                                                                                                                                            TextView tvCurrentTextSize = view.findViewById(R.id.tv_currentTextSize);
                                                                                                                                            if (tvCurrentTextSize != null) {
                                                                                                                                                id = R.id.tv_current_theme;
                                                                                                                                                TextView tvCurrentTheme = view.findViewById(R.id.tv_current_theme);
                                                                                                                                                if (tvCurrentTheme != null) {
                                                                                                                                                    // The inflated root is cast to ScrollView, so the
                                                                                                                                                    // fragment_settings layout must have a ScrollView at
                                                                                                                                                    // its top.
                                                                                                                                                    this.binding = new SettingsBinding(
                                                                                                                                                            (ScrollView) view,
                                                                                                                                                            clItemReadTextOnClick,
                                                                                                                                                            clItemPrivacyPolicy,
                                                                                                                                                            clItemOpenSourceLicenses,
                                                                                                                                                            clItemTtsAutoplayEnable,
                                                                                                                                                            clItemOfflineTranslation,
                                                                                                                                                            clItemTtsSpeed,
                                                                                                                                                            clItemRateApp,
                                                                                                                                                            clItemFeedback,
                                                                                                                                                            clItemShowKeyboardPermission,
                                                                                                                                                            clItemTextSize,
                                                                                                                                                            clItemDialogTheme,
                                                                                                                                                            clFontSizeBinding,
                                                                                                                                                            switchReadTextOnClick,
                                                                                                                                                            switchDialogAutoPlay,
                                                                                                                                                            switchOfflineTranslation,
                                                                                                                                                            switchShowKeyboard,
                                                                                                                                                            tvCurrentPlaySpeed,
                                                                                                                                                            tvCurrentTextSize,
                                                                                                                                                            tvCurrentTheme);

                                                                                                                                                    // Caching the root here is what lets the guard at
                                                                                                                                                    // the top of the method return it on a later call
                                                                                                                                                    // before onDestroyView.
                                                                                                                                                    rootView = (ScrollView) view;
                                                                                                                                                    this.switchOfflineTranslation = switchOfflineTranslation;
                                                                                                                                                    // The remaining fields are read back from the
                                                                                                                                                    // binding, so they and the binding refer to the same
                                                                                                                                                    // view objects.
                                                                                                                                                    this.switchShowKeyboard = binding.swShowKeyboard;
                                                                                                                                                    // The read-text-on-click switch is stored under the
                                                                                                                                                    // switchClipboardSearch field; both its initial
                                                                                                                                                    // state and its row click use this field.
                                                                                                                                                    this.switchClipboardSearch = binding.swReadTextOnClick;
                                                                                                                                                    this.switchDialogAutoPlay = binding.swDialogAutoPlay;
                                                                                                                                                    this.tvAudioSpeed = binding.tvCurrentPlaySpeed;
                                                                                                                                                    this.tvTextSize = binding.tvCurrentTextSize;
                                                                                                                                                    this.tvTheme = binding.tvCurrentTheme;
                                                                                                                                                    // requireContext throws IllegalStateException if the
                                                                                                                                                    // fragment is not attached, which cannot happen
                                                                                                                                                    // during onCreateView.
                                                                                                                                                    spHelper = AppPreferences.getInstance(requireContext());
                                                                                                                                                    this.languageManager = new LanguageManager(requireContext());

                                                                                                                                                    // The offline switch and the licenses row are forced
                                                                                                                                                    // visible whatever the layout says; the offline row
                                                                                                                                                    // can still be hidden just below.
                                                                                                                                                    switchOfflineTranslation.setVisibility(View.VISIBLE);
                                                                                                                                                    binding.clItemOpenSourceLicenses.setVisibility(View.VISIBLE);
                                                                                                                                                    // The whole offline row is hidden when the language
                                                                                                                                                    // manager is not in offline mode; its listeners are
                                                                                                                                                    // still registered below.
                                                                                                                                                    if (!languageManager.isOfflineMode()) {
                                                                                                                                                        binding.clItemOfflineTranslation.setVisibility(View.GONE);
                                                                                                                                                    }
                                                                                                                                                    // The speed row is hidden only when neither language
                                                                                                                                                    // supports TTS; if either one does, it stays
                                                                                                                                                    // visible.
                                                                                                                                                    if (!languageManager.getFirstLanguage().ttsSupported && !languageManager.getSecondLanguage().ttsSupported) {
                                                                                                                                                        binding.clItemTtsSpeed.setVisibility(View.GONE);
                                                                                                                                                    }

                                                                                                                                                    // Once the offline file is downloaded, the switch is
                                                                                                                                                    // shown on and disabled so it cannot be turned off
                                                                                                                                                    // from here; a click on the row still reaches
                                                                                                                                                    // handleOfflineTranslation through onClick.
                                                                                                                                                    if (spHelper.prefs.getBoolean("OfflineFileDownloaded", false)) {
                                                                                                                                                        switchOfflineTranslation.setChecked(true);
                                                                                                                                                        switchOfflineTranslation.setEnabled(false);
                                                                                                                                                    } else {
                                                                                                                                                        switchOfflineTranslation.setChecked(false);
                                                                                                                                                    }
                                                                                                                                                    // Initial states are set before the
                                                                                                                                                    // SettingsCheckedListeners are attached, so seeding
                                                                                                                                                    // the switches does not fire those listeners.
                                                                                                                                                    if (spHelper.prefs.getBoolean("ShowKeyboard", false)) {
                                                                                                                                                        switchShowKeyboard.setChecked(true);
                                                                                                                                                    } else {
                                                                                                                                                        switchShowKeyboard.setChecked(false);
                                                                                                                                                    }

                                                                                                                                                    // The read-text switch mirrors the "ClipboardSearch"
                                                                                                                                                    // preference, defaulting to off when the key is
                                                                                                                                                    // absent.
                                                                                                                                                    if (spHelper.prefs.getBoolean("ClipboardSearch", false)) {
                                                                                                                                                        switchClipboardSearch.setChecked(true);
                                                                                                                                                    } else {
                                                                                                                                                        switchClipboardSearch.setChecked(false);
                                                                                                                                                    }

                                                                                                                                                    // Autoplay state comes from
                                                                                                                                                    // AppPreferences.isAutoPlayEnabled rather than from
                                                                                                                                                    // a raw key read.
                                                                                                                                                    if (spHelper.isAutoPlayEnabled()) {
                                                                                                                                                        switchDialogAutoPlay.setChecked(true);
                                                                                                                                                    } else {
                                                                                                                                                        switchDialogAutoPlay.setChecked(false);
                                                                                                                                                    }

                                                                                                                                                    // The same fragment instance handles every row
                                                                                                                                                    // click; onClick branches on the clicked view's id.
                                                                                                                                                    binding.clItemDialogTheme.setOnClickListener(this);
                                                                                                                                                    binding.clItemOfflineTranslation.setOnClickListener(this);
                                                                                                                                                    binding.clItemShowKeyboardPermission.setOnClickListener(this);
                                                                                                                                                    binding.clItemReadTextOnClick.setOnClickListener(this);
                                                                                                                                                    binding.clItemTextSize.setOnClickListener(this);
                                                                                                                                                    binding.clItemTtsSpeed.setOnClickListener(this);
                                                                                                                                                    binding.clItemRateApp.setOnClickListener(this);
                                                                                                                                                    binding.clItemOpenSourceLicenses.setOnClickListener(this);
                                                                                                                                                    binding.clItemFeedback.setOnClickListener(this);
                                                                                                                                                    binding.clItemPrivacyPolicy.setOnClickListener(this);
                                                                                                                                                    binding.clItemTtsAutoplayEnable.setOnClickListener(this);

                                                                                                                                                    // Each switch gets its own SettingsCheckedListener
                                                                                                                                                    // built with a distinct number from 0 to 3 and this
                                                                                                                                                    // fragment; a row click that flips a switch also
                                                                                                                                                    // reaches that listener.
                                                                                                                                                    switchOfflineTranslation.setOnCheckedChangeListener(new SettingsCheckedListener(0, this));
                                                                                                                                                    switchShowKeyboard.setOnCheckedChangeListener(new SettingsCheckedListener(1, this));
                                                                                                                                                    switchClipboardSearch.setOnCheckedChangeListener(new SettingsCheckedListener(2, this));
                                                                                                                                                    switchDialogAutoPlay.setOnCheckedChangeListener(new SettingsCheckedListener(3, this));

                                                                                                                                                    // The play speed is stored as a float with 1.0 as
                                                                                                                                                    // default; PlaySpeed.fromSpeed turns it into the
                                                                                                                                                    // entry whose label resource is shown.
                                                                                                                                                    float speed = spHelper.prefs.getFloat("playSpeed", 1.0f);
                                                                                                                                                    PlaySpeed currentSpeed = PlaySpeed.Companion.fromSpeed(speed);
                                                                                                                                                    tvAudioSpeed.setText(currentSpeed.getLabelRes());

                                                                                                                                                    // The stored text size is mapped to a TextSize
                                                                                                                                                    // entry; when fromValue gives null, for example for
                                                                                                                                                    // a size that matches no entry, the label falls back
                                                                                                                                                    // to NORMAL.
                                                                                                                                                    float savedSize = spHelper.getTextSize();
                                                                                                                                                    TextSize currentTextSize = TextSize.Companion.fromValue(savedSize);

                                                                                                                                                    if (currentTextSize == null)
                                                                                                                                                        currentTextSize = TextSize.NORMAL;

                                                                                                                                                    tvTextSize.setText(currentTextSize.getLabelRes());

                                                                                                                                                    // Needs tvTheme and spHelper, which are both
                                                                                                                                                    // assigned above, so this call cannot move before
                                                                                                                                                    // those assignments.
                                                                                                                                                    updateThemeText();

                                                                                                                                                    // The font-size item's root is forced visible, then
                                                                                                                                                    // its button and its root get separate
                                                                                                                                                    // SettingsButtonListener instances, numbered 0 and
                                                                                                                                                    // 1.
                                                                                                                                                    SettingsItemBinding fontSizeItem = binding.clFontSize;
                                                                                                                                                    fontSizeItem.clFitSystemWindows.setVisibility(View.VISIBLE);

                                                                                                                                                    fontSizeItem.btnAction.setOnClickListener(new SettingsButtonListener(this, 0));
                                                                                                                                                    fontSizeItem.clFitSystemWindows.setOnClickListener(new SettingsButtonListener(this, 1));
                                                                                                                                                    return rootView;
                                                                                                                                                }
                                                                                                                                            }
                                                                                                                                        }
                                                                                                                                    }
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                        // A child view of the item was found, so a missing view below belongs to the root layout
                                                                                                                        break findViews;
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                    // Reached only when a child of the font-size item is
                                                                                                    // missing; the message uses childId, so it names the
                                                                                                    // missing child inside the item.
                                                                                                    throw new NullPointerException("Missing required view with ID: ".concat(clFontSize.getResources().getResourceName(childId)));
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when a lookup in the outer layout fails, either directly or through the break
        // above; id holds the id that was being checked.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public void onDestroyView() {
        // Clears the binding and the cached root when the view is destroyed, so a later
        // onCreateView builds a new tree and binding.
        super.onDestroyView();
        binding = null;
        rootView = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The provider is built from the activity's store, factory and creation extras, so the
        // view model is scoped to the activity and outlives this fragment's views.
        FragmentActivity activity = requireActivity();
        ViewModelProvider provider = new ViewModelProvider(
                activity.getViewModelStore(),
                activity.getDefaultViewModelProviderFactory(),
                activity.getDefaultViewModelCreationExtras()
        );
        // The Kotlin class is used only to get the qualified name that forms the view model key.
        KClass modelClass = Reflection.getOrCreateKotlinClass(SettingsViewModel.class);
        String qualifiedName = modelClass.getQualifiedName();
        // A class without a qualified name cannot form a stable key, so the lookup is refused
        // instead of sharing an ill-formed key.
        if (qualifiedName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        // The key is the default-key prefix joined to the class's qualified name, so lookups under
        // this key in the same activity return one shared SettingsViewModel instance.
        textSizeViewModel = provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(qualifiedName), SettingsViewModel.class);
    }


    /**
     * Обновляет текст с названием текущей темы приложения.
     */
    public final void updateThemeText() {
        // Reads the stored theme name; "SYSTEM" is the default both when the key is absent and
        // when the stored value is null.
        String appTheme = spHelper.prefs.getString("app_theme", "SYSTEM");
        if (appTheme == null) {
            appTheme = "SYSTEM";
        }

        // valueOf matches enum constant names exactly and is case-sensitive, so a stored "system"
        // or any unknown name throws and falls back to SYSTEM.
        AppTheme currentTheme;
        try {
            currentTheme = AppTheme.valueOf(appTheme);
        } catch (IllegalArgumentException e) {
            currentTheme = AppTheme.SYSTEM;
        }

        // Shows the localized label of the resolved theme; tvTheme must already be set by
        // onCreateView.
        this.tvTheme.setText(this.getString(currentTheme.getLabelRes()));
    }

    /**
     * Запускает скачивание или удаление пакета для оффлайн перевода.
     */
    public final void handleOfflineTranslation() {
        // The voice row is looked up in the activity's view tree, not in this fragment's layout.
        LinearLayout voiceRow = requireActivity().findViewById(R.id.ll_rectVoice);

        // A new helper is built on each call, with the activity, that row and the offline switch.
        OfflineTranslationHelper helper = new OfflineTranslationHelper(
                requireActivity(),
                voiceRow,
                this.switchOfflineTranslation
        );

        // The same "OfflineFileDownloaded" flag that seeds the switch in onCreateView decides the
        // action here.
        boolean isDownloaded = spHelper.prefs.getBoolean("OfflineFileDownloaded", false);

        // Without a downloaded file, a download starts; after a download, the offline languages
        // are opened instead.
        if (!isDownloaded) {
            helper.startDownload();
        } else {
            helper.openOfflineLanguages();
        }
    }

    @Override
    public void onClick(View v) {
        // The id is boxed so that a null view becomes a null id; each branch below tests for null
        // before comparing.
        Integer viewId = v != null ? v.getId() : null;

        // The show-keyboard row only flips its switch, so the change goes through the switch's
        // SettingsCheckedListener rather than being saved here.
        if (viewId != null && viewId == R.id.cl_item_show_keyboard_permission) {
            SwitchCompat switchShowKeyboard = this.switchShowKeyboard;
            switchShowKeyboard.setChecked(!switchShowKeyboard.isChecked());
        } else if (viewId == null || viewId != R.id.cl_item_offline_translation) {
            // Text size choice: a cancelable dialog listing all TextSize entries, with the stored
            // size marked as current.
            if (viewId != null && viewId == R.id.cl_item_text_size) {
                FragmentActivity activity = requireActivity();
                final Dialog dialog = new Dialog(activity);
                dialog.setCancelable(true);
                dialog.setContentView(R.layout.dialog_settings);
                Window window = dialog.getWindow();
                if (window != null) {
                    window.setBackgroundDrawableResource(android.R.color.transparent);
                    // The dialog takes 90 percent of the screen width, truncated to whole pixels:
                    // a 1080-pixel-wide screen gives 972 pixels, while height wraps the content.
                    int width = (int) (getResources().getDisplayMetrics().widthPixels * 0.9);
                    window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
                }

                // These lookups work only after setContentView, because they search the
                // dialog_settings layout just set.
                TextView tvTitle = dialog.findViewById(R.id.tv_title);
                ImageView imgSetting = dialog.findViewById(R.id.img_setting);
                tvTitle.setText(getString(R.string.text_size_settings_title));
                imgSetting.setImageResource(R.drawable.ic_ell_text);
                RecyclerView recyclerView = dialog.findViewById(R.id.rv_content_settings);
                // A vertical LinearLayoutManager (the default), so the options are listed top to
                // bottom.
                recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));

                // Same null fallback to NORMAL as in onCreateView, so the dialog and the label
                // agree on the current size.
                float savedSize = spHelper.getTextSize();
                TextSize currentTextSize = TextSize.Companion.fromValue(savedSize);

                if (currentTextSize == null)
                    currentTextSize = TextSize.NORMAL;

                // The change handler gets this fragment, the dialog and the number 1; the speed
                // dialog passes 2 and the theme dialog 0.
                SettingsAdapter adapter = new SettingsAdapter(
                        TextSize.getEntries(), currentTextSize, new SettingsChangeHandler(SettingsFragment.this, dialog, 1));
                recyclerView.setAdapter(adapter);
                dialog.show();
            } else if (viewId != null && viewId == R.id.cl_item_tts_speed) {
                FragmentActivity activity = requireActivity();
                final Dialog dialog = new Dialog(activity);
                dialog.setCancelable(true);
                dialog.setContentView(R.layout.dialog_settings);
                Window window = dialog.getWindow();
                if (window != null) {
                    window.setBackgroundDrawableResource(android.R.color.transparent);
                    int width = (int) (getResources().getDisplayMetrics().widthPixels * 0.9);
                    window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
                }

                TextView tvTitle = dialog.findViewById(R.id.tv_title);
                ImageView imgSetting = dialog.findViewById(R.id.img_setting);
                tvTitle.setText(getString(R.string.speed_settings_title));
                imgSetting.setImageResource(R.drawable.ic_ll_speaker);
                RecyclerView recyclerView = dialog.findViewById(R.id.rv_content_settings);
                recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));

                // The speed is read with the same key and default as in onCreateView, so the
                // marked entry matches the label.
                float speed = spHelper.prefs.getFloat("playSpeed", 1.0f);

                PlaySpeed currentSpeed = PlaySpeed.Companion.fromSpeed(speed);

                // The entry from fromSpeed is passed on as it is, with no fallback here.
                SettingsAdapter adapter = new SettingsAdapter(
                        PlaySpeed.getEntries(), currentSpeed, new SettingsChangeHandler(SettingsFragment.this, dialog, 2));
                recyclerView.setAdapter(adapter);
                dialog.show();
            } else if (viewId != null && viewId == R.id.cl_item_dialog_theme) {
                FragmentActivity activity = requireActivity();
                final Dialog dialog = new Dialog(activity);
                dialog.setCancelable(true);
                dialog.setContentView(R.layout.dialog_settings);
                Window window = dialog.getWindow();
                if (window != null) {
                    window.setBackgroundDrawableResource(android.R.color.transparent);
                    int width = (int) (getResources().getDisplayMetrics().widthPixels * 0.9);
                    window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
                }

                TextView tvTitle = dialog.findViewById(R.id.tv_title);
                ImageView imgSetting = dialog.findViewById(R.id.img_setting);
                tvTitle.setText(getString(R.string.theme_settings_title));
                imgSetting.setImageResource(R.drawable.ic_ell_theme);
                RecyclerView recyclerView = dialog.findViewById(R.id.rv_content_settings);
                recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));

                // Absent, null or unknown names all resolve to SYSTEM, as in updateThemeText.
                String appTheme = spHelper.prefs.getString("app_theme", "SYSTEM");
                if (appTheme == null) {
                    appTheme = "SYSTEM";
                }

                AppTheme currentTheme;
                try {
                    currentTheme = AppTheme.valueOf(appTheme);
                } catch (IllegalArgumentException e) {
                    currentTheme = AppTheme.SYSTEM;
                }

                // The theme dialog passes 0 to its change handler and uses this instead of
                // SettingsFragment.this, which is the same instance here.
                SettingsAdapter adapter = new SettingsAdapter(
                        AppTheme.getEntries(), currentTheme, new SettingsChangeHandler(this, dialog, 0));
                recyclerView.setAdapter(adapter);
                dialog.show();
            } else if (viewId != null && viewId == R.id.cl_item_tts_autoplay_enable) {
                SwitchCompat switchAutoPlayEnable = this.switchDialogAutoPlay;
                switchAutoPlayEnable.setChecked(!switchAutoPlayEnable.isChecked());
            } else if (viewId != null && viewId == R.id.cl_item_rate_app) {
                FragmentActivity activity = requireActivity();
                RateAppDialog rateAppDialog = new RateAppDialog((AppCompatActivity) activity);
                rateAppDialog.show();
            } else if (viewId != null && viewId == R.id.cl_item_privacy_policy) {
                Intent privacyIntent = new Intent(Intent.ACTION_VIEW);
                privacyIntent.setData(Uri.parse("https://policy.example/privacy"));
                if (privacyIntent.resolveActivity(requireActivity().getPackageManager()) != null) {
                    startActivity(privacyIntent);
                }
            } else if (viewId != null && viewId == R.id.cl_item_feedback) {
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                String appPackageName = requireActivity().getPackageName();
                String urlShare = "https://play.google.com/store/apps/details?id=" + appPackageName + "\n";
                shareIntent.setType("text/plain");
                shareIntent.putExtra("android.intent.extra.SUBJECT", getString(R.string.app_name));
                shareIntent.putExtra("android.intent.extra.TEXT", urlShare);
                startActivity(Intent.createChooser(shareIntent, ""));
            } else if (viewId != null && viewId == R.id.cl_item_open_source_licenses) {
                FragmentActivity activity = requireActivity();
                InfoDialogBuilder builder = new InfoDialogBuilder(activity);
                builder.title = getString(R.string.title_licences);
                builder.message = getString(R.string.message_licences);
                builder.icon = requireActivity().getDrawable(R.drawable.ic_telegram);
                String positiveText = getString(R.string.btn_subscribe);
                DialogClickListener listener = new DialogClickListener(3, this);
                builder.positiveText = positiveText;
                builder.positiveAction = listener;
                builder.negativeText = getString(R.string.btn_back);
                builder.show();
            } else if (viewId != null && viewId == R.id.cl_item_read_text_on_click) {
                SwitchCompat switchClipboardSearch = this.switchClipboardSearch;
                switchClipboardSearch.setChecked(!switchClipboardSearch.isChecked());
            }
        } else {
            // Only the offline row reaches here; it runs even while the offline switch is
            // disabled, which opens the offline languages once the file is downloaded.
            handleOfflineTranslation();
        }
    }

}
