/*
 * Loads the installed apps on whatever thread runs this task, then posts to the main thread to
 * fill SelectAppsDialog's grid.
 */
package app.ui.dialog;

import java.util.List;

import common.FileUtils;
import mainthread.MainScheduler;

/** Mode 17: loads the installed apps off the main thread into SelectAppsDialog's grid. */
public final class DialogTask implements Runnable {

    public final int mode;
    public final SelectAppsDialog dialog;

    public DialogTask(int mode, SelectAppsDialog dialog) {
        this.mode = mode;
        this.dialog = dialog;
    }

    @Override
    public void run() {
        List apps = FileUtils.loadApps();
        MainScheduler.get().execute(() -> {
            // selected becomes the excludedApps set itself before any rows arrive, so the first
            // bind already shows the exclusions.
            dialog.adapter.selected = dialog.excludedApps;
            dialog.adapter.setItems(apps);
        });
    }
}
