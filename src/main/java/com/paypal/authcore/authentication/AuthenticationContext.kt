/*
 * Bundles the auth state, optional public credential and flow name for authentication.
 */
package com.paypal.authcore.authentication

import ub.FlowName

internal data class AuthenticationContext constructor(
    val authState: AuthState,
    val publicCredential: String?,
    val flowName: FlowName,
)
