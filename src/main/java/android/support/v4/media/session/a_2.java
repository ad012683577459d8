package android.support.v4.media.session;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** The app's JSON-file helper: I parses JSON, M reads a file, N writes JSON to a file. */
public final class a_2 {

    public static JsonElement I(String json) {
        return JsonParser.parseString(json);
    }

    /** The file's text, or "" when it can't be read. */
    public static String M(File file) {
        try {
            return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return "";
        }
    }

    public static void N(File file, JsonElement json) {
        try {
            file.getParentFile().mkdirs();
            Files.write(file.toPath(), json.toString().getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
