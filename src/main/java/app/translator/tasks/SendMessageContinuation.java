package app.translator.tasks;

import k2.d0;

import model.ChatMessage;
import russian.english.translator.ui.fragment.DialogFragment;

/**
 * Coroutine body that passes one message to the fragment's handleMessage.
 */
public final class SendMessageContinuation extends P3.g_2 implements X3.p_2 {
    public final ChatMessage message;
    public final DialogFragment fragment;

    public SendMessageContinuation(DialogFragment dialogFragment, ChatMessage chatMessage, N3.d_2 continuation) {
        super(continuation);
        this.fragment = dialogFragment;
        this.message = chatMessage;
    }

    @Override
    public final Object f(Object obj, Object continuation) {
        h4.t_2 coroutineScope = (h4.t_2) obj;
        // Builds a fresh instance for this run and starts it at once with Unit.
        SendMessageContinuation sendMessageContinuation = (SendMessageContinuation) k((N3.d_2) continuation, coroutineScope);
        J3.k_2 unit = J3.k_2.a;
        sendMessageContinuation.l(unit);
        return unit;
    }

    @Override
    public final N3.d_2 k(N3.d_2 continuation, Object value) {
        return new SendMessageContinuation(this.fragment, this.message, continuation);
    }

    @Override
    public final Object l(Object obj) {
        // Checks the resumed value first; a failure result stops the body before the message is
        // handled.
        d0.b(obj);
        this.fragment.handleMessage(this.message);
        return J3.k_2.a;
    }
}
