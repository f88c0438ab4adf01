/*
 * Asks the user to confirm a redemption in a bottom sheet and reports a confirmation to the
 * callback passed into the constructor. The cancel and close buttons only dismiss the sheet, while
 * confirm invokes the callback and then dismisses. The view binding exists from onCreateView until
 * onDestroy.
 */
package `in`.redbus.android.buspass.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import `in`.redbus.android.R
import `in`.redbus.android.R.id as ViewIds
import `in`.redbus.android.databinding.ConfirmRedemptionBottomSheetBinding

@StabilityInferred(parameters = 0)
class ConfirmRedemptionBottomSheet(private val callBack: ConfirmRedeemCallBack) :
    BottomSheetDialogFragment(), View.OnClickListener {
    private var binding: ConfirmRedemptionBottomSheetBinding? = null
    override fun getTheme(): Int = R.style.BottomSheetDialogThemeV2
    /**
     * All three buttons share this handler, and any other id is ignored.
     */
    override fun onClick(view: View?) {
        val id = view?.id
        when (id) {
            ViewIds.button_cancel -> {
                dismiss()
            }

            ViewIds.button_close -> {
                dismiss()
            }

            ViewIds.button_confirm -> {
                // The callback runs before dismiss, so it fires while the sheet is still attached.
                callBack.confirmRedemption()
                dismiss()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = ConfirmRedemptionBottomSheetBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cleared so that the fragment stops holding the view hierarchy once it is destroyed.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.buttonCancel.setOnClickListener(this)
        binding!!.buttonClose.setOnClickListener(this)
        binding!!.buttonConfirm.setOnClickListener(this)
        // The title is the confirm_redemption string with a question mark appended in code.
        binding!!.labelTitle.text = getString(R.string.confirm_redemption) + "?"

    }

    interface ConfirmRedeemCallBack {
        fun confirmRedemption()
    }

}
