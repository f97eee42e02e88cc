/*
 * A back-press callback carrying a kind, a payload and a listener list; only the constructor that
 * takes the activity starts enabled.
 */
package app.learn.coroutines;

import androidx.activity.OnBackPressedCallback;

import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.jvm.functions.Function0;

import russian.english.translator.ui.activity.LearnActivity;

public final class ListenerHolder extends OnBackPressedCallback {
    public int kind;
    public Object payload;
    public boolean enabled;
    public final CopyOnWriteArrayList listeners;
    public Function0 listener;
    /**
     * handleOnBackPressed casts the payload to LearnActivity whatever the kind, so the payload
     * must be one for back handling to work. This constructor starts disabled.
     */
    public ListenerHolder(int kind, Object payload) {
        this(false);
        this.kind = kind;
        this.payload = payload;
    }
    public ListenerHolder(boolean enabled) {
        super(enabled);
        this.enabled = enabled;
        this.listeners = new CopyOnWriteArrayList();
    }
    public ListenerHolder(LearnActivity activity) {
        this(true);
        kind = 0;
        payload = activity;
    }

    /**
     * Back on the Learn screen (kind 0) closes it.
     */
    @Override
    public final void handleOnBackPressed() {
        ((LearnActivity) payload).finish();
    }
}
