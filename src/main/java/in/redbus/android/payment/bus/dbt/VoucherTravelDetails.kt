/*
 * Fills a card with the details of a bus trip: route and date, operator, bus type, boarding and
 * drop points and times, a passenger list and the fare. One setTripDetails takes an OrderDetails,
 * the other an OfflineVoucherBankDetails, and both write into the same child views. The layout is
 * inflated in the attribute constructor, and onFinishInflate binds the child views and wires the
 * details toggle, so either setTripDetails may run only after that binding. Date and time text
 * goes through DateUtils, and times follow the AM/PM feature flag held in MemCache.
 */
package `in`.redbus.android.payment.bus.dbt

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lorralin.core.entities.orderdetails.OrderDetails
import com.lorralin.core.entities.payment.voucher.OfflineVoucherBankDetails
import com.lorralin.core.utils.AppUtils
import com.lorralin.core.utils.data.MemCache
import `in`.redbus.android.R
import `in`.redbus.android.busBooking.search.SearchUtils
import `in`.redbus.android.util.DateUtils
import `in`.redbus.android.util.PriceFormatter
import java.util.Date

class VoucherTravelDetails : CardView {
    /**
     * All view fields are lateinit and set only in onFinishInflate, so reading any of them earlier
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var detailsTv: TextView
    private lateinit var orderNumberTv: TextView
    private lateinit var detailRelativeLayout: RelativeLayout
    private lateinit var srcdstTv: TextView
    private lateinit var busOperatorTv: TextView
    private lateinit var busTypeTv: TextView
    private lateinit var bpText: TextView
    /**
     * Shown by the order-details setter when a boarding address, boarding time or drop time is
     * present; no code here hides it.
     */
    private lateinit var extraDetailsSeparator: View
    private lateinit var bpLabel: TextView
    private lateinit var departureText: TextView
    private lateinit var departureLabel: TextView
    private lateinit var arrivalTv: TextView
    private lateinit var arrivalLabel: TextView
    private lateinit var rvPaxList: RecyclerView
    private lateinit var fareTv: TextView
    /**
     * Hidden only by the offline voucher setter.
     */
    private lateinit var viewSeperator: View

