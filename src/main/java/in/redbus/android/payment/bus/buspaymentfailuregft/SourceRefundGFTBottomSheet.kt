/*
 * Shows a bottom sheet that asks the user to confirm a refund to source and logs the user's choice
 * to analytics. Cancel only dismisses the sheet, while Confirm calls the listener's
 * goToRefundStatusScreen and then dismisses it. The view binding is created in onCreateView, used
 * in onViewCreated to wire the buttons and set the message text, and cleared in onDestroy.
 */
package `in`.redbus.android.payment.bus.buspaymentfailuregft

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import `in`.redbus.android.R
import `in`.redbus.android.analytics.RBAnalyticsEventDispatcher
import `in`.redbus.android.databinding.SourceRefundBottomSheetBinding
import `in`.redbus.android.util.Utils

class SourceRefundGFTBottomSheet(private val listener: GftRefundToSourceCallback) :
    BottomSheetDialogFragment()
    , View.OnClickListener {


    private var _binding: SourceRefundBottomSheetBinding? = null
    /**
     * Throws if read before onCreateView has set the binding or after onDestroy has cleared it, so
     * it must only be used while the binding exists.
     */
    private val binding get() = _binding!!

    private fun setOnClickListeners() {
        binding.run {
            buttonCancel.setOnClickListener(this@SourceRefundGFTBottomSheet)
            buttonConfirm.setOnClickListener(this@SourceRefundGFTBottomSheet)
        }
    }

    override fun getTheme(): Int {
        return R.style.BottomSheetDialogThemeV2
    }

    /**
     * A null view or any id other than the two buttons falls through the when and does nothing.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.button_cancel -> {
                RBAnalyticsEventDispatcher.getInstance().gftFlowEvents.sendGftEventOnSourceRefundPopUp("Go Back");
                dismiss()

            }
            R.id.button_confirm -> {
                RBAnalyticsEventDispatcher.getInstance().gftFlowEvents.sendGftEventOnSourceRefundPopUp("Confirm")
                listener.goToRefundStatusScreen()
                dismiss()
            }
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = SourceRefundBottomSheetBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * The binding is released in onDestroy rather than onDestroyView, so it stays held for the
     * whole fragment lifetime.
     */
    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setOnClickListeners()
        binding.labelMessage.text = Utils.getDecodedString(getString(R.string.gftSourceRefundMsg))
    }
}
