/*
 * Groups a header, its lines of text and an optional icon into one immutable section.
 */
package com.belvalix.rubi.common.gems.bottomsheet.detailedOfferView

import androidx.compose.runtime.Stable
import com.belvalix.rubi.crystals.imageview.RContent

@Stable
data class ItemInfo(
  val header: String,
  val data: ArrayList<String>,
  val Icon: RContent? = null
)
