/*
 * Runs a Retrofit call synchronously and turns the answer into a string, a list or an object, or
 * into a thrown exception. A subclass supplies the call through buildCall. getResponse, getList
 * and getData each build and execute a fresh call, pass it to handleResponse, and return the field
 * it filled. handleResponse reads the JSON envelope's "code", its error code or "status", and the
 * HTTP code, then parses the body, throws, or refreshes the token. A refresh executes the refresh
 * call, stores the new tokens in ApplicationEx, and reruns the original call once through
 * onSuccess, and the canRetry flag stops any further refresh.
 */
package com.telsafen.mangawebtoon.helpers;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.telsafen.mangawebtoon.ApplicationEx;
import com.telsafen.mangawebtoon.Logger;
import com.telsafen.mangawebtoon.exception.ApiDeniedException;
import com.telsafen.mangawebtoon.exception.ApiErrorException;
import com.telsafen.mangawebtoon.exception.ApiNetWorkErrorException;
import com.telsafen.mangawebtoon.exception.ApiRefreshTokenExpiredException;
import com.telsafen.mangawebtoon.exception.RequireActiveUserException;
import com.telsafen.mangawebtoon.listeners.ErrorHandlerListener;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;

import api.ApiClient;
import retrofit2.Call;
import retrofit2.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import technology.master.mangawebtoon.R;

/**
 * T is only the return type of getList and getData; parsing itself is driven by dataClass and
 * responseType, so T must match them for the unchecked casts to hold.
 */
public abstract class ApiResponseHandler<T> {
    private final Gson gson;
    /**
     * Element type for array bodies and target type for object bodies when responseType is null;
     * when null, parseBody stores only the raw text.
     */
    private final Class dataClass;
    /**
     * When true, a successful answer bypasses the envelope checks and goes straight to
     * handleTokenResponse with the whole serialized body.
     */
    private boolean isLoginRequest;
    /**
     * Used instead of dataClass for object bodies, so generic types can be parsed; set only by the
     * second constructor.
     */
    Type responseType;
    /**
     * list, data and response are only assigned by parseBody, never cleared, so a value from an
     * earlier request on the same handler stays when a later body is of the other shape.
     */
    protected ArrayList list;
    /**
     * Taken from a 200/201 envelope's "message", replaced by the "Messages" array text when that
     * array is not empty.
     */
    public String message;
    protected Object data;
    protected ErrorHandlerListener callback;
    public String response;

    public ApiResponseHandler(Class cls) {
        dataClass = cls;
        gson = ApplicationEx.getInstance().getGson();
        // Starts as an empty anonymous listener so the field is not null.
        callback = new ErrorHandlerListener(null) {};
    }

    public ApiResponseHandler(Class cls, Type responseType) {
        this(cls);
        this.responseType = responseType;
    }

    /**
     * Does not chain to the first constructor, so responseType stays null here.
     */
    public ApiResponseHandler(Class cls, boolean isLoginRequest) {
        this.isLoginRequest = isLoginRequest;
        dataClass = cls;
        gson = ApplicationEx.getInstance().getGson();
        callback = new ErrorHandlerListener(null) {};
    }

    /**
     * Builds the call that this handler executes.
     */
    protected abstract Call<Object> buildCall();

    /**
     * Stores the tokens for login and refresh-token responses, otherwise parses the body.
     */
    private void handleTokenResponse(String userToken, String service) {
        // With service "refresh_token:execute" the tokens are stored and the suffix "execute" is
        // passed to onSuccess; a plain "execute" has no colon and is passed whole. Login handlers
        // called through getData pass "execute", which matches neither word, so they reach
        // parseBody.
        if (service != null && (service.contains("refresh_token") || service.contains("login"))) {
            try {
                // All three keys are required; a missing one raises JSONException, which is
                // rethrown below as an unchecked RuntimeException carrying only the message.
                JSONObject object = new JSONObject(userToken);
                String tokenType = object.getString("token_type");
                String userId = object.getString("access_token");
                String newToken = object.getString("refresh_token");

                // The values are stored before onSuccess runs so the rebuilt call is sent with the
                // new tokens.
                ApplicationEx.getInstance().setToken(newToken);
                ApplicationEx.getInstance().setUserId(userId);
                ApplicationEx.getInstance().setSessionId(tokenType);

                onSuccess(userId, service.contains(":") ? service.split(":")[1] : service);
            } catch (JSONException ex) {
                ex.printStackTrace();
                throw new RuntimeException(ex.getMessage());
            }
        } else {
            //handle normal response
            parseBody(userToken, service);
        }
    }

