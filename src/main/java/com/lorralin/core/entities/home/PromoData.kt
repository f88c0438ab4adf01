/*
 * Gson model of a promo's discount percent, type and optional image; cardType has no annotation,
 * so it maps by field name, and it defaults to BUS_ROUTES.
 */
package com.lorralin.core.entities.home

import com.google.gson.annotations.SerializedName

data class PromoData(
    @SerializedName("discountPerc"          )
    val discountPercent : Float,
    @SerializedName("type"                  )
    val type            : String,
    @SerializedName("image"                 )
    val image           : String?,
    val cardType: PromoCardType = PromoCardType.BUS_ROUTES
): AbstractPersonalizedData()
