/*
 * Runs the open-ticket cancellation screen as the view side of OpenTktCancellationPresenter. The
 * presenter is built in onCreate and handed this activity as its IOpenTktCancellationView, so the
 * overridden view methods such as processIntentData, updateView and showCancellationDetailsScreen
 * form the side the presenter works with. Ticket details are read from intent extras and stored in
 * the presenter, and later steps read them back through getOpenTktCancelInfo. Tapping proceed
 * opens a dialog whose chosen reasons go back to the presenter. showCancellationDetailsScreen then
 * swaps in OpenTktCancellationDetailsFragment, and analytics events are sent alongside each step.
 */
package `in`.redbus.android.busBooking.openTicket.cancellation.view

import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.Toast

import androidx.core.os.bundleOf

import `in`.redbus.android.App
import `in`.redbus.android.R
import `in`.redbus.android.analytics.RBAnalyticsEventDispatcher
import `in`.redbus.android.base.BaseActivityK
import `in`.redbus.android.busBooking.openTicket.cancellation.model.OpenTktCancellationDetails
import `in`.redbus.android.busBooking.openTicket.cancellation.presenter.OpenTktCancellationPresenter
import `in`.redbus.android.events.BusEvents
import `in`.redbus.android.kotlinExtensionFunctions.CLASS_NAME
import `in`.redbus.android.kotlinExtensionFunctions.addFragmentWithBackStack
import `in`.redbus.android.kotlinExtensionFunctions.gone
import `in`.redbus.android.kotlinExtensionFunctions.replaceFragment
import `in`.redbus.android.kotlinExtensionFunctions.visible
import `in`.redbus.android.navigate.Navigator
import `in`.redbus.android.util.Utils
import android.widget.Button
import android.widget.TextView
import android.widget.ProgressBar

