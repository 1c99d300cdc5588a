// Stand-in for React Native's SimpleViewManager (react-android can't run here: its bridge and JS
// engine are native libraries built for Android).
package com.facebook.react.uimanager;

import android.view.View;

public abstract class SimpleViewManager<T extends View> extends ViewManager<T> {
}
