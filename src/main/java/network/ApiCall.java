/*
 * Gives API methods one call type over Retrofit's Call<Object>: of adapts any call by forwarding
 * each method to it, so the executed and cancelled state lives only in the wrapped call.
 */
package network;

import java.io.IOException;

import okhttp3.Request;
import okio.Timeout;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The call every API method returns: a Retrofit call whose body is left as plain objects.
 */
public interface ApiCall extends Call<Object> {
    /**
     * Narrowed return type so a clone needs no cast.
     */
    @Override
    ApiCall clone();

    static ApiCall of(Call<Object> call) {
        return new ApiCall() {
            @Override
            public Response<Object> execute() throws IOException {
                return call.execute();
            }

            @Override
            public void enqueue(Callback<Object> callback) {
                call.enqueue(callback);
            }

            @Override
            public boolean isExecuted() {
                return call.isExecuted();
            }

            @Override
            public void cancel() {
                call.cancel();
            }

            @Override
            public boolean isCanceled() {
                return call.isCanceled();
            }

            @Override
            public ApiCall clone() {
                // A Retrofit call runs only once; the clone is a fresh call, wrapped again so a
                // retry keeps the ApiCall type.
                return of(call.clone());
            }

            @Override
            public Request request() {
                return call.request();
            }

            @Override
            public Timeout timeout() {
                return call.timeout();
            }
        };
    }
}
