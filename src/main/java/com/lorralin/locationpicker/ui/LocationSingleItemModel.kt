/*
 * Shows one location's state in an inflated row and turns a row click into a selection action. The
 * title is always set; subtitle and caption appear only when non-null. The exclusive label appears
 * only when isVirtualBp is true. The constructor is private, so rows come only from create().
 */
package com.lorralin.locationpicker.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import com.lorralin.locationpicker.databinding.ItemLocationBinding
import com.lorralin.locationpicker.entities.LocationPickerState
import `in`.redbus.android.base.BaseViewBindingItemModel
import `in`.redbus.android.kotlinExtensionFunctions.gone
import `in`.redbus.android.kotlinExtensionFunctions.visible

class LocationSingleItemModel private constructor(
    binding: ItemLocationBinding
) : BaseViewBindingItemModel<ItemLocationBinding, LocationPickerState.LocationItemState.LocationSingleItemState>(binding) {

    override fun bind() {
        binding.apply {
            textTitle.text = state.title

            // Each optional field sets visibility in both branches. A recycled row may still show
            // a previous item's views, so both states must be reset.
            state.subTitle?.let {
                textSubTitle.text = it
                textSubTitle.visible()
            } ?: textSubTitle.gone()

            state.caption?.let {
                textCaption.text = it
                textCaption.visible()
            } ?: textCaption.gone()

            when {
                state.isVirtualBp -> textExclusive.visible()
                else -> textExclusive.gone()
            }

            // The listener holds this model and reads its state at click time, so it dispatches
            // the current item's id.
            root.setOnClickListener(ActionClickListener(this@LocationSingleItemModel, ActionClickListener.SELECT))
        }
    }

    override fun unbind() {
        // Clearing the listener on recycle means a row waiting for reuse dispatches no selection.
        binding.root.setOnClickListener(null)
    }

    companion object {
        fun create(parent: ViewGroup): LocationSingleItemModel {
            // RecyclerView attaches rows itself, so the row is inflated with attachToRoot false.
            return LocationSingleItemModel(
                ItemLocationBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            )
        }
    }
}
