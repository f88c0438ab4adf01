/*
 * A view holder for one seat cell. create inflates the binding without attaching it, bind pushes
 * the seat state into the views and sets the tap handler, and unbind drops that handler.
 */
package com.lorralin.seatselect.ui.items.seatlayout

import android.view.LayoutInflater
import android.view.ViewGroup
import com.lorralin.seatselect.databinding.ItemSeatBinding
import com.lorralin.seatselect.entities.actions.SeatSelectScreenAction
import com.lorralin.seatselect.entities.states.SeatSelectScreenState
import `in`.redbus.android.kotlinExtensionFunctions.gone
import `in`.redbus.android.kotlinExtensionFunctions.visible

// A seat of the deck: its icon, the price-ploy marker and the fare text; a tap selects the seat (SeatSelectionSideEffect).
class SeatItemModel private constructor(
  binding: ItemSeatBinding
) : DeckItemModel<ItemSeatBinding, SeatSelectScreenState.SeatSelectItemState.SeatItemState>(binding) {

  override fun bind() {
    binding.imageSeatSelect.setImageDrawable(state.drawable)
    binding.imageSeatSelect.contentDescription = state.displayId
    // The marker and the fare use gone rather than invisible, so a seat without them takes no
    // space for them.
    if (state.pricePloyDrawable != null) {
      binding.imagePricePloyIndicator.setImageDrawable(state.pricePloyDrawable)
      binding.imagePricePloyIndicator.visible()
    } else {
      binding.imagePricePloyIndicator.gone()
    }
    if (state.amount != null) {
      binding.textSimple.text = state.amount
      binding.textSimple.visible()
    } else {
      binding.textSimple.gone()
    }
    // Each bind replaces the previous listener, so a tap always dispatches with the id of the last
    // bound state.
    binding.root.setOnClickListener {
      dispatchAction(SeatSelectScreenAction.SelectSeatItemAction(state.id))
    }
  }

  override fun unbind() {
    // Clearing the listener stops an unbound view from dispatching a selection.
    binding.root.setOnClickListener(null)
  }

  companion object {
    fun create(parent: ViewGroup): SeatItemModel {
      // attachToRoot is false: the view takes the parent's layout params but is not added to the
      // parent.
      return SeatItemModel(
        ItemSeatBinding.inflate(
          LayoutInflater.from(parent.context), parent, false
        )
      )
    }
  }
}
