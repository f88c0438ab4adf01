/*
 * Request body with one uuid field, which Gson writes under the uuid key.
 */
package com.lorralin.core.entities.payment.reqres

import com.google.gson.annotations.SerializedName

data class TTDWalletReleaseRequest(
    @SerializedName("uuid") val uuid: String
)
