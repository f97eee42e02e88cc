/*
 * Runs a two-sided translation chat, with a list of messages between a first and a second
 * language. onAttach fetches an activity-scoped TranslationViewModel, and its entries list is the
 * list the MessageAdapter shows. onCreateView builds the view binding, and onViewCreated copies
 * the main views into fields, loads the languages, wires the adapter, buttons and result
 * listeners, and starts a refresh coroutine. sendMessage and updateMessage change the shared list,
 * notify the adapter and start a translation coroutine on the IO dispatcher. Languages and
 * mic-button modes are read again on each onResume, and the scroll position is kept from onPause
 * to onResume.
 */
package russian.english.translator.ui.fragment;

import manager.LanguageManager;

import app.ui.MessageAdapter;

import language.Language;
import language.LanguageRegistry;

import databinding.FragmentDialogBinding;

import app.ui2.AppPreferences;
import app.ui2.TtsPlayer;

import model.Message;

import runnables.ScrollToPositionRunnable;

import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

import app.translator.tasks.ClearMessagesAction;
import app.translator.tasks.DialogActionListener;
import app.translator.tasks.DialogCallback;
import app.translator.tasks.MessageListRefresher;
import app.translator.tasks.SpeechResultHandler;
import app.translator.tasks.TranslateEntryCoroutineKt;
import app.translator.tasks.TranslateTextCoroutineKt;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.sync.coroutines.TranslationViewModel;
import app.sync.coroutines.ViewModelProviderFactory;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import java.util.ArrayList;
import russian.english.translator.R;

public final class DialogFragment extends Fragment {

