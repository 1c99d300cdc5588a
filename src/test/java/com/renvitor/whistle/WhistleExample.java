/*
 * Launches MainActivity under Robolectric and plays JS's side once against the application's
 * instance manager. It prints what came out instead of asserting it, so it shows the app's
 * behaviour and never fails on a value. The main looper is drained after launch and again after
 * the calls, so work the app posts, such as ad loads, has run before the results are read.
 */
package com.renvitor.whistle;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.provider.Settings;

import com.facebook.react.ReactApplication;
import com.facebook.react.ReactInstanceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: Android launches MainActivity through MainApplication, then JS's part is played once
 * through the bridge. Run only when asked: mvn -B test -Dtest=WhistleExample
 */
@RunWith(RobolectricTestRunner.class)
public class WhistleExample {
    @Test
    public void run() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ReactInstanceManager js = ((ReactApplication) activity.getApplication()).getReactNativeHost().getReactInstanceManager();
        // Runs the work that launch posted, so the banners and modules below start from a finished
        // launch.
        shadowOf(Looper.getMainLooper()).idle();

        js.createView("CustomBannerAdView", 1);
        js.createView("CustomBannerAdView2", 2);
        js.callMethod("InterstitialAdsModule", "showAd");
        js.callMethod("RingToneModule", "addSongAsRingTone");
        // getNow never waits. A promise that has not settled by now prints as "unresolved", which
        // an unpaid payment flow stays.
        Object registered = js.callMethod("PurchaseAndSubscriptionModule", "isUserRegisteredToSpecifiedPlan").getNow("unresolved");
        Object payment = js.callMethod("PurchaseAndSubscriptionModule", "proceedWithPayment").getNow("unresolved");
        shadowOf(Looper.getMainLooper()).idle();

        // Lists each event the banners sent to JS, with its view tag, handler name and data.
        System.out.println("events to JS: " + js.jsEvents);
        System.out.println("ringtone: " + Settings.System.getString(activity.getContentResolver(), Settings.System.RINGTONE));
        System.out.println("isUserRegisteredToSpecifiedPlan: " + registered);
        System.out.println("proceedWithPayment: " + payment);
    }
}
