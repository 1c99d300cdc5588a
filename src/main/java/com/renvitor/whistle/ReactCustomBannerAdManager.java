/*
 * Registers a native view type named CustomBannerAdView with React Native. It creates a new
 * CustomBannerAdView for each JavaScript element and maps the native bannerAdLoaded event to the
 * onAdLoad prop.
 */
package com.renvitor.whistle;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.common.MapBuilder;
import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;

import java.util.Map;

public class ReactCustomBannerAdManager extends SimpleViewManager<CustomBannerAdView> {

    ReactApplicationContext mCallerContext;

    public ReactCustomBannerAdManager(ReactApplicationContext reactContext) {
        mCallerContext = reactContext;
    }

    @Override
    public String getName() {
        return REACT_CLASS;
    }

    /**
     * JavaScript looks up the native component by this name, so changing it breaks the JavaScript
     * side.
     */
    public static final String REACT_CLASS = "CustomBannerAdView";


    @Override
    protected CustomBannerAdView createViewInstance(ThemedReactContext reactContext) {

        return new CustomBannerAdView(reactContext);
    }

    @Override
    public Map getExportedCustomBubblingEventTypeConstants() {
        // The view must dispatch events named bannerAdLoaded; the bubbled registration delivers
        // each one through the component tree to an onAdLoad handler.
        return MapBuilder.builder()
                .put(
                        "bannerAdLoaded",
                        MapBuilder.of(
                                "phasedRegistrationNames",
                                MapBuilder.of("bubbled", "onAdLoad")))

                .build();
    }
}
