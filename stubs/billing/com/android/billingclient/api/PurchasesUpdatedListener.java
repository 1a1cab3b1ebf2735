package com.android.billingclient.api;

import java.util.List;

/**
 * Stand-in for Play Billing's listener of the purchases that a billing flow made.
 */
public interface PurchasesUpdatedListener {

    void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases);
}
