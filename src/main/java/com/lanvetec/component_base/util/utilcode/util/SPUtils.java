/*
 * Keeps one wrapper per preferences file name, so every getInstance call with the same name shares
 * one SharedPreferences handle. Each put writes a single key and calls apply, which updates memory
 * at once and writes to disk in the background. Each getter passes its fallback through to
 * SharedPreferences. Utils.init must have run before the first getInstance for a new name, because
 * the constructor reads the Application from Utils.
 */
package com.lanvetec.component_base.util.utilcode.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * One SharedPreferences file per name. A missing key reads as "" (String), -1 (long) or false.
 */
public final class SPUtils {

    /**
     * Read and written only inside the synchronized getInstance, and entries are never removed, so
     * a wrapper lives as long as the process.
     */
    private static final Map<String, SPUtils> INSTANCES = new HashMap<>();
    private final SharedPreferences sp;

    private SPUtils(String name) {
        sp = Utils.getApp().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /**
     * Synchronized so that two threads asking for the same new name at once cannot each create and
     * store their own wrapper.
     */
    public static synchronized SPUtils getInstance(String name) {
        SPUtils utils = INSTANCES.get(name);
        if (utils == null) {
            utils = new SPUtils(name);
            INSTANCES.put(name, utils);
        }
        return utils;
    }

    public void put(String key, String value) {
        sp.edit().putString(key, value).apply();
    }

    public void put(String key, long value) {
        sp.edit().putLong(key, value).apply();
    }

    public void put(String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
    }

    public void put(String key, Set<String> values) {
        sp.edit().putStringSet(key, values).apply();
    }

    public String getString(String key) {
        return getString(key, "");
    }

    public String getString(String key, String defaultValue) {
        return sp.getString(key, defaultValue);
    }

    public long getLong(String key) {
        // Because -1 is the fallback, a stored -1 reads the same as a missing key.
        return sp.getLong(key, -1L);
    }

    public boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return sp.getBoolean(key, defaultValue);
    }

    public Set<String> getStringSet(String key, Set<String> defaultValue) {
        return sp.getStringSet(key, defaultValue);
    }

    public void clear() {
        sp.edit().clear().apply();
    }
}
