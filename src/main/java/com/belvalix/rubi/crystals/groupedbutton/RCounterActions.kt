/*
 * Closed set of counter events: increment and decrement carry an Int counter, while the two limit
 * events carry nothing.
 */
package com.belvalix.rubi.crystals.groupedbutton

sealed interface RCounterActions {
    data class OnCounterIncremented(val counter: Int) : RCounterActions
    data class OnCounterDecremented(val counter: Int) : RCounterActions
    object OnMinCountReached : RCounterActions
    object OnMaxCountReached : RCounterActions
}
