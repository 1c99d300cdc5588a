// Stand-in for React Native's ReactContext (react-android can't run here: its bridge and JS engine
// are native libraries built for Android).
package com.facebook.react.bridge;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Handler;
import android.os.Looper;

import com.facebook.react.ReactInstanceManager;

/** A context that reaches the app's React instance: its JS modules and current activity. */
public class ReactContext extends ContextWrapper {
    private final ReactInstanceManager mInstanceManager;

    public ReactContext(Context base, ReactInstanceManager instanceManager) {
        super(base);
        mInstanceManager = instanceManager;
    }

    /** A context over base that reaches the same React instance as reactContext. */
    protected ReactContext(Context base, ReactContext reactContext) {
        this(base, reactContext.mInstanceManager);
    }

    /** The JS side's module of that interface; the instance manager delivers its calls to JS. */
    public <T> T getJSModule(Class<T> jsInterface) {
        // Casts the instance manager itself, which must implement the interface; React Native
        // returns a proxy whose calls go to JS.
        return jsInterface.cast(mInstanceManager);
    }

    public Activity getCurrentActivity() {
        return mInstanceManager.getCurrentActivity();
    }

    public void runOnUiQueueThread(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
