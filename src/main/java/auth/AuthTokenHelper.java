package auth;

import android.accounts.Account;
import android.content.Context;

import com.google.android.gms.auth.GoogleAuthException;
import com.google.android.gms.auth.GoogleAuthUtil;

import java.io.IOException;

/**
 * OAuth2 access token of a Google account for the given scope.
 */
public final class AuthTokenHelper {
    private AuthTokenHelper() {
    }

    public static String getToken(Context context, Account account, String scope) throws IOException, GoogleAuthException {
        return GoogleAuthUtil.getToken(context, account, scope);
    }
}
