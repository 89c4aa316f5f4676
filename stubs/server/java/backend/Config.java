package backend;

/**
 * Part of the backend stand-in: the app configuration (logos, hotline, PayPal client) and the ad
 * units, as the seed data holds them.
 */
class Config {
    private final BackendServer server;

    Config(BackendServer server) {
        this.server = server;
    }

    void register() {
        server.get("config/get/config", call -> BackendServer.ok(server.seed.get("config").deepCopy()));
        server.get("config/get/ads", call -> BackendServer.ok(server.seed.get("ads").deepCopy()));
    }
}
