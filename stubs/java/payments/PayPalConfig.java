package payments;

/** Stand-in for PayPal's card-payments configuration (corepayments CoreConfig, under the name the app calls it; not served). */
public class PayPalConfig {
    private final String clientId;
    private final PayPalEnvironment environment;

    public PayPalConfig(String clientId, PayPalEnvironment environment) {
        this.clientId = clientId;
        this.environment = environment;
    }
}
