// Stand-in for the TvRecyclerView library (com.owen.tvrecyclerview), which no registry serves:
// a RecyclerView that tells a listener when a D-pad key would move focus out of the list.
package com.owen.tvrecyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.FocusFinder;
import android.view.KeyEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class TvRecyclerView extends RecyclerView {

    public interface OnInBorderKeyEventListener {
        boolean onInBorderKeyEvent(int direction, View focused);
    }

    private OnInBorderKeyEventListener inBorderKeyEventListener;

    public TvRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnInBorderKeyEventListener(OnInBorderKeyEventListener listener) {
        inBorderKeyEventListener = listener;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        int direction = 0;
        switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_DPAD_LEFT: direction = FOCUS_LEFT; break;
            case KeyEvent.KEYCODE_DPAD_RIGHT: direction = FOCUS_RIGHT; break;
            case KeyEvent.KEYCODE_DPAD_UP: direction = FOCUS_UP; break;
            case KeyEvent.KEYCODE_DPAD_DOWN: direction = FOCUS_DOWN; break;
        }
        View focused = findFocus();
        if (direction != 0 && focused != null && inBorderKeyEventListener != null
                && event.getAction() == KeyEvent.ACTION_DOWN
                && FocusFinder.getInstance().findNextFocus(this, focused, direction) == null
                && inBorderKeyEventListener.onInBorderKeyEvent(direction, focused)) {
            return true;
        }
        return super.dispatchKeyEvent(event);
    }
}
