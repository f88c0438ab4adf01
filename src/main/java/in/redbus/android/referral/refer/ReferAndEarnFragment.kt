/*
 * Shows referral earnings for two business units, bus and rides, and lets the user share a
 * referral message or copy a referral code. The ReferralData and a bus-pass flag arrive through
 * arguments set by newInstance. onCreate reads the data, onCreateView inflates the binding, and
 * onActivityCreated then fills both cards and wires their clicks. It relies on that lifecycle
 * order, since the binding only exists after onCreateView. Copy clicks go to onClick, and "view
 * earnings" clicks go to the optional callback.
 */
package `in`.redbus.android.referral.refer

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.fragment.app.Fragment
import com.lorralin.core.utils.AppUtils
import com.lorralin.core.utils.data.MemCache
import `in`.redbus.android.R
import `in`.redbus.android.analytics.RBAnalyticsEventDispatcher
import `in`.redbus.android.buspass.utils.toVisible
import `in`.redbus.android.data.objects.referral.ReferralData
import `in`.redbus.android.databinding.LayoutRefererBinding
import `in`.redbus.android.kotlinExtensionFunctions.gone
import `in`.redbus.android.kotlinExtensionFunctions.ternary
import `in`.redbus.android.util.Utils

class ReferAndEarnFragment : Fragment(), View.OnClickListener {

    /**
     * Read from the "referral_resp" argument in onCreate; if it is null, neither card is filled.
     */
    internal var referralData: ReferralData? = null
    /**
     * Set through setCallback; while it is null, "view earnings" taps do nothing.
     */
    internal var callback: OnBUFilterClickListener? = null
    private var binding: LayoutRefererBinding? = null

    companion object {

        const val BUNDLE_GET_REFERRAL_RESPONSE = "referral_resp"
        const val BUS = "BUS"
        const val NOT_TRAVELLED = "NOT_TRAVELLED"
        const val RIDES = "RIDES"
        const val TRAVELLED = "TRAVELLED"

        @JvmStatic
        fun newInstance(
                result: ReferralData,
                isBusPassReferralFlow: Boolean,
        ): ReferAndEarnFragment {
            val args = Bundle()
            args.putBoolean("isBusPassReferralFlow", isBusPassReferralFlow)
            // This literal key equals BUNDLE_GET_REFERRAL_RESPONSE, and onCreate reads it back
            // under the same literal.
            args.putParcelable("referral_resp", result)
            val fragment = ReferAndEarnFragment()
            fragment.arguments = args
            return fragment
        }
    }

    interface OnBUFilterClickListener {
        fun onDetailsClicked(businessUnit: String, filter: String)
    }

