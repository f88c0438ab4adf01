/*
 * Home card for an unfinished bus booking. The host drives it through the
 * DetailedResumeBookingHandler lifecycle calls: start stores the restore callback, resume asks the
 * injected session store for the saved session, and stop hides the card. onSessionFetched checks
 * that session, fills the bound views and enables clicks. A click restores the session and calls
 * the callback method that matches the saved progress step. When the feature flag is off, start
 * hides the card and resume removes its click listener.
 */
package `in`.redbus.android.busBooking.searchv3.view.custom_view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.lorralin.core.entities.common.PackageInfo
import com.lorralin.core.entities.common.resume.RbSessionModel
import com.lorralin.core.utils.DateUtils
import com.lorralin.core.utils.data.DateOfJourneyData
import com.lorralin.core.utils.data.MemCache
import `in`.redbus.android.App
import `in`.redbus.android.busBooking.home.DetailedResumeBookingHandler
import `in`.redbus.android.busBooking.resume_detail.DetailResumeSession
import `in`.redbus.android.busBooking.resume_detail.DetailResumeSessionState
import `in`.redbus.android.data.objects.BookingDataStore
import `in`.redbus.android.data.objects.ResumeBookingProgress
import `in`.redbus.android.databinding.DetailedResumeBookingBinding
import `in`.redbus.android.payment.bus.booking.createOrder.BusCreteOrderRequest
import javax.inject.Inject

/**
 * Home card of an unfinished bus booking (detailed resume booking). It shows the saved session and,
 * on a tap, restores it into BookingDataStore and asks the host to open the screen of the saved step.
 */
class DetailedResumeBooking : LinearLayout,
    View.OnClickListener,
    DetailResumeSessionState.Callback,
    DetailedResumeBookingHandler {
    /**
     * Bound in onFinishInflate, so the card has to be inflated from its layout before
     * onSessionFetched can fill its views.
     */
    private lateinit var binding: DetailedResumeBookingBinding
    /**
     * Null until a valid session has been fetched, and set back to null when a fetched session is
     * rejected; onClick does nothing while it is null.
     */
    private var rbSessionModel: RbSessionModel? = null
    private var detailResumeRestoreCallback: DetailResumeRestoreCallback? = null
    @Inject
    lateinit var detailResumeSessionState: DetailResumeSession

    interface DetailResumeRestoreCallback {
        fun restoreBusSelection()
        fun restoreSeatSelection()
        fun restoreTentetiveBookingSelection(passengers: ArrayList<BusCreteOrderRequest.Passenger>, orderId: String, packageInfo: PackageInfo?)
    }

    /**
     * Injection runs before any constructor body, so detailResumeSessionState is set whichever
     * constructor builds the view.
     */
    init {
        App.appComponent.inject(this)
    }

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = DetailedResumeBookingBinding.bind(this)
    }

    override fun onFragmentStart() {}

    override fun onFragmentStart(detailResumeRestoreCallback: DetailResumeRestoreCallback) {
        // With the feature off, no callback is stored, so a later click cannot restore anything.
        if (!MemCache.getFeatureConfig().isDetailedResumeBookingEnabled) {
            visibility = View.GONE
            return
        }
        this.detailResumeRestoreCallback = detailResumeRestoreCallback
    }

    override fun onFragmentResume() {
        if (!MemCache.getFeatureConfig().isDetailedResumeBookingEnabled) {
            setOnClickListener(null)
            return
        }
        // Passes this view as the DetailResumeSessionState.Callback, so the result comes back
        // through onSessionFetched.
        detailResumeSessionState.fetchSession(this)
    }

    override fun onFragmentPause() {}

    /**
     * The card is hidden on stop; the next resume fetches the session again and shows the card
     * only if that session still passes the checks.
     */
    override fun onFragmentStop() {
        visibility = View.GONE
    }

    override fun onSessionFetched(rbSessionModel: RbSessionModel?) {
        // A session whose departure has passed is dropped.
        if (rbSessionModel?.sessState == null || !DateUtils.isValidTime(rbSessionModel.rInfo?.depTime, DateUtils.timeZone)) {
            // Only a non-null rejected session is cleared from storage; a null fetch just hides
            // the card.
            if (rbSessionModel != null) detailResumeSessionState.clearSession(null)
            this.rbSessionModel = null
            visibility = View.GONE
            return
        }
        this.rbSessionModel = rbSessionModel
        binding.sourceDestText.text = rbSessionModel.sName + " - " + rbSessionModel.dName
        // A dOJ that fails to parse shows an empty date instead of failing the whole card.
        binding.dateText.text = try {
            DateOfJourneyData.parse(rbSessionModel.dOJ).getDateOfJourney(16)
        } catch (e: Exception) {
            ""
        }
        binding.busOperatorText.text = rbSessionModel.rInfo?.travelsName
        binding.busType.text = rbSessionModel.rInfo?.busType
        binding.timeText.text = rbSessionModel.rInfo?.departureTimeToDisplay ?: ""
        // The price shows only when a seat fare is saved, prefixed by the session's currency or
        // else the app's currency unicode; a fare of 650 with a null currency gives the app
        // currency, a space and 650.
        binding.priceText.text = rbSessionModel.seatSelectedFare?.let {
            (rbSessionModel.currency ?: App.getAppCurrencyUnicode()) + " " + it
        } ?: ""
        setOnClickListener(this)
        visibility = View.VISIBLE
    }

    override fun onSessionCleared() {}

    override fun onSessionSaved() {}

    override fun onClick(v: View?) {
        // Both a shown session and a host callback are needed, so a click before onSessionFetched
        // or before onFragmentStart does nothing.
        val session = rbSessionModel ?: return
        val callback = detailResumeRestoreCallback ?: return
        // restoreSession fills BookingDataStore for the saved step; the host then opens that step.
        if (!detailResumeSessionState.restoreSession(session)) return
        // A sessState that matches none of the three progress values restores the data store but
        // opens no screen.
        when (session.sessState) {
            ResumeBookingProgress.BUS_DETAILS.progress -> callback.restoreBusSelection()
            ResumeBookingProgress.SEAT_DETAILS.progress -> callback.restoreSeatSelection()
            // The passengers are read only after restoreSession has succeeded, and a null orderId
            // is passed on as an empty string.
            ResumeBookingProgress.CUSTOMER_DETAILS.progress -> callback.restoreTentetiveBookingSelection(
                BookingDataStore.getInstance().passengerDatas, session.orderId ?: "", session.packageInfo
            )
        }
    }
}
