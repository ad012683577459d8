/*
 * Writes a user's choices to persistent settings. A click on one of AccessibilityDialog's rows
 * flips that row and its matching flag in AppConfig.settings or BootConfig.current, then saves the
 * object that holds that flag. As a Callable, it runs chmod on FilePermissionDialog's file through
 * ShellExecutor and yields the path, or throws with the command's output.
 */
package actions;

import android.view.View;

import com.weltatro.appmanage.bean.NameContentSelectBean;
import com.weltatro.appmanage.util.AppConfig;

import java.io.IOException;
import java.util.concurrent.Callable;

import adapter.ItemAdapter;
import app.ui.dialog.AccessibilityDialog;
import app.ui.dialog.FilePermissionDialog;
import config.BootConfig;
import shell.ShellExecutor;

/**
 * Mode 2: an AccessibilityDialog row click toggles the row and the setting it was read from, and
 * saves it. Mode 17: FilePermissionDialog's chmod, run as a task.
 */
public final class SaveAction implements ItemAdapter.OnItemClickListener, Callable {

    public final int mode;
    public final Object dialog;

    public SaveAction(int mode, Object dialog) {
        this.mode = mode;
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(View view, int position) {
        AccessibilityDialog d = (AccessibilityDialog) dialog;
        NameContentSelectBean bean = (NameContentSelectBean) d.adapter.getItem(position);
        bean.selected = !bean.selected;
        // Positions 0 and 2 are flags in AppConfig.settings, and 1 and 3 are flags in
        // BootConfig.current; default also takes any position past 3.
        switch (position) {
            case 0:
                AppConfig.settings.accessibilityPersistent = bean.selected;
                break;
            case 1:
                BootConfig.current.restartAccessibilityService = bean.selected;
                break;
            case 2:
                AppConfig.settings.rootManage = bean.selected;
                break;
            default:
                BootConfig.current.manualStartAfterBoot = bean.selected;
        }
        // Only the object whose flag changed is saved, and this must match the mapping above.
        if (position == 0 || position == 2) {
            AppConfig.settings.save();
        } else {
            BootConfig.current.save();
        }
        // Rebinding makes NameContentAdapter redraw the check box from the flipped bean.
        d.adapter.notifyItemChanged(position);
    }

    @Override
    public Object call() throws IOException {
        FilePermissionDialog d = (FilePermissionDialog) dialog;
        // permissionValue holds octal digits read as a decimal int, so 755 becomes the string 755,
        // which chmod takes as octal. With checkAll set the command is chmod -R 755 path,
        // otherwise chmod 755 path.
        String value = String.valueOf(d.permissionValue);
        String path = d.fileItem.file.getPath();
        StringBuilder out = new StringBuilder();
        int code = d.checkAll.isChecked()
                ? ShellExecutor.run(out, "chmod", "-R", value, path)
                : ShellExecutor.run(out, "chmod", value, path);
        if (code != 0) {
            throw new IOException(out.toString());
        }
        return path;
    }
}
