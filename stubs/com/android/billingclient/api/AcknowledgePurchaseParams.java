// Stand-in for Google Play Billing's AcknowledgePurchaseParams (com.android.billingclient:billing 4.0.0 talks only to
// the Play Store app's billing service, which these machines lack; billing is not rebuilt here).
package com.android.billingclient.api;

public class AcknowledgePurchaseParams {
    final String mPurchaseToken;

    private AcknowledgePurchaseParams(String purchaseToken) {
        mPurchaseToken = purchaseToken;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        private String mPurchaseToken;

        public Builder setPurchaseToken(String purchaseToken) {
            mPurchaseToken = purchaseToken;
            return this;
        }

        public AcknowledgePurchaseParams build() {
            // No check is made here. Play Billing's build throws when the purchase token is unset.
            return new AcknowledgePurchaseParams(mPurchaseToken);
        }
    }
}
