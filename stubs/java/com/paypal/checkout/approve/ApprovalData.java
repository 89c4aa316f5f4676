package com.paypal.checkout.approve;

/** Stand-in for the PayPal checkout SDK's ApprovalData (its dependencies aren't served). */
public class ApprovalData {
    private final String orderId;

    ApprovalData(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderId() {
        return orderId;
    }
}
