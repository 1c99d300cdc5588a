// Stand-in for React Native's Promise (react-android can't run here: its bridge and JS engine are
// native libraries built for Android).
package com.facebook.react.bridge;

/** Settles the JS promise that a @ReactMethod was called with. */
public interface Promise {
    void resolve(Object value);

    void reject(String code, Throwable throwable);
}
