/*
 * Card metadata flagging a promo discount; isPromo defaults to false.
 */
package com.lorralin.core.entities.home

import com.google.gson.annotations.SerializedName

data class PromoMetaInfo(
    @SerializedName("isPromoDiscount")
    val isPromo:Boolean? = false
):AbstractCardMetaData()
