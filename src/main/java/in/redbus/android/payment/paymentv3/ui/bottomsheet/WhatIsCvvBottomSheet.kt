/*
 * Shows a CVV help bottom sheet whose note text has its leading characters bolded, plus a close
 * icon that dismisses it; the sheet acts as its own click listener and routes clicks by view id.
 */
package `in`.redbus.android.payment.paymentv3.ui.bottomsheet

import android.os.Bundle
import android.text.Spannable
import android.view.View
import `in`.redbus.android.R
import `in`.redbus.android.base.BaseBottomSheetDialogFragmentVB
import `in`.redbus.android.databinding.Piv3DialogWhatiscvvBinding
import `in`.redbus.android.util.SpannableUtils

class WhatIsCvvBottomSheet :
    BaseBottomSheetDialogFragmentVB<Piv3DialogWhatiscvvBinding>(Piv3DialogWhatiscvvBinding::inflate),
    View.OnClickListener {

    override fun getTheme(): Int {
        return R.style.BottomSheetDialogThemeV2
    }

    private fun getBoldText(): Spannable? {
        // The bold span covers character indices 0 to 3 of the cvv_ps string.
        return SpannableUtils.boldText(resources.getString(R.string.cvv_ps), 0, 3)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        addOnCLickListener()
        // When boldText returns null, the same string is shown without styling.
        binding.txtCvvPS.text = getBoldText() ?: resources.getString(R.string.cvv_ps)
    }

    private fun addOnCLickListener() {
        binding.imgClose.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        // Only the close icon is handled; clicks from any other id are ignored.
        when (v?.id) {
            R.id.imgClose -> {
                dismiss()
            }
        }
    }
}
