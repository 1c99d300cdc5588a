/*
 * Sells and confirms one one-time in-app product through the Play Billing client and reports
 * results to JavaScript through React Native promises. initGooglePlayBilling must run first: it
 * builds the client, registers the listener that receives purchase updates, and, once the
 * connection is ready, re-checks earlier purchases that are still unacknowledged.
 * showProductsToBuy stores the caller's promise, looks up the product details and opens the
 * purchase screen. New purchases then reach the listener and go to handlePurchaseForNonConsumable,
 * which acknowledges them and resolves the stored promise with true.
 * isUserRegisteredToSpecifiedPlan separately queries owned purchases and resolves its own promise
 * with whether the product is acknowledged.
 */
package com.renvitor.whistle;

import android.app.Activity;
import android.content.Context;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.facebook.react.bridge.Promise;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class PurchaseAndSubscriptionHandler {


    /**
     * Matched against every SKU in a purchase's SKU list; only purchases containing this id are
     * acknowledged or counted as owned.
     */
    public static String RINGTONE_PRODUCT_ID = "whistle_prod_v1";

    /**
     * Used to show the purchase screen; set only by the first initGooglePlayBilling call, and
     * later calls keep that first activity.
     */
    private Activity activity;
    /**
     * True only between a successful setup and a disconnect;
     * verifyAndConsumePurchasesThatHaveAlreadyBeenBought does nothing while it is false.
     */
    private boolean billingServiceConnectionStarted = false;
    private boolean verificationInProgressForConsumable = false;
    /**
     * Set to true when a purchase update reports USER_CANCELED; nothing in this class sets it back
     * to false.
     */
    private boolean paymentProcessCancelled = false;
    private static PurchaseAndSubscriptionHandler instance;
    private BillingClient billingClient;
    /**
     * Promise from the latest showProductsToBuy call, replaced on each call. Any successful
     * acknowledgement resolves it with true, including one started by the startup re-check.
     */
    private Promise promise;


    private PurchaseAndSubscriptionHandler() {
    }

    /**
     * Creates the shared handler lazily, so the React module and the init code work with the same
     * billing client and stored promise.
     */
    public static PurchaseAndSubscriptionHandler getInstance() {
        if (instance == null) {
            synchronized (PurchaseAndSubscriptionHandler.class) {
                instance = new PurchaseAndSubscriptionHandler();
            }
        }
        return instance;
    }

    /**
     * billingClient stays null until this runs. Each call builds and connects a new client and
     * replaces the field.
     */
    public void initGooglePlayBilling(final Context context, Activity activity) {

        if (this.activity == null) {
            this.activity = activity;
        }

        PurchasesUpdatedListener purchasesUpdatedListener = new PurchasesUpdatedListener() {
            @Override
            public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {


                // Only successful updates with a non-null list are processed, and already
                // acknowledged purchases are skipped. For example, an update with one acknowledged
                // and one new purchase hands only the new one on.
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null) {

                    for (Purchase purchase : purchases) {
                        if (!purchase.isAcknowledged()) {

                            // A purchase can carry several SKUs; it is handled once for each SKU
                            // equal to the product id.
                            for (String productId : purchase.getSkus()) {
                                if (productId.equals(RINGTONE_PRODUCT_ID)) {

                                    handlePurchaseForNonConsumable(purchase);
                                }
                            }
                        }
                    }
                } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
                    // Other failure codes are ignored and change no state.
                    paymentProcessCancelled = true;
                }
            }

        };


        // Pending purchases are allowed here. They arrive in a non-PURCHASED state, and
        // handlePurchaseForNonConsumable leaves them unacknowledged.
        billingClient = BillingClient.newBuilder(context).setListener(purchasesUpdatedListener).enablePendingPurchases().build();
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    // The flag has to be set before the re-check, because that method returns at
                    // once while the flag is false.
                    billingServiceConnectionStarted = true;
                    verifyAndConsumePurchasesThatHaveAlreadyBeenBought();
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                // No reconnect is attempted here; the flag stays false until a new
                // initGooglePlayBilling call connects again.
                billingServiceConnectionStarted = false;
            }
        });

    }

    /**
     * Requires initGooglePlayBilling to have run. The promise is resolved only when an
     * acknowledgement succeeds; a cancelled flow only sets paymentProcessCancelled.
     */
    public void showProductsToBuy(Promise promise) {
        this.promise = promise;
        List<String> list = new ArrayList<>();
        list.add(RINGTONE_PRODUCT_ID);
        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        // INAPP asks for one-time products rather than subscriptions.
        params.setSkusList(list).setType(BillingClient.SkuType.INAPP);
        billingClient.querySkuDetailsAsync(params.build(), new SkuDetailsResponseListener() {
            @Override
            public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> list) {
                SkuDetails skuDetails = null;
                // Keeps the last entry whose SKU equals the product id.
                for (SkuDetails skuDetails1 : list) {

                    if (skuDetails1.getSku().equals(RINGTONE_PRODUCT_ID)) {
                        skuDetails = skuDetails1;
                    }
                }

                lauchPurchaseFlow(skuDetails);
            }
        });
    }

    /**
     * Resolves with true only when an owned purchase of the product is acknowledged, and with
     * false for an empty list, a null list or no match. If billingClient is null, no query is
     * made.
     */
    public void isUserRegisteredToSpecifiedPlan(Promise promise) {


        // An AtomicBoolean lets the anonymous callback update a value held by the effectively
        // final local.
        final AtomicBoolean isUserRegisteredToSpecifiedPlan = new AtomicBoolean(false);
        if (billingClient != null) {
            billingClient.queryPurchasesAsync(BillingClient.SkuType.INAPP, new PurchasesResponseListener() {
                @Override
                public void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> purchases) {
                    if (purchases != null && !purchases.isEmpty()) {
                        boolean productIDFound = false;
                        // Process the result.
                        for (Purchase purchase : purchases) {
                            for (String productId : purchase.getSkus()) {
                                if (productId.equals(RINGTONE_PRODUCT_ID)) {
                                    productIDFound = true;
                                    // A pending, unacknowledged purchase gives false. Resolve is
                                    // called once for every matching SKU.
                                    isUserRegisteredToSpecifiedPlan.set(purchase.isAcknowledged());
                                    if(promise != null) {
                                        try {
                                            promise.resolve(isUserRegisteredToSpecifiedPlan.get());
                                        } catch (Exception e) {
                                            promise.reject("Unable to check purchases", e);
                                        }
                                    }

                                }
                            }
                        }

                        // Purchases exist but none is this product, so the result stays false.
                        if (!productIDFound) {
                            if(promise != null) {
                                try {
                                    promise.resolve(isUserRegisteredToSpecifiedPlan.get());
                                } catch (Exception e) {
                                    promise.reject("Unable to check purchases", e);
                                }
                            }
                        }
                    }else{
                        // A null or empty purchase list resolves with false.
                        if(promise != null) {
                            try {
                                promise.resolve(isUserRegisteredToSpecifiedPlan.get());
                            } catch (Exception e) {
                                promise.reject("Unable to check purchases", e);
                            }
                        }
                    }
                }
            });




        }

    }

    /**
     * Runs a blocking query of owned one-time purchases and acknowledges any that are
     * unacknowledged. It is called from the setup callback, so purchases completed earlier but
     * never acknowledged are finished on the next start.
     */
    public void verifyAndConsumePurchasesThatHaveAlreadyBeenBought() {
        if (billingServiceConnectionStarted) {
            Purchase.PurchasesResult purchaseResult = billingClient.queryPurchases(BillingClient.SkuType.INAPP);
            List<Purchase> purchases = purchaseResult.getPurchasesList();
            if (purchases != null) {
                for (Purchase purchase : purchases) {
                    if (!purchase.isAcknowledged()) {

                        for (String productId : purchase.getSkus()) {
                            if (productId.equals(RINGTONE_PRODUCT_ID)) {

                                handlePurchaseForNonConsumable(purchase);
                            }
                        }
                    }
                }

            }
        }
    }


    /**
     * launchBillingFlow only reports whether the screen could be shown. The purchase itself
     * arrives later in the listener set up in initGooglePlayBilling.
     */
    private void lauchPurchaseFlow(SkuDetails skuDetails) {


        BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                .setSkuDetails(skuDetails)
                .build();
        BillingResult responseCode = billingClient.launchBillingFlow(activity, flowParams);


        System.out.println(responseCode.getResponseCode());
    }

    /**
     * Acknowledgement runs on a new background thread. Success resolves the stored promise with
     * true, and any other response code leaves the promise unsettled.
     */
    private void handlePurchaseForNonConsumable(Purchase purchase) {

        new Thread(new Runnable() {
            @Override
            public void run() {
                AcknowledgePurchaseResponseListener acknowledgePurchaseResponseListener = new AcknowledgePurchaseResponseListener() {
                    @Override
                    public void onAcknowledgePurchaseResponse(BillingResult billingResult) {

                        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {

                            if (promise != null) {
                                try {
                                    promise.resolve(true);
                                } catch (Exception e) {
                                    promise.reject("Create Event Error", e);
                                }
                            }

                        }
                    }
                };

                // Only PURCHASED purchases are acknowledged; pending ones are skipped and come
                // back through a later update or the startup re-check.
                if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                    // Acknowledge purchase
                    if (!purchase.isAcknowledged()) {
                        AcknowledgePurchaseParams acknowledgePurchaseParams =
                                AcknowledgePurchaseParams.newBuilder()
                                        .setPurchaseToken(purchase.getPurchaseToken())
                                        .build();

                        billingClient.acknowledgePurchase(acknowledgePurchaseParams, acknowledgePurchaseResponseListener);
                    }
                }
            }
        }).start();
    }


}
