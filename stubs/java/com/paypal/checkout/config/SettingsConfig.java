package com.paypal.checkout.config;

/** Stand-in for the PayPal checkout SDK's SettingsConfig (its dependencies aren't served): no effect here. */
public class SettingsConfig {
    public SettingsConfig(boolean loggingEnabled, boolean showWebCheckout) {
    }
}
