/*
 * Runnable that, when run, calls load on the ShareDialogHost it was built with, so that page
 * reloads.
 */
package pages;

/** Mode 12: reloads the ShareDialogHost after a file or folder is made. */
public final class ActionCallback implements Runnable {

    public final ShareDialogHost dialog;
    public final int mode;

    public ActionCallback(ShareDialogHost dialog, int mode) {
        this.dialog = dialog;
        this.mode = mode;
    }

    @Override
    public void run() {
        dialog.load();
    }
}
