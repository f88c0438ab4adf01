/*
 * Shows a bottom sheet that confirms which mobile number to link to a named wallet, then hands
 * that number and the profile email to a caller-supplied callback. getInstance stores the
 * callback, the pay-later flag and the wallet name in companion fields, so it must run before the
 * sheet is shown. onActivityCreated reads the primary passenger profile and picks the mode.
 * Pay-later mode shows the profile mobile and email and hides the input field; otherwise the
 * editable field is pre-filled with the profile mobile. The proceed button and the keyboard send
 * action both go through proceedToOtp, which reports, logs an analytics click and dismisses.
 */
package `in`.redbus.greenride.topup.wheelpoints

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

import `in`.redbus.android.analytics.RBAnalyticsEventDispatcher
import com.lorralin.core.entities.personalization.RBLoginResponse
import `in`.redbus.android.root.Model
import `in`.redbus.android.util.Utils
import `in`.redbus.greenride.R

class RPoolPaytmLinkDialog: BottomSheetDialogFragment() {
    /**
     * These values live in the companion, so every instance reads whatever the latest getInstance
     * call wrote; reading a lateinit before that call throws UninitializedPropertyAccessException.
     */
    companion object {
        lateinit var callback: RpoolPaytmLinkCallback
        lateinit var walletName:String
        var isPayLater = false
        /**
         * Builds the fragment with no arguments bundle; all configuration travels through the
         * companion fields set below.
         */
        fun getInstance(
            callback: RpoolPaytmLinkCallback,
            isPayLater: Boolean,
            walletName: String
        ): RPoolPaytmLinkDialog {
            val rpoolPaytmLinkDialog = RPoolPaytmLinkDialog()
            RPoolPaytmLinkDialog.callback = callback
            RPoolPaytmLinkDialog.isPayLater = isPayLater
            RPoolPaytmLinkDialog.walletName = walletName

            return rpoolPaytmLinkDialog
        }
    }
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // A null profile skips the whole mode setup and makes proceed and send do nothing.
        val profileData = Model.getPrimaryPassengerData()

        val tvWalletName = requireView().findViewById<TextView>(R.id.tv_wallet_name)
        tvWalletName.text = getString(R.string.link_wallet_account, walletName)

        profileData?.let {
            // With an empty primary mobile, neither branch runs, so the pay-later block and the
            // input keep their layout defaults.
            if (!TextUtils.isEmpty(it.primaryMobile)) {

                if (isPayLater) {
                    val payLaterLayout = requireView().findViewById<LinearLayout>(R.id.layout_paylater_info)
                    payLaterLayout.visibility = View.VISIBLE

                    val txtMobileNo = requireView().findViewById<TextView>(R.id.txt_mobile_number)
                    txtMobileNo.text = Utils.getDecodedString(getString(R.string.mobile_number_wallet,
                        profileData.primaryMobile))

                    val txtMailId = requireView().findViewById<TextView>(R.id.txt_mail_id)
                    txtMailId.text = Utils.getDecodedString(getString(R.string.email_wallet, profileData.primaryEmail))

                    val txtInput = requireView().findViewById<TextInputLayout>(R.id.txt_input_paytm_mobile)
                    txtInput.visibility = View.GONE

                    val linkMsg = requireView().findViewById<TextView>(R.id.wallet_link_msg)
                    linkMsg.text = getString(R.string.pay_later_link_msg, walletName)
                } else {
                    val linkMssg = requireView().findViewById<TextView>(R.id.wallet_link_msg)
                    linkMssg.text = getString(R.string.enter_your_wallet_mobile_no, walletName)
                    val payLaterLayout = requireView().findViewById<LinearLayout>(R.id.layout_paylater_info)
                    payLaterLayout.visibility = View.GONE

                    val numberEt = requireView().findViewById<TextInputEditText>(R.id.et_paytm_mobile)
                    numberEt.setText(it.primaryMobile)
                }
            }
        }

        val actionButton= requireView().findViewById<Button>(R.id.proceed)
        // With no profile the click neither calls back nor dismisses the sheet.
        actionButton.setOnClickListener {
            profileData?.let { proceedToOtp(it) }
        }

        val imgCross =  requireView().findViewById<ImageView>(R.id.img_cross)
        imgCross.setOnClickListener {
            dialog?.dismiss()
        }

        val et = requireView().findViewById<TextInputEditText>(R.id.et_paytm_mobile)
        et.setOnEditorActionListener( TextView.OnEditorActionListener { _, actionId, _ ->
            var handled = false
            // Only IME_ACTION_SEND is consumed; returning false for other actions leaves them to
            // the default editor handling.
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                profileData?.let { proceedToOtp(it) }
                handled = true
            }
            handled
        })
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
       // attachToRoot is false because the fragment framework adds the returned view itself.
       return inflater.inflate(R.layout.paytm_link_bs_dialog, container, false)
    }

    /**
     * Picks the mobile by mode: with isPayLater true the profile mobile is sent even though the
     * field still exists, hidden. It calls requireView, so it must run while the view exists; the
     * callback fires before the analytics event and the dismiss.
     */
    fun proceedToOtp(profile: RBLoginResponse) {
        callback.onProceed(
            if (isPayLater) profile.primaryMobile else requireView().findViewById<TextInputEditText>(R.id.et_paytm_mobile).text.toString(), profile.primaryEmail)
        RBAnalyticsEventDispatcher.getInstance()
            .getrPoolGAEventsInstance()
            .sendOnClickEvent("rPoolPaytmMobileNoClick")
        dialog?.dismiss()
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Receives the chosen mobile number and the profile's primary email once the user proceeds.
     */
    interface RpoolPaytmLinkCallback {
        fun onProceed(mobile: String, email: String)
    }
}
