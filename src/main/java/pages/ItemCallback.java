/*
 * Runnable that, when run, calls load on the ItemDialogHost it was built with, so that page
 * reloads.
 */
package pages;

/** Mode 18: reloads the ItemDialogHost after a file or folder is made. */
public final class ItemCallback implements Runnable {

    public final ItemDialogHost dialog;
    public final int mode;

    public ItemCallback(ItemDialogHost dialog, int mode) {
        this.dialog = dialog;
        this.mode = mode;
    }

    @Override
    public void run() {
        dialog.load();
    }
}
