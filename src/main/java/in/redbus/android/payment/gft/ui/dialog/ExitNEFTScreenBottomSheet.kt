/*
 * Reuses the GFT exit sheet layout, retitled to confirm leaving an NEFT account-details screen.
 * Go-back sends an analytics event, dismisses the sheet and finishes the host activity directly
 * instead of using a callback. Close and enter-account-details only dismiss, which keeps the user
 * on the screen. Text and click handlers are set once in onViewCreated, and the companion mirrors
 * the three handlers statically.
 */
package `in`.redbus.android.payment.gft.ui.dialog

import android.os.Bundle
import android.view.View

import `in`.redbus.android.R
import `in`.redbus.android.analytics.RBAnalyticsEventDispatcher
import `in`.redbus.android.base.BaseBottomSheetDialogFragmentVB
import `in`.redbus.android.databinding.BottomSheetGftExitBinding

import java.util.Locale

class ExitNEFTScreenBottomSheet :
    BaseBottomSheetDialogFragmentVB<BottomSheetGftExitBinding>(BottomSheetGftExitBinding::inflate) {

    override fun getTheme(): Int {
        return R.style.BottomSheetDialogThemeV2
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.textTitle.text = getString(R.string.go_back_confirmation)
        binding.buttonContinueBooking.text = getString(R.string.enter_account_details)
        // Lowercasing uses the device locale, so locale-specific case rules apply to the label.
        binding.buttonGoBack.text = getString(R.string.go_back).lowercase(Locale.getDefault())
        binding.labelSeatBlockedAlready.text = getString(R.string.confirm_cancel_neft)
        binding.buttonClose.setOnClickListener {
            dismiss()
        }
        binding.buttonGoBack.setOnClickListener {
            // The event is sent before dismissing. When the fragment is detached, activity is null
            // and the finish call is skipped.
            RBAnalyticsEventDispatcher.getInstance()
                .getBusScreenEvents().sendNEFTBackButtonClickEvent()
            dismiss()
            activity?.finish()
        }
        binding.buttonContinueBooking.setOnClickListener {
            dismiss()
        }
    }

    companion object {
        // The three button clicks of onViewCreated, for ExitNEFTScreenBottomSheetClickListener.
        @JvmStatic
        fun onCloseClicked(sheet: ExitNEFTScreenBottomSheet, v: View?) {
            sheet.dismiss()
        }

        @JvmStatic
        fun onGoBackClicked(sheet: ExitNEFTScreenBottomSheet, v: View?) {
            // Keeps the same order as the onViewCreated handler: event, then dismiss, then finish
            // the host activity.
            RBAnalyticsEventDispatcher.getInstance()
                .getBusScreenEvents().sendNEFTBackButtonClickEvent()
            sheet.dismiss()
            sheet.activity?.finish()
        }

        @JvmStatic
        fun onContinueClicked(sheet: ExitNEFTScreenBottomSheet, v: View?) {
            // Only closes the sheet, leaving the host activity running.
            sheet.dismiss()
        }
    }
}
