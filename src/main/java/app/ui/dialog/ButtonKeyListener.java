/*
 * Adds Up to ViewKeyListener's handling: Up moves focus back to previous, while Down and Enter
 * still move it to the button.
 */
package app.ui.dialog;

import android.view.KeyEvent;
import android.view.View;

import adapters.ViewKeyListener;

/** Mode 5: Down or Enter in the message field moves focus to the button, Up back to the tag. */
public final class ButtonKeyListener extends ViewKeyListener {

    public final View previous;

    public ButtonKeyListener(View button, View previous, int mode) {
        super(button, mode);
        this.previous = previous;
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        // Up is handled here, on the press, and every other key goes to the parent.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DPAD_UP) {
            return previous.requestFocus();
        }
        return super.onKey(view, keyCode, event);
    }
}
