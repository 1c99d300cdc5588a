/*
 * Exposes an interstitial trigger to JavaScript as "InterstitialAdsModule". Its single showAd
 * method passes the call to the shared InterstitialAdsHandler on the UI queue thread.
 */
package com.renvitor.whistle;

import androidx.annotation.NonNull;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

public class InterstitialAdsModule extends ReactContextBaseJavaModule{
    public InterstitialAdsModule(ReactApplicationContext reactContext){
        super( reactContext);
    }

    @ReactMethod
    public void showAd() {
        // Bridge methods do not run on the UI thread, so showing the ad is posted to the UI queue.
        getReactApplicationContext().runOnUiQueueThread(new Runnable() {
            @Override
            public void run() {
                InterstitialAdsHandler.getInstance().showAd();
            }
        });

    }
    @NonNull
    @Override
    public String getName() {
        return "InterstitialAdsModule";
    }
}
