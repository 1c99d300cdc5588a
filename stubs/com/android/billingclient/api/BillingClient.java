// Stand-in for Google Play Billing's BillingClient (com.android.billingclient:billing 4.0.0 talks
// only to the Play Store app's billing service, which these machines lack; billing is not rebuilt
// here). It answers unpaid: only a test's own call to payNextFlow or addBoughtPurchase buys.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Keeps the app's purchases in memory: one store for the application, that is the process. */
public class BillingClient {
    public interface BillingResponseCode {
        int OK = 0;
        int USER_CANCELED = 1;
        int ITEM_NOT_OWNED = 8;
    }

    public interface SkuType {
        String INAPP = "inapp";
    }

    private static Context sApplication;
    private static final List<Purchase> sPurchases = new ArrayList<>();
    private static boolean sNextFlowPays;

    private final Context mContext;
    private final PurchasesUpdatedListener mListener;

    private BillingClient(Context context, PurchasesUpdatedListener listener) {
        mContext = context;
        mListener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    public static class Builder {
        private final Context mContext;
        private PurchasesUpdatedListener mListener;

        private Builder(Context context) {
            mContext = context;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            mListener = listener;
            return this;
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        /**
         * No check is made here. Play Billing's build throws when no listener is set or pending
         * purchases were not enabled.
         */
        public BillingClient build() {
            return new BillingClient(mContext, mListener);
        }
    }

    /** For tests only: the app's next billing flow pays, as a person buying would. */
    public static synchronized void payNextFlow(Context context) {
        store(context);
        sNextFlowPays = true;
    }

    /** For tests only: puts a bought, unacknowledged in-app purchase of sku into the app's store. */
    public static synchronized void addBoughtPurchase(Context context, String sku) {
        store(context).add(new Purchase(sku, SkuType.INAPP));
    }

    private static synchronized List<Purchase> store(Context context) {
        if (sApplication != context.getApplicationContext()) {
            sApplication = context.getApplicationContext();
            sPurchases.clear();
            sNextFlowPays = false;
        }
        return sPurchases;
    }

    private static synchronized List<Purchase> purchasesOfType(Context context, String skuType) {
        List<Purchase> purchases = new ArrayList<>();
        for (Purchase purchase : store(context)) {
            if (purchase.mType.equals(skuType)) {
                purchases.add(purchase);
            }
        }
        return purchases;
    }

    /** The purchase that the flow pays for, stored; or null when the flow is cancelled, unpaid. */
    private static synchronized Purchase pay(Context context, SkuDetails skuDetails) {
        List<Purchase> store = store(context);
        if (!sNextFlowPays) {
            return null;
        }
        sNextFlowPays = false;
        Purchase purchase = new Purchase(skuDetails.getSku(), skuDetails.mType);
        store.add(purchase);
        return purchase;
    }

    private static synchronized boolean acknowledge(Context context, String purchaseToken) {
        for (Purchase purchase : store(context)) {
            if (purchase.getPurchaseToken().equals(purchaseToken)) {
                purchase.mAcknowledged = true;
                return true;
            }
        }
        return false;
    }

    /**
     * Reports OK at once, on the caller's thread, and never reports a disconnection. Play Billing
     * binds to the Play Store's service and reports setup later.
     */
    public void startConnection(BillingClientStateListener listener) {
        listener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK));
    }

    /**
     * Returns one SkuDetails for every sku asked for, whatever the sku, before returning. Play
     * Billing answers later and only with products the store knows.
     */
    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener listener) {
        List<SkuDetails> skuDetailsList = new ArrayList<>();
        for (String sku : params.mSkusList) {
            skuDetailsList.add(new SkuDetails(sku, params.mSkuType));
        }
        listener.onSkuDetailsResponse(new BillingResult(BillingResponseCode.OK), skuDetailsList);
    }

    /**
     * Shows no purchase screen and calls the listener before returning. Play Billing opens the
     * Play purchase UI and reports to the listener later.
     */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        Purchase purchase = pay(mContext, params.mSkuDetails);
        if (purchase == null) {
            mListener.onPurchasesUpdated(new BillingResult(BillingResponseCode.USER_CANCELED), null);
        } else {
            mListener.onPurchasesUpdated(new BillingResult(BillingResponseCode.OK),
                    Collections.singletonList(purchase));
        }
        return new BillingResult(BillingResponseCode.OK);
    }

    public Purchase.PurchasesResult queryPurchases(String skuType) {
        return new Purchase.PurchasesResult(purchasesOfType(mContext, skuType));
    }

    public void queryPurchasesAsync(String skuType, PurchasesResponseListener listener) {
        listener.onQueryPurchasesResponse(new BillingResult(BillingResponseCode.OK),
                purchasesOfType(mContext, skuType));
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params,
                                    AcknowledgePurchaseResponseListener listener) {
        boolean held = acknowledge(mContext, params.mPurchaseToken);
        listener.onAcknowledgePurchaseResponse(new BillingResult(
                held ? BillingResponseCode.OK : BillingResponseCode.ITEM_NOT_OWNED));
    }
}
