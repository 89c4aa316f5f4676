package com.paypal.checkout.createorder;

/** Stand-in for the PayPal checkout SDK's CurrencyCode (its dependencies aren't served). */
public enum CurrencyCode {
    USD
}
