/*
 * Shows the user's referral summary in two tabs: a refer tab and a referral history tab. On
 * create, if the intent flag is_from_rubicon_home_page is set and the user is not signed in, a
 * login screen opens first, and this screen loads only after that login returns OK; otherwise it
 * loads at once. initializeScreen creates the presenter, which requests referral details and
 * answers through this activity's view callbacks for progress, errors and data. showReferralData
 * builds the pager, and a details click from the refer tab moves to the history tab with its
 * business unit and filter. An optional countdown opens a rating sheet after a configured stay and
 * is cancelled on pause and stop.
 */
package `in`.redbus.android.referral.refer

import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.isVisible
import com.google.android.material.tabs.TabLayout
import com.lorralin.core.utils.L
import com.lorralin.core.utils.data.MemCache
import `in`.redbus.android.App
import `in`.redbus.android.R
import `in`.redbus.android.analytics.RBAnalyticsEventDispatcher
import `in`.redbus.android.analytics.clm.CLMFunnelEvent
import `in`.redbus.android.auth.AuthModuleHelper
import `in`.redbus.android.base.BaseActivityK
import `in`.redbus.android.busBooking.ViewPagerAdapter
import `in`.redbus.android.data.objects.referral.ReferralData
import `in`.redbus.android.databinding.LayoutReferAndEarnActivityBinding
import `in`.redbus.android.error.NetworkErrorType
import `in`.redbus.android.events.BusEvents
import `in`.redbus.android.referral.ReferAndEarnContract
import `in`.redbus.android.referral.ReferNEarnPresenter
import `in`.redbus.android.referral.latam.RbReferrerDetails
import `in`.redbus.android.util.AuthUtils
import `in`.redbus.android.util.NoInternetActivity
import `in`.redbus.android.util.Utils
import app.referral.listeners.ReferAndEarnActivityClickListener

