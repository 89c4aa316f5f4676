package com.paypal.android.cardpayments;

/** Stand-in for PayPal card-payments' CardApproveOrderCallback (not served). */
public interface CardApproveOrderCallback {
    void onCardApproveOrderResult(CardApproveOrderResult result);
}
