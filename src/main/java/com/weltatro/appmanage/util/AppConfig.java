/*
 * Loads and saves the app's JSON settings with Gson under the internal files folder, and holds
 * runtime paths. settings is read once, when the class loads, so it needs AppStart.instance; later
 * edits reach disk only through save.
 */
package com.weltatro.appmanage.util;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.weltatro.appmanage.base.AppStart;

import java.io.File;

/** The app's settings (files/config.json) and its paths. */
public final class AppConfig {

    /**
     * Loaded during class initialization, which AppStart.onCreate triggers by setting
     * config.basePath.
     */
    public static final Settings settings = load("config.json", Settings.class);
    public static final Config config = new Config();

    public static final class Settings {
        public boolean accessibilityPersistent;
        public boolean rootManage;

        public void save() {
            AppConfig.save("config.json", this);
        }
    }

    public static final class Config {
        public String basePath;
        /**
         * usbRoot starts at "/storage"; basePath stays null until AppStart sets it.
         */
        public String usbRoot = "/storage";
    }

    /** Reads files/name with Gson; a new object when the file is missing or unreadable. */
    public static <T> T load(String name, Class<T> type) {
        try {
            // A missing file reads as "", which Gson turns into null. So both a missing file and
            // malformed JSON fall through to the empty object below.
            T value = new Gson().fromJson(JsonFiles.read(file(name)), type);
            if (value != null) {
                return value;
            }
        } catch (JsonParseException ignored) {
        }
        // Parsing "{}" builds an instance with no fields taken from JSON, so every field keeps its
        // default.
        return new Gson().fromJson("{}", type);
    }

    public static void save(String name, Object value) {
        JsonFiles.write(file(name), new Gson().toJsonTree(value));
    }

    private static File file(String name) {
        return new File(AppStart.instance.getFilesDir(), name);
    }
}
