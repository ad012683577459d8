/*
 * Lists a folder's entries as FileItems for DialogHost's load, with folders first and each group
 * ordered by name, ignoring case.
 */
package app.ui.dialog;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;

import items.FileItem;

/** Mode 3: lists a folder, folders first, then by name. */
public final class ItemAction implements java.util.concurrent.Callable {

    public final FileItem item;
    public final int mode;

    public ItemAction(FileItem item, int mode) {
        this.item = item;
        this.mode = mode;
    }

    @Override
    public Object call() throws IOException {
        File[] files = item.file.listFiles();
        // listFiles gives null when the path isn't a folder or can't be read, and the exception
        // sends the task to its subscriber's onError.
        if (files == null) {
            throw new IOException("无法读取 " + item.file.getPath());
        }
        // false sorts before true, so folders come first. Example: folders Music and apps with the
        // file b.txt sort as apps, Music, b.txt.
        Arrays.sort(files, Comparator.comparing((File file) -> !file.isDirectory())
                .thenComparing(file -> file.getName().toLowerCase()));
        ArrayList<FileItem> items = new ArrayList<>();
        for (File file : files) {
            items.add(new FileItem(file));
        }
        return items;
    }
}
