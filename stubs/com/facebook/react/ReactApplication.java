// Stand-in for React Native's ReactApplication (react-android can't run here: its bridge and JS
// engine are native libraries built for Android).
package com.facebook.react;

public interface ReactApplication {
    ReactNativeHost getReactNativeHost();
}
