// Stand-in for React Native's ReactApplicationContext (react-android can't run here: its bridge and
// JS engine are native libraries built for Android).
package com.facebook.react.bridge;

import android.content.Context;

import com.facebook.react.ReactInstanceManager;

/** The app's one React context, over the application. */
public class ReactApplicationContext extends ReactContext {
    /**
     * Takes an instance manager too; React Native's constructor takes only a context.
     */
    public ReactApplicationContext(Context context, ReactInstanceManager instanceManager) {
        super(context, instanceManager);
    }
}
