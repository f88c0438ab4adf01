/*
 * Turns one bus entry from a search response into display text, colors, icons and prices for a
 * result row. It is a singleton that holds mutable state, so callers assign inventory first: most
 * getters and methods dereference it directly and throw if it is unset. The price methods write
 * originalPrice, mFormattedFare and actual_amount, and decideDecimalValue then turns actual_amount
 * into amtStr. getRatingAverage fills the rating fields, and the seat-count getters set
 * seatCountColor, so those results must be read after the call that produces them. Because every
 * row shares this one object, values from one entry stay until the next write replaces them.
 */
package `in`.redbus.android.busBooking.searchv3.view.viewholder

import android.content.res.Resources
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.StyleSpan
import androidx.core.content.res.ResourcesCompat
import com.lorralin.core.entities.srp.searchV3.SearchResponse
import com.lorralin.core.entities.srp.searchV3.SponsorListingData
import com.lorralin.core.utils.data.DateOfJourneyData
import com.lorralin.core.utils.data.MemCache
import `in`.redbus.android.App
import `in`.redbus.android.R
import `in`.redbus.android.busBooking.searchv3.ConnectingRoutesHelper
import `in`.redbus.android.data.objects.BookingDataStore
import `in`.redbus.android.data.objects.PersuasionTag
import `in`.redbus.android.kotlinExtensionFunctions.bold
import `in`.redbus.android.pokus.Pokus
import `in`.redbus.android.util.DateUtils
import `in`.redbus.android.util.PriceFormatter
import `in`.redbus.android.util.Utils
import `in`.redbus.android.view.MontserratBoldTypefaceSpan
import java.text.DecimalFormat

object SearchHelper {

    /**
     * Feature codes compared against the values in the inventory's feature list; getFeatureLabel
     * and getFeatureLabelWithIcon map each one to text and an icon.
     */
    const val FEATURE_RESCHEDULE = 1
    const val FEATURE_BUS_TRACKING = 2
    const val FEATURE_REFUNDABLE = 3
    const val FEATURE_ETICKET = 4
    const val FEATURE_FREE_CANCELLATION = 5
    const val FEATURE_FLEXIBLE_TICKET = 6
    const val FEATURE_SOCIAL_DISTANCING = 7
    const val FEATURE_SAFETY_PLUS = 8
    const val FEATURE_PAY_AT_BUS = 9
    /**
     * Program codes compared against rbProgram, which is the last value in the inventory's program
     * list.
     */
    const val PROGRAM_CITY_EXPRESS = 1
    const val PROGRAM_OTG = 2
    const val PROGRAM_PRIMO = 3
    const val PROGRAM_FLEXI = 4
    const val PROGRAM_NITRO = 5
    const val PROGRAM_XPRESS = 6
    const val DASH = "--"
    /**
     * Written by checkPricePoly: it holds the "from" prefix when the entry has more than one fare,
     * and is empty otherwise.
     */
    var fareString = ""
    /**
     * Written by calculateDiscountedPrice, calculateVendorDiscountPrice and setRbDiscountPrice.
     * Reading it before any of them has run throws, because it is lateinit.
     */
    lateinit var mFormattedFare: String
    /**
     * Payable amount after a discount, written by the price methods and read by
     * decideDecimalValue.
     */
    var actual_amount: Double = 0.0
    var originalPrice: Double = 0.0
    /**
     * Written only by decideDecimalValue, so that method must run after the price has been
     * settled.
     */
    lateinit var amtStr: String
    private var otInvMessage: String? = null
    /**
     * The next three fields, together with isAggRating, are set only by getRatingAverage. When
     * that call returns null they keep the values left by the previous entry.
     */
    var ratingCount: String? = null
        private set
    var ratingDrawable: Int = 0
        private set
    var ratingColor: Int = 0
        private set
    var isAggRating: Boolean = false
    private lateinit var busRating: SearchResponse.Rt
    /**
     * Overwritten by every read of seatCount or availableAndTotalSeatCount; seatsCountColor
     * returns whatever value the last such read left here.
     */
    var seatCountColor = R.color.srp_rest_stop
    var isReschedule: Boolean = false
    var rescheduleAmount: Double = 0.0
    /**
     * The current entry. Nearly every member reads it, and only getBusLogo checks
     * isInventoryInitialized first.
     */
    lateinit var inventory: SearchResponse.Inventory
    lateinit var group: SearchResponse.Group
    lateinit var dateOfJourney: DateOfJourneyData
    private var promoHeader: String? = null

    var sendRecentlyViewEvent: Boolean = true

    fun getOTInvMessage(): String? = otInvMessage

    @JvmStatic
    fun setOTInvMessage(message: String?) {
        otInvMessage = message
    }

    fun getPromoHeaderText(): String = promoHeader ?: ""

    @JvmStatic
    fun setPromoHeaderText(promoText: String?) {
        promoHeader = promoText
    }

