// Stand-in for React Native's ReactActivity (react-android can't run here: its bridge and JS engine
// are native libraries built for Android). Here it is a plain android.app.Activity.
package com.facebook.react;

import android.app.Activity;
import android.os.Bundle;

/**
 * On create, starts React Native through the application's ReactNativeHost; on resume, becomes
 * the current activity of its React context.
 */
public abstract class ReactActivity extends Activity {
    protected String getMainComponentName() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only builds the manager here. React Native's ReactActivity also shows a ReactRootView
        // that runs the main component.
        getReactInstanceManager();
    }

    @Override
    protected void onResume() {
        super.onResume();
        getReactInstanceManager().onHostResume(this);
    }

    protected final ReactInstanceManager getReactInstanceManager() {
        return ((ReactApplication) getApplication()).getReactNativeHost().getReactInstanceManager();
    }
}
