/*
 * Shows a full-height bottom sheet that asks whether the named wallet should become primary for
 * payment, for redeem, or both, and hands the two checkbox states to the makePrimary callback.
 * onCreateDialog installs a show listener that sizes and locks the sheet, onCreateView inflates
 * the layout, and onViewCreated fills in the texts and wires the buttons. Either checkbox can be
 * locked as checked and dimmed: the payment one when isSelectedWalletPrimary is true, the redeem
 * one through setDisableIfRedeemPrimary.
 */
package `in`.redbus.greenride.topup

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import `in`.redbus.android.kotlinExtensionFunctions.visible
import `in`.redbus.greenride.R

/**
 * makePrimary gets the payment checkbox state first and the redeem checkbox state second.
 */
class RpoolPaymentAndRedeemConfirmationDialog(val walletName: String, private val isSelectedWalletPrimary: Boolean, val isFromWalletLink: Boolean, val makePrimary: (Boolean, Boolean) -> Unit) : BottomSheetDialogFragment() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUpDialogState()
    }


    private fun setUpDialogState() {
        // The linked banner is only made visible here and is never hidden, so when
        // isFromWalletLink is false it keeps whatever visibility the layout gives it.
        if (isFromWalletLink)
            requireView().findViewById<LinearLayout>(R.id.txt_successfully_linked).visible()
        requireView().findViewById<TextView>(R.id.txt_succ_title).text = getString(R.string.successfully_linked, walletName)
        requireView().findViewById<TextView>(R.id.txt_make_primary).text = getString(R.string.confirmation_text_for_redeem_wallet, walletName)
        requireView().findViewById<TextView>(R.id.txt_redeem_desc).text = getString(R.string.get_seamlessly, walletName)
        // Locking the payment box as checked and disabled means the first callback argument is
        // always true in this case.
        if (isSelectedWalletPrimary) {
            requireView().findViewById<TextView>(R.id.txt_for_payment_desc).alpha = .5f
            requireView().findViewById<CheckBox>(R.id.check_for_payment).alpha = .5f
            requireView().findViewById<CheckBox>(R.id.check_for_payment).isChecked = true
            requireView().findViewById<CheckBox>(R.id.check_for_payment).isEnabled = false
        }
        requireView().findViewById<Button>(R.id.btn_make_primary).setOnClickListener {
            // Both states are read when the button is clicked, so they reflect any taps made after
            // setup.
            makePrimary.invoke(requireView().findViewById<CheckBox>(R.id.check_for_payment).isChecked, requireView().findViewById<CheckBox>(R.id.check_for_redeem).isChecked)
            // Dismissing with state loss allowed avoids an IllegalStateException if the click
            // arrives after the host has saved its state.
            dismissAllowingStateLoss()
        }
        requireView().findViewById<TextView>(R.id.txt_not_now).setOnClickListener {
            dismissAllowingStateLoss()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The listener only runs once the dialog is shown, when the bottom sheet container from
        // the Material layout exists.
        var dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // Show the sheet fully expanded at full height and prevent swiping it away
        dialog.setOnShowListener { dialogInterface ->
            val bottomSheet: FrameLayout = (dialogInterface as BottomSheetDialog).findViewById(R.id.design_bottom_sheet)!!
            BottomSheetBehavior.from(bottomSheet).state = BottomSheetBehavior.STATE_EXPANDED
            val behaviour = BottomSheetBehavior.from(bottomSheet)
            // With hiding disabled, a swipe down cannot dismiss the sheet, so only the two buttons
            // close it.
            behaviour.isHideable = false
            val layoutParams = bottomSheet.layoutParams
            layoutParams?.height = FrameLayout.LayoutParams.MATCH_PARENT
        }
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_payment_redeem_confirmation, container, false)
    }

    /**
     * Callers must wait until the view exists, because requireView throws IllegalStateException
     * before onCreateView or after onDestroyView.
     */
    fun setDisableIfRedeemPrimary() {
        requireView().findViewById<TextView>(R.id.txt_redeem_desc).alpha = .5f
        requireView().findViewById<CheckBox>(R.id.check_for_redeem).alpha = .5f
        requireView().findViewById<CheckBox>(R.id.check_for_redeem).isChecked = true
        requireView().findViewById<CheckBox>(R.id.check_for_redeem).isEnabled = false
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
