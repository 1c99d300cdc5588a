/*
 * React Native host activity for the "Whistle" component. onCreate sets up Google Play billing and
 * preloads an interstitial. onResume checks purchases made earlier and reruns the consent flow
 * that starts the ads SDK.
 */
package com.renvitor.whistle;

import android.os.Bundle;

import com.facebook.react.ReactActivity;

public class MainActivity extends ReactActivity {
  @Override
  protected void onResume() {
    super.onResume();
    PurchaseAndSubscriptionHandler.getInstance().verifyAndConsumePurchasesThatHaveAlreadyBeenBought();
    // Runs on every resume, so consent status is checked again each time the activity returns to
    // the foreground.
    GDPRconsentHandler.getInstance().init(this);
  }
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    PurchaseAndSubscriptionHandler.getInstance().initGooglePlayBilling(this, this);
    // Passing this activity gives later init(null) reloads a stored activity to use.
    InterstitialAdsHandler.getInstance().init(this);

  }

  @Override
  protected String getMainComponentName() {
    return "Whistle";
  }
}
