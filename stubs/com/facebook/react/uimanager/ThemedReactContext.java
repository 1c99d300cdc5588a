// Stand-in for React Native's ThemedReactContext (react-android can't run here: its bridge and JS
// engine are native libraries built for Android).
package com.facebook.react.uimanager;

import android.content.Context;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;

/** The context that views are made in: over the activity, reaching the app's React instance. */
public class ThemedReactContext extends ReactContext {
    public ThemedReactContext(ReactApplicationContext reactApplicationContext, Context base) {
        super(base, reactApplicationContext);
    }
}
