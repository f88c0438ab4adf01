package com.belvalix.rubi.bus.gems.srp.one

import androidx.compose.runtime.Stable
import com.belvalix.rubi.crystals.imageview.RContent

@Stable
data class OfferInfoDataProperties(
  val icon: RContent? = null,  //offer may not contain icons
  val title: String
)