class OpenTktCancellationActivity : BaseActivityK(), IOpenTktCancellationView,
    View.OnClickListener {

    /**
     * Set in onCreate before onScreenLaunched, so any view method reached from there can use it;
     * nothing may touch it before onCreate.
     */
    private lateinit var presenter: OpenTktCancellationPresenter

    private fun launchCancellationPolicyView() {
        // Added on top of the screen content with a back-stack entry, so a back press pops the
        // policy and returns to this screen instead of leaving it.
        addFragmentWithBackStack(
            OpenTktCancellationPolicyFragment(),
            android.R.id.content

        )
    }

    private fun launchTicketDetailScreen() {
        // Does nothing when the presenter holds no cancel info. Unlike the fragment's version, it
        // does not finish this activity after navigating.
        presenter.getOpenTktCancelInfo()?.let {
            Navigator.navigateToOpenTicketSRPScreen(
                this,
                it.orderId, "CancellationScreen",
                "NA", false,
            )
        }
    }

    private fun onTicketCancelConfirmation(cancelReason: List<String>) {
        // The presenter is told first, then the reason list is turned into one string for the
        // analytics event.
        presenter.onTicketCancelConfirmation(cancelReason)
        val reason = cancelReason?.toString() ?: getString(R.string.no_reason_found)
        sendCancellationReasonEvent(reason)
    }

    //region Analytics Event Functions
    private fun sendCancelConfirmDialogEvent() {
        RBAnalyticsEventDispatcher.getInstance().openTicketEvents.cancelOpenTktDialogShown(
            getOrderId(), getEmail()
        )
    }

    private fun sendCancellationReasonEvent(cancelledReason: String) {
        RBAnalyticsEventDispatcher.getInstance().openTicketEvents.openTktCancelReasonEvent(
            cancelledReason,
            getOrderId()
        )
    }
    //endregion


    override fun finishActivity() {
        // Calls the base back handling directly, so the check for the details fragment in this
        // class's onBackPressed override is skipped.
        super.onBackPressed()
    }

    override fun getEmail(): String {
        // Gives an empty string when there is no intent or no "email" extra, so callers never get
        // null.
        return intent?.getStringExtra("email") ?: ""
    }

    override fun getOrderId(): String {
        return intent?.getStringExtra("order_id") ?: ""
    }

    override fun hideProgressBar() {
        // Always changed together with the progress bar: the root view is clickable only while the
        // bar shows.
        root_view.isClickable = false
        progress_bar.gone()
    }

    override fun onBackPressed() {
        // From the cancellation confirmation screen, back leads to the ticket details
        val fragmentByTag = supportFragmentManager
            .findFragmentByTag(OpenTktCancellationDetailsFragment.CLASS_NAME)
        // A details fragment that is present but not visible falls through to the default back
        // handling.
        if (fragmentByTag != null && fragmentByTag.isVisible) {
            launchTicketDetailScreen()
        } else {
            super.onBackPressed()
        }
    }

    override fun onCancelButtonClicked() {
        presenter.getOpenTktCancelInfo()?.let {
            // Built from the presenter's cancel info: the amount, whether reasons are enabled, and
            // the reason list. The lambda receives the chosen reasons once the user confirms.
            OpenTktCancellationDialog(
                it.amountToPay, it.userCancellationReasonEnable,
                it.userCancellationReason
            ) { res -> onTicketCancelConfirmation(res) }.show(
                supportFragmentManager,
                "BOTTOM_CANCELLATION_VIEW"
            )
            // Sent only after the dialog is shown, so it is skipped along with the dialog when
            // there is no cancel info.
            sendCancelConfirmDialogEvent()
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_proceed -> onCancelButtonClicked()
            // Goes through the onBackPressed override, so the toolbar back icon behaves the same
            // as the system back button.
            R.id.imgBack -> onBackPressed()
            R.id.policy_label -> launchCancellationPolicyView()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.open_tkt_cancellation_activity)
        // The presenter receives this activity as its view, which is why the layout is set first:
        // views looked up later must already exist.
        presenter = OpenTktCancellationPresenter(this)
        presenter.onScreenLaunched()
    }

    override fun onStart() {
        super.onStart()
        BusEvents.gaOpenScreen(OpenTktCancellationActivity::class.java.simpleName)
    }

    override fun processIntentData() {
        val email = intent.getStringExtra("email")
        val orderId = intent.getStringExtra("order_id")
        val sourceName = intent.getStringExtra("SOURCE_CITY")
        val destinationName = intent.getStringExtra("DESTINATION_CITY")
        val boardingDate = intent.getStringExtra("BOARDING_DATE")
        val validityTill = intent.getStringExtra("VALIDITY_TILL")
        val operatorName = intent.getStringExtra("TRAVELS_NAME")
        val userName = intent.getStringExtra("UserName")
        val amount = intent.getStringExtra("AMOUNT_TO_PAY")

        // Every field comes straight from the extras, and any missing extra arrives as null. The
        // last two arguments are fixed at false and null.
        presenter.setOpenTktCancelInfo(
            OpenTktCancellationDetails(
                email,
                orderId,
                sourceName,
                destinationName,
                boardingDate,
                validityTill,
                operatorName,
                userName,
                amount,
                false,
                null
            ))
    }

    //region Analytics Event Functions
    override fun sendCancelClickedEvent(
        orderId: String?,
        emailId: String?,
        sourceName: String?,
        destinationName: String?,
        dateOfJourney: String?
    ) {
        // Each nullable value is replaced by an empty string so the dispatcher gets no nulls.
        RBAnalyticsEventDispatcher.getInstance().openTicketEvents.cancelConfirmationTapped(
            sourceName.orEmpty(),
            destinationName.orEmpty(),
            dateOfJourney.orEmpty(),
            orderId.orEmpty(),
            emailId.orEmpty()
        )
    }

    override fun sendScreenLaunchEvent(orderId: String, emailId: String) {
        RBAnalyticsEventDispatcher.getInstance().openTicketEvents.cancelOpenTktScreenLaunch(
            orderId,
            emailId
        )
    }
    //endregion

    override fun setEventListener() {
        btn_proceed.setOnClickListener(this)
        imgBack.setOnClickListener(this)
        policy_label.setOnClickListener(this)
    }

    @Suppress("DEPRECATION")
    override fun setStatusBarColor(color: Int) {
        // From API 23 the theme-aware getColor is used. Otherwise, when Utils.isLollipopAndAbove()
        // is true, the deprecated form is used, and in any other case the status bar is left
        // unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            window.statusBarColor = resources.getColor(color, theme)
        } else if (Utils.isLollipopAndAbove()) {
            window.statusBarColor = resources.getColor(color)
        }
    }

    override fun showCancellationDetailsScreen(
        orderId: String,
        refundAmount: String?,
        sourceName: String?,
        destinationName: String?,
        userName: String?
    ) {

        // The bundle set below replaces the arguments newInstance created, so these keys are the
        // ones the fragment reads in initViews.
        val detailsFragment = OpenTktCancellationDetailsFragment.newInstance()
        detailsFragment.arguments = bundleOf(
            "Source" to sourceName,
            "Destination" to destinationName,
            "UserName" to userName,
            "REFUND_AMOUNT" to resources.getString(
                R.string.text_with_mid_space,
                App.getAppCurrencyUnicode(), refundAmount
            ),
            "TICKET_NUMBER" to orderId
        )
        // Replaces the content rather than adding to the back stack. Back presses from here are
        // caught by the fragment check in onBackPressed.
        replaceFragment(
            detailsFragment,
            android.R.id.content
        )
    }

    override fun showClickableView() {
        btn_proceed.visible()
        policy_label.visible()
    }

    override fun showProgressBar() {
        // The root view is clickable while loading, and hideProgressBar resets this.
        root_view.isClickable = true
        progress_bar.visible()
    }

    override fun showSnackMessage(msg: String) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
    }

    override fun updateView() {
        presenter.getOpenTktCancelInfo()?.let {
            txt_source.text = it.sourceName
            txt_destination.text = it.destinationName
            // The paid and refundable texts are both formatted from amountToPay, with the app's
            // currency symbol in front via text_with_mid_space.
            txt_amt_paid.text = getString(
                R.string.text_with_mid_space,
                App.getAppCurrencyUnicode(), it.amountToPay
            )
            txt_valid_label.text = it.validityTill
            txt_amt_refundable.text = getString(
                R.string.text_with_mid_space,
                App.getAppCurrencyUnicode(), it.amountToPay
            )
        }
    }

    override fun getSelectedRefundOption(): String {
        // Returns a fixed option string; no choice is read from the screen.
        return "BACK_TO_SOURCE"
    }

    override fun hideSnackMessage() {

    }

    override fun showSnackMessage(resId: Int) {
        Toast.makeText(this, resources.getString(resId), Toast.LENGTH_SHORT).show()
    }

    override fun stopInteraction(status: Boolean) {
    }
}

