package com.lorralin.feature.home.uiState

import com.lorralin.core.entities.common.Location
import com.lorralin.core.entities.common.RequestType
import com.lorralin.core.entities.home.Verticals

/**
 * UI state holder for the home screen.
 *
 * @property selectedSrc            Currently selected source
 * @property selectedDst            Currently selected destination
 * @property offerVerticalSelected  Selected offer vertical
 * @property swapLocation           Callback to swap source and destination
 * @property updateLocation         Callback to update a location for the given request type
 * @property getLocation            Callback to get the location for the given request type
 * @property offers                 Offers to display
 * @property offersReset            Callback to reset offers for a specific vertical
 */
data class UiStateList(
    val selectedSrc: String = "",
    val selectedDst: String = "",
    val offerVerticalSelected: Int = 0,
    val swapLocation: (() -> Unit)? = null,
    val updateLocation: ((RequestType, Location) -> Unit)? = null,
    val getLocation: ((RequestType) -> Location)? = null,
    val offers: HomeUIState.Offers? = null,
    val offersReset: ((Verticals) -> Unit)? = null
)
