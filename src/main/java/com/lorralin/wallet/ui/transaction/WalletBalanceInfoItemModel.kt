/*
 * Item model for the wallet balance card: bind always shows the total balance, shows the
 * core/offer cash split and the expiring-offer block only when their state fields are non-null,
 * and sets WalletBalanceInfoClickListener with 1 on the balance info button and with 0 on the book
 * button. unbind removes both listeners.
 */
package com.lorralin.wallet.ui.transaction

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.compose.runtime.internal.StabilityInferred

import com.lorralin.wallet.databinding.ItemWalletBalanceInfoBinding
import com.lorralin.wallet.entities.WalletScreenState

import `in`.redbus.android.base.BaseViewBindingItemModel
import `in`.redbus.android.kotlinExtensionFunctions.gone
import `in`.redbus.android.kotlinExtensionFunctions.visible

@StabilityInferred(parameters = 0)
internal class WalletBalanceInfoItemModel private constructor(binding: ItemWalletBalanceInfoBinding) :
    BaseViewBindingItemModel<ItemWalletBalanceInfoBinding, WalletScreenState.TransactionScreenState.WalletInfoItemState>(binding = binding) {

    override fun bind() {
        binding.textTotalWalletBalance.setText(state.totalBalance)
        // The ?: run branch runs only when coreOfferCash is null, because the let block ends with
        // setText, which returns Unit rather than null; the value is destructured into its first
        // two components.
        state.coreOfferCash?.let { (spannableCoreCash, spannableOfferCash) ->
            binding.constrainLayoutWalletBalanceSplit.visible()
            binding.textCoreCash.setText(spannableCoreCash)
            binding.textOfferCash.setText(spannableOfferCash)
        } ?: run {
            binding.constrainLayoutWalletBalanceSplit.gone()
        }
        state.expiringOffer?.let { (amount, date) ->
            binding.constrainLayoutExpirySoon.visible()
            binding.textExpirySoonBalance.setText(amount)
            binding.textExpiresOn.setText(date)
            // The book button has a listener only while the expiring block is shown; otherwise it
            // is set to null below so no earlier listener remains.
            binding.buttonBookNow.setOnClickListener(
                WalletBalanceInfoClickListener(
                    this, 0
                )
            )
        } ?: run {
            binding.constrainLayoutExpirySoon.gone()
            binding.buttonBookNow.setOnClickListener(null)
        }
        binding.buttonBalanceInfo.setOnClickListener(
            WalletBalanceInfoClickListener(
                this, 1
            )
        )
    }

    override fun unbind() {
        binding.buttonBalanceInfo.setOnClickListener(null)
        binding.buttonBookNow.setOnClickListener(null)
    }

    companion object {
        fun create(parent: ViewGroup): WalletBalanceInfoItemModel {
            return WalletBalanceInfoItemModel(
                ItemWalletBalanceInfoBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
            )
        }
    }
}
