package runnables;

import russian.english.translator.ui.fragment.DialogFragment;

/**
 * Posted to the message list by DialogFragment.scrollToPosition: scrolls the list to one position
 * once the pending layout has run.
 */
public final class ScrollToPositionRunnable implements Runnable {
    public final int position;
    public final DialogFragment fragment;

    public ScrollToPositionRunnable(int position, DialogFragment dialogFragment) {
        this.position = position;
        this.fragment = dialogFragment;
    }

    @Override
    public final void run() {
        // Runs from the view's message queue, after the pending layout, so the position is already
        // in the laid-out list.
        this.fragment.rvMessages.scrollToPosition(this.position);
    }
}
