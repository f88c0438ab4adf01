/*
 * Shows the failure screen for a bus payment. onCreate reads the order reference and error code
 * from the launching intent and asks WFTInfoViewModel for failure details. Both buttons re-query
 * the same view model with different flags. The one observer registered in onStart reads those
 * flags back from the state to decide whether to fill the initial views, move the user onward, or
 * show a support-case message. Moving onward restarts a task at search results, opens seat layout,
 * or returns a result carrying optional fallback gateway info to the caller.
 */
package `in`.redbus.android.payment.bus.wft.views

import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.view.View
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.lorralin.common.entities.data.FallBackPGInfo
import `in`.redbus.android.App
import `in`.redbus.android.R
import `in`.redbus.android.analytics.RBAnalyticsEventDispatcher
import `in`.redbus.android.base.BaseActivityVB
import `in`.redbus.android.communicator.appCommunicator.SeatUtlis
import `in`.redbus.android.data.objects.BookingDataStore
import `in`.redbus.android.data.objects.WFTInfo
import `in`.redbus.android.databinding.ActivityBuspaymentWftBinding
import `in`.redbus.android.di.BaseViewModelFactory
import `in`.redbus.android.di.providers.ViewModelProvider
import `in`.redbus.android.kotlinExtensionFunctions.lazyAndroid
import `in`.redbus.android.navigate.Navigator
import `in`.redbus.android.payment.bus.wft.viewmodel.WFTInfoViewModel
import `in`.redbus.android.payment.paymentv3.common.FenbenorUtils
import `in`.redbus.android.util.Utils

