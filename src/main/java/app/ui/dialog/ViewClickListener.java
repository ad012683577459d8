/*
 * Switches LogcatDialog between a normal modal window and a floating overlay, and relabels the
 * clicked button to offer the opposite action.
 */
package app.ui.dialog;

import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

/** Mode 6: floats LogcatDialog (touches pass to the window below, no focus) and back. */
public final class ViewClickListener implements View.OnClickListener {

    /**
     * FLAG_NOT_TOUCH_MODAL sends touches outside the dialog to the windows below it, and
     * FLAG_NOT_FOCUSABLE keeps key input away from the dialog.
     */
    private static final int FLOATING = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
            | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;

    public final LogcatDialog dialog;
    public final int mode;
    public final TextView view;

    public ViewClickListener(LogcatDialog dialog, int mode, TextView view) {
        this.dialog = dialog;
        this.mode = mode;
        this.view = view;
    }

    @Override
    public void onClick(View clicked) {
        Window window = dialog.getWindow();
        // The window counts as floating only when both flags are set; if just one were present,
        // the click would add both.
        if ((window.getAttributes().flags & FLOATING) == FLOATING) {
            window.clearFlags(FLOATING);
            view.setText("悬浮窗");
        } else {
            window.addFlags(FLOATING);
            view.setText("取消悬浮");
        }
    }
}
