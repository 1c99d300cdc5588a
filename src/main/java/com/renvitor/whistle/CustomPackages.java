/*
 * Registers this app's native code with React Native: two banner view managers and three native
 * modules. React Native calls both methods when it builds the package.
 */
package com.renvitor.whistle;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CustomPackages implements ReactPackage {

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        // Arrays.asList gives a fixed-size list, one manager per banner view type.
        return Arrays.asList(
                new ReactCustomBannerAdManager(reactContext),
                new ReactCustomBannerAdManager2(reactContext)
        );
    }

    @Override
    public List<NativeModule> createNativeModules(
            ReactApplicationContext reactContext) {
        // A mutable ArrayList holds the interstitial, ringtone and purchase modules.
        List<NativeModule> modules = new ArrayList<>();
        modules.add(new InterstitialAdsModule(reactContext));
        modules.add(new RingToneModule(reactContext));
        modules.add(new PurchaseAndSubscriptionModule(reactContext));
        return modules;
    }
}
