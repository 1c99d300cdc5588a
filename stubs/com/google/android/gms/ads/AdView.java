// Stand-in for Google Mobile Ads' AdView (play-services-ads is not served, and ad services are not
// rebuilt here). A loaded banner shows as a plain green block.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.Collections;

public class AdView extends View {
    private static final int LOADED_AD_COLOR = 0xff2e7d32;
    private String mAdUnitId;
    private AdSize mAdSize;
    private AdListener mAdListener;
    private ResponseInfo mResponseInfo;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        mAdUnitId = adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        mAdSize = adSize;
    }

    public AdSize getAdSize() {
        return mAdSize;
    }

    public void setAdListener(AdListener adListener) {
        mAdListener = adListener;
    }

    public ResponseInfo getResponseInfo() {
        return mResponseInfo;
    }

    /** Answers later on the main looper: an ad for an ad unit id of the form ca-app-pub-.../... */
    public void loadAd(AdRequest adRequest) {
        new Handler(Looper.getMainLooper()).post(() -> {
            // A missing id fails through the listener here; the SDK throws IllegalStateException
            // from loadAd when the id or size is unset.
            if (mAdUnitId == null || !mAdUnitId.matches("ca-app-pub-[^/]+/.+")) {
                mAdListener.onAdFailedToLoad(
                        new LoadAdError(AdRequest.ERROR_CODE_INVALID_REQUEST, "Invalid ad unit id: " + mAdUnitId));
                return;
            }
            mResponseInfo = new ResponseInfo(MobileAds.ADAPTER, Collections.singletonList(
                    new AdapterResponseInfo(MobileAds.ADAPTER, null)));
            setBackgroundColor(LOADED_AD_COLOR);
            mAdListener.onAdLoaded();
        });
    }
}
