package russian.english.translator.ui.fragment;

import manager.LanguageManager;

import app.ui.MessageAdapter;

import languages.LanguageList;
import languages.PlaySpeed;

import databinding.FragmentDialogBinding;

import helper.SharedPreferencesHelper;
import helper.TextToSpeechManager;

import model.Message;

import runnables.ScrollToPositionRunnable;

import Y3.d_2;

import app.translator.tasks.DialogActionListener;
import app.translator.tasks.DialogCallback;
import app.translator.tasks.MessageActionCallback;
import app.translator.tasks.MessageListRefresher;
import app.translator.tasks.MessageUpdateTask;
import app.translator.tasks.SpeechResultHandler;
import app.translator.tasks.TranslateMessageTask;

import a0.F_2;
import a0.H_2;
import a0.J_2;
import a0.N_2;
import a0.n_2;
import a0.t_2;

import app.sync.coroutines.TranslationViewModel;
import app.sync.coroutines.ViewModelProviderFactory;

import android.os.Parcelable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.S_2;
import androidx.lifecycle.c0_2;
import androidx.lifecycle.o_2;
import androidx.lifecycle.x_2;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.internal.ads.Ad;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import e0.e_2;

import g.g_2;

import h4.v_2;

import java.util.ArrayList;

import k2.l4_2;

import v0.K;

/**
 * Hosts a two-sided conversation: each side has its own language, mic and keyboard button, and
 * each message is appended to the view model's list and then translated in the background.
 */
public final class DialogFragment extends t_2 {

    public TranslationViewModel viewModel;
    public SharedPreferencesHelper spHelper;
    /**
     * Chooses which language is the input side in sendMessage: when true, language1 is the source
     * and language2 the target, otherwise the reverse.
     */
    public boolean isSwapped;
    public n_2 launcher;
    public FragmentDialogBinding binding;
    public MessageAdapter messageAdapter;
    public LanguageManager languageManager;
    public RecyclerView rvMessages;
    public FloatingActionButton btnMyMic, btnOtherMic, btnKeyboardMy, btnKeyboardOther;
    public PlaySpeed language1, language2;
    /**
     * Holds the list's layout state between pause and resume; it is cleared once restored so a
     * later resume does not jump back to an old position.
     */
    public Parcelable recyclerState;

