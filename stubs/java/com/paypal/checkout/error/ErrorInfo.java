package com.paypal.checkout.error;

/** Stand-in for the PayPal checkout SDK's ErrorInfo (its dependencies aren't served). */
public class ErrorInfo {
    private final String reason;
    private final String orderId;

    public ErrorInfo(String reason, String orderId) {
        this.reason = reason;
        this.orderId = orderId;
    }

    @Override
    public String toString() {
        return "ErrorInfo(reason=" + reason + ", orderId=" + orderId + ")";
    }
}
