/*
 * Stores app values in the private preferences file ZENVETECLogin, one key per JSON field, and
 * reads single strings back, null when absent.
 */
package com.zenvetec.saramonuww.storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class ShareprefManager {

    private static final String PREF_NAME = "ZENVETECLogin";

    public static String getData(String key, Context context) {
        // A key that saveData stored as a string set makes getString throw ClassCastException.
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).getString(key, null);
    }

    /** Stores each value of the app data under its key; a list is stored as a string set. */
    public static void saveData(JsonObject data, Context context) {
        SharedPreferences.Editor editor = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).edit();
        for (Map.Entry<String, JsonElement> entry : data.entrySet()) {
            // Example: ["a","a","b"] becomes the set {a, b}, losing duplicates and order.
            if (entry.getValue().isJsonArray()) {
                Set<String> set = new HashSet<>();
                entry.getValue().getAsJsonArray().forEach(item -> set.add(item.getAsString()));
                editor.putStringSet(entry.getKey(), set);
            } else {
                // getAsString throws for a nested object or JSON null, so values must be
                // primitives or arrays of them.
                editor.putString(entry.getKey(), entry.getValue().getAsString());
            }
        }
        editor.apply();
    }
}
