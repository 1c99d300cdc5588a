// Stand-in for React Native's RCTEventEmitter (react-android can't run here: its bridge and JS
// engine are native libraries built for Android).
package com.facebook.react.uimanager.events;

import com.facebook.react.bridge.WritableMap;

/** JS's event module: sends a view's event to its JS handler. */
public interface RCTEventEmitter {
    void receiveEvent(int targetTag, String eventName, WritableMap event);
}
