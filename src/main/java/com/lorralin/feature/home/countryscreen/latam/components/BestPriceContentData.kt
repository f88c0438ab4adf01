/*
 * Groups an image, title and subtitle as one best-price content entry.
 */
package com.lorralin.feature.home.countryscreen.latam.components

import com.belvalix.rubi.crystals.imageview.RContent

data class BestPriceContentData(
  val img: RContent, val title: String, val subTitle: String
)
