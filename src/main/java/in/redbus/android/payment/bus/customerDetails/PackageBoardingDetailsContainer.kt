/*
 * Binds a package-tour booking's trip and fare data into three view bindings: a travel header, a
 * short summary and a long summary. fillTravelHeader, fillShortSummary and fillDetailSummary write
 * the trip details, and modifyHeader toggles the city labels. onFareBreakUpChanged rebuilds the
 * fare rows and shows the total in both summaries. fillDetailSummary calls it once directly, then
 * registers the container as an observer on the FareBreakUp, so the bindings must be set before
 * any of these run.
 */
package `in`.redbus.android.payment.bus.customerDetails

import android.animation.TypeEvaluator
import android.animation.ValueAnimator
import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.ContextCompat
import `in`.redbus.android.App
import `in`.redbus.android.R
import `in`.redbus.android.busBooking.search.SearchUtils
import `in`.redbus.android.databinding.FareBreakupInfoBinding
import `in`.redbus.android.databinding.LongPackageTravelDetailBinding
import `in`.redbus.android.databinding.PackageTravelHeaderBinding
import `in`.redbus.android.databinding.PassengerInfoBinding
import `in`.redbus.android.databinding.ShortPackageTravelDetailBinding
import `in`.redbus.android.payment.common.FareBreakUp
import `in`.redbus.android.payment.common.InsuranceRemoveListner
import `in`.redbus.android.util.PriceFormatter

/**
 * Only the three-binding constructor assigns the lateinit bindings, and every fill method reads
 * them. An instance made by the no-arg or Parcel constructor throws
 * UninitializedPropertyAccessException if those methods are called.
 */
@StabilityInferred(parameters = 0)
class PackageBoardingDetailsContainer : PackageBoardingDetailsView.BoardingDetailsContainer {
    private lateinit var travelHeader: PackageTravelHeaderBinding
    private lateinit var shortTravelSummary: ShortPackageTravelDetailBinding
    private lateinit var longTravelSummary: LongPackageTravelDetailBinding
    /**
     * Saved by fillDetailSummary and read when fare rows are built. Its remove icon also calls it
     * at click time, so a later reassignment reaches rows that already exist.
     */
    private  var insuranceRemoveListner: InsuranceRemoveListner? = null
    /**
     * Seeded from amountToPay, or 0.0 when there is no breakup. It only feeds the first
     * short-summary price, which onFareBreakUpChanged then overwrites.
     */
    private var totalAmount = 0.0

    constructor(travelHeader: PackageTravelHeaderBinding, shortTravelSummary: ShortPackageTravelDetailBinding, longTravelSummary: LongPackageTravelDetailBinding) {
        this.travelHeader = travelHeader
        this.shortTravelSummary = shortTravelSummary
        this.longTravelSummary = longTravelSummary
    }

    constructor()

    override fun fillDetailSummary(
        customerTravelDetail: CustomerTravelDetail?,
        busFareBreakUp: FareBreakUp?,
        insuranceRemoveListner: InsuranceRemoveListner?,
        showRescheduleMessage: Boolean
    ) {
        this.insuranceRemoveListner = insuranceRemoveListner
        totalAmount = busFareBreakUp?.amountToPay ?: 0.0
        longTravelSummary.packageRescheduleNote.visibility = if(showRescheduleMessage) View.VISIBLE else View.GONE

        val totalPrice = PriceFormatter.getInstance().getFormattedFare(totalAmount, true)
        SearchUtils.setPriceText(StringBuilder(), ' ', totalPrice, shortTravelSummary.amount)
        longTravelSummary.boardingPointValue.text = customerTravelDetail?.boardingPointName
        longTravelSummary.destinationTextValue.text = customerTravelDetail?.packageCity
        longTravelSummary.sourceDroppingValue.text = customerTravelDetail?.droppingPointName

        //Resetting Passenger info
        longTravelSummary.passengerInfoRow.removeAllViews()

        // The first row is a column header: a fresh PassengerInfoBinding keeps its layout's
        // default texts, upper-cased, and each passenger row is appended below it.
        val passInfo = PassengerInfoBinding.inflate(LayoutInflater
            .from(longTravelSummary.root.context))
        passInfo.name.text = passInfo.name.text.toString().uppercase()
        passInfo.seatNo.text = passInfo.seatNo.text.toString().uppercase()
        passInfo.age.text = passInfo.age.text.toString().uppercase()
        longTravelSummary.passengerInfoRow.addView(passInfo.root)

        //Passenger List
        for (passenger in customerTravelDetail?.passengersList ?: listOf()) {
            // One row per passenger; a null detail or a null list gives no rows, leaving only the
            // header row.
            val passInfo = PassengerInfoBinding.inflate(LayoutInflater
                .from(longTravelSummary.root.context))

            passInfo.name.text = getPassengerName(passenger.paxList)
            // A null or empty seat number shows "NA" instead of a blank cell.
            passInfo.seatNo.text = if (TextUtils.isEmpty(passenger.seatNumber)) "NA" else passenger.seatNumber
            passInfo.age.text = getAge(passenger.paxList)
            longTravelSummary.passengerInfoRow.addView(passInfo.root)
        }

        // Renders the fare rows and total now, then registers this container on the breakup, so
        // the first render does not wait on a notification.
        onFareBreakUpChanged(busFareBreakUp)
        busFareBreakUp?.addObserver(this)
    }

