package com.lorralin.feature.home.uiState

import com.lorralin.core.entities.home.RTCBusDataV2

/*****
 * @rtcTravelUiStateItem : RTCBusDataV2 object
 *
 * @title : title of the card to display
 **/
data class RTCHomeV2Model(
	val rtcTravelUiStateItem: RTCBusDataV2,
	val title : String?)
