/*
 * Handles SelectAppsDialog's two buttons: mode 0 closes the dialog, and any other mode empties the
 * excluded set and redraws the list.
 */
package app.ui.dialog;

import android.view.View;

/** Mode 0 closes SelectAppsDialog, mode 1 empties its excludedApps. */
public final class SelectAppsClickListener implements View.OnClickListener {

    public final SelectAppsDialog dialog;
    public final int mode;

    public SelectAppsClickListener(SelectAppsDialog dialog, int mode) {
        this.dialog = dialog;
        this.mode = mode;
    }

    @Override
    public void onClick(View view) {
        if (mode == 0) {
            dialog.dismiss();
        } else {
            dialog.excludedApps.clear();
            // Clearing the set does not refresh the list by itself, so the adapter is told to
            // rebind its rows against the emptied set.
            dialog.adapter.notifyDataSetChanged();
        }
    }
}
