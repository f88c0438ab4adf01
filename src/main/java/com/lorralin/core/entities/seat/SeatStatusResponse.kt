/*
 * Gson-mapped seat-status reply: an availability flag and an optional message.
 */
package com.lorralin.core.entities.seat

import com.google.gson.annotations.SerializedName

data class SeatStatusResponse(
    @SerializedName("Message")
    val message: String?,
    @SerializedName("Available")
    val available: Boolean
)