    @JvmStatic
    fun formatCount(input: Int): String? {
        // Zero gives null, so callers can hide the count. Values above 9999 collapse to "999+", 10
        // to 9999 print as they are, and other values get a leading zero, so 7 becomes "07".
        return if (input == 0) null else {
            if (input > 9999) "999+" else if (input in 10..9999) input.toString() else "0$input"
        }
    }

    private fun boldMatch(searchString: String, fullText: String): SpannableString {
        // Finds only the first occurrence. When nothing matches, start is -1 and the first check
        // returns the text without styling.
        var start = SpannableString(fullText).indexOf(searchString)
        val end = start + searchString.length
        if (start == -1 || start >= end || end > SpannableString(fullText).length) {
            return SpannableString(fullText)
        } else {
            return SpannableString(fullText).bold(start, end);
        }
    }

    /**
     * With both configured thresholds positive, a rating at or above the green threshold is green,
     * one above the orange threshold is the middle color, and anything else falls through to red.
     * For example, green 4 and orange 3 turn 3.5 into the middle color and 3.0 into red. Without
     * the thresholds, fixed cut-offs of 2.75 and 4 apply.
     */
    private fun colorForRating(rating: Float): Int {
        val greenColor = MemCache.getFeatureConfig().feedbackDisplayRatingGreenColorValue
        val orangeColor = MemCache.getFeatureConfig().feedbackDisplayRatingOrangeColorValue
        if (greenColor > 0 && orangeColor > 0) {
            if (rating >= greenColor.toFloat()) return R.color.color_38B87C
            else if (rating > orangeColor.toFloat()) return R.color.tupil_tree

        } else {
            if (rating < 2.75) return R.color.refund_red_color
            else if (rating < 4f) return R.color.tupil_tree
            else return R.color.color_38B87C
        }
        return R.color.refund_red_color
    }

    /**
     * Uses the same thresholds and cut-offs as colorForRating, so the icon and the text color
     * always pick the same band for a given rating.
     */
    private fun drawableForRating(rating: Float): Int {
        val greenColor = MemCache.getFeatureConfig().feedbackDisplayRatingGreenColorValue
        val orangeColor = MemCache.getFeatureConfig().feedbackDisplayRatingOrangeColorValue
        if (greenColor > 0 && orangeColor > 0) {
            if (rating >= greenColor.toFloat()) return R.drawable.srp_rating_green
            else if (rating > orangeColor.toFloat()) return R.drawable.srp_rating_yellow

        } else {
            if (rating < 2.75) return R.drawable.srp_rating_red
            else if (rating < 4f) return R.drawable.srp_rating_yellow
            else return R.drawable.srp_rating_green
        }
        return R.drawable.srp_rating_red
    }

    private fun getAppString(resId: Int): String = App.getContext().resources.getString(resId)