    @Override
    public final void F(g_2 context) {
        super.F(context);

        // Activity-scoped view model, created through the factory.
        g_2 activity = V();
        // The view model is scoped to the activity's store, so the message list outlives this
        // fragment's view and is shared with other fragments of the same activity.
        ViewModelProviderFactory factory = new ViewModelProviderFactory(new DialogCallback(1, this));
        c0_2 store = activity.h();
        e_2 extras = activity.g();
        Ad provider = new Ad(store, factory, extras);
        d_2 modelClass = Y3.n_2.a(TranslationViewModel.class);
        String qualifiedName = modelClass.b();
        // A class with no qualified name cannot form the provider key, so it is rejected before
        // any lookup is made.
        if (qualifiedName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        // The key is the default prefix plus the class name, so every caller asking for this class
        // gets the same instance from the store.
        viewModel = (TranslationViewModel) provider.f(modelClass,
                "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(qualifiedName));
    }

    @Override
    public final View H(LayoutInflater inflater, ViewGroup container) {
        // Inflated without attaching to the container; the fragment machinery attaches the
        // returned root itself.
        View rootView = inflater.inflate(2131427386, container, false);

        // Each required child view is looked up; the last looked-up ID is reported if one is missing.
        int id = 2131230856;
        // Lookups run in a fixed order, and id is set before each one, so a failure reports the
        // first view that is missing.
        FloatingActionButton btnKeyboardMy = l4_2.a(rootView, 2131230856);
        if (btnKeyboardMy != null) {
            id = 2131230857;
            FloatingActionButton btnKeyboardOther = l4_2.a(rootView, 2131230857);
            if (btnKeyboardOther != null) {
                id = 2131230860;
                FloatingActionButton btnMyMic = l4_2.a(rootView, 2131230860);
                if (btnMyMic != null) {
                    id = 2131230861;
                    FloatingActionButton btnOtherMic = l4_2.a(rootView, 2131230861);
                    if (btnOtherMic != null) {
                        id = 2131230884;
                        MaterialCardView cardLeft = l4_2.a(rootView, 2131230884);
                        if (cardLeft != null) {
                            id = 2131230885;
                            MaterialCardView cardRight = l4_2.a(rootView, 2131230885);
                            if (cardRight != null) {
                                id = 2131230968;
                                LinearLayout emptyState = l4_2.a(rootView, 2131230968);
                                if (emptyState != null) {
                                    id = 2131230969;
                                    // Some views are only checked for presence and are not kept in
                                    // the binding.
                                    if (((ImageView) l4_2.a(rootView, 2131230969)) != null) {
                                        id = 2131230971;
                                        if (((TextView) l4_2.a(rootView, 2131230971)) != null) {
                                            id = 2131231067;
                                            if (((ImageView) l4_2.a(rootView, 2131231067)) != null) {
                                                id = 2131231068;
                                                if (((ImageView) l4_2.a(rootView, 2131231068)) != null) {
                                                    id = 2131231074;
                                                    FrameLayout leftLanguageFrame = l4_2.a(rootView, 2131231074);
                                                    if (leftLanguageFrame != null) {
                                                        id = 2131231075;
                                                        FrameLayout rightLanguageFrame = l4_2.a(rootView, 2131231075);
                                                        if (rightLanguageFrame != null) {
                                                            id = 2131231132;
                                                            if (((LinearLayout) l4_2.a(rootView, 2131231132)) != null) {
                                                                id = 2131231271;
                                                                RecyclerView rvMessages = l4_2.a(rootView, 2131231271);
                                                                if (rvMessages != null) {
                                                                    id = 2131231414;
                                                                    TextView tvLeftLanguage = l4_2.a(rootView, 2131231414);
                                                                    if (tvLeftLanguage != null) {
                                                                        id = 2131231415;
                                                                        TextView tvLeftLanguage2 = l4_2.a(rootView, 2131231415);
                                                                        if (tvLeftLanguage2 != null) {
                                                                            id = 2131231417;
                                                                            TextView tvRightLanguage = l4_2.a(rootView, 2131231417);
                                                                            if (tvRightLanguage != null) {
                                                                                id = 2131231418;
                                                                                TextView tvRightLanguage2 = l4_2.a(rootView, 2131231418);
                                                                                if (tvRightLanguage2 != null) {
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

        // Reached only when some lookup returned null; the name of the missing resource is put in
        // the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public final void I() {
        M = true;
        // The binding refers to views that are now destroyed, so it is dropped here; methods that
        // use binding must not run after this point.
        binding = null;
    }

    @Override
    public final void M() {
        M = true;
        K layoutManager = rvMessages.getLayoutManager();
        // The state is saved on pause and handed back in N, so the scroll position survives a
        // pause and resume.
        recyclerState = layoutManager != null ? layoutManager.e0() : null;
    }

    @Override
    public final void N() {
        M = true;
        if (recyclerState != null) {
            K layoutManager = rvMessages.getLayoutManager();
            if (layoutManager != null) layoutManager.d0(recyclerState);
            recyclerState = null;
        }
        // Labels and mic buttons are refreshed on every resume because the chosen languages may
        // have changed while the fragment was paused.
        updateLanguageLabels();
        setupMicButtons(btnMyMic, btnKeyboardMy, true);
        setupMicButtons(btnOtherMic, btnKeyboardOther, false);
    }

    @Override
    public final void Q() {
        M = true;
        // Speech is stopped when the fragment stops so it does not carry on playing over other
        // screens.
        TextToSpeechManager.Companion.getInstance(W()).stop();
    }

    @Override
    public final void R(View view) {
        rvMessages = binding.rvMessages;
        btnMyMic = binding.btnMyMic;
        btnOtherMic = binding.btnOtherMic;
        btnKeyboardMy = binding.btnKeyboardMy;
        btnKeyboardOther = binding.btnKeyboardOther;
        spHelper = SharedPreferencesHelper.Companion.getInstance(W());
        languageManager = new LanguageManager(W());
        updateLanguageLabels();
        // The launcher is registered while the view is being created; the speech result comes back
        // to SpeechResultHandler.
        launcher = U(new H_2(2), new SpeechResultHandler(this));

        messageAdapter = new MessageAdapter(
                viewModel.messages,
                spHelper.getSpeechRate(),
                spHelper.isAutoSpeakEnabled(),
                new DialogCallback(0, this),
                new MessageActionCallback(0, this),
                new MessageActionCallback(1, this),
                new MessageActionCallback(2, this),
                new MessageActionCallback(3, this)
        );

        W();
        // With a vertical layout and a1(true), the list is anchored at the bottom, which suits a
        // chat where new messages appear below.
        LinearLayoutManager layoutManager = new LinearLayoutManager(1);
        layoutManager.a1(true);
        rvMessages.setLayoutManager(layoutManager);
        rvMessages.setAdapter(messageAdapter);

        // The refresher runs in the view lifecycle's scope, so it is cancelled when the view is
        // destroyed.
        v_2.j(S_2.e(x()), null, new MessageListRefresher(this, null), 3);

        binding.tvLeftLanguage2.setVisibility(View.VISIBLE);
        binding.cardLeft.setVisibility(View.GONE);
        binding.tvRightLanguage2.setVisibility(View.VISIBLE);
        binding.cardRight.setVisibility(View.GONE);

        setupMicButtons(btnMyMic, btnKeyboardMy, true);
        setupMicButtons(btnOtherMic, btnKeyboardOther, false);

        updateEmptyState();

        // Receive the text entered in the input bottom sheet, bound to this fragment's lifecycle.
        N_2 fragmentManager = u();
        SpeechResultHandler listener = new SpeechResultHandler(this);
        x_2 lifecycle = W;
        // A listener cannot be registered on a destroyed lifecycle, so registration is skipped and
        // nothing else in this method runs after this point.
        if (lifecycle.d == o_2.DESTROYED) {
            return;
        }
        F_2 observer = new F_2(fragmentManager, listener, lifecycle);
        J_2 resultListener = new J_2(lifecycle, listener, observer);
        // Only one listener is kept per key: the one it replaces has its observer removed so it no
        // longer receives results.
        J_2 previous = (J_2) fragmentManager.l.put("InputBottomSheetDialogFragment_REQUEST_KEY", resultListener);
        if (previous != null) {
            F_2 previousObserver = previous.c;
            previous.a.f(previousObserver);
        }
        if (N_2.G(2)) {
            Log.v("FragmentManager",
                    "Setting FragmentResultListener with key InputBottomSheetDialogFragment_REQUEST_KEY lifecycleOwner "
                    + lifecycle + " and listener " + listener);
        }
        // The observer ties the listener to the lifecycle, so the listener is removed when the
        // lifecycle is destroyed.
        lifecycle.a(observer);
    }

    public final void updateLanguageLabels() {
        language1 = languageManager.getFirstLanguage();
        language2 = languageManager.getSecondLanguage();
        binding.tvLeftLanguage2.setText(language1.name);
        binding.tvLeftLanguage.setText(language1.name);
        binding.tvRightLanguage2.setText(language2.name);
        binding.tvRightLanguage.setText(language2.name);
    }

    public final void updateMessage(Message message) {
        // The copy changes only the flags it sets and keeps the message id, which is used in the
        // lookup below.
        Message updatedMessage = Message.copy(message, 0L, null, true, false, 127);
        ArrayList<Message> entries = viewModel.messages;
        int index = -1;
        for (int i = 0, size = entries.size(); i < size; i++) {
            Message entry = entries.get(i);
            if (entry.id == updatedMessage.id) {
                index = i;
                break;
            }
        }

        // The message may have been removed in the meantime; in that case neither the list nor
        // storage is updated.
        if (index == -1) return;

        viewModel.messages.set(index, updatedMessage);
        // Only the changed row is redrawn, not the whole list.
        messageAdapter.e(index);

        v_2.j(S_2.e(x()), o4.d_2.l, new MessageUpdateTask(this, updatedMessage, null), 2);
    }

    public final void scrollToPosition(int position) {
        binding.rvMessages.post(new ScrollToPositionRunnable(position, this));
    }

    /**
     * Static so that callbacks holding the fragment can call it; speech runs only when auto-speak
     * is enabled.
     */
    public static void speakMessage(DialogFragment fragment, Message message) {
        if (fragment.spHelper.isAutoSpeakEnabled()) {
            TextToSpeechManager.Companion.getInstance(fragment.W()).speak(message.translation, message.targetLanguage);
        }
    }

    public final void sendMessage(String text) {
        PlaySpeed inputLang = isSwapped ? language1 : language2;
        String inputLangCode = inputLang.code;

        PlaySpeed outputLang = isSwapped ? language2 : language1;
        String outputLangCode = outputLang.code;

        // Whether text-to-speech is offered for the new message depends on the output language's
        // voice support.
        PlaySpeed outputVoice = LanguageList.findByCode(W(), outputLangCode);
        // Whether the message is shown as the other side's depends on isSwapped, the same flag
        // that chose the languages.
        boolean isVoice = this.isSwapped;

        // The translation starts empty and is filled in by TranslateMessageTask.
        Message message = new Message(
                0L,
                inputLangCode,
                outputLangCode,
                text,
                "",
                outputVoice.ttsSupported,
                isVoice,
                true,
                false
        );
        // The size is read before adding, so it equals the new item's index; for example, with 3
        // messages the new one goes at position 3.
        int newPosition = viewModel.messages.size();
        viewModel.messages.add(message);
        // The footer is hidden first so the adapter's count matches the list before the insert is
        // announced.
        messageAdapter.showFooter = false;
        messageAdapter.d();
        // Notify the adapter that one item was inserted at the end.
        messageAdapter.a.e(newPosition, 1);
        scrollToPosition(newPosition);
        updateEmptyState();

        // The task receives newPosition; if the list changes before it finishes, that position may
        // no longer point to this message.
        v_2.j(S_2.e(x()), o4.d_2.l, new TranslateMessageTask(this, message, newPosition, text, null), 2);
    }

    public final void setupMicButtons(
            FloatingActionButton micButton,
            FloatingActionButton keyboardButton,
            boolean isFrozenButton
    ) {
        // Picks language1 for the first side and language2 for the second. If that language
        // supports speech input, the keyboard button is shown as an alternative; if not, the mic
        // button alone is used.
        boolean isVoice = isFrozenButton ? language1.isSpeechInputSupported() : language2.isSpeechInputSupported();

        if (isVoice) {
            keyboardButton.setVisibility(View.VISIBLE);
            micButton.setImageResource(2131165483);

            micButton.setOnClickListener(
                    new DialogActionListener(this, isFrozenButton, 1)
            );
            keyboardButton.setOnClickListener(
                    new DialogActionListener(this, isFrozenButton, 2)
            );
        } else {
            keyboardButton.setVisibility(View.GONE);
            micButton.setImageResource(2131165481);

            micButton.setOnClickListener(
                    new DialogActionListener(this, isFrozenButton, 0)
            );
        }
    }

    public final void updateEmptyState() {
        // Only one of the two is visible at a time: the empty-state view when there are no
        // messages, otherwise the list.
        boolean isEmpty = viewModel.messages.isEmpty();
        binding.emptyState.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
        binding.rvMessages.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
    }
}
