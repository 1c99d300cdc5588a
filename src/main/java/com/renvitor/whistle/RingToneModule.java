/*
 * Exposes a single JavaScript method, under the name RingToneModule, that sets the bundled whistle
 * as the default ringtone.
 */
package com.renvitor.whistle;

import android.media.RingtoneManager;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

public class RingToneModule extends ReactContextBaseJavaModule {

    public RingToneModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }


    @ReactMethod
    public void addSongAsRingTone() {
        // Always uses the ringtone type. The boolean result is dropped, so JavaScript cannot tell
        // whether a permission screen was shown instead.
        RingToneHandler.getInstance().setAsRingtoneOrNotification(getCurrentActivity(), RingtoneManager.TYPE_RINGTONE);

    }

    @Override
    public String getName() {
        return "RingToneModule";
    }
}
