// Stand-in for Google Play Billing's Purchase (com.android.billingclient:billing 4.0.0 talks only to
// the Play Store app's billing service, which these machines lack; billing is not rebuilt here).
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

/** A bought product, with its own token; acknowledged once the app has finished it. */
public class Purchase {
    public interface PurchaseState {
        int PURCHASED = 1;
    }

    public static class PurchasesResult {
        private final List<Purchase> mPurchasesList;

        PurchasesResult(List<Purchase> purchasesList) {
            mPurchasesList = purchasesList;
        }

        public List<Purchase> getPurchasesList() {
            return mPurchasesList;
        }
    }

    private final String mSku;
    final String mType;
    private final String mPurchaseToken = UUID.randomUUID().toString();
    volatile boolean mAcknowledged;

    Purchase(String sku, String type) {
        mSku = sku;
        mType = type;
    }

    public ArrayList<String> getSkus() {
        return new ArrayList<>(Collections.singletonList(mSku));
    }

    public int getPurchaseState() {
        // The state is always PURCHASED here. Play Billing also reports pending purchases, whose
        // state is PENDING.
        return PurchaseState.PURCHASED;
    }

    public String getPurchaseToken() {
        return mPurchaseToken;
    }

    public boolean isAcknowledged() {
        return mAcknowledged;
    }
}
