/*
 * Handles row clicks in two dialogs, with mode choosing the dialog. In OtgSelectDialog, a click
 * opens an ItemDialogHost rooted at the device's folder. In SelectAppsDialog, it adds or removes
 * the app's package in excludedApps.
 */
package app.ui.dialog;

import android.view.View;

import com.weltatro.appmanage.db.AppBean;

import adapter.ItemAdapter;
import items.FileItem;
import pages.ItemDialogHost;

/** Mode 7 toggles an app in SelectAppsDialog's excludedApps; mode 4 opens a USB device's folder. */
public final class DialogItemClickListener implements ItemAdapter.OnItemClickListener {

    public final int mode;
    public final BaseDialog dialog;

    public DialogItemClickListener(int mode, BaseDialog dialog) {
        this.mode = mode;
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(View view, int position) {
        if (mode == 4) {
            // The device is taken from the dialog's devices list at the clicked position, so that
            // list must be in the same order as the rows.
            FileItem device = (FileItem) ((OtgSelectDialog) dialog).devices.get(position);
            new ItemDialogHost(dialog.activity, dialog.context, device.file).show();
            return;
        }
        SelectAppsDialog d = (SelectAppsDialog) dialog;
        String pack = ((AppBean) d.adapter.getItem(position)).pack;
        // remove returns false when the package was absent, and then it is added; the adapter's
        // selected set is excludedApps itself, so the rebind shows the change.
        if (!d.excludedApps.remove(pack)) {
            d.excludedApps.add(pack);
        }
        d.adapter.notifyItemChanged(position);
    }
}
