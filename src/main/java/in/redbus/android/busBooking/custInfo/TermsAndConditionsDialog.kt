/*
 * Shows an offer's terms-and-conditions text, passed through the constructor, in a bottom sheet
 * with a close button. The binding is inflated in onCreateView, then filled and wired in
 * onActivityCreated, and released in onDestroy. A screen-open analytics event fires in onAttach
 * and a screen-close event fires in onStop.
 */
package `in`.redbus.android.busBooking.custInfo

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import `in`.redbus.android.R
import `in`.redbus.android.airporttransfers.views.BottomSheetExpandListener
import `in`.redbus.android.databinding.TermsConditionsDialogBinding
import `in`.redbus.android.events.BusEvents

class TermsAndConditionsDialog(private val offerTCMessage: String) :
    BottomSheetDialogFragment(),
    View.OnClickListener {

    /**
     * The binding is non-null only between onCreateView and onDestroy; the !! accesses below rely
     * on running inside that span.
     */
    private var binding: TermsConditionsDialogBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = TermsConditionsDialogBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The text is set here, once the view exists, rather than in onCreateView.
        binding!!.textTcDetails?.text = offerTCMessage
        dialog?.setOnShowListener(BottomSheetExpandListener(5))

        // The flag is applied to the dialog's window only, not to the host activity.
        dialog?.window?.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        binding!!.btnClose.setOnClickListener(this)
    }

    /**
     * The dialog takes this style in place of the default bottom sheet theme.
     */
    override fun getTheme(): Int {
        return R.style.CustomBottomSheetDialogTheme
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        BusEvents.gaOpenScreen("TermsAndConditionsDialog")
    }

    override fun onClick(v: View?) {
        // Only btn_close is handled; clicks from any other view are ignored.
        when (v?.id) {
            R.id.btn_close -> {
                dismiss()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        binding = null
    }

    /**
     * Pairs with the open event in onAttach; onStop runs every time the fragment stops, so this
     * event can fire more than once per attach.
     */
    override fun onStop() {
        super.onStop()
        BusEvents.gaCloseScreen("TermsAndConditionsDialog")
    }
}
