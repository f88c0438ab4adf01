/*
 * Seat actions; SeatSelected carries a seat's id and position.
 */
package com.belvalix.rubi.common.gems.seatlayout.canvas

sealed class SeatAction {
    class SeatSelected(val id: Any?, val position: Int): SeatAction()
}
