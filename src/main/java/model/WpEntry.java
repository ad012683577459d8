/*
 * Wraps a storage entry's JSON object, reading its required numeric type and its optional user and
 * ip.
 */
package model;

import com.google.gson.JsonObject;

/** A network-storage entry: its type, user and ip, kept with the rest of its JSON. */
public class WpEntry {

    public final int type;
    public final String user;
    public final String ip;
    public final JsonObject json;

    public WpEntry(JsonObject json) {
        this.json = json;
        // Gson's get returns null when type is absent, so getAsInt then throws; a missing user or
        // ip is read as empty text.
        type = json.get("type").getAsInt();
        user = json.has("user") ? json.get("user").getAsString() : "";
        ip = json.has("ip") ? json.get("ip").getAsString() : "";
    }

    public JsonObject toJson() {
        // Gives callers a deep copy, so changing the result leaves the kept json as it was.
        return json.deepCopy();
    }
}
