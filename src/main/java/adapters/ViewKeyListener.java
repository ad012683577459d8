/*
 * Moves focus to the view next when Down or Enter is pressed.
 */
package adapters;

import android.view.KeyEvent;
import android.view.View;

/** Down or Enter moves focus to next. */
public class ViewKeyListener implements View.OnKeyListener {

    public final View next;
    public final int mode;

    public ViewKeyListener(View next, int mode) {
        this.next = next;
        this.mode = mode;
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        // Only the press is handled, not the release. If next can't take focus, returning false
        // lets the key go on to its default handling.
        if (event.getAction() == KeyEvent.ACTION_DOWN
                && (keyCode == KeyEvent.KEYCODE_DPAD_DOWN || keyCode == KeyEvent.KEYCODE_ENTER)) {
            return next.requestFocus();
        }
        return false;
    }
}
