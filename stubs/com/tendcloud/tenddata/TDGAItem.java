package com.tendcloud.tenddata;

import android.util.Log;

/**
 * Stand-in for TalkingData's game analytics: items bought with virtual currency, written to the
 * log under the tag "TalkingData".
 */
public class TDGAItem {
    /**
     * Only logs; the real call reports the purchase.
     */
    public static void onPurchase(String item, int itemNumber, double priceInVirtualCurrency) {
        Log.i(TalkingDataGA.TAG, "onPurchase " + item + " " + itemNumber + " " + priceInVirtualCurrency);
    }
}
