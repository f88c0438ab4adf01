/*
 * Item model for a row with a button and a progress indicator, each shown or hidden by its own
 * flag in ViewMoreItemState; the button has a WalletTransactionClickListener only while it is
 * shown.
 */
package com.lorralin.wallet.ui.transaction

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.compose.runtime.internal.StabilityInferred

import com.lorralin.wallet.databinding.ItemViewMoreBinding
import com.lorralin.wallet.entities.WalletScreenState

import `in`.redbus.android.base.BaseViewBindingItemModel
import `in`.redbus.android.kotlinExtensionFunctions.invisible
import `in`.redbus.android.kotlinExtensionFunctions.visible

@StabilityInferred(parameters = 0)
internal class ViewMoreItemModel private constructor(binding: ItemViewMoreBinding) :
    BaseViewBindingItemModel<ItemViewMoreBinding, WalletScreenState.TransactionScreenState.ViewMoreItemState>(binding = binding) {

    override fun bind() {
        // The listener is cleared whenever the button is hidden, so a hidden button keeps none
        // from an earlier bind.
        if (state.showButton) {
            binding.buttonBookNow.visible()
            binding.buttonBookNow.setOnClickListener(WalletTransactionClickListener(this, 1))
        } else {
            binding.buttonBookNow.invisible()
            binding.buttonBookNow.setOnClickListener(null)
        }
        // Independent of showButton: with both flags true the button and the progress indicator
        // show together, and with both false both are hidden.
        if (state.showProgress) {
            binding.progressIndicatorViewMore.visible()
        } else {
            binding.progressIndicatorViewMore.invisible()
        }
    }

    override fun unbind() {
        binding.buttonBookNow.setOnClickListener(null)
    }

    companion object {
        fun create(parent: ViewGroup): ViewMoreItemModel {
            return ViewMoreItemModel(
                ItemViewMoreBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            )
        }
    }
}
