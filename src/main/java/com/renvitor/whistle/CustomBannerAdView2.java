/*
 * A second React Native banner view that matches the first one line for line, except that its load
 * event is named "bannerAdLoaded2". JavaScript can therefore tell the two banners apart. The
 * constructor requests an adaptive anchored banner sized to the screen width. The AdView is added
 * to the black horizontal layout only after onAdLoaded fires, and only then is the event sent for
 * this view's id. Load failures, opens, clicks and closes are only printed.
 */
package com.renvitor.whistle;

import android.content.Context;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.events.RCTEventEmitter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.AdapterResponseInfo;
import com.google.android.gms.ads.LoadAdError;

import java.util.List;

public class CustomBannerAdView2 extends LinearLayout {
    /**
     * Shared by all instances, so each banner of this type loads from the same ad unit.
     */
    private static String PRODUCTION_AD_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
    /**
     * The cast in createEventWhenBannerAdLoaded relies on this view being built with a
     * ReactContext such as ThemedReactContext.
     */
    public CustomBannerAdView2(ThemedReactContext context) {
        super(context);
        setOrientation(LinearLayout.HORIZONTAL);

        setBackgroundColor(Color.BLACK);
        AdView adView = new AdView(context);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.setAdUnitId(PRODUCTION_AD_UNIT_ID);
        // The ad size is fixed here, before loadAd, using the screen width at the moment of
        // construction.
        adView.setAdSize(getAdSize());

        adView.loadAd(adRequest);

        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                System.out.println("Mobile ads loaded WITH SUCCESS!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!1");


                // Width and height come from the delivered AdSize converted to pixels for this
                // context.
                int width = adView.getAdSize().getWidthInPixels(context);
                int height = adView.getAdSize().getHeightInPixels(context);
                int left = adView.getLeft();
                int top = adView.getTop();

                // The child is measured and laid out explicitly at its current left/top before it
                // is attached.
                adView.measure(width, height);
                adView.layout(left, top,left + width, top + height);
                // Attaching only on success leaves the view empty when loading fails.
                addView(adView);
                createEventWhenBannerAdLoaded();

                // Reports the mediation adapter that filled the request.
                Log.d("Banner adapter class name: ", adView.getResponseInfo().getMediationAdapterClassName());
                // forEach on a List requires API level 24 (N), so below that the adapter details
                // are not logged.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                    List<AdapterResponseInfo> list = adView.getResponseInfo().getAdapterResponses();
                    list.forEach(response -> {
                        Log.d("getAdapterClassName", response.getAdapterClassName());
                        if (response.getAdError() != null) {
                            Log.d("getAdError().getMessage()", response.getAdError().getMessage());
                            Log.d("getCause().toString()", String.valueOf(response.getAdError().getCause()));
                            Log.d("getAdError().getCode()", String.valueOf(response.getAdError().getCode()));
                        }
                    });
                }
            }

            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                System.out.println("Ad failed to load!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!1");
                System.out.println(adError);
            }

            @Override
            public void onAdOpened() {
                System.out.println("Ad opened");
            }

            @Override
            public void onAdClicked() {
                System.out.println("Ad clicked");
            }

            @Override
            public void onAdClosed() {
                System.out.println("Ad closed");
            }
        });
    }
    /**
     * Returns an anchored adaptive size for the current orientation.
     */
    private AdSize getAdSize() {
        // Use the full screen width in dp as the ad width.
        WindowManager windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float density = outMetrics.density;
        float adWidthPixels = outMetrics.widthPixels;
        // Example: 1440 px at density 3.5 gives 411.4, truncated by the cast to 411 dp.
        int adWidth = (int) (adWidthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(getContext(), adWidth);


    }

    /**
     * Sends "bannerAdLoaded2" to the JavaScript component whose id matches this view, with the
     * string "true" as its message.
     */
    public void createEventWhenBannerAdLoaded() {
        WritableMap event = Arguments.createMap();
        event.putString("message", "true");
        ReactContext reactContext = (ReactContext)getContext();
        reactContext.getJSModule(RCTEventEmitter.class).receiveEvent(getId(),  "bannerAdLoaded2", event);
    }
}
