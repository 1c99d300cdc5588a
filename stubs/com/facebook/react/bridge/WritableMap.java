// Stand-in for React Native's WritableMap (react-android can't run here: its bridge and JS engine
// are native libraries built for Android).
package com.facebook.react.bridge;

public interface WritableMap {
    /**
     * Strings only; React Native's map also takes numbers, booleans, maps and arrays.
     */
    void putString(String key, String value);
}
