/*
 * Describes one fare line: its title, price, and whether the amount is reduced.
 */
package com.lorralin.feature.seatlayout.entities.states

data class BottomFareListItem(val title: String, val price: Float, val isReducedAmount: Boolean)
