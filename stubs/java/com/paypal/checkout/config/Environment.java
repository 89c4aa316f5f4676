package com.paypal.checkout.config;

/** Stand-in for the PayPal checkout SDK's Environment (its dependencies aren't served). */
public enum Environment {
    LIVE, SANDBOX
}
