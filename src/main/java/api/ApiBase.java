package api;

import com.google.gson.GsonBuilder;
import com.telsafen.mangawebtoon.ApplicationEx;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * What every API client shares: the base URL, the default headers and the Retrofit service.
 * <p>
 * The base URL is one setting, the system property "api.base_url" (e.g.
 * "http://127.0.0.1:8080/api/"); without it the service's own host is used. Bodies are parsed
 * into plain objects (maps, lists, doubles, strings) that ApiResponseHandler unwraps.
 */
public abstract class ApiBase {
    public static final String DEFAULT_BASE_URL = "https://api.comics-service.example/api/";

    private static ApiService service;
    private static String serviceUrl;
    private static ApplicationEx serviceApp;

    protected final boolean showLoading;

    public ApiBase(boolean showLoading) {
        this.showLoading = showLoading;
    }

    public static String getBaseUrl() {
        return System.getProperty("api.base_url", DEFAULT_BASE_URL);
    }

    /**
     * A new map on every call, since callers add their own Authorization header.
     */
    public Map<String, String> getBaseHeaders() {
        Map<String, String> headers = new HashMap<>();
        headers.put("Accept", "application/json");
        return headers;
    }

    /**
     * The Retrofit service for the current base URL, built again when the setting (or the
     * application instance, whose cache directory holds the HTTP cache) changed.
     */
    static synchronized ApiService api() {
        String url = getBaseUrl();
        ApplicationEx app = ApplicationEx.getInstance();
        if (service == null || !url.equals(serviceUrl) || app != serviceApp) {
            OkHttpClient.Builder client = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .addInterceptor(new OfflineCacheInterceptor());
            if (app != null) {
                client.cache(new Cache(new File(app.getCacheDir(), "http"), 10L * 1024 * 1024));
            }
            service = new Retrofit.Builder()
                    .baseUrl(url)
                    .client(client.build())
                    .addConverterFactory(GsonConverterFactory.create(new GsonBuilder().setLenient().create()))
                    .build()
                    .create(ApiService.class);
            serviceUrl = url;
            serviceApp = app;
        }
        return service;
    }
}
