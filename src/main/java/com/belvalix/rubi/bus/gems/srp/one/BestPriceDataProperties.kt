package com.belvalix.rubi.bus.gems.srp.one

import androidx.compose.runtime.Stable
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.ions.ui.theme.color.RColor

/**
 * icon=사용 하지 않는 경우 null
 */
@Stable
data class BestPriceDataProperties(
    val icon: RContent? = null,
    val text: String? = null,
    val backgroundColor: RColor = RColor.INFOCONTAINER,
)
