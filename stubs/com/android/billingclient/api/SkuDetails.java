// Stand-in for Google Play Billing's SkuDetails (com.android.billingclient:billing 4.0.0 talks only to
// the Play Store app's billing service, which these machines lack; billing is not rebuilt here).
package com.android.billingclient.api;

/** A product that can be bought. */
public class SkuDetails {
    private final String mSku;
    final String mType;

    /**
     * Holds only the sku and type. Play Billing's SkuDetails is parsed from store JSON and also
     * gives the price and title.
     */
    SkuDetails(String sku, String type) {
        mSku = sku;
        mType = type;
    }

    public String getSku() {
        return mSku;
    }
}
