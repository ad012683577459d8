/*
 * Adds a FileItem to the caller's list for each folder under usbRoot other than emulated and self,
 * then returns that same list.
 */
package app.ui.dialog;

import com.weltatro.appmanage.util.AppConfig;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.Callable;

import items.FileItem;

/** Mode 0: adds the USB drives, the folders under usbRoot but emulated and self, to files. */
public final class ListTask implements Callable {

    public final int mode;
    public final ArrayList files;

    public ListTask(int mode, ArrayList files) {
        this.mode = mode;
        this.files = files;
    }

    @Override
    public Object call() {
        File[] folders = new File(AppConfig.config.usbRoot).listFiles(File::isDirectory);
        // listFiles gives null when usbRoot is missing or unreadable, and the list then comes back
        // unchanged. Entries already in the list are never cleared.
        if (folders != null) {
            for (File folder : folders) {
                if (!folder.getName().equals("emulated") && !folder.getName().equals("self")) {
                    files.add(new FileItem(folder));
                }
            }
        }
        return files;
    }
}
