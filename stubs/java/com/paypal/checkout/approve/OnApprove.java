package com.paypal.checkout.approve;

/** Stand-in for the PayPal checkout SDK's OnApprove (its dependencies aren't served). */
public interface OnApprove {
    void onApprove(Approval approval);
}
