/*
 * Shows a bottom sheet whose message embeds a price supplied through newInstance, and closes it
 * when the confirm button is tapped. newInstance stores the price under the "gftPriceValue"
 * argument key. onCreateView inflates the view binding. onViewCreated formats a string resource
 * with that price and wires the click listener. onDestroy then drops the binding, so binding is
 * usable only between those two callbacks.
 */
package `in`.redbus.android.payment.bus.buspaymentfailuregft

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import `in`.redbus.android.R
import `in`.redbus.android.base.BaseBottomSheetDialogFragment
import `in`.redbus.android.databinding.GftSeatSelectBottomSheetBinding
import `in`.redbus.android.util.Utils

class GFTErrorHandlingBottomSheet : BaseBottomSheetDialogFragment() , View.OnClickListener{

    companion object {
        const val TAG = "GFTErrorHandlingBottomSheet"

        @JvmStatic
        fun newInstance(gftPrice: String) = GFTErrorHandlingBottomSheet().apply {
            val bundle = Bundle()
            bundle.putString("gftPriceValue", gftPrice)
            arguments = bundle
        }
    }

    override fun getLayoutId(): Int {
        return -1
    }

    private var _binding: GftSeatSelectBottomSheetBinding? = null
    /**
     * Unwraps the nullable backing field, so it throws if read before onCreateView or after
     * onDestroy clears it.
     */
    private val binding get() = _binding!!

    override fun getTheme(): Int {
        return R.style.BottomSheetDialogThemeV2
    }


    private fun setOnClickListeners() {
        binding.buttonConfirm.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.button_confirm -> {
                dismiss()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = GftSeatSelectBottomSheetBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If no price argument was set, the format argument is null; Utils.getDecodedString is
        // applied to the already formatted message.
        binding.labelMessage.text = Utils.getDecodedString(getString(R.string.gftFunnelMsgBottomSheet,arguments?.getString("gftPriceValue")))
        setOnClickListeners()
    }
}
