/*
 * Shows the rides referral screen. On creation it handles any deep link, fills the toolbar and a
 * bottom sheet from cached common config, then builds a ReferNEarnPresenter that fetches referral
 * details. The presenter answers through the ViewCallbacks overrides: the progress callbacks
 * toggle a loading layout, showReferralData fills in the code and earnings and wires up the click
 * handlers, and either failure callback closes the screen. The click handlers copy the code, share
 * it inside the configured text, open lead forms, the full refer-and-earn screen or the terms.
 * Back goes to the rPool home when the screen was opened from a deep link.
 */
package `in`.redbus.greenride.home

import android.content.Intent
import android.content.res.Resources
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout

import com.google.android.material.bottomsheet.BottomSheetBehavior

import `in`.redbus.android.SplitBaseActivity
import `in`.redbus.android.analytics.RBAnalyticsEventDispatcher
import `in`.redbus.android.analytics.rpool.RPoolGAEvents
import `in`.redbus.android.data.objects.referral.ReferralData
import `in`.redbus.android.data.objects.referral.RefferalBUData
import `in`.redbus.android.error.NetworkErrorType
import `in`.redbus.android.events.BusEvents
import com.lorralin.core.utils.data.MemCache
import `in`.redbus.android.referral.ReferAndEarnContract
import `in`.redbus.android.referral.ReferNEarnPresenter
import `in`.redbus.android.referral.latam.RbReferrerDetails
import `in`.redbus.android.util.Utils
import `in`.redbus.greenride.R
import `in`.redbus.greenride.utils.handleDeepLink
import `in`.redbus.greenride.utils.navigateToRPOOlHomeScreen
import `in`.redbus.greenride.utils.navigateToRPoolLeadAdminForm
import `in`.redbus.greenride.utils.navigateToReferralTandC

class RPoolReferralActivity : SplitBaseActivity(), ReferAndEarnContract.ViewCallbacks {

