/*
 * Bottom sheet that shows a referral reward: the amount with the currency symbol, a formatted
 * expiry date, and a view event sent to analytics. The binding is inflated in onCreateView and
 * filled in onViewCreated. The close button only dismisses. The wallet button first calls back
 * into the host through ReferralSuccessCallBack and then dismisses.
 */
package `in`.redbus.android.referral

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.lorralin.core.utils.AppUtils
import `in`.redbus.android.App
import `in`.redbus.android.R
import `in`.redbus.android.analytics.RBAnalyticsEventDispatcher
import `in`.redbus.android.databinding.LayoutReferralSuccessBinding
import `in`.redbus.android.util.Utils
import `in`.redbus.android.utilities.DateTimeUtils

class ReferralSuccessBottomSheet(
    private val context: ReferralSuccessCallBack,
    val amount: Int,
    val expiryDate: String
) : BottomSheetDialogFragment(),
    View.OnClickListener {
    /**
     * Assigned in onCreateView; reading it before that throws.
     */
    private lateinit var referralSuccessBinding: LayoutReferralSuccessBinding
    override fun getTheme(): Int {
        return R.style.BottomSheetDialogThemeV2
    }

    /**
     * A null view or any other id does nothing.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.button_close -> {
                    dismiss()
            }

            R.id.view_wallet_btn -> {
                // The host is called before the sheet closes.
                context.moveToWalletScreen()
                dismiss()
            }
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The view is inflated against the container but not attached, because the fragment
        // attaches the returned root itself.
        referralSuccessBinding = LayoutReferralSuccessBinding.inflate(
            LayoutInflater.from(requireContext()),
            container,
            false
        )
        return referralSuccessBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        referralSuccessBinding.buttonClose.setOnClickListener(this)
        referralSuccessBinding.viewWalletBtn.setOnClickListener(this)
        // expiryDate is parsed as yyyy-MM-dd and shown as, for example, "Mar 05" followed by a
        // comma and the year.
        val dateString = DateTimeUtils.getDate(expiryDate, "yyyy-MM-dd", "MMM dd, yyyy")
        // Currency prefix, a space, then the amount
        val amountString = buildString {
            append(App.getAppCurrencyUnicode())
            append(' ')
            append(amount)
        }
        // The date is formatted into the resource string, and the result is then passed through
        // Utils.getDecodedString.
        referralSuccessBinding.expiryDateTxt.text = Utils.getDecodedString(getString(R.string.referral_expiry_msg, dateString))
        // For country ISO IDN, COL or PER, the amount and the currency symbol are passed as
        // separate arguments. Elsewhere the combined string is passed instead, for example the
        // symbol plus " 100".
        referralSuccessBinding.referLabelMessage.text = if ( (AppUtils.getAppCountryISO() == "IDN") || (AppUtils.getAppCountryISO() == "COL") || (AppUtils.getAppCountryISO() == "PER")) getString(
            R.string.referral_msg_home,
            amount.toString(),
            App.getAppCurrencyUnicode()
        ) else getString(R.string.referral_amount_msg_home, amountString)
        // This runs on every view creation, so a recreated view logs the view event again.
        RBAnalyticsEventDispatcher.getInstance().referNEarnScreenEvents.referNEarnCongratulatoryPopupView()
    }

    /**
     * Implemented by the host that shows the sheet, so it can open the wallet screen.
     */
    interface ReferralSuccessCallBack {
        fun moveToWalletScreen()
    }
}
