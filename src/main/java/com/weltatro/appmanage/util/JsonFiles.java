/*
 * Reads a whole file as UTF-8 text and writes a JSON tree as its compact string, hiding IO errors
 * from callers.
 */
package com.weltatro.appmanage.util;

import com.google.gson.JsonElement;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** The app's JSON files: read one to text, write JSON to one. */
public final class JsonFiles {

    /** The file's text, or "" when it can't be read. */
    public static String read(File file) {
        try {
            return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return "";
        }
    }

    public static void write(File file, JsonElement json) {
        try {
            // Creates missing parent folders so the first save of a settings file succeeds.
            file.getParentFile().mkdirs();
            // Overwrites any existing content. A failure is only printed, so callers cannot tell
            // that it failed.
            Files.write(file.toPath(), json.toString().getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
