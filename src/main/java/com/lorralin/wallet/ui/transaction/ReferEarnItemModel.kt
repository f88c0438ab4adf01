/*
 * Item model for the refer-and-earn row: create inflates the row, bind attaches a
 * WalletTransactionClickListener to the refer button, and unbind removes it.
 */
package com.lorralin.wallet.ui.transaction

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.compose.runtime.internal.StabilityInferred

import com.lorralin.wallet.databinding.ItemReferEarnBinding
import com.lorralin.wallet.entities.WalletScreenState

import `in`.redbus.android.base.BaseViewBindingItemModel

@StabilityInferred(parameters = 0)
internal class ReferEarnItemModel private constructor(binding: ItemReferEarnBinding) :
    BaseViewBindingItemModel<ItemReferEarnBinding, WalletScreenState.TransactionScreenState.ReferEarnItemState>(binding = binding) {

    override fun bind() {
        // The 0 is passed to the listener unchanged; ViewMoreItemModel passes 1 to the same
        // listener type.
        binding.buttonReferNow.setOnClickListener(WalletTransactionClickListener(this, 0))
    }

    override fun unbind() {
        // Clearing the listener drops the button's reference to this item model.
        binding.buttonReferNow.setOnClickListener(null)
    }

    companion object {
        fun create(parent: ViewGroup): ReferEarnItemModel {
            return ReferEarnItemModel(
                ItemReferEarnBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            )
        }
    }
}
