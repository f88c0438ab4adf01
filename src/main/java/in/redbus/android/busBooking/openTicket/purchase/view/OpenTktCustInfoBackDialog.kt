/*
 * Shows a bottom sheet that asks the user whether to leave the purchase form or stay. The creator
 * passes three callbacks: one for going back, one for continuing, and one fired once the view
 * exists. onCreateView inflates the layout, routes both buttons to this fragment's onClick, and
 * registers a show listener that opens the sheet fully expanded. onViewCreated then fires the
 * view-created callback and fills the prompt text with the user's name.
 */
package `in`.redbus.android.busBooking.openTicket.purchase.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import `in`.redbus.android.R
import `in`.redbus.android.util.AuthUtils
import kotlin.Unit

/**
 * The callbacks live only in the constructor fields, so they exist only on instances built through
 * this constructor.
 */
class OpenTktCustInfoBackDialog(
        private val goBackClickListener: () -> Unit,
        private val continueClickListener: () -> Unit,
        private val viewCreatedListener: () -> Unit
) : BottomSheetDialogFragment(), View.OnClickListener {

    private fun initViews(view: View) {
        view.findViewById<Button>(R.id.otBottomDialogContinue).setOnClickListener(this)
        view.findViewById<Button>(R.id.otBottomDialogBack).setOnClickListener(this)
    }

    /**
     * Called from onCreateView, after DialogFragment has already created the dialog, so dialog is
     * normally non-null at this point.
     */
    private fun setBehaviour() {
        dialog?.setOnShowListener {
            val d = it as BottomSheetDialog
            val bottomSheet = d.findViewById<FrameLayout>(
                    R.id.design_bottom_sheet
            )
            // Forces the expanded state on show so the whole prompt is visible rather than
            // peeking. The !! throws if the sheet's frame layout is not found.
            BottomSheetBehavior.from(
                    bottomSheet!!
            ).state = BottomSheetBehavior.STATE_EXPANDED
        }
        dialog?.window?.addFlags(
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
        )
    }

    override fun getTheme(): Int {
        return R.style.CustomBottomSheetDialogTheme
    }

    /**
     * Continue dismisses the sheet before running its callback. Back only runs its callback and
     * leaves the sheet open here.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.otBottomDialogContinue -> {
                this.dismiss()
                continueClickListener.invoke()
            }
            R.id.otBottomDialogBack -> goBackClickListener.invoke()
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout to use as dialog or embedded fragment
        val view = inflater.inflate(
                R.layout.open_tkt_cust_info_dialog, container, false
        )
        initViews(view)
        setBehaviour()
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The callback runs before the prompt text is set, so it sees the view with its inflated
        // default text.
        viewCreatedListener.invoke()
        val confirmationInfo = requireView().findViewById<TextView>(
                R.id.otBottomDialogInfo
        )
        // The prompt string is formatted with the name from AuthUtils.getUserName() as its
        // argument.
        confirmationInfo.text = getString(
                R.string.ot_cust_info_bottom_prompt,
                AuthUtils.getUserName()
        )
    }

    /**
     * Adds nothing beyond the superclass behaviour.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }

}
