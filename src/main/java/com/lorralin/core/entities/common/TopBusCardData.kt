/*
 * Bundles one source-to-destination bus card as AbstractPersonalizedData: place ids and names,
 * optional images, an optional operator list and a discount.
 */
package com.lorralin.core.entities.common

import com.lorralin.core.entities.home.AbstractPersonalizedData

data class TopBusCardData(
    val destId: Int,
    val destName: String,
    val imgUrl: String?,
    val operatorImgUrl:String?,
    val operatorImageWithDiscount: List<Operator>?,
    val srcId: Int,
    val srcName: String,
    val discount: Float
): AbstractPersonalizedData()
