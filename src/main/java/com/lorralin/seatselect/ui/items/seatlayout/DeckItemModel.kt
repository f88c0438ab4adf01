/*
 * Base for seat deck item models that adds an action callback.
 */
package com.lorralin.seatselect.ui.items.seatlayout

import androidx.viewbinding.ViewBinding
import com.alrovex.flywheel.Action
import com.lorralin.seat.SeatDeckLayout

abstract class DeckItemModel<V: ViewBinding, S: SeatDeckLayout.ItemState>(
  binding: V
) : SeatDeckLayout.ItemModel<V, S>(binding) {
  /**
   * Must be assigned before it is first read, or lateinit throws.
   */
  lateinit var dispatchAction: (Action) -> Unit
}