class BusPaymentFailureWFTActivity() :
    BaseActivityVB<ActivityBuspaymentWftBinding>(ActivityBuspaymentWftBinding::inflate),
    View.OnClickListener {

    /**
     * Scoped to this activity through ViewModelProviders, so the same instance and its LiveData
     * survive configuration changes; the factory lambda supplies the instance.
     */
    private val wftInfoViewModel by lazyAndroid {
        ViewModelProviders.of(
            this,
            BaseViewModelFactory { ViewModelProvider.provideWFTInfoViewModel() }
        ).get(WFTInfoViewModel::class.java)
    }
    private lateinit var orderUUID: String
    private lateinit var errorCode: String
    /**
     * Set only when the launching intent carries FALLBACK_PG_INFO; the payment branch checks
     * isInitialized before reading it.
     */
    private lateinit var fallBackPGInfo: FallBackPGInfo

    /**
     * The isFromWFT extra tells the target screen where it came from. The NEW_TASK and CLEAR_TASK
     * flags empty the back stack, so pressing back on the target cannot return to this screen.
     */
    private fun navigateToScreen(activityIntent: Intent) {
        activityIntent.putExtra("isFromWFT", true)
        activityIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        startActivity(activityIntent)
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
        finish()
    }

    /**
     * A null screen name only shows a toast and leaves the user here. isFromHomePage overrides the
     * screen name and always goes to search results, without an analytics event. A code matching
     * none of the constants does nothing.
     */
    private fun redirectToRespectiveScreen(screenName: String?) {
        if (screenName == null) {
            Toast.makeText(
                App.getContext(),
                App.getContext().getString(R.string.oops_something_went_wrong),
                Toast.LENGTH_SHORT
            ).show()
        } else {
            if(intent.getBooleanExtra("isFromHomePage",false)){
                val bookingDataStore = BookingDataStore.getInstance()
                // Search results are rebuilt from the source, destination and date held in the
                // BookingDataStore singleton.
                val srpIntent = Intent(this, Navigator.getSrpScreenClass())
                srpIntent.apply {
                    putExtra("SOURCE", bookingDataStore.sourceCity)
                    putExtra("DESTINATION", bookingDataStore.destCity)
                    putExtra("DOJ", bookingDataStore.dateOfJourneyData)
                }
                navigateToScreen(srpIntent)
            }else{
                when (screenName) {
                    SEARCH_SCREEN -> {
                        val bookingDataStore = BookingDataStore.getInstance()
                        val srpIntent = Intent(this, Navigator.getSrpScreenClass())
                        srpIntent.apply {
                            putExtra("SOURCE", bookingDataStore.sourceCity)
                            putExtra("DESTINATION", bookingDataStore.destCity)
                            putExtra("DOJ", bookingDataStore.dateOfJourneyData)
                        }
                        navigateToScreen(srpIntent)
                        RBAnalyticsEventDispatcher.getInstance().busWFTScreenEvents
                            .sendRetryPaymentClickedEvent("SearchBuses")
                    }
                    SEAT_LAYOUT_SCREEN -> {
                        // This branch does not go through navigateToScreen, so this method adds no
                        // isFromWFT extra or task flags here and does not call finish. The journey
                        // date is passed twice.
                        SeatUtlis.navigateToSeatLayoutScreen(
                            this,
                            BookingDataStore.getInstance().selectedBus,
                            null,
                            null,
                            0,
                            BookingDataStore.getRoundTripBookingDataStore().isRoundTripFlowEnabled,
                            BookingDataStore.getInstance().dateOfJourneyData,
                            BookingDataStore.getInstance().dateOfJourneyData,
                            null,
                            null,
                            null,
                            null,
                            BookingDataStore.getInstance().isUserOptedForReturnTrip,
                            false,
                            true,
                            false,
                            null,
                            "seat_layout_screen",
                            false,
                            true,
                            null,
                            false,
                            false,
                            null,
                            "",
                            false,
                            false,
                            false,
                            false,
                            false,
                            false,
                            true,
                            false
                        )
                        RBAnalyticsEventDispatcher.getInstance().busWFTScreenEvents
                            .sendRetryPaymentClickedEvent("SeatSelectionScreen")
                    }
                    PAYMENT_SCREEN -> {
                        // This hands control back to the activity that started this one for a
                        // result, marking the retry as coming from this screen.
                        val resultIntent = Intent()
                        // The fallback gateway info is forwarded only when it arrived with the
                        // launching intent.
                        if (::fallBackPGInfo.isInitialized) {
                            resultIntent.putExtra("FALLBACK_PG_INFO", fallBackPGInfo)
                        }
                        resultIntent.putExtra("isFromWFT", true)
                        setResult(RESULT_OK, resultIntent)
                        finish()
                        // This still runs after finish, because finish only schedules the activity
                        // to close.
                        RBAnalyticsEventDispatcher.getInstance().busWFTScreenEvents
                            .sendRetryPaymentClickedEvent("PaymentScreen")
                    }
                }
            }

        }
    }

    private fun setClickListners() {
        binding.buttonMoneyDebited.setOnClickListener(this)
        binding.buttonTryAgain.setOnClickListener(this)
    }

    private fun setUpInitialViews(wftInfo: WFTInfo) {
        showView(binding.buttonTryAgain)
        showView(binding.tvWftAmount)
        // The currency and the amount are joined by one space, for example "INR 450.0".
        binding.tvWftAmount.text = "${wftInfo.currency} ${wftInfo.totalAmount}"
        binding.tvWftFailureMessage.text = wftInfo.paymentFailureReason
        // The two-argument fromHtml with FROM_HTML_MODE_LEGACY exists only from API 24; older
        // devices use the deprecated one-argument form.
        if (Utils.isNougat()) {
            binding.tvWftFailureReason.text =
                Html.fromHtml(wftInfo.recommendedPIMessage, Html.FROM_HTML_MODE_LEGACY)
        } else {
            binding.tvWftFailureReason.text = Html.fromHtml(wftInfo.recommendedPIMessage)
        }
    }

    private fun showView(view: View) {
        view.visibility = View.VISIBLE
    }

    private fun hideView(view: View) {
        view.visibility = View.GONE
    }

    /**
     * Hides the money-debited button and its spinner so the request cannot be sent again. The case
     * id appears in the message only when it is non-empty.
     */
    private fun showWFTtoGFTView(sfRefNumber: String?) {
        hideView(binding.progressBarMoneyDebited)
        hideView(binding.buttonMoneyDebited)
        binding.tvMoneyGotDebited.text = if (!sfRefNumber.isNullOrEmpty())
            App.getContext()
                .getString(R.string.wfttogft_with_sf, sfRefNumber)
        else
            App.getContext()
                .getString(R.string.wfttogft_without_sf)
    }

    /**
     * Back always goes to the home screen instead of the previous screen, and this activity
     * closes.
     */
    override fun onBackPressed() {
        Navigator.navigateToHomeScreen(this, false)
        finish()
    }

    override fun onClick(v: View?) {
        v?.let {
            when (it.id) {
                R.id.button_money_debited -> {
                    showView(binding.progressBarMoneyDebited)
                    // isWFTtoGFT=true makes the observer either redirect the user or show the
                    // support-case text, depending on whether the response has a case id.
                    wftInfoViewModel.getWFTInfo(orderUUID, errorCode, isTryAgain = false, isWFTtoGFT = true)
                }
                R.id.button_try_again -> {
                    showView(binding.progressBarFetchWftInfo)
                    // isTryAgain=true makes the observer skip setUpInitialViews and act on the
                    // response's redirect or case id.
                    wftInfoViewModel.getWFTInfo(orderUUID, errorCode, isTryAgain = true, isWFTtoGFT = false)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportActionBar?.hide()
        setClickListners()
        // A missing extra becomes "", which takes the toast-and-home branch below.
        orderUUID = intent.getStringExtra("payment_failure_reference") ?: ""
        if(intent.hasExtra("FALLBACK_PG_INFO")){
            // The !! throws if the key is present but holds no FallBackPGInfo.
            fallBackPGInfo = intent.getParcelableExtra<FallBackPGInfo>("FALLBACK_PG_INFO")!!
        }
        if (orderUUID.isNotEmpty()) {
            // EncError takes precedence over EXTRAERRORCODE; when both are missing the code is "".
            errorCode = intent?.getStringExtra("EncError")
                ?: intent?.getStringExtra("EXTRAERRORCODE") ?: ""
            showView(binding.progressBarFetchWftInfo)
            wftInfoViewModel.getWFTInfo(orderUUID, errorCode, isTryAgain = false, isWFTtoGFT = false)
        } else {
            Toast.makeText(
                App.getContext(),
                App.getContext().getString(R.string.oops_something_went_wrong),
                Toast.LENGTH_LONG
            ).show()
            Navigator.navigateToHomeScreen(this, false)
        }
        FenbenorUtils.logEvent("WFT")
    }

    override fun onStart() {
        super.onStart()
        // onStart runs each time the screen returns to the foreground, and the lifecycle-bound
        // observer stays attached across stops. The guard keeps a second observer from handling
        // each state twice.
        if (wftInfoViewModel.wftInfoState.hasObservers()) return
        wftInfoViewModel.wftInfoState.observe(this, Observer { state ->
            if (state?.response?.wftInfo != null && state.error == null) {
                hideView(binding.progressBarFetchWftInfo)
                hideView(binding.progressBarMoneyDebited)
                showView(binding.wftInfoContainer)
                // The order matters. The first fetch, with both flags false, only fills the views.
                // A button fetch with an empty case id redirects. Any other case shows the case
                // message. For example, Try Again answered with case id "123" shows the case text
                // instead of redirecting.
                when {
                    (!state.isTryAgain && !state.isWFTtoGFT) -> {
                        setUpInitialViews(state.response.wftInfo)
                    }
                    state.response.salesForceCaseId.isNullOrEmpty() -> {
                        redirectToRespectiveScreen(state.response.redirectScreenName)
                    }
                    else -> {
                        showWFTtoGFTView(state.response.salesForceCaseId)
                    }
                }
            } else if (state?.error != null) {
                hideView(binding.progressBarFetchWftInfo)
                hideView(binding.progressBarMoneyDebited)
                showView(binding.wftInfoContainer)
                // A failed first fetch falls back to default texts. A failed button fetch only
                // shows a toast and leaves the current views as they are.
                when {
                    (!state.isTryAgain && !state.isWFTtoGFT) -> {
                        //Setting the default data
                        setUpInitialViews(
                            WFTInfo(
                                0.0f,
                                "",
                                App.getContext().getString(
                                    R.string.wft_payment_failed
                                ),
                                App.getContext().getString(
                                    R.string.recommended_pi
                                )
                            )
                        )
                        // setUpInitialViews makes the amount visible, so it is hidden again
                        // because the default amount is only a placeholder.
                        hideView(binding.tvWftAmount)
                    }
                    else -> {
                        Toast.makeText(
                            App.getContext(),
                            App.getContext().getString(R.string.oops_something_went_wrong),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            }
        })
    }

    /**
     * These codes are matched against redirectScreenName from the response in
     * redirectToRespectiveScreen.
     */
    companion object {
        const val SEARCH_SCREEN = "SRP"
        const val SEAT_LAYOUT_SCREEN = "SL"
        const val PAYMENT_SCREEN = "PP"
    }
}
