package com.lorralin.feature.seatlayout.entities.states

import androidx.compose.runtime.Stable
import com.lorralin.core.resource.R

/**
 *Type: UI input data class defines view specific state objects
 *Purpose: Command class for seat layout to configure view property
 *Usage:
 *   Command class
 *Dependencies:
 *   None
 *Location: Immutable data class in com.lorralin.feature.seatlayout.entities.states
 */
@Stable
data class SeatViewInputData(
    val isColumnPriceView : Boolean = false,
    val selectedString : Int = R.plurals.seats_selected,
    val showLottieView: Boolean = false,
    val fareBreakUpSubTitle: String? = null,
    val shouldDisplayBpDpFareBreakUp: Boolean = false,
    val shouldShowConvenienceFee: Boolean = false,
    val isPriceSymbolSpaceRequired: Boolean = false,
    val isPriceDecimalPointRequired: Boolean = false
)
