/*
 * Debounces clicks by disabling a view and posting a delayed re-enable to the view's own message
 * queue.
 */
package widgets;

import android.view.View;

public final class ViewUtils {
    /** Disables the view for ms, so a second click within that time is blocked. */
    public static void throttle(long ms, View view) {
        view.setEnabled(false);
        view.postDelayed(() -> view.setEnabled(true), ms);
    }
}
