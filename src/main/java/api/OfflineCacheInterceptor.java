/*
 * Makes HTTP calls fall back to OkHttp's response cache: with no connectivity the request goes out
 * cache-only at once, and when a live request throws a connection-type error it is retried
 * cache-only. Every exception is logged first, and those that are not connection errors are
 * rethrown.
 */
package api;

import java.io.IOException;

import com.telsafen.mangawebtoon.ApplicationEx;
import com.telsafen.mangawebtoon.Logger;

import app.util.CommonUtils;
import util.ErrorMessages;

import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class OfflineCacheInterceptor implements Interceptor {

    /**
     * FORCE_CACHE never touches the network; if nothing usable is cached, OkHttp answers with a
     * 504 response rather than throwing.
     */
    private Response proceedCacheOnly(Chain chain, Request request) throws IOException {
        Request cacheRequest = request.newBuilder()
                .cacheControl(CacheControl.FORCE_CACHE)
                .build();
        return chain.proceed(cacheRequest);
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();

        if (!CommonUtils.isNetworkConnected(ApplicationEx.getInstance())) {
            return proceedCacheOnly(chain, request);
        }

        try {
            return chain.proceed(request);
        } catch (Exception e) {
            Logger.logException(e, "Network failure discovered, trying cache fallback");
            if (!ErrorMessages.isConnectionError(e)) {
                throw e;
            }
            return proceedCacheOnly(chain, request);
        }
    }
}