// Views of open_tkt_cancellation_activity, looked up by id in place of the synthetic view properties.
private val OpenTktCancellationActivity.btn_proceed get() = findViewById<Button>(R.id.btn_proceed)
/**
 * Each getter runs findViewById on every access and caches nothing. It finds a view only after
 * setContentView has set open_tkt_cancellation_activity.
 */
private val OpenTktCancellationActivity.imgBack get() = findViewById<View>(R.id.imgBack)
private val OpenTktCancellationActivity.policy_label get() = findViewById<TextView>(R.id.policy_label)
private val OpenTktCancellationActivity.progress_bar get() = findViewById<ProgressBar>(R.id.progress_bar)
private val OpenTktCancellationActivity.root_view get() = findViewById<View>(R.id.root_view)
private val OpenTktCancellationActivity.txt_amt_paid get() = findViewById<TextView>(R.id.txt_amt_paid)
private val OpenTktCancellationActivity.txt_amt_refundable get() = findViewById<TextView>(R.id.txt_amt_refundable)
private val OpenTktCancellationActivity.txt_destination get() = findViewById<TextView>(R.id.txt_destination)
private val OpenTktCancellationActivity.txt_source get() = findViewById<TextView>(R.id.txt_source)
private val OpenTktCancellationActivity.txt_valid_label get() = findViewById<TextView>(R.id.txt_valid_label)
