package com.paypal.checkout.config;

/** Stand-in for the PayPal checkout SDK's UIConfig (its dependencies aren't served): no UI here. */
public class UIConfig {
    public UIConfig(boolean showExitSurveyDialog) {
    }
}
