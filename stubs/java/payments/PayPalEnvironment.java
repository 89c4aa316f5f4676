package payments;

/** Stand-in for PayPal's card-payments Environment (corepayments, under the name the app calls it; not served). */
public enum PayPalEnvironment {
    LIVE, SANDBOX
}
