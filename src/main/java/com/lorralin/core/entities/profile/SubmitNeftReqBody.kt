/*
 * Request body whose properties, unlike the responses, carry no @SerializedName annotations.
 */
package com.lorralin.core.entities.profile

import java.util.HashMap

data class SubmitNeftReqBody(
    val isSave: Boolean? = null,
    val disbursalId: String? = null,
    val neftDetails: HashMap<String, String>,
)
