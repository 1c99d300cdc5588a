// Stand-in for Google Mobile Ads' InterstitialAd (play-services-ads is not served, and ad services
// are not rebuilt here). Showing one only reports it to the ad's callback.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;

public class InterstitialAd {
    private FullScreenContentCallback mCallback;

    private InterstitialAd() {
    }

    /** Answers on the main looper with a new ad. */
    public static void load(Context context, String adUnitId, AdRequest adRequest,
                            InterstitialAdLoadCallback loadCallback) {
        // The ad unit id and request are ignored and every load succeeds, unlike the SDK's, which
        // can fail through onAdFailedToLoad.
        new Handler(Looper.getMainLooper()).post(() -> loadCallback.onAdLoaded(new InterstitialAd()));
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        mCallback = callback;
    }

    public void show(Activity activity) {
        if (activity == null) {
            mCallback.onAdFailedToShowFullScreenContent(new AdError(0, "No activity to show the ad in"));
        } else {
            mCallback.onAdShowedFullScreenContent();
        }
    }
}
