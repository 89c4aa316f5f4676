package api;

import java.io.IOException;

import com.telsafen.mangawebtoon.ApplicationEx;
import com.telsafen.mangawebtoon.Logger;

import app.util.CommonUtils;
import util.ErrorMessages;

import le.b0_2;
import le.d0_2;
import le.d_2;
import le.w_2;

public class OfflineCacheInterceptor implements w_2 {

    private d0_2 proceedCacheOnly(a_2 chain, b0_2 request) throws IOException {
        b0_2 cacheRequest = request.i()
                .c(d_2.p)
                .b();
        return chain.b(cacheRequest);
    }

    @Override
    public d0_2 intercept(a_2 chain) throws IOException {
        b0_2 request = chain.a();

        // Without a connection, go straight to the cache-only path instead of attempting the
        // network first.
        if (!CommonUtils.isNetworkConnected(ApplicationEx.getInstance())) {
            return proceedCacheOnly(chain, request);
        }

        try {
            return chain.b(request);
        } catch (Exception e) {
            Logger.logException(e, "Network failure discovered, trying cache fallback");
            // Only connection errors fall back to the cache; any other failure is logged and then
            // rethrown unchanged.
            if (!ErrorMessages.isConnectionError(e)) {
                throw e;
            }
            return proceedCacheOnly(chain, request);
        }
    }
}
