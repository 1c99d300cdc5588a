// Stand-in for React Native's Arguments (react-android can't run here: its bridge and JS engine are
// native libraries built for Android).
package com.facebook.react.bridge;

import java.util.HashMap;
import java.util.Map;

public class Arguments {
    /** A map for JS, held in Java here. */
    public static WritableMap createMap() {
        // Holds string values only, in a HashMap; React Native's createMap gives a map backed by
        // native code.
        return new WritableMap() {
            private final Map<String, String> values = new HashMap<>();

            @Override
            public void putString(String key, String value) {
                values.put(key, value);
            }

            @Override
            public String toString() {
                return values.toString();
            }
        };
    }
}
