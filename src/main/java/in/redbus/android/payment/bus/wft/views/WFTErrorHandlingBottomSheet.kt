/*
 * Shows a bottom sheet with a title and message passed to newInstance. newInstance stores them as
 * fragment arguments, and onViewCreated reads them back into the two text views. The close button
 * and the got-it button both dismiss the sheet.
 */
package `in`.redbus.android.payment.bus.wft.views

import android.os.Bundle
import android.view.View
import `in`.redbus.android.R
import `in`.redbus.android.base.BaseBottomSheetDialogFragmentVB
import `in`.redbus.android.databinding.BottomDialogPaymentErrorBinding

class WFTErrorHandlingBottomSheet : BaseBottomSheetDialogFragmentVB<BottomDialogPaymentErrorBinding>(BottomDialogPaymentErrorBinding::inflate),
        View.OnClickListener {
    companion object {
        @JvmStatic
        fun newInstance(recommendedTitle: String, recommendedMessage: String): WFTErrorHandlingBottomSheet {
            val bundle = Bundle()
            bundle.putString("RECOMMENDED_TITLE", recommendedTitle)
            bundle.putString("RECOMMENDED_MESSAGE", recommendedMessage)
            val frag = WFTErrorHandlingBottomSheet()
            frag.arguments = bundle
            return frag
        }

        const val TAG = "WFTErrorHandlingBottomSheet"
    }

    override fun getTheme(): Int {
        return R.style.BottomSheetDialogThemeV2
    }

    override fun onClick(v: View?) {
        // A click on any other view, or with a null view, is ignored.
        if (v?.id == R.id.button_close || v?.id == R.id.button_ok_got_it) {
            dismiss()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.tvRecommendedTitle.setText(arguments?.getString("RECOMMENDED_TITLE"))
        binding.tvRecommendedMessage.setText(arguments?.getString("RECOMMENDED_MESSAGE"))
        binding.buttonClose.setOnClickListener(this)
        binding.buttonOkGotIt.setOnClickListener(this)
    }
}
