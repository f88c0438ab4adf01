/*
 * Extends a subtitle with the layover city names of the selected onward bus, each followed by the
 * separator, then appends the second subtitle part.
 */
package com.lorralin.feature.custinfo.country.common

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.lorralin.core.entities.common.LayoverData
import com.lorralin.feature.custinfo.entities.states.CustInfoScreenState

internal suspend fun appendLayoverCities(
    screenState: State<CustInfoScreenState>,
    subtitle: MutableState<String>,
    subtitleParts: List<String>,
    separator: String
) {
    // If any link in this chain is null, no cities are added but subtitleParts[1] is still
    // appended. subtitleParts needs at least two entries, or indexing throws. Example: "A - " with
    // cities X and Y and separator " - " gives "A - X - Y - B" when subtitleParts[1] is "B".
    screenState.value.custInfoIntentData?.onwardTripData?.selectedBus?.connectingServiceData?.layoverData?.let {
        for (layover: LayoverData in it) {
            // Layovers with no city name add nothing, not even a separator.
            layover.layoverCityName?.let { cityName ->
                subtitle.value = subtitle.value + cityName + separator
            }
        }
    }
    subtitle.value = subtitle.value + subtitleParts[1]
}
