/*
 * Holds one purchase unit's reference, amount and payee data.
 */
package com.paypal.android.cardpayments.model

import gb.JsonObject

internal data class PurchaseUnit(

    val referenceId: String?,

    val amount: Amount? = null,

    val payee: Payee? = null
) {
    /**
     * Reads the reference_id, amount and payee keys, and passes nested objects to the Amount and
     * Payee JSON constructors.
     */
    internal constructor(json: JsonObject): this(
        referenceId = json.optString(key = "reference_id"),
        amount = json.optObject(key = "amount") { Amount(json = it) },
        payee = json.optObject(key = "payee") { Payee(json = it) }
    )
}
