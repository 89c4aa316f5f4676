package com.paypal.android.cardpayments;

/** Stand-in for PayPal card-payments' Card (not served). */
public class Card {
    /**
     * This stub stores each field but offers no getters, unlike PayPal's Card, which exposes every
     * one.
     */
    private final String number;
    private final String expirationMonth;
    private final String expirationYear;
    private final String securityCode;
    private final String cardholderName;

    public Card(String number, String expirationMonth, String expirationYear, String securityCode, String cardholderName) {
        this.number = number;
        this.expirationMonth = expirationMonth;
        this.expirationYear = expirationYear;
        this.securityCode = securityCode;
        this.cardholderName = cardholderName;
    }
}
