/*
 * Holds one socket message as an event name and its payload string, both nullable.
 */
package com.lorralin.core.entities.velrenia

import com.google.gson.annotations.SerializedName

data class AddonsSocketResponse(
    @SerializedName("event")
    var event: String? = null,
    @SerializedName("payload")
    var payload: String? = null
)