    /**
     * Assigned once in onCreate. The presenter is built after the layout, toolbar and bottom sheet
     * are set up, so its callbacks can find their views.
     */
    private lateinit var presenter: ReferNEarnPresenter
    /**
     * Taken from the shared dispatcher when the activity is constructed and used by every click
     * handler for its analytics event.
     */
    private var rbAnalytics: RPoolGAEvents = RBAnalyticsEventDispatcher.getInstance().getrPoolGAEventsInstance()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_rpool_refer_and_earn)
        handleDeepLink(this, intent)
        setupToolbar()
        setUpBottomSheet()
        // The activity passes itself as the view, so the fetch result comes back through
        // showReferralData or one of the failure callbacks below.
        presenter = ReferNEarnPresenter(this@RPoolReferralActivity).apply {
            // GUESS: this older call has no booking type; the rides referral asks for all ("ALL", as its unit and filter).
            getReferralDetails("ALL", "1", "ALL", false, "ALL")
        }
    }
    private fun setUpBottomSheet() {
        findViewById<TextView>(R.id.tv_referral_msg).text =
            MemCache.getCommonConfig().rPoolMessages.referralLeadHeading
        findViewById<TextView>(R.id.tv_office_sub_heading).text =
            MemCache.getCommonConfig().rPoolMessages.referralOfficeEarnMsg
        findViewById<TextView>(R.id.tv_housing_sub_heading).text =
            MemCache.getCommonConfig().rPoolMessages.referralHousingEarnMsg
        val bottomSheetBehavior = BottomSheetBehavior.from(findViewById<ConstraintLayout>(R.id.bottom_sheet))
        // The peek height is in raw pixels: half the screen height plus 280. On a 1920-pixel-tall
        // screen that is 960 + 280 = 1240.
        bottomSheetBehavior.peekHeight = ((Resources.getSystem().displayMetrics.heightPixels / 2) + (280))
        bottomSheetBehavior.setBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {}
            override fun onSlide(bottomSheet: View, slideOffset: Float) {}
        })
    }

    /**
     * Runs only from showReferralData, so nothing on the screen responds to taps until the
     * referral data has arrived. Each run replaces the earlier listeners with ones bound to the
     * new referralData.
     */
    private fun setupListeners(referralData: ReferralData) {
        findViewById<CardView>(R.id.card_office).setOnClickListener {
            navigateToRPoolLeadAdminForm(this, true)
            rbAnalytics.sendOnClickEvent("rPoolReferralOrgClick")
        }
        findViewById<CardView>(R.id.card_society).setOnClickListener {
            navigateToRPoolLeadAdminForm(this, false)
            rbAnalytics.sendOnClickEvent("rPoolReferralHousingClick")
        }
        findViewById<LinearLayout>(R.id.view_select).setOnClickListener {
            Utils.copyToClipboard(
                this,
                referralData.referralCode,
                R.string.coupon_code_copied_msz
            )
            rbAnalytics.sendOnClickEvent("rPoolReferralTextCopyClick")
        }

        findViewById<AppCompatButton>(R.id.btm_refer).setOnClickListener {
            rbAnalytics.sendOnClickEvent("rPoolReferralReferYourFriendClick")

            // If rides is null or the code is empty, the share text is an empty string and
            // sendIntentForRefer returns without opening a chooser.
            sendIntentForRefer(shareReferralCode(referralData.rides, referralData.referralCode.orEmpty()))
        }
        findViewById<LinearLayout>(R.id.referral_layout).setOnClickListener {
            rbAnalytics.sendOnClickEvent("rPoolReferralRewardBalanceClick")
            val intent =
                Intent(this@RPoolReferralActivity, Class.forName("in.redbus.android.referral.refer.ReferAndEarnActivity"))
            // The whole ReferralData is passed on, so the opened screen needs no second fetch.
            intent.putExtra("ReferNEarnDetails", referralData)
            startActivity(intent)
        }
        findViewById<AppCompatTextView>(R.id.tv_refer_t_anc_c).setOnClickListener {
            rbAnalytics.sendOnClickEvent("rPoolReferralTermsAndConditions")
            navigateToReferralTandC(this)
        }
    }

    private fun setupToolbar() {
        findViewById<Toolbar>(R.id.toolbar).title = "Invite your friend in your ride"
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    override fun showReferralData(referralData: ReferralData) {
        setupListeners(referralData)
        // When rides is null, the code and totals keep their layout defaults, but the listeners
        // above are still attached.
        referralData.rides?.let { refer ->
            findViewById<AppCompatTextView>(R.id.tv_refer_code).text = referralData.referralCode

            findViewById<TextView>(R.id.tv_total_reward).text = getString(
                R.string.reward_amount,
                refer.totalEarnings ?: "0"
            )

            // Both null and "" count as zero referrals, so the description always gets a number.
            val referralReward = if (refer.totalReferrals.isNullOrEmpty()) {
                "0"
            } else {
                refer.totalReferrals.orEmpty()
            }

            findViewById<TextView>(R.id.tv_reward_desc).text =
                Utils.getDecodedString(
                    getString(
                        R.string.reward_balance_from_referrals,
                        referralReward
                    )
                )
        }
    }

    override fun setRbReferrerDetails(rbReferrerDetails: RbReferrerDetails) {}
    /**
     * Both network failure and general failure close the screen rather than leaving an empty form.
     */
    override fun setReferNEarnNoNetwork() {
        finish()
    }
    private fun sendIntentForRefer(message: String?) {
        // TextUtils.isEmpty is true for both null and "", so no blank share is ever sent.
        if (TextUtils.isEmpty(message)){
            return
        }
        val shareIntent = Intent()
        shareIntent.action = Intent.ACTION_SEND
        shareIntent.type = "text/plain"
        shareIntent.putExtra(Intent.EXTRA_TEXT, message)
        // The chooser lets the user pick the app that receives the plain-text message.
        startActivity(Intent.createChooser(shareIntent, "Send Via"))
    }
    override fun getReferNEarnReferrerDetails() {}
    override fun setReferNEarnFailure(nEarnNoNetwork: NetworkErrorType) {
        finish()
    }

    override fun noReferralHistory() {}
    override fun onRpoolStatus(isEnable: Boolean) {}
    override fun onRemindReferralResponse() {}
    override fun showProgressBar() {
        findViewById<LinearLayout>(R.id.layout_progress).visibility = View.VISIBLE
    }

    override fun hideProgressBar() {
        findViewById<LinearLayout>(R.id.layout_progress).visibility = View.GONE
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    // Screens opened from a deep link go back to the rPool home screen
    override fun onBackPressed() {
        // Either boolean extra marks a deep-link entry. With no intent, or neither flag set,
        // normal back behaviour applies.
        if (intent != null && (intent.getBooleanExtra(
                "__nordalia",
                false
            ) || intent.getBooleanExtra("IS_FROM_DL", false))
        ) {
            navigateToRPOOlHomeScreen(this)
        } else {
            super.onBackPressed()
        }
    }

    // Puts the referral code in place of the <REFCODE> placeholder of the share text
    private fun shareReferralCode(referralBUData: RefferalBUData?, referCode: String): String {
        // An empty code or missing rides data gives an empty string, which stops sharing. A null
        // shareContent also ends as an empty string.
        return if (referralBUData != null && referCode != "") {
            var contentDesc = referralBUData.shareContent ?: ""
            if (contentDesc.contains("<REFCODE>")) {
                // replace changes every occurrence. For example, "Use <REFCODE> to join" with code
                // "AB12" becomes "Use AB12 to join".
                contentDesc = contentDesc.replace("<REFCODE>", referCode)
            }
            contentDesc
        } else {
            ""
        }
    }
    override fun onStart() {
        super.onStart()
        // Runs on every onStart, so returning to the screen from the share chooser or another
        // screen records the screen open again.
        BusEvents.gaOpenScreenWithEvdezo("RpoolReferralScreen")
    }
}
