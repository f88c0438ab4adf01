/*
 * Wraps one RTCBusData value with no other fields, the same shape as RTCHomeMeta.
 */
package com.lorralin.feature.home.uiState

import com.lorralin.core.entities.home.RTCBusData

data class RTCHomeModel(val rtcTravelUiStateItem: RTCBusData)
