/*
 * Drives each feature end to end under Robolectric. launch takes MainActivity through its
 * lifecycle, picks up the application's ReactInstanceManager and drains the main looper. Each test
 * then calls modules or creates views as JS would, and checks logs, shown dialogs, the media
 * provider, started intents or promise values. Work the app posts runs only when a test calls
 * idle, so tests that expect it idle after acting. Purchases come from the billing stub's
 * in-memory store, which starts unpaid and is cleared whenever a different application context
 * uses it, so each test begins with nothing bought.
 */
package com.renvitor.whistle;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.os.Process;
import android.provider.MediaStore;
import android.provider.Settings;

import com.android.billingclient.api.BillingClient;
import com.facebook.react.ReactApplication;
import com.facebook.react.ReactInstanceManager;
import com.google.android.gms.ads.AdView;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

/** Each feature from its start: Android launches MainActivity, and JS's calls go through the bridge. */
@RunWith(RobolectricTestRunner.class)
public class WhistleTest {
    /**
     * Kept after launch so that a test can pause and resume the same activity.
     */
    private ActivityController<MainActivity> controller;
    /** JS's way in. */
    private ReactInstanceManager js;

    /**
     * Call this first in every test, because js stays null until it runs. setup takes the activity
     * through create, start and resume, and idle then runs what the launch posted.
     */
    private MainActivity launch() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        js = ((ReactApplication) controller.get().getApplication()).getReactNativeHost().getReactInstanceManager();
        idle();
        return controller.get();
    }

    /**
     * Runs the main looper tasks that are due. Callbacks the app posts, such as finished ad loads,
     * happen only here, so tests call idle before checking them.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Counts log lines whose message contains part, from the given tag or, when tag is null, from
     * any tag. Counts add up over a whole test, so a second ad start takes a count from 1 to 2.
     */
    private static long logs(String tag, String part) {
        return ShadowLog.getLogs().stream()
                .filter(log -> (tag == null || tag.equals(log.tag)) && log.msg.contains(part)).count();
    }

    /**
     * getNow never waits. A promise settled during the call gives its value, and one still open
     * gives the string "unresolved", which equals neither true nor false.
     */
    private Object call(String module, String method) throws Exception {
        return js.callMethod(module, method).getNow("unresolved");
    }

    @Test
    public void launchHandsReactNativeTheAppsModulesAndViews() {
        MainActivity activity = launch();
        assertTrue(activity.getApplication() instanceof MainApplication);
        assertTrue(js.getNativeModule("InterstitialAdsModule") instanceof InterstitialAdsModule);
        assertTrue(js.getNativeModule("RingToneModule") instanceof RingToneModule);
        assertTrue(js.getNativeModule("PurchaseAndSubscriptionModule") instanceof PurchaseAndSubscriptionModule);
        assertTrue(js.createView("CustomBannerAdView", 1) instanceof CustomBannerAdView);
        assertTrue(js.createView("CustomBannerAdView2", 2) instanceof CustomBannerAdView2);
    }

    @Test
    @Config(qualifiers = "de-rDE")
    public void consentFormInTheEeaThenAdsWithoutMediationAdapters() {
        MainActivity activity = launch();
        assertEquals(ConsentInformation.ConsentStatus.OBTAINED,
                UserMessagingPlatform.getConsentInformation(activity).getConsentStatus());
        // Exactly one adapter line is logged in this locale, and it is the MobileAds one.
        assertEquals(1, logs("MyApp", "Adapter name: com.google.android.gms.ads.MobileAds"));
        assertEquals(1, logs("MyApp", "Adapter name"));
        // Pausing and resuming runs the activity's resume work again. After idle, one dialog has
        // been shown and the MobileAds line has appeared a second time.
        controller.pause().resume();
        idle();
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        assertEquals(2, logs("MyApp", "Adapter name: com.google.android.gms.ads.MobileAds"));
    }

    @Test
    public void noConsentNeededElsewhereAndAdsStartWithAdapters() {
        // Robolectric's default locale needs no consent, and two adapter lines are logged, against
        // the single line under de-rDE.
        MainActivity activity = launch();
        assertEquals(ConsentInformation.ConsentStatus.NOT_REQUIRED,
                UserMessagingPlatform.getConsentInformation(activity).getConsentStatus());
        assertEquals(2, logs("MyApp", "Adapter name"));
    }

    @Test
    public void bannersTakeTheirAdOnceLoadedAndTellTheirView() {
        launch();
        CustomBannerAdView banner = (CustomBannerAdView) js.createView("CustomBannerAdView", 11);
        CustomBannerAdView2 banner2 = (CustomBannerAdView2) js.createView("CustomBannerAdView2", 12);
        // The AdView is added from posted work, so the banner is still empty before idle.
        assertEquals(0, banner.getChildCount());
        idle();
        assertTrue(banner.getChildAt(0) instanceof AdView);
        assertTrue(banner2.getChildAt(0) instanceof AdView);
        // There is one event per banner, in creation order, each under the handler name that its
        // manager exports for the load event.
        assertEquals("[11 onAdLoad {message=true}, 12 onAdLoad2 {message=true}]", js.jsEvents.toString());
    }

    @Test
    public void interstitialIsShownOnceThenAnotherLoads() throws Exception {
        launch();
        // Both calls happen before idle. The first shows the loaded ad and the second finds none
        // ready. The next ad loads during idle, so a third call shows again.
        js.callMethod("InterstitialAdsModule", "showAd");
        js.callMethod("InterstitialAdsModule", "showAd");
        idle();
        assertEquals(1, logs(null, "The ad was shown."));
        assertEquals(1, logs(null, "The interstitial ad wasn't ready yet."));
        js.callMethod("InterstitialAdsModule", "showAd");
        idle();
        assertEquals(2, logs(null, "The ad was shown."));
    }

    @Test
    public void whistleBecomesTheDefaultRingtone() throws Exception {
        MainActivity activity = launch();
        // No idle follows, so saving the sound and setting the ringtone both finish within this
        // call.
        js.callMethod("RingToneModule", "addSongAsRingTone");
        Uri uri = Uri.parse(Settings.System.getString(activity.getContentResolver(), Settings.System.RINGTONE));
        try (Cursor row = activity.getContentResolver().query(uri, null, null, null, null)) {
            assertTrue(row.moveToFirst());
            assertEquals("whistle sound", row.getString(row.getColumnIndexOrThrow(MediaStore.MediaColumns.TITLE)));
            assertEquals("audio/mpeg", row.getString(row.getColumnIndexOrThrow(MediaStore.MediaColumns.MIME_TYPE)));
            assertEquals(1, row.getInt(row.getColumnIndexOrThrow(MediaStore.Audio.Media.IS_RINGTONE)));
        }
        // The stored audio must match the raw resource byte for byte.
        assertArrayEquals(activity.getResources().openRawResource(R.raw.whistle_sound).readAllBytes(),
                activity.getContentResolver().openInputStream(uri).readAllBytes());
        // While settings are writable, no settings screen is opened.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void withoutWriteSettingsItsSettingsScreenOpens() throws Exception {
        MainActivity activity = launch();
        // Denying the WRITE_SETTINGS app op for this uid and package makes the module ask for the
        // permission instead of writing.
        shadowOf(activity.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS,
                Process.myUid(), activity.getPackageName(), AppOpsManager.MODE_ERRORED);
        js.callMethod("RingToneModule", "addSongAsRingTone");
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, intent.getAction());
        assertEquals("package:com.renvitor.whistle", intent.getDataString());
        // Nothing was written, so the ringtone setting stays unset.
        assertNull(Settings.System.getString(activity.getContentResolver(), Settings.System.RINGTONE));
    }

    @Test
    public void unpaidFlowIsCancelledAndResolvesNothing() throws Exception {
        launch();
        // Nothing has been paid for, so the check resolves false. The cancelled payment's promise
        // never settles, and the check stays false afterwards.
        assertEquals(false, call("PurchaseAndSubscriptionModule", "isUserRegisteredToSpecifiedPlan"));
        assertFalse(js.callMethod("PurchaseAndSubscriptionModule", "proceedWithPayment").isDone());
        assertEquals(false, call("PurchaseAndSubscriptionModule", "isUserRegisteredToSpecifiedPlan"));
    }

    @Test
    public void paidFlowIsAcknowledgedAndResolvesTrue() throws Exception {
        MainActivity activity = launch();
        // Makes the next billing flow buy, as a paying user would.
        BillingClient.payNextFlow(activity);
        CompletableFuture<Object> payment = js.callMethod("PurchaseAndSubscriptionModule", "proceedWithPayment");
        // get waits up to five seconds, so a promise settled after the call returns still counts,
        // and a hang fails the test instead of blocking it.
        assertEquals(true, payment.get(5, TimeUnit.SECONDS));
        assertEquals(true, call("PurchaseAndSubscriptionModule", "isUserRegisteredToSpecifiedPlan"));
    }

    @Test
    public void onlyAnAcknowledgedWhistlePurchaseCountsAndResumeFinishesEarlierOnes() throws Exception {
        MainActivity activity = launch();
        BillingClient.addBoughtPurchase(activity, "another_product");
        // A purchase of any other product never counts.
        assertEquals(false, call("PurchaseAndSubscriptionModule", "isUserRegisteredToSpecifiedPlan"));
        BillingClient.addBoughtPurchase(activity, PurchaseAndSubscriptionHandler.RINGTONE_PRODUCT_ID);
        // A bought but unacknowledged whistle purchase does not count yet.
        assertEquals(false, call("PurchaseAndSubscriptionModule", "isUserRegisteredToSpecifiedPlan"));
        controller.pause().resume();
        // Polls up to 100 times, 50 ms apart (about five seconds), until the check turns true
        // after the resume. An "unresolved" answer also keeps the loop going. The != test holds
        // for a resolved boxed true, because boxing true always gives the Boolean.TRUE object.
        for (int i = 0; i < 100 && call("PurchaseAndSubscriptionModule", "isUserRegisteredToSpecifiedPlan") != Boolean.TRUE; i++) {
            Thread.sleep(50);
        }
        assertEquals(true, call("PurchaseAndSubscriptionModule", "isUserRegisteredToSpecifiedPlan"));
    }
}
