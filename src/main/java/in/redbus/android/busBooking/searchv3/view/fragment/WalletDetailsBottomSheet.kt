/*
 * Shows a wallet's details in a bottom sheet whose content is drawn with Compose. getInstance
 * stores the WalletModel both in the field and in the arguments. onViewCreated expands the sheet
 * to fit its content, takes the model from the arguments when present, and renders
 * SrpWalletDetailsBottomSheetContent with a callback that dismisses the sheet.
 */
package `in`.redbus.android.busBooking.searchv3.view.fragment

import android.app.Dialog
import android.os.Bundle
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import `in`.redbus.android.R
import `in`.redbus.android.base.BaseBottomSheetDialogFragmentVB
import `in`.redbus.android.busBooking.searchv3.view.SrpWalletDetailsBottomSheetContent
import com.lorralin.core.entities.personalization.WalletModel
import `in`.redbus.android.databinding.LayoutWalletDetailsBsBinding

/**
 * walletData must be set through getInstance before onViewCreated reads it; a lateinit read before
 * assignment throws UninitializedPropertyAccessException. getInstance also puts it in the
 * arguments, from which a recreated sheet reads it back.
 */
class WalletDetailsBottomSheet : BaseBottomSheetDialogFragmentVB<LayoutWalletDetailsBsBinding>(LayoutWalletDetailsBsBinding::inflate) {

    lateinit var walletData: WalletModel

    override fun getTheme(): Int {
        return R.style.CustomBottomSheetDialogTheme
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // The show listener is attached before the dialog is returned, so it is in place when the
        // dialog first appears.
        dialog.setOnShowListener(BottomSheetBackgroundListener(dialog))
        return dialog
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (dialog as? BottomSheetDialog)?.behavior?.apply {
            isFitToContents = true
            state = BottomSheetBehavior.STATE_EXPANDED
        }

        // This read must come before setContent, which reads the field; if the key is absent, the
        // field keeps whatever getInstance set.
        arguments?.getParcelable<WalletModel>("walletData")?.let { walletData = it }
        binding.composeView.setContent {
            SrpWalletDetailsBottomSheetContent(walletData) { dismiss() }
        }
    }

    companion object {
        /**
         * The "walletData" key written here must match the key onViewCreated reads back.
         */
        fun getInstance(walletData: WalletModel): WalletDetailsBottomSheet {
            val instance = WalletDetailsBottomSheet()
            instance.walletData = walletData
            instance.arguments = Bundle().apply { putParcelable("walletData", walletData) }
            return instance
        }
    }

}
