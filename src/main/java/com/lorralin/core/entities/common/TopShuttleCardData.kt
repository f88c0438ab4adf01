/*
 * Shuttle route card as AbstractPersonalizedData; unlike the bus card, the operator image is
 * non-null and operators are only counted.
 */
package com.lorralin.core.entities.common

import com.lorralin.core.entities.home.AbstractPersonalizedData

data class TopShuttleCardData(
    val destId: Int,
    val destName: String,
    val imgUrl: String?,
    val operatorImgUrl: String,
    val srcId: Int,
    val srcName: String,
    val operatorCount: Int,
    val discount: Float
): AbstractPersonalizedData()
