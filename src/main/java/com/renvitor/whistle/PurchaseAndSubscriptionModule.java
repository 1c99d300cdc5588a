/*
 * Exposes the shared purchase handler to JavaScript as PurchaseAndSubscriptionModule, with two
 * promise-based methods that pass their promise straight through.
 */
package com.renvitor.whistle;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

public class PurchaseAndSubscriptionModule extends ReactContextBaseJavaModule {

    public PurchaseAndSubscriptionModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @ReactMethod
    public void proceedWithPayment(Promise promise) {
        // Relies on initGooglePlayBilling having run, because the handler uses its billing client
        // without a check.
        PurchaseAndSubscriptionHandler.getInstance().showProductsToBuy(promise);
    }

    @ReactMethod
    public void isUserRegisteredToSpecifiedPlan(Promise promise) {
        PurchaseAndSubscriptionHandler.getInstance().isUserRegisteredToSpecifiedPlan(promise);
    }

    @Override
    public String getName() {
        return "PurchaseAndSubscriptionModule";
    }
}
