package com.paypal.checkout.config;

import android.app.Application;

import com.paypal.checkout.createorder.CurrencyCode;
import com.paypal.checkout.createorder.UserAction;

/** Stand-in for the PayPal checkout SDK's CheckoutConfig (its dependencies aren't served): only its presence matters. */
public class CheckoutConfig {
    private final String clientId;
    private final Environment environment;

    public CheckoutConfig(Application application, String clientId, Environment environment, CurrencyCode currencyCode,
                          UserAction userAction, PaymentButtonIntent paymentButtonIntent, SettingsConfig settingsConfig,
                          UIConfig uiConfig, String returnUrl) {
        this.clientId = clientId;
        this.environment = environment;
    }
}
