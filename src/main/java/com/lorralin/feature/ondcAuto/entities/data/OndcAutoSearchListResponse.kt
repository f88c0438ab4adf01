/*
 * Every field is nullable, so readers must null-check each one; offerInfo maps to the
 * offerInformation JSON key through SerializedName.
 */
package com.lorralin.feature.ondcAuto.entities.data

import com.google.gson.annotations.SerializedName

data class OndcAutoSearchListResponse(
    val city: String?=null,
    val start: OndcLocationDetails? = null,
    val end: OndcLocationDetails? = null,
    val txnId: String? = null,
    val items: List<OndcItems>?=null,
    @SerializedName("offerInformation")
    val offerInfo: OfferMessage? = null

)
