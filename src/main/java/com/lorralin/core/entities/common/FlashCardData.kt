/*
 * Holds one offer linking a source and a destination by id and name, with discount and offer time,
 * as personalized data.
 */
package com.lorralin.core.entities.common

import com.lorralin.core.entities.home.AbstractPersonalizedData

data class FlashCardData(
    val destId: Int, val destName: String, val discount: Float, val offerTime: Long, val srcId: Int, val srcName: String
) : AbstractPersonalizedData()