    /**
     * A null or empty message returns early, so no chooser opens for a card without moreDetails.
     */
    fun shareText(shareString: String?) {
        if (shareString.isNullOrEmpty()) return
        val shareIntent = Intent().apply {
            action = Intent.ACTION_SEND
            type = "text/plain"
            putExtra(Intent.EXTRA_TEXT, shareString)
        }
        startActivity(Intent.createChooser(shareIntent, "Send Via"))
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        referralData?.apply {
            bus?.run {
                context?.let { binding!!.busReferral.imgBusinessUnitLogo.setImageDrawable(AppCompatResources.getDrawable(it, R.drawable.ic_img_bus)) }
                binding!!.busReferral.btmRefer.text = getString(R.string.refer_now_txt)
                binding!!.busReferral.tvReferShortMsg.text = bus?.referAndEarnTitle
                binding!!.busReferral.tvReferLongMsg.text = bus?.moreDetails
                // A null totalEarnings is shown as 0, giving the app currency, a space, then "0".
                binding!!.busReferral.lblEarnedMsgValue.text = "${AppUtils.getAppDefaultCurrency()} ${bus?.totalEarnings ?: "0"}"
                // An empty totalReferrals becomes "0"; otherwise its string is used. With "3", the
                // count label reads from_referrals with 3 and the earnings link is shown; with "",
                // it gets 0 and the link is hidden.
                val totalEarningCount = TextUtils.isEmpty(bus?.totalReferrals).ternary("0") ?: bus?.totalReferrals.toString()
                binding!!.busReferral.lblCountMsg.text = getString(R.string.from_referrals, totalEarningCount)
                binding!!.busReferral.viewEarnings.visibility = (totalEarningCount.toInt() > 0).ternary(View.VISIBLE) ?: View.GONE
            }

            rides?.run {
                context?.let { binding!!.rPoolReferral.imgBusinessUnitLogo.setImageDrawable(AppCompatResources.getDrawable(it, R.drawable.ic_img_rpool)) }
                binding!!.rPoolReferral.btmRefer.text = getString(R.string.refer_your_buddy)
                binding!!.rPoolReferral.tvReferShortMsg.text = rides?.referAndEarnTitle
                binding!!.rPoolReferral.tvReferLongMsg.text = rides?.moreDetails
                binding!!.rPoolReferral.lblEarnedMsgValue.text = getString(R.string.earned_from_referrals, rides?.totalEarnings ?: "0")
                val totalEarningCount = TextUtils.isEmpty(rides?.totalReferrals).ternary("0") ?: rides?.totalReferrals.toString()
                binding!!.rPoolReferral.lblCountMsg.text = getString(R.string.from_referrals, totalEarningCount)
                binding!!.rPoolReferral.viewEarnings.visibility = (totalEarningCount.toInt() > 0).ternary(View.VISIBLE) ?: View.GONE
            } ?: binding!!.rPoolReferral.root.gone()
            // Only the bus card's code view is given the code text. Copy taps on either card copy
            // the same referralData.referralCode.
            binding!!.busReferral.referralCodeTv.tvReferCode.text = referralCode
            // The ticker text is selected so that it marquees; if the flag is false or null, its
            // container keeps its layout visibility.
            if (MemCache.getFeatureConfig().isIDNSocialProofing == true) {
                binding!!.busReferral.ticketTextContainer.toVisible()
                binding!!.busReferral.tickerText.text = getString(R.string.social_proofing_text)
                binding!!.busReferral.tickerText.isSelected = true
            }
        }
        // The analytics event and the click wiring below run even when referralData is null.
        RBAnalyticsEventDispatcher.getInstance().referNEarnScreenEvents.referNEarnScreenLoaded()
        binding!!.busReferral.btmRefer.setOnClickListener { shareText(referralData?.bus?.moreDetails) }
        binding!!.rPoolReferral.btmRefer.setOnClickListener { shareText(referralData?.rides?.moreDetails) }
        binding!!.busReferral.viewEarnings.setOnClickListener { callback?.onDetailsClicked(BUS, TRAVELLED) }
        binding!!.rPoolReferral.viewEarnings.setOnClickListener { callback?.onDetailsClicked(RIDES, TRAVELLED) }
        binding!!.rPoolReferral.referralCodeTv.viewSelect.setOnClickListener(this)
        binding!!.busReferral.referralCodeTv.viewSelect.setOnClickListener(this)
        binding!!.rPoolReferral.referralCodeTv.textCopy.setOnClickListener(this)
        binding!!.busReferral.referralCodeTv.textCopy.setOnClickListener(this)
        binding!!.rPoolReferral.referralCodeTv.root.setOnClickListener(this)
        binding!!.busReferral.referralCodeTv.root.setOnClickListener(this)
        // In the bus-pass flow, a simulated tap on the bus share button opens the share chooser
        // with the bus moreDetails as soon as the screen is set up.
        val isBusPassReferralFlow = arguments?.getBoolean("isBusPassReferralFlow", false) == true
        if (isBusPassReferralFlow)
            binding!!.busReferral.btmRefer.performClick()
    }

    override fun onClick(view: View?) {

        // Both cards include the same referral-code layout, so these three ids cover the code
        // views of either card.
        if (view?.id == R.id.view_select ||
                view?.id == R.id.text_copy ||
                view?.id == R.id.referral_code_tv


        )

            Utils.copyToClipboard(context, referralData?.referralCode, R.string.text_code_copied)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            referralData = it.getParcelable("referral_resp")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = LayoutRefererBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // The binding is cleared here, after the view has already been torn down.
        binding = null
    }

    override fun onStart() {
        super.onStart()
    }

    fun setCallback(callback: OnBUFilterClickListener) {
        this.callback = callback
    }
}
