// Stand-in for React Native's NativeModule (react-android can't run here: its bridge and JS engine
// are native libraries built for Android).
package com.facebook.react.bridge;

/** JS finds a module by this name. */
public interface NativeModule {
    String getName();
}
