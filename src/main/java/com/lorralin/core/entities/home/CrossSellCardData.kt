/*
 * Holds a cross-sell card for one lob, where mainText, subText and latLong default to null.
 */
package com.lorralin.core.entities.home

data class CrossSellCardData(
    val lob: String,
    val mainText: String? = null,
    val subText: String? = null,
    val imageType: String,
    val imageUrl: String,
    val backgroundColor: List<String>,
    val deepLink: String,
    val latLong: String? = null
)
