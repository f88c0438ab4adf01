/*
 * Shows, in a bottom sheet, a code that the user must send from their company email. newInstance
 * stores the code in the fragment arguments. onViewCreated reads it back, displays it and makes
 * this fragment the click listener for three views. Tapping the code container copies the code to
 * the clipboard, the send button hands the code to an email client and the done button navigates
 * to the home screen. onStart reports the screen opening through BusEvents.
 */
package `in`.redbus.greenride.registerprofile.OTPVerification

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import `in`.redbus.android.events.BusEvents
import `in`.redbus.android.greenride.R
import `in`.redbus.android.navigate.Navigator
import `in`.redbus.android.util.Utils
import `in`.redbus.greenride.utils.navigateToRPOOlHomeScreen

class RpoolCopyOTPBSDialogFragment : BottomSheetDialogFragment(), View.OnClickListener {

    /**
     * A code that was never set falls back to an empty string for both the copy and the email
     * actions.
     */
    override fun onClick(v: View?) {
        when (v?.id) {

            R.id.constraint_rpool_code_container -> {
                Utils.copyToClipboard(
                    activity,
                    codeToBeSentViaEmail ?: "",
                    `in`.redbus.greenride.R.string.text_code_copied
                )
            }
            R.id.btn_send_code -> {
                Navigator.openEmailClient(
                    activity,
                    "otp@carpool.example",
                    codeToBeSentViaEmail ?: "",
                    "",
                    "Send email..."
                )
            }
            // Moves to the home screen rather than only dismissing the sheet.
            R.id.btn_done -> navigateToRPOOlHomeScreen(context!!)
        }
    }

    companion object {
        const val CODE_TO_SEND = "CODE_TO_SEND"


        /**
         * Use this factory so the code travels in the arguments Bundle and is restored when the
         * fragment is recreated.
         */
        @JvmStatic
        fun newInstance(
            codeToCopy: String?
        ): RpoolCopyOTPBSDialogFragment {

            val args = Bundle()
            // A null code is stored as an empty string, so a fragment built here always has the
            // key.
            args.putString(CODE_TO_SEND, codeToCopy ?: "")
            val rpoolCopyOTPBSDialogFragment = RpoolCopyOTPBSDialogFragment()
            rpoolCopyOTPBSDialogFragment.arguments = args
            return rpoolCopyOTPBSDialogFragment
        }
    }

    /**
     * Stays null until onViewCreated copies it out of the arguments.
     */
    private var codeToBeSentViaEmail: String? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(`in`.redbus.greenride.R.layout.view_otp_to_copy_for_rpool, container, false)
    }

    override fun onStart() {
        // Logs the screen under the class's simple name every time the sheet becomes visible, not
        // only on first creation.
        BusEvents.gaOpenScreen(RpoolCopyOTPBSDialogFragment::class.java.simpleName)
        super.onStart()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.run {
            // The key is missing only when the fragment was created without newInstance. In that
            // case the field stays null and the code view shows nothing.
            if (containsKey(CODE_TO_SEND)) {
                this@RpoolCopyOTPBSDialogFragment.codeToBeSentViaEmail = getString(CODE_TO_SEND)
            }
        }

        (requireView().findViewById(`in`.redbus.greenride.R.id.text_send_code_to_rpool_email) as TextView).text =
            Utils.getDecodedString(
                getString(
                    `in`.redbus.greenride.R.string.send_the_below_code_from_your_company_email_id_to_rpool_redbus_in
                )
            )
        (requireView().findViewById(`in`.redbus.greenride.R.id.tv_code_for_email) as AppCompatTextView).text =
            codeToBeSentViaEmail
        (requireView().findViewById(`in`.redbus.greenride.R.id.constraint_rpool_code_container) as ConstraintLayout).setOnClickListener(
            this
        )
        (requireView().findViewById(`in`.redbus.greenride.R.id.btn_send_code) as Button).setOnClickListener(this)
        (requireView().findViewById(`in`.redbus.greenride.R.id.btn_done) as Button).setOnClickListener(this)


    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
