/*
 * Gson-mapped availability result: a Boolean flag plus a message that may be null.
 */
package com.lorralin.seatselect.entities.reqres

import com.google.gson.annotations.SerializedName

data class SeatStatusResponse(
    @SerializedName("Message")
    val message: String?,

    @SerializedName("Available")
    val available: Boolean
)
