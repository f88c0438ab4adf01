/*
 * Holds a Gson-parsed status; ErrorMsg and DisbursalRequestID are typed Any, accepting any JSON
 * value.
 */
package com.lorralin.core.entities.profile

import com.google.gson.annotations.SerializedName

data class SaveNEFTResponse(
    @SerializedName("Status") val status: String? = null,
    @SerializedName("ErrorMsg") val errorMsg: Any? = null,
    @SerializedName("DisbursalRequestID") val disbursalRequestID: Any? = null
)