    /**
     * Requests a new token and handles its response; without a token the session is expired.
     */
    private void refreshAndRetry(String userToken, String service) {
        if (!TextUtils.isEmpty(userToken)) {
            // The refresh request is built from the stored token read by the caller just before
            // this call.
            Call<Object> refreshTokenCall = ApiClient.getInstance().refreshToken(userToken);
            // Captured before the refresh so the catch block can tell whether new tokens were
            // stored in between.
            String refreshTokenBefore = ApplicationEx.getInstance().getUserToken();
            try {
                // The refresh result is handled with canRetry false, so a second token error
                // throws ApiNetWorkErrorException instead of refreshing again. This allows at most
                // one nested refresh. The "refresh_token:" prefix is what the failure branch checks
                // to end the session.
                handleResponse(refreshTokenCall.execute(), "refresh_token:" + service, false);
            } catch (Throwable ex) {
                // Once new tokens are stored the refresh worked: a failure of the retried call
                // is that call's own error, not an ended session. A session already ended (and
                // told to the screens) is not ended twice.
                if (ex instanceof ApiRefreshTokenExpiredException || !TextUtils.equals(refreshTokenBefore, ApplicationEx.getInstance().getUserToken())) {
                    throw sneakyThrow(ex);
                }
                // Reached when the refresh failed before any token changed, with an error other
                // than an already ended session; onTokenExpired broadcasts and throws.
                onTokenExpired(ApplicationEx.getInstance().getLocalizedResources().getString(R.string.token_expired));
            }
        } else {
            // An empty stored token means there is nothing to refresh with, so the session ends at
            // once.
            onTokenExpired(ApplicationEx.getInstance().getLocalizedResources().getString(R.string.token_expired));
        }
    }

    /**
     * Each getter executes a new request, so calling getResponse and then getList sends the
     * request twice.
     */
    public String getResponse() {
        handleResponse(execute(buildCall()), "execute", true);
        return response;
    }

    public ArrayList<T> getList() {
        handleResponse(execute(buildCall()), "execute", true);
        return list;
    }

    public T getData() {
        handleResponse(execute(buildCall()), "execute", true);
        // Unchecked cast: data holds whatever parseBody built from dataClass or responseType, and
        // stays null if the body was not a JSON object.
        return (T) data;
    }

    public T getObject() {
        // Same request and result as getData.
        return getData();
    }

    public String request() {
        // Same request and result as getResponse.
        return getResponse();
    }

    /**
     * Runs the call again after new tokens were stored.
     */
    protected void onSuccess(String result, String service) {
        // This reruns a freshly built call with canRetry false, so after new tokens are stored the
        // original request is sent again once, without a further refresh.
        handleResponse(execute(buildCall()), "execute", false);
    }

    /**
     * Parses the result into a list when it is a JSON array, or into an object when it is a JSON object.
     */
    protected void parseBody(String result, String service) {
        // The raw text is kept even when dataClass is null or the text is neither array nor
        // object.
        response = result;
        if (dataClass != null) {
            boolean isDataArray = false, isDataObj = false;
            try {
                // Parsed only as a shape test. Example: "[{...}]" becomes list, "{...}" becomes
                // data, and a bare string such as "ok" sets neither.
                new JSONArray(result);
                isDataArray = true;
            } catch (JSONException ex) {
            }
            if (!isDataArray) {
                try {
                    new JSONObject(result);
                    isDataObj = true;
                } catch (JSONException ex) {
                }
            }
            if (isDataArray) {
                // The array test runs first, so a body that parses as a JSON array is never
                // treated as an object.
                list = ApplicationEx.getInstance().fromJsonListWith(dataClass, result, gson);
            } else if (isDataObj) {
                if (responseType != null) {
                    data = gson.fromJson(result, responseType);
                } else {
                    data = gson.fromJson(result, dataClass);
                }
            }
        }
    }

