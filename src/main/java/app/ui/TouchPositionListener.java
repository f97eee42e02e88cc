package app.ui;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touch listener of a conversation bubble (kind 0, the only kind the code builds): stores the raw
 * touch point in the MessageViewHolder so the bubble's popup opens there. It never consumes the
 * event, so the click listener still runs.
 */
public final class TouchPositionListener implements View.OnTouchListener {
    public final int kind;
    public final Object target;

    public TouchPositionListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        MessageViewHolder holder = (MessageViewHolder) this.target;
        // getRawX/getRawY are screen coordinates, not view-relative, so the stored point does not
        // depend on where the bubble sits in the list.
        holder.touchX = (int) event.getRawX();
        holder.touchY = (int) event.getRawY();
        return false;
    }
}
