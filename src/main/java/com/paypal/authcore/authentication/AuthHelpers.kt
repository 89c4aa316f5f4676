/*
 * Extension helpers map strings, auth states and authorization exceptions into authentication
 * values, with fallbacks when parsing fails.
 */
package com.paypal.authcore.authentication

import com.paypal.android.platform.authsdk.authinterface.AuthenticationError
import com.paypal.android.platform.authsdk.authinterface.AuthenticationState
import com.paypal.openid.AuthorizationException

import java.net.MalformedURLException
import java.net.URL
import java.util.UUID

import org.json.JSONObject

internal fun String.parseAppGuid():String {
    return try {
        JSONObject(this).optString("app_guid")
    } catch (e: Exception) {
        // Input that is not valid JSON gets a fresh random UUID instead of failing.
        UUID.randomUUID().toString()
    }
}

internal fun AuthState.toAuthenticationState(): AuthenticationState {
    // Only LoggedIn maps directly; every other state becomes Remembered.
    if (this == AuthState.LoggedIn)
        return AuthenticationState.LoggedIn
    return AuthenticationState.Remembered
}

internal fun AuthorizationException.toAuthenticationError(): AuthenticationError {
    // The message fills three text slots and one stays empty.
    return AuthenticationError.Auth(
        message,
        message,
        "",
        message,
        AuthenticationError.AuthError.AuthenticationFailure,
        null
    )
}

internal fun String.getBaseUrl(): String {
    return try {
        val url = URL(this)
        "${url.protocol}://${url.host}"
    } catch (e: MalformedURLException) {
        "https://api.payments.example"
    }
}
