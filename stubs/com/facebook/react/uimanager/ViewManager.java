// Stand-in for React Native's ViewManager (react-android can't run here: its bridge and JS engine
// are native libraries built for Android).
package com.facebook.react.uimanager;

import android.view.View;

import java.util.Map;

/** Makes the native view that JS places under getName(). */
public abstract class ViewManager<T extends View> {
    public abstract String getName();

    protected abstract T createViewInstance(ThemedReactContext reactContext);

    /** The view, with the react tag as its id. */
    public T createView(int reactTag, ThemedReactContext reactContext) {
        T view = createViewInstance(reactContext);
        view.setId(reactTag);
        return view;
    }

    /** Event name to {"phasedRegistrationNames": {"bubbled": JS prop}}, or null for none. */
    public Map getExportedCustomBubblingEventTypeConstants() {
        return null;
    }
}
