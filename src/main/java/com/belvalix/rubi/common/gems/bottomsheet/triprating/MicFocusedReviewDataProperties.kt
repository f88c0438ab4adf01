/*
 * Bundles the header, review hint, button icon and text, and a list of item strings for a review
 * sheet.
 */
package com.belvalix.rubi.common.gems.bottomsheet.triprating

import androidx.compose.runtime.Stable

@Stable
data class MicFocusedReviewDataProperties(
  val header:String,
  val buttonIcon: Int,
  val reviewHint: String,
  val nugdeItems:List<String>,
  val buttonText:String
)