    public void handleResponse(Response<Object> response, String service, boolean canRetry) {
        String responseContent = "";
        try {
            try {
                // The body arrives as a plain Object and is serialized back to JSON text so it can
                // be inspected with org.json; if Gson fails, toString of the body is used instead.
                responseContent = gson.toJson(response.body());
            } catch (Exception ex) {
                if (response.body() != null) {
                    responseContent = response.body().toString();
                }
            }
            if (response.isSuccessful()) {
                if (isLoginRequest) {
                    handleTokenResponse(responseContent, service);
                } else {
                    if (TextUtils.isEmpty(responseContent)) {
                        // Example: an empty content becomes "200 OK", which is not a JSON object,
                        // so the catch at the end of this branch reports it through onError.
                        responseContent = response.code() + " " + response.message();
                    }
                    try {
                        JSONObject parentObj = new JSONObject(responseContent);
                        // A 200 or 201 envelope code means success; getInt also accepts a number
                        // written as 200.0.
                        if (parentObj.has("code") && (parentObj.getInt("code") == 200 || parentObj.getInt("code") == 201)) {
                            message = parentObj.has("message") ? parentObj.get("message").toString() : null;

                            if (parentObj.has("Messages")) {
                                try {
                                    JSONArray errorArr = parentObj.getJSONArray("Messages");
                                    if (errorArr.length() > 0) {
                                        String errorsStr = errorArr.toString();
                                        message = errorsStr;
                                    }

                                } catch (JSONException ex) {
                                    ex.printStackTrace();
                                }
                            }
                            if (parentObj.has("data")) {
                                // The "data" member is unwrapped so parseBody or the token store
                                // sees only the payload; without it the whole envelope is passed
                                // on.
                                handleTokenResponse(parentObj.get("data").toString(), service);
                            } else {
                                handleTokenResponse(responseContent, service);
                            }
                        } else if (parentObj.has("code") && parentObj.getInt("code") == -1) {
                            // get throws JSONException when "message" is absent; the catch below
                            // then calls onError with that exception's text.
                            String errMsg = parentObj.get("message").toString();
                            if (parentObj.has("Messages")) {
                                try {
                                    JSONArray errorArr = parentObj.getJSONArray("Messages");
                                    if (errorArr.length() > 0) {
                                        String errorsStr = errorArr.toString();
                                        errMsg = errorsStr;
                                    }

                                } catch (JSONException ex) {
                                    ex.printStackTrace();
                                }
                            }
                            // onError always throws, so nothing after this call runs.
                            onError(errMsg);
                        } else if (parentObj.has("code") && parentObj.getInt("code") == -2) {
                            // Envelope code -2 asks for a token refresh; on a rerun (canRetry
                            // false) a second request for one stops with ApiNetWorkErrorException
                            // instead of looping.
                            if (!canRetry) {
                                throw new ApiNetWorkErrorException(ApplicationEx.getInstance().getLocalizedResources().getString(R.string.error_refresh_token));
                            }

                            String currentToken = ApplicationEx.getInstance().getUserToken();
                            refreshAndRetry(currentToken, service);
                        } else if (parentObj.has("code") && parentObj.getInt("code") == -3) {
                            String errMsg = parentObj.has("message") ? parentObj.get("message").toString() : null;
                            if (parentObj.has("Messages")) {
                                try {
                                    JSONArray errorArr = parentObj.getJSONArray("Messages");
                                    if (errorArr.length() > 0) {
                                        String errorsStr = errorArr.toString();
                                        errMsg = errorsStr;
                                    }

                                } catch (JSONException ex) {
                                    ex.printStackTrace();
                                }
                            }
                            if (TextUtils.isEmpty(errMsg)) {
                                // Fixed fallback text used when the -3 envelope carries no
                                // message.
                                errMsg = "Cần đăng nhập để thực hiện chức năng này";
                            }
                            throw new ApiDeniedException(errMsg);

                        } else {

                            if (parentObj.has("error")) {
                                // Error details may sit inside a nested "error" object; the keys
                                // below are then read from it.
                                parentObj = parentObj.getJSONObject("error");
                            }
                            String errorCode = parentObj.has("error_code") ? parentObj.get("error_code").toString() : "";
                            // "status", when present, overrides "error_code". Example:
                            // {"error":{"status":403,"message":"x"}} gives errorCode "403" and
                            // message "x", which leads to a refresh.
                            errorCode = parentObj.has("status") ? parentObj.get("status").toString() : errorCode;
                            // Message falls back from "message" to "data" and then to the whole
                            // object's text, so it is never null here.
                            String message = parentObj.has("message") ? parentObj.get("message").toString() : parentObj.has("data") ? parentObj.getString("data") : parentObj.toString();

                            //If token is expired
                            if ("TOKEN_INVALID".equalsIgnoreCase(errorCode) || "403".equalsIgnoreCase(errorCode) || "403.0".equalsIgnoreCase(errorCode)) {
                                if (!canRetry) {
                                    throw new ApiNetWorkErrorException(ApplicationEx.getInstance().getLocalizedResources().getString(R.string.error_refresh_token));
                                }
                                String currentToken = ApplicationEx.getInstance().getUserToken();
                                refreshAndRetry(currentToken, service);
                            } else if ("REFRESH_TOKEN_INVALID".equals(errorCode)) {
                                // A rejected refresh token cannot be recovered, so the session
                                // ends with the server's message.
                                onTokenExpired(message);
                            } else if ("account_not_active".equals(errorCode)) {
                                throw new RequireActiveUserException(message);
                            } else if ("USER_LOCKED_USING".equals(errorCode)) {
                                // The fixed text "USER_LOCKED_USING" is sent as the message so
                                // listeners can tell this case apart.
                                onTokenExpired("USER_LOCKED_USING");
                            } else {
                                if (response.code() == 401) {//push id
                                    // With an empty push id this branch does nothing, and
                                    // handleResponse returns without filling response, list or
                                    // data.
                                    if (!TextUtils.isEmpty(ApplicationEx.getInstance().getPushId())) {
                                        if (!canRetry) {
                                            throw new ApiNetWorkErrorException(ApplicationEx.getInstance().getLocalizedResources().getString(R.string.error_refresh_token));
                                        }
                                        String currentToken = ApplicationEx.getInstance().getUserToken();
                                        refreshAndRetry(currentToken, service);
                                    }
                                } else {
                                    onError(message);
                                }
                            }
                        }
                    } catch (JSONException ex) {
                        ex.printStackTrace();
                        // Any body or envelope that org.json cannot read ends as an
                        // ApiErrorException carrying the parser's message.
                        onError(ex.getMessage());
                    }
                }
            } else {
                // These four server or gateway codes are reported as a connection failure, without
                // reading the body.
                if (response.code() == 504 || response.code() == 503 || response.code() == 500 || response.code() == 502) {
                    throw new ApiNetWorkErrorException(ApplicationEx.getInstance().getLocalizedResources().getString(R.string.connection_failed_msg));
                }
                // A failed refresh call ends the session with the server's message. An answer
                // without one fails here, and refreshAndRetry ends it with the token_expired text.
                if (service != null && service.contains("refresh_token:")) {
                    JSONObject body = new JSONObject(response.errorBody().string());
                    // The message is read from the nested "error" object when there is one, else
                    // from the top level.
                    onTokenExpired((body.has("error") ? body.getJSONObject("error") : body).getString("message"));
                } else {
                    try {
                        if (response.errorBody() != null) {
                            // The error body is read only once here; a failed read leaves
                            // responseContent as the serialized success body from above.
                            responseContent = response.errorBody().string();
                        } else {
                            responseContent = "";
                        }
                    } catch (IOException ex) {
                        ex.printStackTrace();
                    }
                    if (TextUtils.isEmpty(responseContent)) {
                        responseContent = response.code() + " " + response.message();
                    }
                    // The raw error text is logged before it is parsed.
                    Logger.log(this, responseContent);
                    try {
                        JSONObject parentObj = new JSONObject(responseContent);
                        if (parentObj.has("code") && parentObj.getInt("code") == -1) {
                            String errMsg = parentObj.has("message") ? parentObj.get("message").toString() : null;
                            if (parentObj.has("Messages")) {
                                try {
                                    JSONArray errorArr = parentObj.getJSONArray("Messages");
                                    if (errorArr.length() > 0) {
                                        String errorsStr = errorArr.toString();
                                        errMsg = errorsStr;
                                    }

                                } catch (JSONException ex) {
                                    ex.printStackTrace();
                                }
                            }
                            onError(errMsg);
                        } else if (parentObj.has("code") && parentObj.getInt("code") == -2) {
                            // Same rule as on the success path: a rerun that again asks for a
                            // refresh stops with ApiNetWorkErrorException.
                            if (!canRetry) {
                                throw new ApiNetWorkErrorException(ApplicationEx.getInstance().getLocalizedResources().getString(R.string.error_refresh_token));
                            }
                            String currentToken = ApplicationEx.getInstance().getUserToken();
                            refreshAndRetry(currentToken, service);
                        } else if (parentObj.has("code") && parentObj.getInt("code") == -3) {
                            String errMsg = parentObj.has("message") ? parentObj.get("message").toString() : null;
                            if (parentObj.has("Messages")) {
                                try {
                                    JSONArray errorArr = parentObj.getJSONArray("Messages");
                                    if (errorArr.length() > 0) {
                                        String errorsStr = errorArr.toString();
                                        errMsg = errorsStr;
                                    }

                                } catch (JSONException ex) {
                                    ex.printStackTrace();
                                }
                            }
                            if (TextUtils.isEmpty(errMsg)) {
                                errMsg = "Cần đăng nhập để thực hiện chức năng này";
                            }
                            throw new ApiDeniedException(errMsg);
                        } else {
                            if (parentObj.has("error")) {
                                parentObj = parentObj.getJSONObject("error");
                            }
                            // On this path the key is "errorCode", falling back to "error_code" as on the
                            // success path.
                            String errorCode = parentObj.has("errorCode") ? parentObj.get("errorCode").toString() : parentObj.has("error_code") ? parentObj.get("error_code").toString() : "";
                            errorCode = parentObj.has("status") ? parentObj.get("status").toString() : errorCode;
                            String message = parentObj.has("message") ? parentObj.get("message").toString() : parentObj.has("data") ? parentObj.getString("data") : parentObj.toString();


                            //If token is expired
                            if ("TOKEN_INVALID".equalsIgnoreCase(errorCode) || "403".equalsIgnoreCase(errorCode) || "403.0".equalsIgnoreCase(errorCode)) {
                                if (!canRetry) {
                                    throw new ApiNetWorkErrorException(ApplicationEx.getInstance().getLocalizedResources().getString(R.string.error_refresh_token));
                                }
                                String currentToken = ApplicationEx.getInstance().getUserToken();
                                refreshAndRetry(currentToken, service);
                            } else if ("REFRESH_TOKEN_INVALID".equals(errorCode)) {
                                onTokenExpired(message);
                            } else if ("account_not_active".equals(errorCode)) {
                                throw new RequireActiveUserException(message);
                            } else if ("USER_LOCKED_USING".equals(errorCode)) {
                                onTokenExpired("USER_LOCKED_USING");
                            } else {
                                if (response.code() == 401) {//push id
                                    // onError throws, so the refresh check below is reached only
                                    // when a push id is stored.
                                    if (TextUtils.isEmpty(ApplicationEx.getInstance().getPushId())) {
                                        onError(message);
                                    }
                                    if (!TextUtils.isEmpty(ApplicationEx.getInstance().getPushId())) {
                                        if (!canRetry) {
                                            throw new ApiNetWorkErrorException(ApplicationEx.getInstance().getLocalizedResources().getString(R.string.error_refresh_token));
                                        }
                                        String currentToken = ApplicationEx.getInstance().getUserToken();
                                        refreshAndRetry(currentToken, service);
                                    }
                                } else {
                                    onError(message);
                                }
                            }
                        }
                    } catch (JSONException ex) {
                        ex.printStackTrace();
                        onError(ex.getMessage());
                    }
                }
            }

        } catch (Throwable throwable) {
            // Any Throwable raised while handling the response, including checked ones like
            // IOException, leaves here unchanged even though handleResponse declares
            // none. sneakyThrow itself throws, so the "throw" keyword only satisfies the compiler.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Throws an ApiErrorException, using the "message" field when the text is a JSON object.
     */
    public void onError(String message) {
        // Logged before parsing so the raw text is kept even when the "message" member is thrown
        // instead.
        Logger.log(this, message);
        if(!TextUtils.isEmpty(message)) {
            try {
                // Example: "{\"message\":\"Bad\"}" throws with "Bad", while plain "Bad" fails to
                // parse, is logged, and is thrown as it is. The ApiErrorException thrown inside
                // the try is not a JSONException, so the catch lets it pass.
                JSONObject object = new JSONObject(message);
                if(object.has("message"))
                    throw new ApiErrorException(object.get("message").toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Every path ends in a throw, so callers never continue after onError; null or empty text
        // is thrown unchanged.
        throw new ApiErrorException(message);
    }

    public void onTokenExpired(String message) {
        Logger.log(this, message);
        // Screens listen for the "Action_ref_tok_exp" action and get the text in the "message"
        // extra before the exception reaches the caller.
        broadcast.LocalBroadcaster.getInstance(ApplicationEx.getInstance()).sendBroadcast(new android.content.Intent("Action_ref_tok_exp").putExtra("message", message));
        // Always throws; refreshAndRetry recognises this type and rethrows it so the session is
        // not ended a second time.
        throw new ApiRefreshTokenExpiredException(message);
    }

    /**
     * Runs the call. An IOException (e.g. a body that isn't JSON) leaves unchanged though
     * undeclared; a connection failure arrives as a 504 answer from OfflineCacheInterceptor.
     */
    private static Response<Object> execute(Call<Object> call) {
        try {
            return call.execute();
        } catch (IOException ex) {
            throw sneakyThrow(ex);
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at each call site, and the cast is erased at runtime,
        // so the original Throwable leaves unchanged and is never wrapped.
        throw (T) thrown;
    }

}
