/*
 * Pairs a list of ongoing auto ride entries with one metadata object that covers the whole list.
 */
package com.lorralin.feature.home.uiState

import com.lorralin.core.entities.home.OndcAutoOngoingRideData
import com.lorralin.core.entities.home.OndcAutoOngoingRideMetaData

data class OndcAutoOngoidRideCardHomeModel(
    val data: List<OndcAutoOngoingRideData>,
    val metaData: OndcAutoOngoingRideMetaData
)
