/*
 * Gson fills orderId from the all-lowercase orderid key in the payload.
 */
package com.lorralin.core.entities.home

import com.google.gson.annotations.SerializedName

data class OndcAutoOngoingRideData(
    @SerializedName("orderid")
    val orderId: String
): AbstractPersonalizedData()
