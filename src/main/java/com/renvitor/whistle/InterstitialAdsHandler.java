/*
 * Keeps one interstitial ad preloaded so it can be shown on demand. init loads an ad and stores it
 * with a full-screen callback attached. When that ad is shown or fails to show, the reference is
 * cleared and init(null) preloads the next one with the stored activity. showAd displays the held
 * ad or only logs when none is ready. A load failure clears the reference and starts no retry, so
 * later showAd calls only log until init is called again.
 */
package com.renvitor.whistle;

import android.util.Log;

import androidx.annotation.NonNull;

import com.facebook.react.ReactActivity;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public class InterstitialAdsHandler {
    /**
     * Static ad unit used for every interstitial load.
     */
    private static String TEST_AD_UNIT_ID = "ca-app-pub-3940256099942544/1033173712";
    /**
     * Null until a load succeeds, and cleared again once the ad is shown, fails to show, or a load
     * fails.
     */
    private InterstitialAd mInterstitialAd;
    private static InterstitialAdsHandler instance = null;
    private ReactActivity activity = null;

    /**
     * Returns the shared handler, created on first use.
     */
    public static InterstitialAdsHandler getInstance() {
        if (instance == null) {
            synchronized (InterstitialAdsHandler.class) {
                instance = new InterstitialAdsHandler();
            }
        }
        return instance;
    }

    /**
     * A null argument keeps the stored activity, so the first call must pass a real one for the
     * reload path to work.
     */
    public void init(final ReactActivity activity) {
        if(activity != null) {
            this.activity = activity;
        }
            AdRequest adRequest = new AdRequest.Builder().build();

            InterstitialAd.load(this.activity, TEST_AD_UNIT_ID, adRequest, new InterstitialAdLoadCallback() {
                @Override
                public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                    // The mInterstitialAd reference will be null until
                    // an ad is loaded.
                    mInterstitialAd = interstitialAd;
                    mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            // Called when fullscreen content is dismissed.
                            Log.d(this.getClass().getCanonicalName(), "The ad was dismissed.");
                        }
                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                            // Called when fullscreen content failed to show.
                            Log.d(this.getClass().getCanonicalName(), "The ad failed to show.");
                            mInterstitialAd = null;
                            // Loads a replacement with the activity stored earlier.
                            init(null);
                        }
                        @Override
                        public void onAdShowedFullScreenContent() {
                            // Called when fullscreen content is shown.
                            mInterstitialAd = null;
                            Log.d(this.getClass().getCanonicalName(), "The ad was shown.");
                            // Clearing the reference and reloading means a second showAd before
                            // the new ad arrives only logs.
                            init(null);
                        }
                    });
                }
                @Override
                public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                    // Handle the error
                    Log.d(this.getClass().getCanonicalName(), "Ad fail to load");
                    // No reload is started here.
                    mInterstitialAd = null;
                }
            });
    }

    /**
     * Called on the UI queue thread by InterstitialAdsModule; shows the held ad in the stored
     * activity.
     */
    public void showAd() {
        if (mInterstitialAd != null) {
            mInterstitialAd.show(activity);
        } else {
            Log.d(this.getClass().getCanonicalName(), "The interstitial ad wasn't ready yet.");
        }
    }

}
