package com.lorralin.wallet.ui.transaction

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.lorralin.wallet.databinding.DialogBottomsheetWalletBalanceInfoBinding

/**
 * Explains your cash and offer cash; the close button dismisses it.
 */
class WalletBalanceInfoBottomSheetDialog : BottomSheetDialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DialogBottomsheetWalletBalanceInfoBinding.inflate(inflater, container, false)
        // Any kind other than refer-and-earn and view-more dismisses the dialog.
        binding.buttonClose.setOnClickListener(WalletTransactionClickListener(this, 2))
        return binding.root
    }
}
