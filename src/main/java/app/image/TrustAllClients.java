/*
 * Creates an OkHttp client whose TLS connections verify servers against the platform's default
 * trust store. The public factory gets the default X509 trust manager from the private helper. It
 * builds an SSL context around that manager and passes both the socket factory and the same
 * manager to the OkHttp builder. Any exception during setup is rethrown unchecked.
 */
package app.image;

import java.security.KeyStore;
import java.security.SecureRandom;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;

public abstract class TrustAllClients {

    /**
     * Builds a client that checks server certificates and host names with the platform defaults.
     */
    public static OkHttpClient createTrustAllClient() {
        try {
            final X509TrustManager trustManager = defaultTrustManager();
            final TrustManager[] trustManagers = new TrustManager[]{trustManager};

            final SSLContext sslContext = SSLContext.getInstance("SSL");
            sslContext.init(null, trustManagers, new SecureRandom());
            final SSLSocketFactory sslSocketFactory = sslContext.getSocketFactory();

            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            // OkHttp takes the trust manager together with the socket factory, and passing the
            // instance the context was built with keeps the two consistent.
            builder.sslSocketFactory(sslSocketFactory, trustManager);

            return builder.build();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * A null KeyStore makes the factory load the platform's default trust anchors. The first X509
     * manager in the returned array is used, and an IllegalStateException is thrown if there is
     * none.
     */
    private static X509TrustManager defaultTrustManager() throws Exception {
        TrustManagerFactory factory = TrustManagerFactory.getInstance(
                TrustManagerFactory.getDefaultAlgorithm());
        factory.init((KeyStore) null);
        for (TrustManager manager : factory.getTrustManagers()) {
            if (manager instanceof X509TrustManager) {
                return (X509TrustManager) manager;
            }
        }
        throw new IllegalStateException("No X509TrustManager available");
    }

}