    /**
     * Inflates no layout, and Android calls onFinishInflate only for views inflated from XML, so a
     * card built with this constructor never binds its view fields.
     */
    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        // attachToRoot is true, so the layout's views become children of this card and
        // findViewById can reach them.
        LayoutInflater.from(getContext()).inflate(R.layout.voucher_travel_details, this, true)
    }

    fun setTripDetails(orderDetails: OrderDetails) {
        // Only the first trip is shown; an empty trips list makes get(0) throw before anything is
        // written.
        val trip: OrderDetails.Trips = orderDetails.trips.get(0)
        orderNumberTv.setText(String.format(context.getString(R.string.order_id), orderDetails.orderdetails?.orderid))

        try {
            // Any exception from parsing, formatting or the string lookup is swallowed, leaving
            // srcdstTv with whatever text it already had.
            val date: Date = DateUtils.SDF_YYYY_MM_DD_T_HH_MM.parse(trip.dateofjourney)
            val modDate: String = DateUtils.SDF_DD_MMM_YYY.format(date)
            srcdstTv.text = String.format(
                context.getString(R.string.source_destination_date),
                trip.sourcecity,
                trip.destinationcity,
                modDate
            )
        } catch (e: Exception) {
        }

        busOperatorTv.text = trip.travelsname
        // Bus type is hidden when null or empty rather than showing a blank line.
        if (!trip.bustype.isNullOrEmpty()) {
            busTypeTv.visibility = View.VISIBLE
            busTypeTv.text = trip.bustype
        } else {
            busTypeTv.visibility = View.GONE
        }
        // The safe-call covers a null bpdetails: a missing object or an empty address both hide
        // the boarding text and its label together.
        if (!trip.bpdetails?.address.isNullOrEmpty()) {
            bpText.text = trip.bpdetails.address
            bpText.visibility = View.VISIBLE
            extraDetailsSeparator.visibility = View.VISIBLE
        } else {
            bpText.visibility = View.GONE
            bpLabel.visibility = View.GONE
        }
        if (!trip.primaryboardingtime.isNullOrEmpty()) {
            // The time part is extracted from the full boarding timestamp, then formatted as
            // 12-hour or 24-hour depending on isAMPMTimeFormat.
            departureText.text = DateUtils.getFormattedTimeBasedOnConfigStr(
                DateUtils.getTimeFromDate(trip.primaryboardingtime),
                MemCache.getFeatureConfig().isAMPMTimeFormat
            )
            extraDetailsSeparator.visibility = View.VISIBLE
        } else {
            departureText.visibility = View.GONE
            departureLabel.visibility = View.GONE
        }
        // Same rule as boarding time: a null dpdetails or empty drop time hides both the arrival
        // text and its label.
        if (!trip.dpdetails?.time.isNullOrEmpty()) {
            extraDetailsSeparator.visibility = View.VISIBLE
            arrivalTv.text = DateUtils.getFormattedTimeBasedOnConfigStr(
                DateUtils.getTimeFromDate(trip.dpdetails.time),
                MemCache.getFeatureConfig().isAMPMTimeFormat
            )
        } else {
            arrivalTv.visibility = View.GONE
            arrivalLabel.visibility = View.GONE
        }

        // A fresh vertical list with dividers along its orientation is attached on each call and
        // fed the trip's passengers.
        val mPaxAdapter: DBTPaxRVAdapter = DBTPaxRVAdapter(context, trip.paxlist)
        val mLayoutManager: LinearLayoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        val dividerItemDecoration: DividerItemDecoration =
            DividerItemDecoration(context, mLayoutManager.orientation)
        rvPaxList.addItemDecoration(dividerItemDecoration)
        rvPaxList.layoutManager = mLayoutManager
        rvPaxList.adapter = mPaxAdapter
        val fare: String? = PriceFormatter.getInstance().getFormattedFare(trip.fare.amount, false)
        // When the fare currency equals the app currency, SearchUtils formats the price; otherwise
        // the code is prefixed, so a formatted fare of "12.50" in "MYR" shows as "MYR 12.50".
        if (AppUtils.getAppCurrencyName().contentEquals(trip.fare.currencytype)) {
            SearchUtils.setPriceText(StringBuilder(), ' ', fare.orEmpty(), fareTv)
        } else {
            fareTv.text = trip.fare.currencytype + " " + fare
        }
    }

    /**
     * Offline voucher variant: hides the order number and its separator and fills the remaining
     * views unconditionally, without the visibility checks of the order-details setter.
     */
    fun setTripDetails(offlineVoucherBankDetails: OfflineVoucherBankDetails) {
        orderNumberTv.visibility = View.GONE
        viewSeperator.visibility = View.GONE
        // Unlike the other setter, this parse is not wrapped, so a bad date string throws out of
        // the method before any field is set.
        val date: Date = DateUtils.SDF_YYYY_MM_DD_T_HH_MM.parse(offlineVoucherBankDetails.journeyDetails.onward.dateOfJourney)
        val modDate: String = DateUtils.SDF_DD_MMM_YYY.format(date)
        srcdstTv.text = String.format(
            context.getString(R.string.source_destination_date),
            offlineVoucherBankDetails.journeyDetails.onward.source,
            offlineVoucherBankDetails.journeyDetails.onward.destination,
            modDate
        )

        busOperatorTv.text = offlineVoucherBankDetails.journeyDetails.onward.travelsName
        busTypeTv.text = offlineVoucherBankDetails.journeyDetails.onward.busType
        bpText.text = offlineVoucherBankDetails.journeyDetails.onward.bpAddress
        departureText.text = DateUtils.getFormattedTimeBasedOnConfigStr(
            DateUtils.getTimeFromDate(offlineVoucherBankDetails.journeyDetails.onward.bpTime),
            MemCache.getFeatureConfig().isAMPMTimeFormat
        )
        // A null drop time shows " - " in place of an arrival time, while the arrival views stay
        // visible.
        if (offlineVoucherBankDetails.journeyDetails.onward.dpTime != null) {
            arrivalTv.text = DateUtils.getFormattedTimeBasedOnConfigStr(
                DateUtils.getTimeFromDate(offlineVoucherBankDetails.journeyDetails.onward.dpTime),
                MemCache.getFeatureConfig().isAMPMTimeFormat
            )
        } else {
            arrivalTv.text = " - "
        }


        val mPaxAdapter: TravelDetailsRVAdapter = TravelDetailsRVAdapter(context, offlineVoucherBankDetails.journeyDetails.onward.paxList)
        val mLayoutManager: LinearLayoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        val dividerItemDecoration: DividerItemDecoration =
            DividerItemDecoration(context, mLayoutManager.orientation)
        rvPaxList.addItemDecoration(dividerItemDecoration)
        rvPaxList.layoutManager = mLayoutManager
        rvPaxList.adapter = mPaxAdapter

        // Currency and total fare are joined with a space as given, without PriceFormatter or the
        // app-currency check.
        fareTv.text = offlineVoucherBankDetails.paymentDetails.selectedCurrency + " " + offlineVoucherBankDetails.paymentDetails.totalFare
    }

    /**
     * Runs after the XML children exist, so every findViewById here returns the views inflated by
     * the attribute constructor.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        detailsTv = findViewById(R.id.details)
        orderNumberTv = findViewById(R.id.order_number)
        detailRelativeLayout = findViewById(R.id.extra_details_layout)
        srcdstTv = findViewById(R.id.source_dest_text)
        busOperatorTv = findViewById(R.id.bus_operator_text)
        busTypeTv = findViewById(R.id.bus_type_text)
        bpText = findViewById(R.id.bp_text)
        extraDetailsSeparator = findViewById(R.id.extra_details_separater)
        bpLabel = findViewById(R.id.bp_label)
        departureText = findViewById(R.id.departure_text)
        departureLabel = findViewById(R.id.departure_label)
        arrivalTv = findViewById(R.id.arrival_text)
        arrivalLabel = findViewById(R.id.arrival_label)
        rvPaxList = findViewById(R.id.pax_list)
        fareTv = findViewById(R.id.fare_text)
        viewSeperator = findViewById(R.id.seperator)

        // Toggles the extra details section and the label of the details button
        detailsTv.setOnClickListener {
            // The check reads the section's current visibility, so the first tap's effect depends
            // on the visibility the layout gives it.
            if (detailRelativeLayout.visibility == View.VISIBLE) {
                detailRelativeLayout.visibility = View.GONE
                detailsTv.text = context.getString(R.string.details_dbt)
            } else {
                detailRelativeLayout.visibility = View.VISIBLE
                detailsTv.text = context.getString(R.string.hide_dbt)
            }
        }
    }
}
