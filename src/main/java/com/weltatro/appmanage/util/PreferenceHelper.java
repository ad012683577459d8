/*
 * Keeps one JSON object in SharedPreferences, under key json in file config. Callers edit json in
 * memory, and commit writes it back.
 */
package com.weltatro.appmanage.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.weltatro.appmanage.base.AppStart;

/** Older settings: one JSON object kept in SharedPreferences. */
public final class PreferenceHelper {

    private final SharedPreferences prefs = AppStart.instance.getSharedPreferences("config", Context.MODE_PRIVATE);
    /**
     * Read once, at construction; an absent value starts as an empty object.
     */
    public final JsonObject json = JsonParser.parseString(prefs.getString("json", "{}")).getAsJsonObject();

    public void commit() {
        // commit writes synchronously and blocks until the value is stored.
        prefs.edit().putString("json", json.toString()).commit();
    }
}