    /**
     * Activity-scoped. Its entries list is handed to the adapter itself, so any change made
     * through viewModel.entries must be followed by an adapter notify call to show up on screen.
     */
    public TranslationViewModel viewModel;
    public AppPreferences spHelper;
    /**
     * Read only by sendMessage. When false, text is taken as language2 and translated into
     * language1, and the message is marked as not mine. When true, the direction and the flag are
     * reversed.
     */
    public boolean isSwapped;
    /**
     * Set once in onViewCreated with a SpeechResultHandler bound to this fragment.
     */
    public ActivityResultLauncher launcher;
    public FragmentDialogBinding binding;
    public MessageAdapter messageAdapter;
    public LanguageManager languageManager;
    /**
     * These copies of binding views stay set after onDestroyView nulls the binding, and onPause
     * and onResume use them rather than the binding.
     */
    public RecyclerView rvMessages;
    public FloatingActionButton btnMyMic, btnOtherMic, btnKeyboardMy, btnKeyboardOther;
    /**
     * Filled by updateLanguageLabels. setupMicButtons and sendMessage read them, so
     * updateLanguageLabels must run before either one.
     */
    public Language language1, language2;
    /**
     * Non-null only between an onPause and the next onResume.
     */
    public Parcelable recyclerState;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);

        // Activity-scoped view model, created through the factory.
        FragmentActivity activity = requireActivity();
        // The factory builds the view model when the activity store has none yet. It gets a
        // ClearMessagesAction with argument 1 bound to this fragment.
        ViewModelProviderFactory factory = new ViewModelProviderFactory(new ClearMessagesAction(1, this));
        ViewModelStore store = activity.getViewModelStore();
        CreationExtras extras = activity.getDefaultViewModelCreationExtras();
        ViewModelProvider provider = new ViewModelProvider(store, factory, extras);
        // The key built below matches the default key that ViewModelProvider.get(Class) uses, so
        // code that asks the same activity for TranslationViewModel the default way gets this same
        // instance.
        KClass modelClass = Reflection.getOrCreateKotlinClass(TranslationViewModel.class);
        String qualifiedName = modelClass.getQualifiedName();
        if (qualifiedName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        viewModel = provider.get(
                "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(qualifiedName), TranslationViewModel.class);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View rootView = inflater.inflate(R.layout.fragment_dialog, container, false);

        // Each required child view is looked up; the last looked-up ID is reported if one is missing.
        int id = R.id.btn_keyboard_my;
        FloatingActionButton btnKeyboardMy = rootView.findViewById(R.id.btn_keyboard_my);
        if (btnKeyboardMy != null) {
            id = R.id.btn_keyboard_other;
            FloatingActionButton btnKeyboardOther = rootView.findViewById(R.id.btn_keyboard_other);
            if (btnKeyboardOther != null) {
                id = R.id.btn_my_mic;
                FloatingActionButton btnMyMic = rootView.findViewById(R.id.btn_my_mic);
                if (btnMyMic != null) {
                    id = R.id.btn_other_mic;
                    FloatingActionButton btnOtherMic = rootView.findViewById(R.id.btn_other_mic);
                    if (btnOtherMic != null) {
                        id = R.id.card_left;
                        MaterialCardView cardLeft = rootView.findViewById(R.id.card_left);
                        if (cardLeft != null) {
                            id = R.id.card_right;
                            MaterialCardView cardRight = rootView.findViewById(R.id.card_right);
                            if (cardRight != null) {
                                id = R.id.empty_state;
                                LinearLayout emptyState = rootView.findViewById(R.id.empty_state);
                                if (emptyState != null) {
                                    id = R.id.empty_state_image;
                                    // The empty-state image and text, the arrows and the languages
                                    // bar are only checked for presence. They are not passed to
                                    // the binding.
                                    if (((ImageView) rootView.findViewById(R.id.empty_state_image)) != null) {
                                        id = R.id.empty_state_text;
                                        if (((TextView) rootView.findViewById(R.id.empty_state_text)) != null) {
                                            id = R.id.iv_left_arrow;
                                            if (((ImageView) rootView.findViewById(R.id.iv_left_arrow)) != null) {
                                                id = R.id.iv_right_arrow;
                                                if (((ImageView) rootView.findViewById(R.id.iv_right_arrow)) != null) {
                                                    id = R.id.left_language_frame;
                                                    FrameLayout leftLanguageFrame = rootView.findViewById(R.id.left_language_frame);
                                                    if (leftLanguageFrame != null) {
                                                        id = R.id.right_language_frame;
                                                        FrameLayout rightLanguageFrame = rootView.findViewById(R.id.right_language_frame);
                                                        if (rightLanguageFrame != null) {
                                                            id = R.id.languages_bar;
                                                            if (((LinearLayout) rootView.findViewById(R.id.languages_bar)) != null) {
                                                                id = R.id.rv_messages;
                                                                RecyclerView rvMessages = rootView.findViewById(R.id.rv_messages);
                                                                if (rvMessages != null) {
                                                                    id = R.id.tv_left_language;
                                                                    TextView tvLeftLanguage = rootView.findViewById(R.id.tv_left_language);
                                                                    if (tvLeftLanguage != null) {
                                                                        id = R.id.tv_left_language2;
                                                                        TextView tvLeftLanguage2 = rootView.findViewById(R.id.tv_left_language2);
                                                                        if (tvLeftLanguage2 != null) {
                                                                            id = R.id.tv_right_language;
                                                                            TextView tvRightLanguage = rootView.findViewById(R.id.tv_right_language);
                                                                            if (tvRightLanguage != null) {
                                                                                id = R.id.tv_right_language2;
                                                                                TextView tvRightLanguage2 = rootView.findViewById(R.id.tv_right_language2);
                                                                                if (tvRightLanguage2 != null) {
                                                                                    // Assumes the layout root is a ConstraintLayout. Any
                                                                                    // other root type throws a ClassCastException here.
                                                                                    ConstraintLayout root = (ConstraintLayout) rootView;
                                                                                    binding = new FragmentDialogBinding(
                                                                                            root,
                                                                                            btnKeyboardMy,
                                                                                            btnKeyboardOther,
                                                                                            btnMyMic,
                                                                                            btnOtherMic,
                                                                                            cardLeft,
                                                                                            cardRight,
                                                                                            emptyState,
                                                                                            leftLanguageFrame,
                                                                                            rightLanguageFrame,
                                                                                            rvMessages,
                                                                                            tvLeftLanguage,
                                                                                            tvLeftLanguage2,
                                                                                            tvRightLanguage,
                                                                                            tvRightLanguage2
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

        // Reached only when some lookup returned null. Because id is set before each lookup, it
        // names that view: if btn_my_mic is absent, the message ends with the resource name of
        // btn_my_mic.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // updateLanguageLabels, updateEmptyState and scrollToPosition dereference the binding, so
        // they must not run between here and the next onCreateView.
        binding = null;
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Uses the rvMessages field rather than the binding, which is still set at this point
        // because onPause comes before onDestroyView.
        RecyclerView.LayoutManager layoutManager = rvMessages.getLayoutManager();
        // The state is saved on pause and handed back in onResume, so the scroll position survives
        // a pause and resume.
        recyclerState = layoutManager != null ? layoutManager.onSaveInstanceState() : null;
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (recyclerState != null) {
            RecyclerView.LayoutManager layoutManager = rvMessages.getLayoutManager();
            if (layoutManager != null) layoutManager.onRestoreInstanceState(recyclerState);
            // Cleared after one restore, so a later resume that was not preceded by a saved state
            // leaves the position alone.
            recyclerState = null;
        }
        // The languages and mic-button modes are rebuilt on each resume, so the labels and click
        // actions follow the current LanguageManager values.
        updateLanguageLabels();
        setupMicButtons(btnMyMic, btnKeyboardMy, true);
        setupMicButtons(btnOtherMic, btnKeyboardOther, false);
    }

    @Override
    public final void onStop() {
        super.onStop();
        // Stops any text-to-speech playback once the fragment is no longer visible.
        TtsPlayer.getInstance(requireContext()).stop();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // Depends on onCreateView having set the binding just before.
        rvMessages = binding.rvMessages;
        btnMyMic = binding.btnMyMic;
        btnOtherMic = binding.btnOtherMic;
        btnKeyboardMy = binding.btnKeyboardMy;
        btnKeyboardOther = binding.btnKeyboardOther;
        spHelper = AppPreferences.getInstance(requireContext());
        // Must be created before updateLanguageLabels on the next line, which reads both languages
        // from it.
        languageManager = new LanguageManager(requireContext());
        updateLanguageLabels();
        // registerForActivityResult has to be called before the fragment reaches STARTED, and
        // onViewCreated comes before onStart.
        launcher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new SpeechResultHandler(this));

        // The text size and auto-play settings are read once here. The four DialogCallback
        // instances differ only by their integer argument, 0 to 3.
        messageAdapter = new MessageAdapter(
                viewModel.entries,
                spHelper.getTextSize(),
                spHelper.isAutoPlayEnabled(),
                new ClearMessagesAction(0, this),
                new DialogCallback(0, this),
                new DialogCallback(1, this),
                new DialogCallback(2, this),
                new DialogCallback(3, this)
        );

        // With a vertical layout and setStackFromEnd(true), the list is anchored at the bottom, which
        // suits a chat where new messages appear below.
        LinearLayoutManager layoutManager = new LinearLayoutManager(requireContext());
        layoutManager.setStackFromEnd(true);
        rvMessages.setLayoutManager(layoutManager);
        rvMessages.setAdapter(messageAdapter);

        // Launched in the view lifecycle scope, so the refresh is cancelled when the view is
        // destroyed. With EmptyCoroutineContext it keeps that scope's dispatcher.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(getViewLifecycleOwner()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, continuation) -> MessageListRefresher.INSTANCE.refresh(this, continuation));

        // Start state: the second labels are shown and both cards are hidden.
        binding.tvLeftLanguage2.setVisibility(View.VISIBLE);
        binding.cardLeft.setVisibility(View.GONE);
        binding.tvRightLanguage2.setVisibility(View.VISIBLE);
        binding.cardRight.setVisibility(View.GONE);

        // Also called in onResume. Each call replaces the click listeners set by the previous one.
        setupMicButtons(btnMyMic, btnKeyboardMy, true);
        setupMicButtons(btnOtherMic, btnKeyboardOther, false);

        // Shows either the empty-state layout or the list, based on the entries present right now.
        updateEmptyState();

        // Receive the text entered in the input bottom sheet, bound to this fragment's lifecycle.
        // Only one listener is kept per key, and it is tied to this fragment's lifecycle, so it is
        // removed when the lifecycle is destroyed.
        SpeechResultHandler listener = new SpeechResultHandler(this);
        // The lifecycle owner is the fragment itself, not its view, so the listener lives as long
        // as the fragment.
        getParentFragmentManager().setFragmentResultListener("InputBottomSheetDialogFragment_REQUEST_KEY", this, listener);
    }

    /**
     * Throws if called after onDestroyView, because it writes through the binding.
     */
    public final void updateLanguageLabels() {
        language1 = languageManager.getFirstLanguage();
        language2 = languageManager.getSecondLanguage();
        binding.tvLeftLanguage2.setText(language1.name);
        binding.tvLeftLanguage.setText(language1.name);
        binding.tvRightLanguage2.setText(language2.name);
        binding.tvRightLanguage.setText(language2.name);
    }

    /**
     * Replaces the message that has the same id with a copy whose last two flags are true and
     * false, then starts a new translation of that copy. The search is linear and stops at the
     * first id that matches.
     */
    public final void updateMessage(Message message) {
        Message updatedMessage = message.copy(message.id, message.langCode1, message.langCode2, message.text1,
                message.text2, message.isTextToSpeachSupported, message.isMyMessage, true, false);
        ArrayList<Message> entries = viewModel.entries;
        int index = -1;
        for (int i = 0, size = entries.size(); i < size; i++) {
            Message entry = entries.get(i);
            if (entry.id == updatedMessage.id) {
                index = i;
                break;
            }
        }

        // An unknown id changes nothing: the adapter is not notified and no translation starts.
        if (index == -1) return;

        viewModel.entries.set(index, updatedMessage);
        messageAdapter.notifyItemChanged(index);

        // The translation runs on Dispatchers.IO and receives the updated copy, not the message
        // passed in.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(getViewLifecycleOwner()), Dispatchers.getIO(), CoroutineStart.DEFAULT,
                (scope, continuation) -> TranslateEntryCoroutineKt.translateEntryCoroutine(this, updatedMessage, continuation));
    }

    public final void scrollToPosition(int position) {
        // Queued on the view's message queue, so the scroll runs after the current call returns
        // and after the adapter changes made before it are posted.
        binding.rvMessages.post(new ScrollToPositionRunnable(position, this));
    }

    /**
     * Static, taking the fragment as an argument. It reads the auto-play preference on every call
     * and speaks text2 in langCode2 only when the preference is on.
     */
    public static void speakMessage(DialogFragment fragment, Message message) {
        if (fragment.spHelper.isAutoPlayEnabled()) {
            TtsPlayer.getInstance(fragment.requireContext()).speak(message.text2, message.langCode2);
        }
    }

    public final void sendMessage(String text) {
        // Example: isSwapped false, language1 English and language2 Russian give an input code for
        // Russian, an output code for English, and isMyMessage false.
        Language inputLang = isSwapped ? language1 : language2;
        String inputLangCode = inputLang.code;

        Language outputLang = isSwapped ? language2 : language1;
        String outputLangCode = outputLang.code;

        // TTS support comes from the registry entry for the output code, not from outputLang.
        Language outputLanguage = LanguageRegistry.find(requireContext(), outputLangCode);
        boolean isMyMessage = this.isSwapped;

        // The translation starts empty and is filled in by translateTextCoroutine.
        Message message = new Message(
                0L,
                inputLangCode,
                outputLangCode,
                text,
                "",
                outputLanguage.ttsSupported,
                isMyMessage,
                true,
                false
        );
        // Taken before the add, so it is the new message's index. With 3 entries, the message
        // lands at index 3.
        int newPosition = viewModel.entries.size();
        viewModel.entries.add(message);
        // The list is no longer empty, so the footer is shown, as the other paths do for a
        // non-empty list.
        messageAdapter.showFooter = true;
        messageAdapter.notifyDataSetChanged();
        // Notify the adapter that one item was inserted at the end.
        messageAdapter.notifyItemRangeInserted(newPosition, 1);
        // Scrolls to the new row, with the scroll deferred by scrollToPosition.
        scrollToPosition(newPosition);
        // The list now has at least one entry, so the list is shown and the empty-state layout is
        // hidden.
        updateEmptyState();

        // The coroutine gets the message and its index, so it can fill in the translation for that
        // row.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(getViewLifecycleOwner()), Dispatchers.getIO(), CoroutineStart.DEFAULT,
                (scope, continuation) -> TranslateTextCoroutineKt.translateTextCoroutine(this, message, newPosition, text, continuation));
    }

    /**
     * isFirstSide true pairs the buttons with language1, and false pairs them with language2.
     */
    public final void setupMicButtons(
            FloatingActionButton micButton,
            FloatingActionButton keyboardButton,
            boolean isFirstSide
    ) {
        boolean supportsSpeechInput = isFirstSide ? language1.isSpeechInputSupported() : language2.isSpeechInputSupported();

        // With speech input, the mic button gets action 1 and a visible keyboard button gets
        // action 2. Without it, the keyboard button is hidden and the mic button shows a keyboard
        // icon and gets action 0. The hidden keyboard button keeps whatever listener it had
        // before.
        if (supportsSpeechInput) {
            keyboardButton.setVisibility(View.VISIBLE);
            micButton.setImageResource(R.drawable.ic_mic);

            micButton.setOnClickListener(
                    new DialogActionListener(this, isFirstSide, 1)
            );
            keyboardButton.setOnClickListener(
                    new DialogActionListener(this, isFirstSide, 2)
            );
        } else {
            keyboardButton.setVisibility(View.GONE);
            micButton.setImageResource(R.drawable.ic_keyboard);

            micButton.setOnClickListener(
                    new DialogActionListener(this, isFirstSide, 0)
            );
        }
    }

    public final void updateEmptyState() {
        boolean isEmpty = viewModel.entries.isEmpty();
        // The empty-state layout and the list are always given opposite visibility.
        binding.emptyState.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
        binding.rvMessages.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
    }
}
