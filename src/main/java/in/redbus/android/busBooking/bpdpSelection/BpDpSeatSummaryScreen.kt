/*
 * Shows a bus booking's chosen seats, total fare and boarding and dropping point lists, and sends
 * the user on to the next booking step. onCreate sets up the view binding, then collects the view
 * model's screenState flow; each emitted state redraws the toolbar, seat card and point-list
 * fragments, and its redirection code may open another screen or sheet. Clicks and activity
 * results are handed to the view model, which answers by emitting new states rather than by
 * returning values. The BookingDataStore singleton is shared state here: it is read for the chosen
 * points and seat layout data, and written with the new-user strike-price flag.
 */
package `in`.redbus.android.busBooking.bpdpSelection

import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.util.DisplayMetrics
import android.view.View
import android.widget.Toast
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.lorralin.core.entities.common.BoardingPointData
import com.lorralin.core.utils.AppUtils
import com.lorralin.kmp_activity.feature.activityDetails.repository.ActivityDetailsUtils
import `in`.redbus.android.R
import `in`.redbus.android.analytics.RBAnalyticsEventDispatcher
import `in`.redbus.android.busBooking.seatLayoutBottomSheet.BusDetailsBottomSheet
import `in`.redbus.android.busBooking.seatlayout.SeatSelectionScreen
import `in`.redbus.android.data.objects.BookingDataStore
import `in`.redbus.android.di.BaseViewModelFactory
import `in`.redbus.android.di.providers.ViewModelProvider
import `in`.redbus.android.events.BusEvents
import `in`.redbus.android.kotlinExtensionFunctions.gone
import `in`.redbus.android.kotlinExtensionFunctions.visible
import `in`.redbus.android.navigate.Navigator
import `in`.redbus.android.root.TransactionalActivity
import `in`.redbus.android.util.PriceFormatter
import `in`.redbus.android.util.Utils
import `in`.redbus.android.App
import `in`.redbus.android.databinding.BpdpSeatSummaryScreenBinding
import kotlinx.coroutines.launch
import java.util.ArrayList

class BpDpSeatSummaryScreen : TransactionalActivity(), View.OnClickListener {

    /**
     * Assigned in onCreate before any other use; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: BpdpSeatSummaryScreenBinding
    /**
     * Created lazily by the factory wrapping ViewModelProvider.provideBpDpSeatViewModel and kept
     * in this activity's ViewModelStore, so it outlives configuration changes.
     */
    private val viewModel by viewModels<BpDpSeatSummaryViewModel> {
        BaseViewModelFactory {
            ViewModelProvider.provideBpDpSeatViewModel()
        }
    }

