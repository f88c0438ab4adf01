/*
 * Pairs a SeatLayoutUiItem key with the integer tab text for one tab.
 */
package com.lorralin.core.uistate.busdetails.entitites.states

data class TabLayoutItem(val id: SeatLayoutUiItem, val tabText: Int)
