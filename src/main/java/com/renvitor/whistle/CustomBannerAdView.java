/*
 * A React Native view that shows one adaptive anchored banner ad across the screen width and
 * starts loading it as soon as it is constructed. The layout stays empty on a black background
 * until the load succeeds. Only then is the AdView sized, added as a child and a "bannerAdLoaded"
 * event sent to JavaScript for this view's id. A failed load is only printed, so the view stays
 * empty. getAdSize turns the screen width in pixels into dp for the SDK.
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

public class CustomBannerAdView extends LinearLayout{
    /**
     * Static, so every instance of this view requests ads from the same unit.
     */
    private static String PRODUCTION_AD_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
    /**
     * Expects a ThemedReactContext because createEventWhenBannerAdLoaded later casts getContext()
     * to ReactContext to reach the event emitter.
     */
    public CustomBannerAdView(ThemedReactContext context) {
        super(context);
        setOrientation(LinearLayout.HORIZONTAL);
        setBackgroundColor(Color.BLACK);
        AdView adView = new AdView(context);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.setAdUnitId(PRODUCTION_AD_UNIT_ID);
        // The size must be set before loadAd; it is derived once, from the screen width at
        // construction time.
        adView.setAdSize(getAdSize());
        adView.loadAd(adRequest);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                System.out.println("Mobile ads loaded WITH SUCCESS!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!1");
                // Pixel size is taken from the ad's own AdSize rather than from the layout, so the
                // child matches what the SDK delivered.
                int width = adView.getAdSize().getWidthInPixels(context);
                int height = adView.getAdSize().getHeightInPixels(context);
                int left = adView.getLeft();
                int top = adView.getTop();

                // The AdView is measured and placed by hand at its current left/top before it is
                // added to the layout.
                adView.measure(width, height);
                adView.layout(left, top,left + width, top + height);
                // Adding the child only here means a failed load never puts the AdView in the
                // layout.
                addView(adView);
                createEventWhenBannerAdLoaded();

                // Logs which mediation adapter served the ad and, below, each adapter that was
                // tried and its error.
                Log.d("Banner adapter class name: ", adView.getResponseInfo().getMediationAdapterClassName());
                // List.forEach needs API 24 (N), so older devices skip the per-adapter log.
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
     * Example: a screen 1080 px wide at density 2.75 gives 392.7, which the int cast truncates to
     * 392 dp.
     */
    private AdSize getAdSize() {
        WindowManager windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float density = outMetrics.density;
        float adWidthPixels = outMetrics.widthPixels;
        int adWidth = (int) (adWidthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(getContext(), adWidth);
    }

    /**
     * The event targets this view's id, so JavaScript receives it on this component, with message
     * set to the string "true".
     */
    public void createEventWhenBannerAdLoaded() {
        WritableMap event = Arguments.createMap();
        event.putString("message", "true");
        ReactContext reactContext = (ReactContext)getContext();
        reactContext.getJSModule(RCTEventEmitter.class).receiveEvent(getId(),  "bannerAdLoaded",event);
    }
}
