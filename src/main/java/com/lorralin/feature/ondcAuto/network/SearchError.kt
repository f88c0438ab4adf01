/*
 * Gson model for an error body that holds one optional error string.
 */
package com.lorralin.feature.ondcAuto.network

import com.google.gson.annotations.SerializedName

data class SearchError(
    @SerializedName("error" )
    val error : String? = null
)
