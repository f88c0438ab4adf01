/*
 * Groups a required tab list with optional composable header and footer slots and the bus details
 * flags for the seat layout view. Every other field has a default.
 */
package com.lorralin.core.uistate.busdetails.entitites.general

import androidx.compose.runtime.Composable
import com.lorralin.core.uistate.busdetails.entitites.states.TabLayoutItem

/**
 * tabListItemIndex defaults to 1, the second entry of tabList, while selectedConnectedServiceIndex
 * defaults to 0. connectingServiceTabs and the composable slots are null by default.
 */
data class SeatLayoutDetailsInputData(
    val tabList: List<TabLayoutItem>,
    val tabListItemIndex : Int = 1,
    val headerComponent: (@Composable () -> Unit)? = null,
    val footerComponent: (@Composable () -> Unit)? = null,
    val whyBookThisBusHeaderComponent: (@Composable () -> Unit)? = null,
    val busDetailsData: BusDetailsInputData = BusDetailsInputData(),
    val connectingServiceTabs : List<String>? = null,
    val selectedConnectedServiceIndex : Int = 0
)
