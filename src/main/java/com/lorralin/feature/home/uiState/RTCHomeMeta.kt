/*
 * Wraps a single RTCBusData value as the state of one home item.
 */
package com.lorralin.feature.home.uiState

import com.lorralin.core.entities.home.RTCBusData

data class RTCHomeMeta(val rtcTravelUiStateItem: RTCBusData)
