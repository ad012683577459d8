/*
 * Wraps a File for listing. toString checks isDirectory on every call, so the slash always follows
 * the disk.
 */
package items;

import java.io.File;

/** A file or folder row; folders end with a slash. */
public class FileItem {

    public final File file;

    public FileItem(File file) {
        this.file = file;
    }

    @Override
    public String toString() {
        return file.isDirectory() ? file.getName() + "/" : file.getName();
    }
}
