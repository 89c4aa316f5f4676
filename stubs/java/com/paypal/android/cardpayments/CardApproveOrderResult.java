/*
 * Unlike the SDK's, this AuthorizationRequired holds no auth challenge.
 */
package com.paypal.android.cardpayments;

/** Stand-in for PayPal card-payments' CardApproveOrderResult (not served). */
public abstract class CardApproveOrderResult {
    private CardApproveOrderResult() {
    }

    public static final class Success extends CardApproveOrderResult {
        private final String orderId;
        private final String status;

        Success(String orderId, String status) {
            this.orderId = orderId;
            this.status = status;
        }

        public String getOrderId() {
            return orderId;
        }

        public String getStatus() {
            return status;
        }
    }

    public static final class Failure extends CardApproveOrderResult {
        private final Exception error;

        Failure(Exception error) {
            this.error = error;
        }

        public Exception getError() {
            return error;
        }
    }

    public static final class AuthorizationRequired extends CardApproveOrderResult {
        private AuthorizationRequired() {
        }
    }
}
