/*
 * Groups the styling choices for an SRP card into one Design value; by default it has no tag
 * colours, uses the link colour for CTA text and is enabled.
 */
package com.belvalix.rubi.bus.gems.srp.one

import com.belvalix.rubi.crystals.foundation.crystal.Design
import com.belvalix.rubi.ions.ui.theme.color.RColor

public data class SRPCardDesign(
  val headerDesign: SRPHeaderDesign = SRPHeaderDesign(),
  val persuasionTagColor: RColor? = null,
  val redDealTagColor: RColor? = null,
  val ctaTextColor: RColor = RColor.LINK,
  val isCardDisabled: Boolean = false
) : Design
