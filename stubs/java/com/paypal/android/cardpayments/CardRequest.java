package com.paypal.android.cardpayments;

/** Stand-in for PayPal card-payments' CardRequest (not served): the order to approve with a card. */
public class CardRequest {
    final String orderId;
    private final Card card;
    private final String returnUrl;

    public CardRequest(String orderId, Card card, String returnUrl) {
        this.orderId = orderId;
        this.card = card;
        this.returnUrl = returnUrl;
    }
}