    /**
     * @param paxList
     * @return The age of the passenger, or an empty string when it is missing or blank
     */
    private fun getAge(paxList: Map<String, String>): String {
        var age: String? = ""
        if (paxList.containsKey("1")) {
            age = paxList["1"]
        }
        // Whitespace-only values count as missing, because trim drops every char up to ' '; for
        // example "  " returns "", while " 34" is returned untrimmed.
        return if (age == null || age.trim { it <= ' ' }.isEmpty()) "" else age
    }

    /**
     * Shows the number of booked seats in the short summary
     * @param customerTravelDetail
     */
    override fun fillShortSummary(customerTravelDetail: CustomerTravelDetail?) {
        // Only passengers with a non-empty seat number are counted. Three passengers with one
        // empty seat give "<no_of_seats text> : 2"; a null detail or list gives 0.
        var seatCount = 0
        customerTravelDetail?.passengersList?.forEach {
            if (!TextUtils.isEmpty(it.seatNumber)) {
                seatCount++
            }
        }
        shortTravelSummary.numberOfSeats.text = travelHeader.root.resources.getString(
            R.string.no_of_seats) + " : " + seatCount
    }

    /**
     * Populate the travel header with Travel Details
     * @param customerTravelDetail
     */
    override fun fillTravelHeader(customerTravelDetail: CustomerTravelDetail?) {
        travelHeader.packageName.text = customerTravelDetail?.busOperatorName
        travelHeader.departureTime.text = customerTravelDetail?.boardingTime12Hr
        travelHeader.arrivalTime.text = customerTravelDetail?.droppingTime12Hr
        travelHeader.departureDate.text = customerTravelDetail?.dateOfTravel
        travelHeader.arrivalDate.text = customerTravelDetail?.droppingDate
        travelHeader.packageDate.text = customerTravelDetail?.packageDate
        travelHeader.departureCity.text = customerTravelDetail?.sourceCity
        travelHeader.arrivalCity.text = customerTravelDetail?.sourceCity
        travelHeader.packageCity.text = customerTravelDetail?.packageCity
    }

    override fun modifyHeader(isForLongSummary: Boolean) {
        // The departure, arrival and package city labels are shown only in the long-summary form
        // and are fully removed from layout otherwise.
        travelHeader.departureCity.visibility = if(isForLongSummary) View.VISIBLE else View.GONE
        travelHeader.arrivalCity.visibility = if(isForLongSummary) View.VISIBLE else View.GONE
        travelHeader.packageCity.visibility = if(isForLongSummary) View.VISIBLE else View.GONE
    }

