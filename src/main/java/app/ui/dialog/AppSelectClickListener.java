/*
 * Confirms an AppSelectDialog by passing its selectedPackages set itself to selectListener and
 * then closing the dialog.
 */
package app.ui.dialog;

import android.view.View;

/** Mode 2: hands the chosen packages to the callback and closes. */
public final class AppSelectClickListener implements View.OnClickListener {

    public final int mode;
    public final AppSelectDialog dialog;

    public AppSelectClickListener(int mode, AppSelectDialog dialog) {
        this.mode = mode;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // The callback runs before dismiss is called.
        dialog.selectListener.onSelect(dialog.selectedPackages);
        dialog.dismiss();
    }
}
