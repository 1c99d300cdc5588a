/*
 * Registers a second native view type, CustomBannerAdView2, with React Native. It creates a
 * CustomBannerAdView2 for each JavaScript element and maps its bannerAdLoaded2 event to the
 * onAdLoad2 prop.
 */
package com.renvitor.whistle;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.common.MapBuilder;
import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;

import java.util.Map;

public class ReactCustomBannerAdManager2 extends SimpleViewManager<CustomBannerAdView2> {

    ReactApplicationContext mCallerContext;

    public ReactCustomBannerAdManager2(ReactApplicationContext reactContext) {
        mCallerContext = reactContext;
    }

    @Override
    public String getName() {
        return REACT_CLASS;
    }

    /**
     * JavaScript looks up the component by this name, and it must differ from the first banner
     * manager's name.
     */
    public static final String REACT_CLASS = "CustomBannerAdView2";


    @Override
    protected CustomBannerAdView2 createViewInstance(ThemedReactContext reactContext) {

        return new CustomBannerAdView2(reactContext);
    }

    @Override
    public Map getExportedCustomBubblingEventTypeConstants() {
        // The view must dispatch events named bannerAdLoaded2; they bubble to an onAdLoad2
        // handler, so they stay separate from the first banner's events.
        return MapBuilder.builder()
                .put(
                        "bannerAdLoaded2",
                        MapBuilder.of(
                                "phasedRegistrationNames",
                                MapBuilder.of("bubbled", "onAdLoad2")))

                .build();
    }
}
