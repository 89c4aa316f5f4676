/*
 * Turns a throwable into display text. Connection failures and all other unrecognised errors get a
 * localized string followed by the exception's simple class name in brackets. The six listed app
 * exception types return their own message instead.
 */
package util;

import android.content.Context;

import com.telsafen.mangawebtoon.exception.ApiDeniedException;
import com.telsafen.mangawebtoon.exception.ApiErrorException;
import com.telsafen.mangawebtoon.exception.ApiNetWorkErrorException;
import com.telsafen.mangawebtoon.exception.ApiRefreshTokenExpiredException;
import com.telsafen.mangawebtoon.exception.AppVersionException;
import com.telsafen.mangawebtoon.exception.RequireActiveUserException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import technology.master.mangawebtoon.R;

public abstract class ErrorMessages {
    public static String getErrorMessage(Context ctx, Throwable error) {
        if (error != null) {
            // For example, a SocketTimeoutException yields the connection-failed text followed by
            // "[SocketTimeoutException]".
            String code = "[" + error.getClass().getSimpleName() + "]";
            if (isConnectionError(error)) {
                return ctx.getString(R.string.connection_failed_msg) + code;
            } else if (error instanceof ApiErrorException
                    || error instanceof ApiDeniedException
                    || error instanceof ApiRefreshTokenExpiredException
                    || error instanceof AppVersionException
                    || error instanceof RequireActiveUserException
                    || error instanceof ApiNetWorkErrorException) {
                // Returns getMessage() directly, which is null when the exception was created
                // without a message.
                return error.getMessage();
            } else {
                return ctx.getString(R.string.title_unexpected_error) + code;
            }
        }

        // A null error gives the literal "[null]" and never reads ctx.
        return "[null]";
    }

    public static boolean isConnectionError(Throwable error) {
        // instanceof also matches subclasses of these three exception types.
        return error instanceof ConnectException
                || error instanceof UnknownHostException
                || error instanceof SocketTimeoutException;
    }
}
