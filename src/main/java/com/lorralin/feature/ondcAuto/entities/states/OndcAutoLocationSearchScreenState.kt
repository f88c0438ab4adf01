/*
 * Immutable state of a location search screen, typed as a flywheel State, so a change means
 * building a new instance, for example with copy.
 */
package com.lorralin.feature.ondcAuto.entities.states

import com.alrovex.flywheel.State
import com.lorralin.feature.ondcAuto.entities.data.OndcAutoLocationAutoCompleteResponse
import com.lorralin.feature.ondcAuto.entities.data.OndcLocationDetails
import com.lorralin.feature.ondcAuto.entities.data.RecentSearchData

/**
 * Defaults describe a fresh screen: no search running, no results or recent suggestions, GPS and
 * fine-location permission treated as off, and the location assumed serviceable until told
 * otherwise.
 */
data class OndcAutoLocationSearchScreenState(
    val sourceText: OndcLocationDetails = OndcLocationDetails(),
    val destinationText: OndcLocationDetails = OndcLocationDetails(),
    val currentLocation: OndcLocationDetails = OndcLocationDetails(),
    val isSearchOngoing: Boolean = false,
    val isNoResultError: Boolean = false,
    val locationSearchResponse: OndcAutoLocationAutoCompleteResponse? = null,
    val recentDestinationSuggestionsList: List<RecentSearchData>? = null,
    val isGpsEnabled: Boolean = false,
    val isFineLocationPermissionGranted: Boolean = false,
    val isServiceableApiLoading: Boolean = false,
    val isServiceableLocation: Boolean = true

) :
    State