    /**
     * Applies the bundled bold font when it loads and a plain bold style when it does not. Only
     * the font lookup failures are caught, so start and end must already lie within fulltext.
     */
    fun boldText(fulltext: String, start: Int, end: Int): Spannable {
        val str = SpannableString(fulltext)
        try {
            var font: Typeface? = ResourcesCompat.getFont(App.getContext(), R.font.montserrat_bold)
            if (font != null) {
                str.setSpan(MontserratBoldTypefaceSpan("", font), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            } else {
                str.setSpan(StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        } catch (notFound: Resources.NotFoundException) {
            str.setSpan(StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        } catch (ne: NullPointerException) {
            str.setSpan(StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        return str
    }

    fun calculateDiscountedPrice() {
        // Reads the first campaign entry, so the campaign list must not be empty.
        val details = inventory.rbpCampaign.getCmpgList()[0]
        if (details.discountedPrices == null || details.originalPrices == null) {
            // Without per-fare price lists, the minimum fare is the original price and the flat
            // discount is subtracted from it. A minimum fare of 500 with a discount of 50 gives
            // 450. Both values are force-unwrapped, so a null in either one throws here.
            originalPrice = inventory.getMinfr()!!
            mFormattedFare = PriceFormatter.getInstance().getFormattedFare(originalPrice, true)

            actual_amount = inventory.getMinfr()!! - details.discount!!
        } else {
            // Both branches take the first entry of each price list; the order of the assignments
            // differs but the results do not.
            if (isItPricePloyOffers()) {
                actual_amount = details.getDiscountedPrices()[0].toDouble()
                originalPrice = details.getOriginalPrices()[0].toDouble()
                mFormattedFare = PriceFormatter.getInstance().getFormattedFare(originalPrice, true)
            } else {
                originalPrice = details.getOriginalPrices()[0].toDouble()
                mFormattedFare = PriceFormatter.getInstance().getFormattedFare(originalPrice, true)
                actual_amount = details.getDiscountedPrices()[0].toDouble()
            }
        }
    }

    fun calculateVendorDiscountPrice() {
        val vendorDiscountCampaign = inventory.vendorDiscountCampaign
        // When either price list is missing, the three price fields keep whatever values an
        // earlier call left in them.
        if (vendorDiscountCampaign.discountedPrices == null || vendorDiscountCampaign.originalPrices == null) {
        } else {
            originalPrice = vendorDiscountCampaign.originalPrices[0].toDouble()
            mFormattedFare = PriceFormatter.getInstance().getFormattedFare(originalPrice, true)
            actual_amount = vendorDiscountCampaign.discountedPrices[0].toDouble()
        }
    }

    fun checkPricePoly() {
        fareString = if (inventory.fareList != null && inventory.fareList.size > 1) {
            App.getContext().getString(R.string.from_srp_price)
        } else ""
    }

    /**
     * Compares against the first campaign's original prices only. A campaign without them counts
     * as a match, as calculateDiscountedPrice then takes its flat discount.
     */
    fun containsMinFare(): Boolean {
        // A missing or empty campaign list gives false before the price lists are checked at all.
        val rbpCampaign = inventory.rbpCampaign
        return rbpCampaign.cmpgList != null && !rbpCampaign.cmpgList.isEmpty() &&
                rbpCampaign.cmpgList[0].originalPrices?.contains(inventory.minfr) ?: true
    }

    fun decideDecimalValue() {
        val amount = actual_amount
        // Checks for a fractional part to choose the formatter's second argument: 450.5 passes
        // true, while 450.0 passes false.
        if (amount - amount.toInt() > 0) {
            amtStr = PriceFormatter.getInstance().getFormattedFare(actual_amount, true)
        } else {
            amtStr = PriceFormatter.getInstance().getFormattedFare(actual_amount, false)
        }
    }

    fun isItPricePloyOffers(): Boolean {
        // Counts as a multi-fare offer only when there are at least two fares and the entry's
        // campaign reports itself valid.
        return inventory.fareList != null && inventory.fareList.size > 1 &&
                inventory.rbpCampaign != null && inventory.rbpCampaign.isValid()
    }

    fun getIsRoundTripOfferAvailable(): Boolean {
        val isPokusEnabled: String? = Pokus.getRoundTripReturnNudge(Pokus.Key.ROUND_TRIP_NUDGE_AB)
        // The result is true exactly when the first entry of the campaign carries round-trip deal
        // info. A null campaign or an empty list gives false through the safe calls.
        return if (inventory.cmpg?.cmpgList?.firstOrNull()
                ?.roundTripRedDealInfo == null || isPokusEnabled == null || isPokusEnabled != "V2"
        ) inventory.cmpg?.cmpgList?.firstOrNull()?.getRoundTripRedDealInfo() != null else true
    }

    val isRescheduleFlow: Boolean
        get() = isReschedule && rescheduleAmount > 0 && !inventory.getRescheduleCharge().isNullOrEmpty()

    /**
     * standardDuration is split into whole hours and minutes, and the minutes are padded to two
     * digits. For example, 125 becomes the approx label followed by "2h 05m". The lambda is
     * rebuilt and invoked on every read.
     */
    val approxDuration: String
        get() = {
            val duration = inventory.standardDuration
            val flooredSetMinutes = duration % 60
            "${App.getContext().getString(R.string.approx)} ${duration / 60}h ${if (flooredSetMinutes < 10) "0" else ""}${flooredSetMinutes}m"
        }.invoke()

    val availableAndTotalSeatCount: SpannableString
        get() {
            val stringBuilder: String
            // Counts below 10 are padded with a zero and take the low-seat color. The bolding then
            // searches for the unpadded number, so for 5 seats it bolds the first "5" in the
            // formatted text.
            if (inventory.noOfSeatsAvailable < 10) {
                seatCountColor = R.color.srp_low_seat_count
                stringBuilder = App.getContext()
                    .getString(R.string.total_available_seats, "0${inventory.noOfSeatsAvailable}", inventory.totalSeatCount)
                return boldMatch(inventory.noOfSeatsAvailable.toString(), stringBuilder)
            } else {
                seatCountColor = R.color.srp_rest_stop
                stringBuilder = App.getContext().getString(R.string.total_available_seats, inventory.noOfSeatsAvailable, inventory.totalSeatCount)
                return boldMatch(inventory.noOfSeatsAvailable.toString(), stringBuilder)
            }
        }

    val arrivalTime: String
        get() {
            // When standardization is on, the standardized drop time wins unless it is empty. An
            // empty or unparseable time yields DASH.
            val stdDpTimeField = if (MemCache.getFeatureConfig().isBPDPStandardizationEnabled) {
                inventory.stdDpTime.takeIf { it.isNullOrEmpty().not() } ?: inventory.arrivalTime
            } else {
                inventory.arrivalTime
            }

            return if (stdDpTimeField.isNullOrEmpty()) {
                DASH
            } else {
                val arrivalTime = DateUtils.convertDate(stdDpTimeField)
                // The leading " - " lets this value sit right after departureTime to form a time
                // range.
                if (arrivalTime != null) " - " + DateUtils.getFormattedTimeBasedOnConfig(arrivalTime.time, MemCache.getFeatureConfig().isAMPMTimeFormat) else DASH
            }
        }

    val bpCount: Int
        get() = inventory.bpCount

    fun getBpDpDistance(searchType: Int): Float {
        // Search types 1 and 3 read the boarding distance; every other value reads the drop
        // distance.
        return if (searchType != 1 && searchType != 3) inventory.dpDistance else inventory.bpDistance
    }

    fun getBusLogo(): String? {
        val busOperatorBaseURL = BookingDataStore.getInstance().busOperatorBaseURL
        // The only getter that guards against an unset inventory. It returns null unless both the
        // base address and the logo path are non-empty.
        return if (!busOperatorBaseURL.isNullOrEmpty() && isInventoryInitialized() && !inventory.lp.isNullOrEmpty()) {
            BookingDataStore.getInstance().busOperatorBaseURL + inventory.lp
        } else {
            null
        }
    }

    fun isInventoryInitialized() = ::inventory.isInitialized

    fun isDateOfJourneyInitialized() = ::dateOfJourney.isInitialized

    val busPassDiscount: Double
        get() = inventory.busPassDiscount

    val busPassTxtMsg: String
        get() = inventory.busPassTxtMsg ?: ""

    val busTupleContentDescription: String
        get() = "route-" + inventory.rid + "_operator-" + inventory.oid

    val busType: String
        get() = inventory.busTravel

    val campaignDesc: String
        get() {
            // Reads the first campaign entry. Type "1" is an amount shown with the currency, type
            // "2" is a percentage, and any other type falls back to the campaign's own text.
            val details = inventory.rbpCampaign.getCmpgList()[0]
            if (details.discountType == "1") {
                // The DecimalFormat keeps up to two decimals and forces none, so a unit of 50.5
                // prints as "50.5" and 10.0 prints as "10".
                return String.format("%s %s %s", currency, DecimalFormat().apply {
                    maximumFractionDigits = 2
                    minimumFractionDigits = 0
                }.format(details.discountUnit), App.getContext().getString(R.string.text_off).uppercase())
            } else if (details.discountType == "2") {
                return String.format("%s%s", DecimalFormat().apply {
                    maximumFractionDigits = 2
                    minimumFractionDigits = 0
                }.format(details.discountUnit) + "% ", App.getContext().getString(R.string.text_off).uppercase())
            } else {
                return details.getCampaignDesc()
            }
        }

    val campaignIcon: String?
        get() = inventory.rbpCampaign?.cmpgList?.get(0)?.icon

    /**
     * Lowercases the app currency and then capitalizes its first character, so a value such as
     * "RS" becomes "Rs".
     */
    val currency: String
        get() = App.getAppCurrencyUnicode().lowercase().capitalize()

    val departureTime: String
        get() {
            // Mirrors arrivalTime, using the standardized boarding time, but adds no prefix.
            val stdBpTimeField = if (MemCache.getFeatureConfig().isBPDPStandardizationEnabled) {
                inventory.stdBpTime.takeIf { it.isNullOrEmpty().not() } ?: inventory.departureTime
            } else {
                inventory.departureTime
            }

            return if (stdBpTimeField.isNullOrEmpty()) {
                DASH
            } else {
                val departureTime = DateUtils.convertDate(stdBpTimeField)
                if (departureTime != null) DateUtils.getFormattedTimeBasedOnConfig(departureTime.time, MemCache.getFeatureConfig().isAMPMTimeFormat) else DASH
            }
        }

    val dpCount: Int
        get() = inventory.dpCount

    val duration: String
        get() {
            // Same split as approxDuration without the label. For example, 125 gives "2", the
            // hours symbol, a space, "05" and the minutes symbol.
            val duration = inventory.standardDuration
            val flooredSetMinutes = duration % 60
            return "${duration / 60}" + App.getContext().getString(R.string.hours_symbol) + " " + (if (flooredSetMinutes < 10) "0" else "") + flooredSetMinutes + App.getContext().getString(R.string.mins_symbol)
        }

    /**
     * Reads inventory.duration rather than standardDuration and uses whole hours. 1500 minutes is
     * 25 hours and gives "+ 1day". Hours from 49 to 72 give "+ 2day", and anything under 24 or
     * over 72 gives null.
     */
    val durationDay: String?
        get() = {
            var durationHours = inventory.duration / 60
            when (durationHours) {
                in 24..48 -> "+ 1" + App.getContext().getString(R.string.day).lowercase()
                in 49..72 -> "+ 2" + App.getContext().getString(R.string.day).lowercase()
                else -> null
            }
        }.invoke()

    /**
     * Builds a spoken form that leaves the minutes out when they are zero. For example, 120 gives
     * " <duration label> 2hour".
     */
    val durationForContentDescription: String
        get() = {
            val duration = inventory.standardDuration
            val flooredSetMinutes = duration % 60
            if (flooredSetMinutes > 0)
                " " + App.getContext()
                    .getString(R.string.text_duration) + " " + duration / 60 + "hour " + (if (flooredSetMinutes < 10) "0" else "") + flooredSetMinutes + "minutes"
            else
                " ${App.getContext().getString(R.string.text_duration)} ${duration / 60}hour"
        }.invoke()

    fun getFeatureLabel(feature: Int): String {
        // Unknown codes give an empty label, so callers should skip those features.
        return when (feature) {
            FEATURE_RESCHEDULE -> getAppString(R.string.feature_reschedulable)
            FEATURE_BUS_TRACKING -> getAppString(R.string.feature_bus_tracking)
            FEATURE_REFUNDABLE -> getAppString(R.string.cancellable)
            FEATURE_ETICKET -> getAppString(R.string.feature_eticket)
            FEATURE_FREE_CANCELLATION -> getAppString(R.string.text_free_cancellation_caps)
            FEATURE_FLEXIBLE_TICKET -> getAppString(R.string.feature_flexible_ticket)
            FEATURE_SOCIAL_DISTANCING -> getAppString(R.string.feature_social_distancing)
            FEATURE_SAFETY_PLUS -> getAppString(R.string.feature_safety_plus)
            FEATURE_PAY_AT_BUS -> getAppString(R.string.pay_at_bus)
            else -> ""
        }
    }


    fun getFeatureLabelWithIcon(feature: Int): Pair<String, Int> {
        return when (feature) {
            FEATURE_RESCHEDULE -> Pair(getAppString(R.string.feature_reschedulable), R.drawable.ic_srp_reschdule)
            FEATURE_BUS_TRACKING -> Pair(getAppString(R.string.feature_bus_tracking), R.drawable.ic_bus_tracking_srp)
            FEATURE_REFUNDABLE -> Pair(getAppString(R.string.cancellable), R.drawable.ic_refundable)
            FEATURE_ETICKET -> Pair(getAppString(R.string.feature_eticket), R.drawable.ic_m_ticket)
            FEATURE_FREE_CANCELLATION -> Pair(getAppString(R.string.text_free_cancellation_caps), R.drawable.ic_zecafe)
            FEATURE_FLEXIBLE_TICKET -> Pair(getAppString(R.string.feature_flexible_ticket), R.drawable.ic_flexible_ticket)
            FEATURE_SOCIAL_DISTANCING -> Pair(getAppString(R.string.feature_social_distancing), R.drawable.ic_distancing_seat)
            FEATURE_SAFETY_PLUS -> Pair(getAppString(R.string.feature_safety_plus), R.drawable.ic_safety_icon)
            // Pay-at-bus is the only label that is uppercased. Unknown codes give an empty label
            // and icon 0.
            FEATURE_PAY_AT_BUS -> Pair(App.getContext().resources.getString(R.string.pay_at_bus).uppercase(), R.drawable.pay_at_bus)
            else -> Pair("", 0)
        }
    }

    fun getIsInTransitEnabled(): Boolean {
        return inventory.p42.isInTransitEnabled
    }

    val isBusImagesAvailable: Boolean
        get() = inventory.p42.busImageCount > 0
    val busImagesCount: Int
        get() = inventory.p42.busImageCount

    val isBusPass: Boolean
        get() = inventory.isBusPass

    val isCancellable: Boolean
        get() = !TextUtils.isEmpty(inventory.cp) && MemCache.getFeatureConfig().isCancellableFlagShown


    val isCheaperThanTerminalAvailable: Boolean
        get() = inventory.isCheaperThanTerminalAvailable

    /**
     * Needs both the last program code to be city express and the entry's own flag to be set.
     */
    val isCityExpress: Boolean
        get() = rbProgram == PROGRAM_CITY_EXPRESS && inventory.isCityExpress

    val isConnectingServiceAvailable: Boolean
        get() = inventory.p42.boReqParm.first().connectingRoutesInfo != null

    val isLiveTracking: Boolean
        get() = inventory.islt()
    val isMerge: Boolean
        get() = inventory.isMerge
    val isMticket: Boolean
        get() = inventory.isMticket && MemCache.getFeatureConfig().isMTicketToBeShown

    val isNewBusOperator: Boolean
        get() = inventory.isNewBusOperator
    val isOTService: Boolean
        get() = inventory.isOTService

    val isPreviouslyBookedBus: Boolean
        get() = inventory.p42.isLastBooked

    fun isRBDiscountAvailable(): Boolean {
        return inventory.dfrLst != null && inventory.dfrLst.size > 0
    }

    fun isRTC(): Boolean {
        return inventory.getIsBpDpRequired()
    }

    fun isRbFeatureAvailable(): Boolean {
        return inventory.featureList != null && inventory.featureList.size > 0
    }

    fun isRbProgramAvailable(): Boolean {
        return inventory.programList != null && inventory.programList.size > 0
    }

    val isRecentlyViewed: Boolean
        get() = inventory.isPreviouslyBookedBus

    val isAggregatedRating: Boolean
        get() = isAggRating

    val isSeatAvailable: Boolean
        get() = inventory.isSeatAvailable()

    val isServiceStartPoint: Boolean
        get() = inventory.p42.serviceStartPoint.isNullOrEmpty().not() && MemCache.getFeatureConfig().isViaRouteEnabled()

    val isSoldOutInventory: Boolean
        get() = inventory.isSoldOutInventory
    val isSponsorAdAvbl: SponsorListingData?
        get() = inventory.getSponsorListingData()

    val isValidRbCampaign: Boolean
        get() = inventory.rbpCampaign != null && inventory.rbpCampaign.isValid()

    val isValidVendorDiscountCampaign: Boolean
        get() = inventory.vendorDiscountCampaign != null

    /**
     * Via boarding points count only during the flow that BookingDataStore marks as LMB; p42 is
     * safe-called here but not in the other via getters.
     */
    val isViaBpAvailable: Boolean
        get() = inventory.p42?.viaBP.isNullOrEmpty().not() && BookingDataStore.getInstance().isLMBFlow
    val isViaRoute: Boolean
        get() = inventory.p42.viaRoutes.isNullOrEmpty().not() && MemCache.getFeatureConfig().isViaRouteEnabled

    val isViaRouteV2: Boolean
        get() = inventory.p42.viaRoutesV2.isNullOrEmpty().not()

    fun lastBookedBusRating(): Float {
        return inventory.p42.lastBusRating()
    }

    val layoverCityName: String
        get() = inventory.p42.boReqParm.first().connectingRoutesInfo.cityName

    val layoverTime: String
        get() {
            // Expects a colon-separated "hours:minutes" value and passes only the second field on.
            // For example, "02:45" hands 45 to the formatter. A value that is non-numeric or has
            // no colon throws.
            val journeyTime = inventory.p42.boReqParm.first().connectingRoutesInfo.journeyTime
            val journeyTimeInHrsAndMins = journeyTime.split(":").map { it.toInt() }
            return ConnectingRoutesHelper.getFormattedJourneyDuration(journeyTimeInHrsAndMins[1])
        }

    fun getLoyaltyOffer(): String? {
        return null
    }

    val minFare: Double
        get() = inventory.minfr.toDouble()

    /**
     * Reads the first campaign entry, which must exist.
     */
    val offerSeatCount: Int
        get() = inventory.getRBPCampaign().getCmpgList()[0].getSeatCountOffer()


    fun getPersuasionTags(persuasionTagsMap: Map<String, PersuasionTag>?): PersuasionTags? {
        val persuasionTagsModel = inventory.p42 ?: return null
        val persuasionValues = inventory.p42.persuasionValues
        // Returns null when there is nothing to match: no persuasion values, or an empty or null
        // tag map.
        if (persuasionValues == null || persuasionValues.size <= 0 || persuasionTagsMap == null || persuasionTagsMap.isEmpty()) {
            return null
        }
        var persuasionTag0: PersuasionTag? = null
        var persuasionTag1: PersuasionTag? = null
        var tagCount = 0
        // Walks the values in the map's own iteration order. Only keys whose tag exists and has a
        // non-empty title count, and only the first two of those are kept. If none match, the
        // result holds two nulls instead of being null.
        for (entry in persuasionValues.entries) {
            val tag = persuasionTagsMap[entry.key]
            if (tag != null && !tag.title.isNullOrEmpty()) {
                if (tagCount == 0) {
                    persuasionTag0 = tag
                } else if (tagCount == 1) {
                    persuasionTag1 = tag
                }
                tagCount++
            }
        }
        return PersuasionTags(persuasionTag0, persuasionTag1)
    }

    fun getPlaceHolderMessage(): String? {
        return inventory.getTupleMsg()
    }

    fun getRatingAverage(): String? {
        busRating = inventory.busRating
        if (busRating != null && App.getCountryFeatures().isRatingsEnabled) {
            // A total of -1 marks a missing rating. The bus's own rating is preferred, and the
            // operator rating is the fallback, with isAggRating set to true.
            if (busRating.totRt != -1.0f && busRating.ratingCount != null) {
                ratingCount = formatCount(busRating.ratingCount.toInt())
                ratingDrawable = drawableForRating(busRating.totRt)
                ratingColor = colorForRating(busRating.totRt)
                isAggRating = false
                return busRating.totRt.toString()
            } else if (inventory.operatorRating != null && inventory.operatorRating.totRt != -1f && inventory.operatorRating.count != null) {
                ratingCount = formatCount(inventory.operatorRating.count.toInt())
                ratingDrawable = drawableForRating(inventory.operatorRating.totRt)
                ratingColor = colorForRating(inventory.operatorRating.totRt)
                isAggRating = true
                return inventory.operatorRating.totRt.toString()
            }
        }
        // On this path none of the rating fields are touched, so values from the previous entry
        // remain.
        return null
    }
    val rbFeaturesList get() = inventory.getFeatureList()
    fun shouldShowMoreFeatureText() = inventory.getFeatureList() != null && inventory.getFeatureList().size >= 2

    val rbProgram: Int
        get() {
            // Takes the last program code as the entry's program, or -1 when the list is null or
            // empty, which matches no PROGRAM_ constant.
            return if (inventory.getProgramList() != null && !inventory.getProgramList().isEmpty())
                inventory.getProgramList()[inventory.getProgramList().size - 1].toInt()
            else
                -1
        }

    val restStopCount: String?
        get() {
            val stopCount = inventory.p42.restStopList?.size ?: 0
            // The plural resource picks its wording from the count. Zero stops gives null so the
            // row can hide this part.
            return if (stopCount > 0)
                stopCount
                    .toString() + " " + App.getContext().resources.getQuantityString(R.plurals.reststop_count, stopCount)
            else
                null

        }

    val restStopMessage: Pair<String, Int>
        get() {
            val restStop = inventory.p42.restStopEnum
            val stopCount = inventory.p42.restStopList?.size ?: 0
            // Enum value 1 shows the stop count, 2 shows the no-rest-stop text, and any other
            // value gives an empty text with icon 0.
            return when (restStop) {
                1 -> {
                    Pair(stopCount
                        .toString() + " " + App.getContext().resources.getQuantityString(R.plurals.reststop_count, stopCount), R.drawable.ic_bus_amenities_rest_stop)
                }

                2 -> {
                    Pair(getAppString(R.string.no_rest_stop), R.drawable.ic_bus_amenities_no_rest_stop)
                }

                else -> Pair("", 0)
            }
        }

    fun getReturnTripOffer(): String? {
        val rtoCmp = inventory.cmpg
        if (rtoCmp != null && inventory.cmpg.isValidRTO()) {
            val rtoType = getReturnTripOfferType()
            // Offer type 1 fills the promise template with a discount, and type 2 shows the
            // consumed message. Any other type gives null.
            if (rtoType == 1) {
                val rtoDiscountType = inventory.cmpg.cmpgList[0].rtoDiscountType
                val rtoOffer = inventory.cmpg.cmpgList[0].rtoOffer
                return App.getContext().getString(R.string.rto_promise, when (rtoDiscountType) {
                    // Discount type 1 appends "% off" to the offer, and type 2 puts the currency
                    // before it. Any other value fills the template with an empty string.
                    1 -> rtoOffer + "% OFF".lowercase()
                    2 -> String.format("%s %s", App.getAppCurrencyUnicode(), rtoOffer)
                    else -> ""
                })
            } else if (rtoType == 2) {
                return App.getContext().getString(R.string.rto_consumed)
            }
        }
        return null
    }

    fun getReturnTripOfferType(): Int {
        // Returns the first campaign entry's offer type, or -1 when the campaign is null or
        // reports itself not valid.
        return if (inventory.cmpg != null && inventory.cmpg.isValidRTO()) {
            inventory.cmpg.cmpgList[0].rtoType
        } else -1
    }

    fun getRoundTripOfferType(): Int {
        val roundTripBookingDataStore = BookingDataStore.getRoundTripBookingDataStore()
        // Returns 2 while a round-trip selection is in progress, and 1 otherwise.
        return if (roundTripBookingDataStore.isRoundTripSelection) 2 else 1
    }

    fun getRoundTripRedDealOffer(): Spanned? {
        // Uses first() on the campaign list, so the campaign must be non-null with at least one
        // entry. Callers can check getIsRoundTripOfferAvailable first.
        if (inventory.cmpg.cmpgList.first().getRoundTripRedDealInfo() == null) {
            return null
        }
        if (inventory.cmpg.cmpgList.first().getRoundTripRedDealInfo().isOfferApplied) {
            // The applied message embeds campaignDesc, which is read from the rbpCampaign's first
            // entry rather than from this campaign.
            return Utils.getDecodedString(
                App.getContext().getString(
                    R.string.roundtrip_reddeal_applied,
                    campaignDesc
                )
            )
        }

        val offerPercentage =
            inventory.cmpg.cmpgList.first().getRoundTripRedDealInfo().offerPercentage
        // A non-empty percentage wins, as in "15% ". Otherwise the currency and the offer value
        // are used.
        val currencyString = if (!offerPercentage.isNullOrEmpty()) {
            inventory.cmpg.cmpgList.first().getRoundTripRedDealInfo().offerPercentage.toString() + "% "
        } else {
            App.getAppCurrencyUnicode() + " " + inventory.cmpg
                .cmpgList.first().getRoundTripRedDealInfo().offerValue
        }
        return Utils.getDecodedString(
            App.getContext().getString(
                R.string.roundtrip_reddeal,
                currencyString
            )
        )
    }


    val seatCount: String
        get() {
            // Uses the same padding and color rule as availableAndTotalSeatCount, so both seat
            // views agree on the color.
            return if (inventory.noOfSeatsAvailable < 10) {
                seatCountColor = R.color.srp_low_seat_count
                "0" + inventory.noOfSeatsAvailable + " " + App.getContext().getString(R.string.seats)
            } else {
                seatCountColor = R.color.srp_rest_stop
                inventory.noOfSeatsAvailable.toString() + " " + App.getContext().getString(R.string.seats)
            }
        }


    fun getSeatCountContentDescription(): String {
     return "${App.getContext().getString(R.string.avail_seats)}" +
                inventory.noOfSeatsAvailable
    }

    val seatsCountColor: Int
        get() = seatCountColor

    val serviceStartingPoint: String
        get() = {
            App.getContext().getString(R.string.starts_at) + inventory.p42.serviceStartPoint
        }.invoke()

    fun getSingleSeatColor(): Int {
        // Four or more single seats take the first color, and fewer take the second.
        return if (inventory.singleSeatCount >= 4) R.color.color_8E8E8E else R.color.color_E68600
    }

    fun getSingleSeatCount(): String? {
        val singleSeatCount = inventory.singleSeatCount
        // Zero or fewer single seats gives null. Exactly one uses the singular text, and more use
        // the plural.
        return if (singleSeatCount > 0) {
            if (singleSeatCount == 1) {
                singleSeatCount.toString() + " " + App.getContext().resources.getString(R.string.single_seat)
            } else {
                singleSeatCount.toString() + " " + App.getContext().resources.getString(R.string.single_seats)
            }
        } else null
    }

    val stdBpDate: String
        get() = {
            DateUtils.getDate(DateUtils.convertDate(inventory.stdBpTime))
        }.invoke()

    val terminalInfo: String?
        get() {
            // Search version 3 builds "sourceBp - destinationDp" from the location parameters.
            // Other versions ask the entry for a version-specific text. Either path yields null
            // when the data is absent.
            if (MemCache.getFeatureConfig()
                    .busSearchVersion == 3
            ) {
                if (inventory.p42 != null && inventory.p42.locationSearchParams != null) {
                    return inventory.p42.locationSearchParams.sourceBp + " - " + inventory.p42.locationSearchParams.destinationDp
                }
            } else {
                val sourceDest = inventory.getSourceDest((MemCache.getFeatureConfig().busSearchVersion))
                if (!sourceDest.isNullOrEmpty()) {
                    return inventory.getSourceDest(MemCache.getFeatureConfig().busSearchVersion)
                }
            }
            return null
        }

    /**
     * RTC entries append " - " and the si value to the operator name.
     */
    val travelsName: String
        get() = inventory.travelsName + if (inventory.isRtc) " - " + inventory.si else ""

    fun getViaBps(): Triple<String, String, String> {
        var firstBP = ""
        var secondBP = ""
        var moreBP = ""
        // Splits on commas and trims each part. For example, "A, B, C, D" gives ("A", "B", "+C"),
        // and parts after the third are dropped. Slots with no part stay empty.
        inventory.p42.viaBP.split(",").map { eachBp -> eachBp.trim() }.forEachIndexed { index, s ->
            if (index == 0) {
                firstBP = s
            }
            if (index == 1) {
                secondBP = s
            }
            if (index == 2) {
                moreBP = "+" + s
            }
        }
        return Triple(firstBP, secondBP, moreBP)
    }

    val viaCity: String?
        get() = inventory.viacity.takeIf { !it.isNullOrEmpty() }

    fun getViaRoutes(): String {
        return  App.getContext().getString(R.string.via_route) + inventory.p42.viaRoutes
    }

    val viaRoutesCount: String
        get() {
            val viaRoutesCount = inventory.p42.viaRoutesCount
            // A positive count uses the plural text, zero means a direct bus, and a negative count
            // gives an empty string.
            return if (viaRoutesCount > 0)
                viaRoutesCount
                    .toString() + " " + App.getContext().resources.getQuantityString(R.plurals.viaroute_count, viaRoutesCount)
            else if (viaRoutesCount == 0)
                App.getContext().getString(R.string.direct_bus)
            else
                ""
        }

    fun getViaRoutesInfo(): String? {
        return inventory.p42.viaRouteInfo
    }

    fun getViaRoutesV2(): String? {
        return inventory.p42.viaRoutesV2
    }

    data class PersuasionTags(val tag0: PersuasionTag?, val tag1: PersuasionTag?)

    fun setRbDiscountPrice() {
        if (isRBDiscountAvailable()) {
            // Takes the first discounted fare and formats minFare as the shown fare. originalPrice
            // is left unchanged.
            actual_amount = inventory.dfrLst.firstOrNull()!!
            mFormattedFare = PriceFormatter.getInstance().getFormattedFare(minFare, true)
        }
    }

    fun shouldShowRestStop(): Boolean {
        // Rest stops are shown only when there are no via boarding points and the rest-stop enum
        // is set.
        return inventory.p42.viaBP.isNullOrEmpty() && inventory.p42.restStopEnum != 0
    }

    fun shouldShowSeatCount(): Boolean {
        return MemCache.getFeatureConfig().shouldShowSeatCount()
    }

    fun shouldShowViaRoutesCount(): Boolean {
        // -1 means the count is not set.
        return inventory.p42.viaRoutesCount != null && inventory.p42.viaRoutesCount != -1
    }

    fun showRdAsPromoIfEnabled(): Boolean {
        return MemCache.getFeatureConfig().isShowRdAsPromo
    }
}