class ReferAndEarnActivity:BaseActivityK(),ReferAndEarnContract.ViewCallbacks, TabLayout.OnTabSelectedListener,
    ReferAndEarnFragment.OnBUFilterClickListener {

    /**
     * Assigned only in showReferralData, so onDetailsClicked must not be reached before the
     * referral data has been shown, or this lateinit access throws.
     */
    lateinit var referralHistoryFragment: ReferralHistoryFragment

    private lateinit var binding: LayoutReferAndEarnActivityBinding
    private lateinit var viewPagerAdapter: ViewPagerAdapter
    private lateinit var presenter:ReferNEarnPresenter

    /**
     * Stays null unless the ratings check passes and a stay duration is configured.
     */
    var timer: CountDownTimer? = null
    /**
     * Read from the app context when the activity is constructed; index 0 titles the refer tab and
     * index 1 the history tab, matching the order fragments are added in showReferralData.
     */
    private val titles = arrayOf(
        App.getContext().resources.getString(R.string.referral_refer_title),
        App.getContext().resources.getString(R.string.referral_refer_history_title)
    )

    private val noInternetRequestCode:Int =99

    /**
     * Set in initializeScreen to "BUSPASS" or "BUS" and passed to the presenter's details request.
     */
    private var referralType = ""

    /**
     * Loads the referral details and wires up the header actions and the ratings pop-up timer.
     */
    fun initializeScreen()
    {
        presenter = ReferNEarnPresenter(this)

        referralType = if (intent.getBooleanExtra("isBusPassReferralFlow", false))
            "BUSPASS"
        else
            "BUS"

        // The presenter reports back through showProgressBar, showReferralData,
        // setReferNEarnFailure or setReferNEarnNoNetwork.
        presenter.getReferralDetails( "ALL", "1", "ALL",true, referralType)

        // Both header buttons use the same listener class, told apart by the second argument, 0
        // for back and 1 for the FAQ icon.
        binding.imgBack.setOnClickListener(ReferAndEarnActivityClickListener(this, 0))
        binding.faqIcon.setOnClickListener(ReferAndEarnActivityClickListener(this, 1))

        if (Utils.shouldShowRatingsBottomSheet("REFER")) {
            // The configured duration is in seconds: a value of 30 gives a 30000 ms countdown with
            // empty one-second ticks; a missing value means no timer and no sheet.
            val timerTime = MemCache.getCommonConfig().playStoreRating?.screenStayDuration?.toInt()
            timerTime?.let {
                timer = object : CountDownTimer(it.toLong() * 1000, 1000) {
                    override fun onTick(millisUntilFinished: Long) {}
                    override fun onFinish() {
                        // The countdown can end after the user has left, so the sheet is opened
                        // only while the activity is still alive.
                        if (!isFinishing && !isDestroyed)
                            Utils.openPlayStoreRatingBottomSheet(
                                this@ReferAndEarnActivity,
                                supportFragmentManager,
                                "ReferAndEarn"
                            )
                    }
                }
                timer?.start()
            }

        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = LayoutReferAndEarnActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Only a signed-out user arriving with this flag is sent to login; everyone else goes
        // straight to initializeScreen.
        if(intent.getBooleanExtra("is_from_rubicon_home_page", false) &&!AuthUtils.isUserSignedIn())
        {
            //If the user came from Rubicon go ahead and get signed in
            val intent = AuthModuleHelper.getAuthCommunicatorInstance().getLoginIntent(this)
            intent.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT


            // With a maximum reward configured the login prompt reads as the login_to_earn text
            // followed by the amount, for example "<text> 500"; otherwise the string resource id
            // itself is put as an Int extra.
            if(MemCache.getFeatureConfig().maximumRewardAmount!=null)
            {

                val textString: String =
                    this.getString(R.string.login_to_earn)
                val stringAmount = MemCache.getFeatureConfig().maximumRewardAmount
                intent.putExtra("login_context", "$textString $stringAmount")
            }
            else {
                intent.putExtra("login_context", R.string.refer_n_earn_text)
            }

            intent.putExtra("activation_skippable", false)

            if (MemCache.getFeatureConfig().isDeferredOtpEnabled) {
                intent.putExtra("labelVerifyMobile", this.getString(R.string.verify_number))
                intent.putExtra("title", this.getString(R.string.text_verify))
                intent.putExtra("featureName", "referNErn")
            }
            intent.putExtra("featureId", 5)

            // Request code 101 is matched in onActivityResult to decide whether to load the
            // screen.
            startActivityForResult(intent, 101)

        }
        else {
            initializeScreen()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if(requestCode== 101){
            // Any other result, such as the user backing out of login, closes this screen, so
            // referral data is never requested without a completed login in this flow.
            if (resultCode == RESULT_OK) {
                 initializeScreen()
            }
            else
            {
               finish()
            }
        }
    }

    /**
     * Hides the spinner and shows the error's own message, or its default, as a toast.
     */
    override fun setReferNEarnFailure(nEarnNoNetwork: NetworkErrorType) {
        binding.progress.visibility=View.GONE
        L.showShortToastAlways(
            this,
            nEarnNoNetwork.getErrorMessageOrDeafult(this)
        )
    }

    /**
     * Hides the spinner and opens NoInternetActivity.
     */
    override fun setReferNEarnNoNetwork() {
        binding.progress.visibility=View.GONE
        startActivityForResult(Intent(this, NoInternetActivity::class.java),noInternetRequestCode)
    }

    /**
     * Left empty: this screen does not show referrer details.
     */
    override fun setRbReferrerDetails(rbReferrerDetails: RbReferrerDetails) {

    }

    override fun showProgressBar() {
        binding.progress.isVisible=true
    }

    override fun hideProgressBar() {
        binding.progress.isVisible=false
    }

    override fun showReferralData(referralData: ReferralData) {
        binding.tvReferTitle.text = referralData.referAndEarnTitle?:""
        binding.tvReferDesc.text = referralData.description?:""
        // A new adapter is built on each call; the refer fragment is added before the history
        // fragment so positions 0 and 1 line up with titles.
        viewPagerAdapter = ViewPagerAdapter(supportFragmentManager)
        val referralFragment = ReferAndEarnFragment.newInstance(
            referralData,
            intent.getBooleanExtra("isBusPassReferralFlow", false)
        )
        // Lets the refer fragment's details click reach onDetailsClicked here.
        referralFragment.callback = this

        viewPagerAdapter.addFragment(
            referralFragment,
            getString(R.string.referral_refer_title)
        )

        referralHistoryFragment = ReferralHistoryFragment.newInstance(referralData)
        viewPagerAdapter.addFragment(
            referralHistoryFragment,
            getString(R.string.referral_refer_history_title)
        )
        binding.tabLayout.setupWithViewPager(binding.referAndEarnViewPager)
        binding.referAndEarnViewPager.adapter = viewPagerAdapter

        binding.tabLayout.addOnTabSelectedListener(this)
        // Replaces each default tab view with the custom_tab layout, labelled from titles by tab
        // position.
        for (i in 0 until binding.tabLayout.tabCount) {
            val tab = binding.tabLayout.getTabAt(i)
            if (null != tab) {
                val tabView =
                    LayoutInflater.from(this)
                        .inflate(R.layout.custom_tab, null) as View
                tabView.findViewById<AppCompatTextView>(R.id.tv_refer_title).text = titles[i]
                tab.customView = tabView
            }
        }


        // Totals arrive as strings; values that are not numbers are sent to the funnel event as
        // null.
        if(referralData.bus !=null) {
            CLMFunnelEvent.onReferralLaunch(
                referralData.bus?.totalReferrals?.toIntOrNull(),
                referralData.bus?.totalEarnings?.toFloatOrNull()
            )
        }
        // Opens directly on the history tab when the caller asked for it.
        if (intent.getBooleanExtra("isShowReferralHistoryFragment",false)){
            binding.referAndEarnViewPager.setCurrentItem(1,true)
        }
    }

    override fun onTabSelected(tab: TabLayout.Tab?) {
        tab?.let {
            when(it.position){
                // Only the history tab, position 1, logs an analytics event; the refer tab logs
                // nothing.
                1 -> RBAnalyticsEventDispatcher.getInstance().referNEarnScreenEvents.referralHistoryClickEvent()
            }
        }
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {

    }

    override fun onTabReselected(tab: TabLayout.Tab?) {

    }

    /**
     * Moves to the history tab first, then hands it the business unit and filter chosen in the
     * refer tab.
     */
    override fun onDetailsClicked(businessUnit: String, filter: String) {
        binding.referAndEarnViewPager.setCurrentItem(1,true)
        referralHistoryFragment.setCallBUAndFilter(businessUnit, filter)
    }

    override fun onPause() {
        super.onPause()
        // The timer is not restarted in onStart, so leaving the screen before it ends means no
        // rating sheet for this instance.
        timer?.cancel()
    }

    override fun onStop() {
        super.onStop()
        timer?.cancel()
    }

    override fun onStart() {
        super.onStart()
        BusEvents.gaOpenScreen("ReferAndEarnActivity")
    }

    override fun onBackPressed()
    {
        // Back from the history tab returns to the refer tab; only from the refer tab does it
        // leave the screen.
        if (binding.referAndEarnViewPager.currentItem != 0){
            binding.referAndEarnViewPager.setCurrentItem(0)
        }else{
            super.onBackPressed()
        }
    }

    /**
     * Left empty, as is noReferralHistory below: this activity takes no action on these callbacks.
     */
    override fun onRemindReferralResponse() {

    }

    override fun noReferralHistory() {

    }

    override fun getReferNEarnReferrerDetails() {
    }
}
