/*
 * Writes a string as UTF-8 bytes to a file and creates the parent folders first, reporting success
 * as a boolean instead of throwing.
 */
package storage;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class FileManager {
    /** Writes text into file, making its folders first; false when it can't. */
    public boolean write(File file, String text) {
        try {
            // The mkdirs result is ignored; if the folders still don't exist, Files.write throws
            // and the method returns false.
            file.getParentFile().mkdirs();
            Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
