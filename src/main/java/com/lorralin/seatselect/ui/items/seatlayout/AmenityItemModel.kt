/*
 * Shows one amenity icon in a seat deck layout. bind copies the state's drawable and optional
 * background onto the image view and sets padding to match. Instances come only from create, which
 * inflates the layout without attaching it to the parent.
 */
package com.lorralin.seatselect.ui.items.seatlayout

import android.view.LayoutInflater
import android.view.ViewGroup
import com.lorralin.seatselect.databinding.ItemAmenityBinding
import com.lorralin.seatselect.entities.states.SeatSelectScreenState
import `in`.redbus.android.kotlinExtensionFunctions.toPx

class AmenityItemModel private constructor(
  binding: ItemAmenityBinding
) : DeckItemModel<ItemAmenityBinding, SeatSelectScreenState.SeatSelectItemState.AmenityItemState>(binding) {

  override fun bind() {
    binding.imageAmenity.setImageDrawable(state.drawable)
    binding.imageAmenity.background = state.backgroundDrawable
    // A background gets an inset of 6.toPx() on each side so the icon sits inside it. The else
    // branch resets padding, so a view bound again without a background loses the inset.
    if (state.backgroundDrawable != null) {
      binding.imageAmenity.setPadding(6.toPx(), 6.toPx(), 6.toPx(), 6.toPx())
    } else {
      binding.imageAmenity.setPadding(0, 0, 0, 0)
    }

  }

  override fun unbind() {}

  companion object {
    fun create(parent: ViewGroup): AmenityItemModel {
      return AmenityItemModel(
        ItemAmenityBinding.inflate(
          LayoutInflater.from(parent.context), parent, false
        )
      )
    }
  }
}
