package com.weltatro.appmanage.util;

import android.content.SharedPreferences;
import android.support.v4.media.session.a_2;

import com.google.gson.JsonObject;
import com.weltatro.appmanage.base.AppStart;

/** Older settings: one JSON object kept in SharedPreferences. */
public final class PreferenceHelper {

    private final SharedPreferences prefs = AppStart.instance.getSharedPreferences("config", 0);
    public final JsonObject json = a_2.I(prefs.getString("json", "{}")).getAsJsonObject();

    public void commit() {
        prefs.edit().putString("json", json.toString()).commit();
    }
}
