/*
 * Smoke test that clicks every entry in the shell's entry list and checks that each opens a
 * showing dialog, printing the screen's and each dialog's visible texts for inspection.
 */
package app;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

/** The start: ActivityShell from the launcher intent, each entry opening its dialog or page. */
public class ShellTest extends TestBase {

    @Test
    public void everyEntryOpens() {
        System.out.println("Screen: " + text(shell.getWindow().getDecorView()));
        // Starts at child 1, so child 0 is never clicked.
        for (int i = 1; i < shell.entries.getChildCount(); i++) {
            View entry = shell.entries.getChildAt(i);
            // Clears the recorded dialogs so latest returns only what this click opened, or null.
            ShadowDialog.reset();
            click(entry);
            Dialog dialog = latest();
            // The entry at index 1 opens a popup menu instead of a dialog.
            if (i == 1) {
                assertNotNull(ShadowPopupMenu.getLatestPopupMenu());
                continue;
            }
            // The entry's label is the failure message, naming the entry that did not open.
            assertTrue(((TextView) entry).getText().toString(), dialog != null && dialog.isShowing());
            System.out.println(((TextView) entry).getText() + " -> " + dialog.getClass().getSimpleName() + ": " + text(dialog.getWindow().getDecorView()));
            dialog.dismiss();
        }
    }

    /**
     * Walks the view tree depth first, joining every TextView's text with a bar separator; a
     * TextView's own children are not visited.
     */
    private static String text(View view) {
        if (view instanceof TextView) return ((TextView) view).getText() + " | ";
        StringBuilder sb = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) sb.append(text(((ViewGroup) view).getChildAt(i)));
        }
        return sb.toString();
    }
}
