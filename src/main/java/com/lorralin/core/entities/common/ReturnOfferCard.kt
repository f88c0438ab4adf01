/*
 * Offer card for one operator, handled as a subtype of AbstractPersonalizedData; both image URL
 * fields may be null.
 */
package com.lorralin.core.entities.common

import com.lorralin.core.entities.home.AbstractPersonalizedData

data class ReturnOfferCard(
    val imgUrl: String?,
    val off: Float,
    val operatorId: Int,
    val operatorImgUrl: String?,
    val operatorName: String,
) : AbstractPersonalizedData()
