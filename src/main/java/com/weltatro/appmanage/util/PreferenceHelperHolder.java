/*
 * Holds the one shared PreferenceHelper, created when this class first loads.
 */
package com.weltatro.appmanage.util;

public final class PreferenceHelperHolder {
    public static final PreferenceHelper INSTANCE = new PreferenceHelper();
}