    /**
     * Every result is forwarded, including request code 101 from the seat selection screen opened
     * by redirection 2.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        viewModel.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Only back is handled locally; the other actions go to the view model, whose reply arrives
     * through screenState.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.backArrow -> {
                finish()
            }

            R.id.textChangeSeat -> {
                viewModel.redirectToSeatLayout()
            }

            R.id.textFillPaxDetail -> {
                // Both a boarding and a dropping point must already be stored before moving on; if
                // either is null the user gets a toast, a warning analytics event is sent, and
                // nothing is navigated.
                if (BookingDataStore.getInstance().boardingPoint == null || BookingDataStore.getInstance().droppingPoint == null) {
                    Toast.makeText(
                        this,
                        getString(R.string.bp_dp_select),
                        Toast.LENGTH_SHORT
                    ).show()
                    RBAnalyticsEventDispatcher.getInstance().intermediateBpDpEvents.bpDpWarningDisplayed()
                } else {
                    viewModel.redirectToCustInfo()
                }
            }

            R.id.viewBusDetail -> {
                // The current screen width in pixels is measured here and passed as a float for
                // the bus detail sheet.
                val metrics = DisplayMetrics()
                windowManager.defaultDisplay.getMetrics(metrics)
                val screenWidth = metrics.widthPixels.toFloat()
                viewModel.redirectToBusDetail(screenWidth)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = BpdpSeatSummaryScreenBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolBar)
        lifecycleScope.launch {
            // Collection runs while the activity is at least CREATED, so states, including
            // redirections, are still handled while it is stopped in the background, and it is
            // cancelled only on destroy.
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.screenState.collect {
                    // While loading, all three cards are hidden; ending the load stops the loader
                    // but does not show the cards again, which happens only in the seats and
                    // point-list branches below.
                    if (it.loading) {
                        binding.cardSeat.gone()
                        binding.cardBp.gone()
                        binding.cardDp.gone()
                        binding.quotesLoader.visible()
                        binding.quotesLoader.startQuotes(this@BpDpSeatSummaryScreen)
                    } else {
                        binding.quotesLoader.gone()
                        binding.quotesLoader.stopQuotes()
                    }
                    if (it.showChangeSeatsButton) {
                        binding.textChangeSeat.visible()
                    } else {
                        binding.textChangeSeat.gone()
                    }
                    // A null toolbarData leaves the toolbar showing whatever the previous state
                    // set.
                    it.toolbarData?.apply {
                        binding.layoutToolbar.operatorName.setText(this.operator)
                        binding.layoutToolbar.seatType.setText(this.seatType)
                        binding.layoutToolbar.date.setText(this.date)
                        // Source and destination each get a trailing " - " separator appended to
                        // their text.
                        binding.layoutToolbar.source.setText(this.source + " - ")
                        binding.layoutToolbar.destiantion.setText(this.destination + " - ")
                        binding.layoutToolbar.boardingTime.setText(this.boardingTime)
                        binding.layoutToolbar.droppingTime.setText(this.droppingTime)
                        binding.layoutToolbar.tvRatingAverage.setText(this.rating)
                        binding.layoutToolbar.tvRatingCount.setText(this.ratingCount)
                        // The rating icons are set only when present, so a null drawable leaves
                        // any earlier icon in place.
                        this.drawableRating?.apply {
                            binding.layoutToolbar.tvRatingAverage.setCompoundDrawablesWithIntrinsicBounds(
                                this,
                                null,
                                null,
                                null
                            )
                        }
                        this.drawableRatingCount?.apply {
                            binding.layoutToolbar.tvRatingCount.setCompoundDrawablesWithIntrinsicBounds(
                                this,
                                null,
                                null,
                                null
                            )
                        }
                        binding.layoutToolbar.tvRatingAverage.setBackgroundColor(this.ratingBg)
                    }
                    // With null seats the whole seat and fare section is skipped and the seat card
                    // keeps its last content.
                    it.seats?.apply {
                        // Builds a comma-separated id list and the sum of original prices; for
                        // seats A1 at 500 and A2 at 450 this gives "A1, A2" and 950.0.
                        var seatIdString = ""
                        var sumOfFares = 0.0f
                        for (d in this) {
                            if (seatIdString.isNotEmpty()) {
                                seatIdString += ", "
                            }
                            seatIdString += d.id
                            sumOfFares += d.originalPrice
                        }
                        // The discount applies only when seat layout data exists, the view model
                        // allows the strike-through, isrbDisc is set and rbDiscAmt is nonzero;
                        // every path writes the strike-price flag so later steps see the current
                        // outcome.
                        if (BookingDataStore.getInstance().seatLayoutData != null) {
                            if (viewModel.showNewUserStrikeThrough(BookingDataStore.getInstance().seatLayoutData) &&
                                BookingDataStore.getInstance().seatLayoutData.isrbDisc && BookingDataStore.getInstance().seatLayoutData.rbDiscAmt != 0.0
                            ) {
                                binding.strikeThroughPrice.text =
                                    PriceFormatter.getInstance().getFormattedFare(
                                        sumOfFares.toDouble(),
                                        false
                                    )
                                binding.strikeThroughPrice.setPaintFlags(binding.strikeThroughPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG)
                                binding.strikeThroughPrice.visible()
                                // The displayed fare drops by the discount: 950 with rbDiscAmt 100
                                // shows 950 struck through and 850 as the amount.
                                sumOfFares =
                                    (sumOfFares.toDouble() - BookingDataStore.getInstance().seatLayoutData.rbDiscAmt)
                                        .toFloat()
                                BookingDataStore.getInstance().setNewUserStrikePriceApplied(true)
                            } else {
                                BookingDataStore.getInstance().setNewUserStrikePriceApplied(false)
                            }
                        } else {
                            BookingDataStore.getInstance().setNewUserStrikePriceApplied(false)
                        }
                        // The label is chosen by plural rules from the seat count, so one seat and
                        // several seats can use different wording.
                        ActivityDetailsUtils.appendAndSetText(
                            StringBuilder().append(
                                resources.getQuantityText(
                                    R.plurals.your_seat, this.size
                                )
                            ).append(": "), seatIdString, binding.textSeats
                        )
                        // The change-seat button text also follows the seat count's plural form.
                        binding.textChangeSeat.text = resources.getQuantityText(
                            R.plurals.change_seat, this.size
                        )
                        // The prefix length marks where the two colour spans split: the label and
                        // its ": " take the track_sub_text colour, and the currency name and fare
                        // after it take the brand colour.
                        val prefix =
                            getString(R.string.label_amount) + ": "
                        val spannable = SpannableStringBuilder()
                        spannable.append(prefix)
                        spannable.append(
                            AppUtils.getAppCurrencyName() + ": " + PriceFormatter.getInstance()
                                .getFormattedFare(sumOfFares.toDouble(), false)
                        )
                        val currencyColor = ForegroundColorSpan(
                            ContextCompat.getColor(
                                this@BpDpSeatSummaryScreen,
                                R.color.track_sub_text
                            )
                        )
                        // Both spans use the same flag value 18 and together cover the whole text
                        // with no gap.
                        spannable.setSpan(currencyColor, 0, prefix.length, 18)
                        val valueSpannable =
                            ForegroundColorSpan(
                                ContextCompat.getColor(
                                    this@BpDpSeatSummaryScreen,
                                    R.color.brand_color
                                )
                            )
                        spannable.setSpan(
                            valueSpannable,
                            prefix.length,
                            spannable.length,
                            18
                        )
                        binding.textFare.text = spannable
                        binding.cardSeat.visible()
                    }
                    // Uses the application context, so the toast does not depend on this
                    // activity's window.
                    it.toastMsg?.let {
                        Utils.showToast(App.getContext(), it)
                    }
                    // Picks an action from the redirection code: 1 goes back to the search results
                    // and closes this screen, 2 reopens seat selection, 3 shows bus details, 4
                    // continues to passenger details, and any other value does nothing.
                    when (it.redirection) {
                        1 -> {
                            startActivity(
                                Intent(
                                    this@BpDpSeatSummaryScreen,
                                    Navigator.getSrpScreenClass()
                                ).apply {
                                    // CLEAR_TOP removes activities above an existing search
                                    // results screen, if one is in the back stack, so the user
                                    // returns to it instead of stacking a new one.
                                    flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                                })
                            finish()
                        }

                        2 -> {
                            // Started with request code 101 and the current seats as preselected,
                            // so a changed selection comes back through onActivityResult to the
                            // view model.
                            startActivityForResult(
                                Intent(
                                    this@BpDpSeatSummaryScreen,
                                    SeatSelectionScreen::class.java
                                ).apply {
                                    this.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                                    this.putExtra(
                                        "SELECTED_BUS",
                                        it.busData
                                    )
                                    this.putExtra("RESCHEDULEDATA", it.rescheduleData)
                                    this.putExtra("preSelectedSeats", it.seats)
                                    // A missing bus counts as not an open-ticket service.
                                    this.putExtra("is_open_tkt_service", it.busData?.isOTService ?: false)
                                    this.putExtra("genericPromotion", it.genericPromotion)
                                }, 101
                            )

                        }

                        3 -> {
                            it.busDetailsInfo?.let { busDetailsInfo ->
                                val showAdvancePhotos =
                                    !it.busData?.p42?.restStopList.isNullOrEmpty()
                                BusDetailsBottomSheet.getInstance(
                                    busDetailsInfo,
                                    showAdvancePhotos,
                                    null,
                                    null
                                ).show(supportFragmentManager, "javaClass")

                            }
                        }

                        4 -> {
                           // Runs only when redirectToCustInfo is present; apart from this
                           // activity and its refund-guarantee flag, every argument is a fixed
                           // null, zero or false.
                           it.redirectToCustInfo?.let { res ->
                                busBookingFlow.onBpDpSelected(
                                    this@BpDpSeatSummaryScreen,
                                    null,
                                    null,
                                    0,
                                    false,
                                    false,
                                    false,
                                    res.isRefundGuaranteeAvailable,
                                    null,
                                    null,
                                    0L
                                )
                            }
                        }

                        else -> {

                        }
                    }
                    // The bus detail link follows each state's flag, so it can be hidden again by
                    // a later state.
                    if (it.showBusDetailText) {
                        binding.layoutToolbar.viewBusDetail.visible()
                    } else {
                        binding.layoutToolbar.viewBusDetail.gone()
                    }
                    // The list fragment is replaced, not added, on each state with points, so
                    // fragments under the same container do not pile up; the cast requires the
                    // list to be a java.util.ArrayList.
                    if (!it.boardingPoints.isNullOrEmpty()) {
                        binding.cardBp.visible()
                        supportFragmentManager.beginTransaction().replace(
                            R.id.bpLayout, BpDpListFragment.newInstance(
                                "boarding",
                                it.boardingPoints as ArrayList<BoardingPointData>
                            ), "bpList"
                        ).commitAllowingStateLoss()
                    }
                    if (!it.droppingPoints.isNullOrEmpty()) {
                        binding.cardDp.visible()
                        supportFragmentManager.beginTransaction().replace(
                            R.id.dpLayout, BpDpListFragment.newInstance(
                                "dropping",
                                it.droppingPoints as ArrayList<BoardingPointData>
                            ), "dpList"
                        ).commitAllowingStateLoss()
                    }
                }

            }
        }
        // Every listener is this activity, so all four views go through onClick.
        binding.layoutToolbar.backArrow.setOnClickListener(this)
        binding.textChangeSeat.setOnClickListener(this)
        binding.textFillPaxDetail.setOnClickListener(this)
        binding.layoutToolbar.viewBusDetail.setOnClickListener(this)
        // The launching intent reaches the view model only after the collector and the click
        // listeners are set up.
        viewModel.processIntent(intent)
    }

    override fun onStart() {
        super.onStart()
        // Sent on every start, including a return from seat selection, not just the first open.
        BusEvents.gaOpenScreen("BpDpSeatSummaryScreen")
    }
}
