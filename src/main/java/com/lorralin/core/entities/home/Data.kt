/*
 * Campaign payload fields; without SerializedName, JSON keys must match these property names,
 * capitals included.
 */
package com.lorralin.core.entities.home

data class Data(
    val BackgroundImageURL: String,
    val ButtonTitles: String,
    val DetailsBody: String,
    val Id: Int,
    val OfferCode: String,
    val tandC: List<String>,
    val TileDescription: String,
    val Type: String,
    val Title: String
)