    /**
     * Clears and rebuilds fareBreakupRow from completeFareBreakUpList, skipping entries with a
     * null key. It then moves both total labels from previousAmount to amountToPay, animating the
     * change or setting it directly.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onFareBreakUpChanged(busFareBreakUp: FareBreakUp?) {
        longTravelSummary.fareBreakupRow.removeAllViews()
        for (item in busFareBreakUp?.completeFareBreakUpList ?: listOf()) {
            if (item?.key != null) {
                val fareBreakup = FareBreakupInfoBinding.inflate(
                    LayoutInflater
                        .from(longTravelSummary.root.context)
                )

                fareBreakup.fareType.text = item.key
                val priceFormatted = PriceFormatter.getInstance()
                    .getFormattedFare(
                        item.value,
                        true
                    )
                // Keys containing "wallet_active" in any case get the App currency prefix, a space
                // and the formatted fare. Every other key goes through SearchUtils.setPriceText.
                if(item.key!!.lowercase().contains("wallet_active")){
                    fareBreakup.fareAmount.text = App.getCurrencyAsPointOrUnicode() + " " + priceFormatted
                }else{
                    SearchUtils.setPriceText(StringBuilder(), ' ', priceFormatted, fareBreakup.fareAmount)
                }

                // The remove icon appears only for insurance entries and only when a listener was
                // supplied; otherwise it is hidden.
                if (item.isInsuranceBreakup && insuranceRemoveListner != null) {
                    fareBreakup.removeIcon.visibility = View.VISIBLE
                    fareBreakup.removeIcon.setOnClickListener {
                        insuranceRemoveListner?.removeInsurance()
                    }
                } else {
                    fareBreakup.removeIcon.visibility = View.GONE
                }

                // "discount" and "offer" are matched case-insensitively against the key, and both
                // the label and the amount take the discount colour. The rows are freshly
                // inflated, so no colour needs resetting.
                if(item.key!!.lowercase().contains("discount") || item.key!!.lowercase().contains("offer")){
                    fareBreakup.fareType.setTextColor(ContextCompat.getColor(longTravelSummary.root.context,
                        R.color.pilgrimage_discount_color))
                    fareBreakup.fareAmount.setTextColor(ContextCompat.getColor(longTravelSummary.root.context,
                        R.color.pilgrimage_discount_color))
                }
                longTravelSummary.fareBreakupRow.addView(fareBreakup.root)
            }
        }

        val previousValue = busFareBreakUp?.previousAmount ?: 0.0

        val valuesAnimator = ValueAnimator()
        valuesAnimator.setObjectValues(previousValue, busFareBreakUp?.amountToPay)
        // Linear interpolation between the two totals: from 500.0 to 600.0 at fraction 0.25 gives
        // 525.0, and the listener formats each frame.
        valuesAnimator.setEvaluator(object : TypeEvaluator<Double> {
            override fun evaluate(fraction: Float, startValue: Double, endValue: Double): Double {
                return (endValue - startValue) * fraction + startValue
            }
        })

        valuesAnimator.duration = 1000
        // Each frame writes the same formatted price to both the long and short total labels, so
        // they stay in step.
        valuesAnimator.addUpdateListener { animation ->
            val value = animation.animatedValue as Double
            val price = PriceFormatter.getInstance().getFormattedFare(value, true)

            SearchUtils.setPriceText(StringBuilder(), ' ', price, longTravelSummary.totalAmount)
            SearchUtils.setPriceText(StringBuilder(), ' ', price, shortTravelSummary.amount)
        }


        // A previousAmount of 0.0, or a missing breakup, means there is nothing to animate from,
        // so the final amount is written straight to both labels.
        if (previousValue != 0.0) { //Only animate when its not the first fare breakup
            valuesAnimator.start()
        } else {
            val price = PriceFormatter.getInstance().getFormattedFare(busFareBreakUp?.amountToPay ?: 0.0, true)
            SearchUtils.setPriceText(StringBuilder(), ' ', price, longTravelSummary.totalAmount)
            SearchUtils.setPriceText(StringBuilder(), ' ', price, shortTravelSummary.amount)
        }
    }

    /**
     * Implementation for Parcelable
     */
    constructor(parcel: Parcel) : this()

    /**
     * Nothing is written, and the Parcel constructor reads nothing back, so a recreated instance
     * restores no bindings, listener or total.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {}

    override fun describeContents(): Int {
        return 0
    }

    /**
     * @param paxList
     * @return The name of the passenger
     */
    private fun getPassengerName(paxList: Map<String, String>): String? {
        // Key "4" wins when present. Otherwise the value under "27" is used, followed by a space
        // and the value under "28" when that key exists; for example {"27":"A","28":"B"} gives "A
        // B". With neither key the result is null.
        var passengerName: String? = null
        if (paxList.containsKey("4")) {
            passengerName = paxList["4"]
        } else if (paxList.containsKey("27")) {
            passengerName = paxList["27"]
            if (paxList.containsKey("28")) {
                passengerName += " " + paxList["28"]
            }
        }
        return passengerName
    }

    /**
     * Naming the companion CREATOR exposes the static field that Android's Parcelable mechanism
     * looks up to rebuild instances.
     */
    companion object CREATOR : Parcelable.Creator<PackageBoardingDetailsContainer> {
        override fun createFromParcel(parcel: Parcel): PackageBoardingDetailsContainer {
            return PackageBoardingDetailsContainer(parcel)
        }

        override fun newArray(size: Int): Array<PackageBoardingDetailsContainer?> {
            return arrayOfNulls(size)
        }
    }
}
