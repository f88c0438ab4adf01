/*
 * Shows a bottom sheet with a title, a description and an optional icon, all read from the
 * arguments bundle. It dismisses itself at once when the title or description is missing, and the
 * close icon also dismisses it.
 */
package `in`.redbus.android.payment.paymentv3.ui.bottomsheet

import android.os.Bundle
import android.view.View
import `in`.redbus.android.R
import `in`.redbus.android.base.BaseBottomSheetDialogFragmentVB
import `in`.redbus.android.databinding.Piv3DialogDisableBinding
import `in`.redbus.android.kotlinExtensionFunctions.loadUrl

class PaymentInstrumentDisableBottomSheet : BaseBottomSheetDialogFragmentVB<Piv3DialogDisableBinding>(Piv3DialogDisableBinding::inflate) {

    /**
     * title, desc and imgUrl are only assigned together in onViewCreated, so once title is
     * initialized the other two are as well. The guard can therefore read desc safely after
     * checking title.
     */
    private lateinit var title: String
    private lateinit var desc: String
    private lateinit var imgUrl: String

    companion object {
        const val TAG = "PaymentInstrumentDisableBottomSheet"
    }

    override fun getTheme() = R.style.BottomSheetDialogThemeV2

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

       arguments?.let {
           title = it.getString("dialog_title", "")
           desc = it.getString("dialog_desc", "")
           imgUrl = it.getString("dialog_icon_url", "")
       }
        // Without arguments or without title/description there is nothing to show
        if(!::title.isInitialized || title.isEmpty() || desc.isEmpty()) {
            dismiss()
            return
        }
        binding.apply {
            txtName.text = title
            txtDesc.text = desc
            // An empty URL, which is also the default when dialog_icon_url is absent, skips
            // loading and leaves the image view untouched.
            if(imgUrl.isNotEmpty()) imgLogo.loadUrl(imgUrl)
            ivClose.setOnClickListener {
                dismiss()
            }
        }
    }

}
