/*
 * Extends AbstractPersonalizedData with orderId read from JSON orderid; generated equality
 * compares orderId only.
 */
package com.lorralin.feature.ondcAuto.entities.data

import com.google.gson.annotations.SerializedName

data class OngoingCardData(
    @SerializedName("orderid")
    val orderId: String,
) : AbstractPersonalizedData()
