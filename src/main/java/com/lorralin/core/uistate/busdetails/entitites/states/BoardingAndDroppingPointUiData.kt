/*
 * Bundles boarding point data with a city name and integer title and call-to-action resource IDs,
 * which default to boarding strings.
 */
package com.lorralin.core.uistate.busdetails.entitites.states

import com.lorralin.core.entities.common.BoardingPointData
import com.lorralin.core.ui.R

data class BoardingAndDroppingPointUiData(
    val bpData: List<BoardingPointData>,
    val title: Int = R.string.boarding,
    val cityName: String = "",
    val ctaText: Int = R.string.view_all_boarding_points
)
