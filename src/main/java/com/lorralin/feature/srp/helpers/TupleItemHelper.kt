/*
 * Derives what one bus search result tuple shows, such as prices, deal texts, tags, ratings,
 * times, images and route texts, from the route currently assigned to `inventory`. The object is a
 * singleton, so `inventory` and the optional context fields (`srcLocation`, `dstLocation`,
 * `section`, `isLongRoute`, reschedule state) must be set for a route before its getters are
 * called. `getRbDeals`, `calculateVendorDiscountPrice` and `setRbDiscountPrice` write
 * `discountedPrice`, `originalPrice` and `mFormattedFare`, and `getActualPrice` later reads them,
 * so price calls depend on that order. Several public fields, such as `strikeOutPrice`,
 * `rbImgDeal`, `dscHotDeals`, `ratingCount` and `boardingPointListTitle`, are side outputs that
 * the methods write and callers read afterwards. `initializeValues` clears most of them between
 * tuples. Formatting goes through the core communicator, `CurrencyUtils`, `MemCache` configs and
 * string resources from a `ResourceRepository` or the app context.
 */
package com.lorralin.feature.srp.helpers

import android.content.Context
import android.text.TextUtils
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import com.belvalix.rubi.bus.gems.srp.one.BestPriceDataProperties
import com.belvalix.rubi.bus.gems.srp.one.PersonalizedTags
import com.belvalix.rubi.bus.gems.srp.one.RepeatPersonalisationData
import com.belvalix.rubi.common.gems.gallery.GalleryData
import com.belvalix.rubi.crystals.extensions.capitalizeWords
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.lorralin.core.base.flywheel.ResourceRepository
import com.lorralin.core.entities.common.CityData
import com.lorralin.core.entities.common.Location
import com.lorralin.core.entities.common.PersuasionTag
import com.lorralin.core.entities.srp.routes.RoutesResponse
import com.lorralin.core.promo.ui.getCurrency as returnTripCurrency
import com.lorralin.core.utils.AppUtils
import com.lorralin.core.utils.DateUtils
import com.lorralin.core.utils.L
import com.lorralin.core.utils.communicator.AppCommunicatorHelper
import com.lorralin.core.utils.currency.CurrencyUtils
import com.lorralin.core.utils.data.DateOfJourneyData
import com.lorralin.core.utils.data.MemCache
import com.lorralin.feature.srp.R
import com.lorralin.streaks.entities.states.StreakItemState
import com.lorralin.core.ui.R as CoreUiR
import java.text.DecimalFormat
import java.util.Locale

@Suppress("LocalVariableName")
object TupleItemHelper {

    /**
     * Feature codes that getFeatureLabel matches against the integers parsed from
     * inventory.featureList. A code outside this set gets an empty label, and buildFeatureTags
     * drops it.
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
    const val FEATURE_PICKUP_LOCATION = 10

    /**
     * Program ids compared with the last entry of inventory.programList through rbProgram.
     * PROGRAM_NITRO switches getRbDeals to the hot-deal text, and getRbProgramValues picks an icon
     * for each id.
     */
    const val PROGRAM_PRIMO = 3
    const val PROGRAM_NITRO = 5
    /**
     * Returned by departureTime when the chosen time string is empty or cannot be parsed.
     */
    const val DASH = "--"

    /**
     * When the tuple-merge experiment is on for a long route, a nonzero section makes
     * sourceTerminalInfo and destTerminalInfo return null.
     */
    var section: Long = 0L

    /**
     * Both locations must have the AREA location type for the terminal getters to pass their
     * merge-experiment check. A null location fails that check.
     */
    var srcLocation: Location? = null

    var dstLocation: Location? = null

    var isLongRoute: Boolean = false

    /**
     * Written by getRbDeals, calculateVendorDiscountPrice and setRbDiscountPrice, and read by
     * getActualPrice. initializeValues does not reset it, so it keeps the last value written for
     * any earlier inventory until one of those methods runs again.
     */
    private var discountedPrice: Double = 0.0

    /**
     * Set together with mFormattedFare by the deal and vendor price methods. getActualPrice
     * compares it with discountedPrice to decide whether the multi-fare strike-out branch applies.
     */
    var originalPrice: Double = 0.0

    /**
     * Formatted original or minimum fare used to build strikeOutPrice. Reading a lateinit property
     * before it has been assigned throws UninitializedPropertyAccessException, so a price method
     * must run before code that reads it.
     */
    private lateinit var mFormattedFare: String

    /**
     * Reassigned at the start of every getActualPrice call from discountedPrice, and again in the
     * reschedule branch.
     */
    private lateinit var amtStr: String

    /**
     * Every getter and method reads this. It must be assigned before any of them is used, and it
     * then stays set for the following tuple until it is replaced.
     */
    lateinit var inventory: RoutesResponse.Inventory

    var isHotDealEnabled: Boolean = false

    var vehicleNumber: String? = null
    /**
     * isReschedule and rescheduleAmount are set together through setRescheduleFlow, and
     * isRescheduleFlow reads them.
     */
    var isReschedule: Boolean = false
    var rescheduleAmount: Double = 0.0

    /**
     * Written only as a side effect of reading ratingAverage. It holds null, a padded count, or
     * "999+".
     */
    var ratingCount: String? = null
        private set
    /**
     * rbImgDeal, strikeOutPrice and dscHotDeals are filled by getRbDeals and getActualPrice.
     * initializeValues resets them to "".
     */
    var rbImgDeal: String? = ""
    var strikeOutPrice: String? = ""
    var textFromStrikePrice: String? = ""
    private var fromPriceText = ""
    var dscHotDeals: String? = ""

    var boardingPointListTitle: String? = null

    /**
     * May be null. Each use falls back to "" or false, so formatted fares and currency symbols
     * come out empty in that case.
     */
    private val communicator = AppCommunicatorHelper.coreCommunicatorInstance

    /**
     * A color resource id, not a color value.
     */
    val seatsCountColor = R.color.srp_rest_stop

    /**
     * Removes trailing zeros only when the string contains a dot, then removes a dot left at the
     * end. For example, "12.50" becomes "12.5" and "12.00" becomes "12.", then "12". "1200" stays
     * unchanged because it has no dot.
     */
    fun stripTrailingZeros(s: String): String {
        var out = s
        if (out.isNotEmpty() && out.indexOf(".") >= 0) {
            out = out.replace(Regex("0*$"), "")
            out = out.replace(Regex("\\.$"), "")
        }
        return out
    }

    /**
     * The second argument tells the communicator whether the fare has a fractional part. For 99.5,
     * 99.5 - 99 = 0.5, so it passes true. For 99.0 it passes false. For a negative fare such as
     * -1.5 the difference is -0.5, which gives false. A null communicator yields "".
     */
    fun formatFare(fare: Double): String {
        return (communicator?.getFormattedFare(fare, fare - fare.toInt() > 0)
            ?: "").trim()
    }

    /**
     * The experiment key ends with the app country ISO code and is computed once, when the object
     * is first initialized.
     */
    val ROUND_TRIP_NUDGE_AB: String =
        "ROUND_TRIP_NUDGE_AB_" + AppUtils.getAppCountryISO()

    /**
     * Formats the number with at most two fraction digits and drops zero fractions: 10.0 becomes
     * "10" and 12.5 becomes "12.5". A fresh DecimalFormat uses the default locale, so the grouping
     * and decimal separators follow it, as in "1,234.5" for English.
     */
    fun decimalFormatted(num: Double): String {
        val df = DecimalFormat()
        df.maximumFractionDigits = 2
        df.minimumFractionDigits = 0
        return df.format(num)
    }

    /**
     * Returns one of three values. A positive etaMin gives false, exactly 0 gives true, and null
     * or a negative value gives null. For a null etaMin, the first test sees 0 and fails, and the
     * equality test fails too, so the result is null.
     */
    fun checkHeader(inv: RoutesResponse.Inventory): Boolean? {
        return if ((inv.etaMin ?: 0) > 0) {
            false
        } else if (inv.etaMin == 0) {
            true
        } else {
            null
        }
    }

    /**
     * Builds the discount label from the first campaign detail only. Discount type "1" is a
     * currency amount and "2" is a percentage. For example, type "2" with unit 15 gives "15% "
     * followed by the text_off string. A missing type, or a unit of zero or less, falls through to
     * the return-trip fields.
     */
    fun getDiscountText(resourceRepository: ResourceRepository?): String {
        val discountInfo: String

        var discount = ""
        var rtoDiscount = ""

        val campaign = inventory.operatorOfferCampaign?.campaignDetailsList?.firstOrNull()
        val discountType = campaign?.discountType
        val discountUnit = campaign?.discountUnit ?: 0f
        // A missing discountUnit defaults to 0f, so it also takes the return-trip branch.
        if (!discountType.isNullOrEmpty() && discountUnit > 0) {
            when (discountType) {
                "1" -> {
                    discount = "${CurrencyUtils.getCountryFareFormat(
                        decimalFormatted(discountUnit.toDouble()),
                        returnTripCurrency(),
                        false)} ${resourceRepository?.getString(R.string.text_off)}"
                }
                "2" -> {
                    discount = "${decimalFormatted(discountUnit.toDouble())}% ${resourceRepository?.getString(R.string.text_off)}"
                }
                else -> {
                    // Any other discount type shows the campaign description, or "NA" when there
                    // is none.
                    discount = campaign?.campaignDesc ?: "NA"
                }
            }
            discountInfo = discount
        } else {
            // toString on a null type gives the text "null", which matches neither case and
            // reaches the description fallback.
            val rtoDiscountType = campaign?.rtoDiscountType.toString()
            // In this branch "2" formats rtoOffer as currency and "1" as a percentage. The
            // rtoOffer text is inserted as it is, without decimalFormatted.
            when (rtoDiscountType) {
                "2" -> {
                    rtoDiscount = "${CurrencyUtils.getCountryFareFormat(
                        campaign?.rtoOffer ?: "NA",
                        returnTripCurrency(),
                        false)} ${resourceRepository?.getString(R.string.text_off)
                        ?: ""}"
                }
                "1" -> {
                    rtoDiscount = "${campaign?.rtoOffer ?: "NA"}% ${resourceRepository?.getString(R.string.text_off)
                        ?: ""}"
                }
                else -> {
                    rtoDiscount = campaign?.campaignDesc ?: "NA"
                }
            }
            discountInfo = rtoDiscount
        }
        return discountInfo
    }

    /**
     * The plural form is chosen by the campaign's seatCountOffer, which is 0 when absent. The
     * discount text is appended after a space. When resourceRepository is null the seat text is
     * "", so the result starts with that space.
     */
    fun getHotDealText(resourceRepository: ResourceRepository?): AnnotatedString {
        val availableSeats = campaignSeatCountOffer
        val text = resourceRepository?.getQuantityString(
            R.plurals.hot_deal_seats_srp,
            availableSeats,
            availableSeats
        ) ?: ""

        return buildAnnotatedString {
            append("$text ${getDiscountText(resourceRepository)}")
        }
    }

    /**
     * Icon name of the first campaign detail. getRbDeals uses it to build the deal image URL.
     */
    val campaignIcon: String?
        get() {
            return inventory.operatorOfferCampaign?.campaignDetailsList?.firstOrNull()?.icon
        }

    /**
     * Seat count from the first campaign detail, or 0 when the campaign, its list or the field is
     * missing.
     */
    val campaignSeatCountOffer: Int
        get() {
            return inventory.operatorOfferCampaign?.campaignDetailsList?.firstOrNull()?.seatCountOffer ?: 0
        }

    /**
     * Produces the price to show, using one of three branches. The reschedule branch shows the
     * difference owed plus the reschedule charge. The multi-fare campaign branch also sets
     * strikeOutPrice. The default branch shows discountedPrice. In the last two branches, a
     * redeemable streak offer is subtracted. The method reads discountedPrice, so a deal or vendor
     * price method should run first.
     */
    fun getActualPrice(
        resourceRepository: ResourceRepository?,
        streakItemState: StreakItemState?,
        isSpaceRequired: Boolean = true,
    ): String {
        amtStr = formatFare(discountedPrice)

        // A streak discount applies only when the state is CompletedRedeemable and its offerAmount
        // parses as a number. Otherwise this is null.
        val streakRedeemablePrice = (streakItemState as? StreakItemState.CompletedRedeemable)?.offerAmount?.toDoubleOrNull()

        return if (isRescheduleFlow()) {

            // For example, with discountedPrice 500 and rescheduleAmount 650 the difference is
            // -150. That is clamped to 0, and a rescheduleCharge of "50" then makes it 50.
            var actualPrice = discountedPrice - rescheduleAmount

            if (actualPrice <= 0) {
                actualPrice = 0.0
            }

            // A rescheduleCharge that does not parse as a number throws NumberFormatException. The
            // exception is logged, and the clamped difference is used without the charge.
            try {
                val rescheduleConfirmData = inventory.rescheduleCharge
                actualPrice = actualPrice.plus(rescheduleConfirmData?.toDouble() ?: 0.0)
            } catch (e: Exception) {
                L.e(e)
            }

            val formattedAmount =
                communicator?.getFormattedFare(actualPrice, actualPrice - actualPrice.toInt() > 0) ?: ""
            amtStr = formattedAmount
            // This branch also rebuilds mFormattedFare from the minimum fare, without decimals and
            // with trailing zeros stripped. The streak discount is not applied here.
            mFormattedFare = communicator?.getFormattedFare(
                inventory.getMinFare(),
                false
            ) ?: ""
            mFormattedFare = stripTrailingZeros(mFormattedFare)
            CurrencyUtils.getCountryFareFormat(
                formattedAmount,
                communicator?.getCurrencyUnicode() ?: "",
                isSpaceRequired
            )

        } else if (hasMultipleFaresCampaign() &&
            discountedPrice != originalPrice &&
            hasMatchingOriginalPrice()
        ) {
            // Reached for a valid campaign with several fares when discountedPrice differs from
            // originalPrice and the minimum fare appears among the campaign's original prices.
            // mFormattedFare is rebuilt from the minimum fare only if it is still empty.
            var offerAmount = amtStr
            if (TextUtils.isEmpty(mFormattedFare)) {
                mFormattedFare = communicator?.getFormattedFare(inventory.getMinFare(), false) ?: ""
            }

            strikeOutPrice = CurrencyUtils.getCountryFareFormat(
                mFormattedFare,
                communicator?.getCurrencyUnicode() ?: "",
                isSpaceRequired
            )

            resourceRepository?.getString(R.string.from_srp_price)

            // The streak amount is subtracted, clamped at zero and truncated. For example, 450.75
            // - 100 = 350.75, which is shown as "350".
            if (streakRedeemablePrice != null) {
                offerAmount = "${(discountedPrice - streakRedeemablePrice).coerceAtLeast(0.0).toInt()}"
            }

            CurrencyUtils.getCountryFareFormat(
                offerAmount,
                communicator?.getCurrencyUnicode() ?: "",
                isSpaceRequired
            )

        } else {
            // Default branch. The price is formatted discountedPrice, unless a streak offer
            // applies.
            val currencyUnicode = communicator?.getCurrencyUnicode() ?: ""
            var mActualPrice = CurrencyUtils.getCountryFareFormat(
                amtStr,
                currencyUnicode,
                isSpaceRequired
            )
            // With a streak offer, the string is built directly as the currency symbol followed by
            // the integer amount, so isSpaceRequired does not apply to it.
            streakRedeemablePrice?.let { mActualPrice = "$currencyUnicode${(discountedPrice.minus(it)).coerceAtLeast(0.0).toInt()}" }
            mActualPrice
        }
    }

    /**
     * Splits journeyDuration minutes into hours and zero-padded minutes. For example, 135 gives
     * "2h 15m" and 65 gives "1h 05m", each after the approx string and a space. With a null
     * repository the result starts with a bare space.
     */
    fun getApproxDuration(resourceRepository: ResourceRepository?): String {
        val totalMins = inventory.journeyDuration
        var approxDuration = "${resourceRepository?.getString(R.string.approx) ?: ""} "
        approxDuration += "${totalMins / 60}h "
        val minutes = totalMins % 60
        approxDuration += if (minutes < 10) {
            "0$minutes"
        } else {
            "$minutes"
        }
        approxDuration += "m"
        return approxDuration
    }

    val busType: String
        get() {
            return inventory.busTravel
        }

    /**
     * Builds one image entry per amenity code from the configured base URL, the code and ".png",
     * with a local bus drawable as placeholder and error image. List order follows
     * amenityCodeList, and duplicate codes give duplicate entries. A null or empty code list
     * returns null.
     */
    val busTopAmenities: List<RContent>?
        get() {
            val amenityCodeList = inventory.amenityCodeList
            if (amenityCodeList.isNullOrEmpty()) {
                return null
            }

            val list = mutableListOf<RContent>()

            for (index in amenityCodeList.indices) {

                val amenityIconUrl = MemCache.getURLConfig().amenitiesIconBaseUrl.plus(amenityCodeList[index]).plus(".png")
                    val rContent = RContent(
                        type = RContentType.IMAGE_URL,
                        source = amenityIconUrl,
                        errorDrawable = CoreUiR.drawable.img_srp_newbus,
                        placeHolderDrawable = CoreUiR.drawable.img_srp_newbus
                    )
                    list.add(rContent)
            }
            return list
        }

    /**
     * Joins the base URL and the operator logo path directly. The result is null when either of
     * them is null or empty.
     */
    fun getBusOperatorLogo(baseUrl: String?): RContent? {
        if (!baseUrl.isNullOrEmpty() && !inventory.operatorLogoPath.isNullOrEmpty()) {
            return RContent(
                type = RContentType.IMAGE_URL,
                source = "$baseUrl${inventory.operatorLogoPath}"
            )
        }
        return null
    }

    fun isNewBusOperator(): Boolean = inventory.isNewBusOperator

    /**
     * Returns null when ratings are disabled in the feature config or when totalRatings or
     * ratingCount is missing. Otherwise it also sets ratingCount as a side effect. Each branch of
     * the final when returns inventory.totalRatings.
     */
    val ratingAverage: Float?
        get() {
            val isRatingEnabled = MemCache.getFeatureConfig().isRatingsEnabled

            if (!isRatingEnabled ||
                inventory.totalRatings == null ||
                inventory.ratingCount == null
            ) {
                return null
            }
            val ratingCountText = inventory.ratingCount
            // Rating count text that is not numeric counts as 0, which leaves ratingCount null.
            val ratingCount = ratingCountText?.toIntOrNull() ?: 0
            // Examples of the count text: 12000 gives "999+", 45 gives "45" and 7 gives "07".
            this.ratingCount = if (ratingCount == 0) {
                null
            } else {
                when {
                    ratingCount > 9999 -> "999+"
                    ratingCount in 10..9999 -> ratingCount.toString()
                    else -> "0$ratingCount"
                }
            }
            // totalRatings was checked for null above, so this conversion does not throw here.
            val rating: Float = inventory.totalRatings!!.toFloat()

            return when {
                ratingCount == 0 -> {
                    inventory.totalRatings
                }
                rating >= MemCache.getFeatureConfig().feedbackDisplayRatingGreenColorValue -> {
                    inventory.totalRatings
                }
                rating >= MemCache.getFeatureConfig().feedbackDisplayRatingOrangeColorValue -> {
                    inventory.totalRatings
                }
                else -> {
                    inventory.totalRatings
                }
            }
        }

    /**
     * When a Pokus response exists, the tuple-merge experiment is on and the route is long, it
     * returns null unless section is 0 and both locations are of the AREA type. The return
     * statements inside the let blocks exit the whole getter. After that check, it returns the
     * destination drop point only for bus search version 2 or 3, and null otherwise.
     */
    val destTerminalInfo: String?
        get() {
            var isAreaLocationSelected = false

            MemCache.getPokusResponse()?.let {
                if (SrpUtils.isTupleMergeABEnabled() && isLongRoute) {
                    section.let {
                        if (it != 0L) {
                            return null
                        }
                    }

                    if (srcLocation?.locationType != CityData.LocationType.AREA.toString()) {
                        return null
                    }

                    if (dstLocation?.locationType != CityData.LocationType.AREA.toString()) {
                        return null
                    }
                }
            }

            if (MemCache.getFeatureConfig().busSearchVersion == 3 ||
                MemCache.getFeatureConfig().busSearchVersion == 2
            ) {
                isAreaLocationSelected = true
            }
            return if (isAreaLocationSelected) {
                inventory.locationSearchParams?.destinationDp
            } else {
                inventory.dst
                null
            }
        }

    /**
     * Returns inventory.boCutoffTime only when some campaign detail has the type "LASTMIN". It
     * returns -1 when there is no such detail or no cutoff time.
     */
    fun getLMRDExpiryEpoch(): Long {
        val lastMinuteCampaign = inventory.operatorOfferCampaign?.campaignDetailsList
            ?.firstOrNull { it.campaignType == "LASTMIN" }
        return if (lastMinuteCampaign != null) {
            inventory.boCutoffTime ?: -1L
        } else {
            -1L
        }
    }

    /**
     * Lowercases the whole currency symbol and then title-cases its first character, so "USD"
     * becomes "Usd". A null communicator yields "".
     */
    val currency: String
        get() {
            val currency = communicator?.getCurrencyUnicode()?.lowercase(Locale.getDefault())
            return currency?.replaceFirstChar {
                if (it.isLowerCase()) it.titlecase(Locale.getDefault())
                else it.toString()
            } ?: ""
        }

    /**
     * Stays empty when journeyDuration is zero or negative. Otherwise, for example, 125 minutes
     * gives "2", the hours symbol and a space, then "05" and the minutes symbol.
     */
    val duration: String
        get() {
            val totalMins = inventory.journeyDuration
            var duration = ""
            if (totalMins > 0) {
                duration += "${totalMins / 60}${AppUtils.getAppContext()
                    ?.getString(R.string.hours_symbol)} "

                val minutes = totalMins % 60
                duration += if (minutes < 10) {
                    "0$minutes"
                } else {
                    "$minutes"
                }
                duration += AppUtils.getAppContext()?.getString(R.string.mins_symbol)
            }
            return duration
        }

    /**
     * Follows the same merge-experiment and search-version rules as destTerminalInfo, but returns
     * the source boarding point.
     */
    val sourceTerminalInfo: String?
        get() {
            var isAreaLocationSelected = false

            MemCache.getPokusResponse()?.let {
                if (SrpUtils.isTupleMergeABEnabled() && isLongRoute) {
                    section.let {
                        if (it != 0L) {
                            return null
                        }
                    }

                    if (srcLocation?.locationType != CityData.LocationType.AREA.toString()) {
                        return null
                    }

                    if (dstLocation?.locationType != CityData.LocationType.AREA.toString()) {
                        return null
                    }
                }
            }

            if (MemCache.getFeatureConfig().busSearchVersion == 3 ||
                MemCache.getFeatureConfig().busSearchVersion == 2
            ) {
                isAreaLocationSelected = true
            }
            return if (isAreaLocationSelected) {
                inventory.locationSearchParams?.sourceBp
            } else {
                inventory.src
                null
            }
        }

    /**
     * Null when the departure time cannot be converted to a date.
     */
    val stdBpDate: String?
        get() {
            return DateUtils.convertDate(inventory.departureTime)?.let { DateUtils.getDate(it) }
        }

    /**
     * For RTC inventories, " - " and inventory.si are appended after the travels name.
     */
    val travelsName: String
        get() {
            var travelsName = "${inventory.travelsName}"
            if (inventory.isRtc) {
                travelsName += " - ${inventory.si}"
            }
            return travelsName
        }

    /**
     * True only when the inventory has more than one fare. getRbDeals then prefixes prices with
     * the "From" text.
     */
    val isItPricePloyEnabled: Boolean
        get() {
            return inventory.fares?.let {
                it.size > 1
            } ?: false
        }

    val isLiveTrackingEnabled: Boolean
        get() {
            return inventory.isLiveTrackingAvailable
        }

    /**
     * All three conditions must hold: the flag is set, the amount is positive and a non-empty
     * reschedule charge exists. If any is missing, getActualPrice uses its normal price branches.
     */
    fun isRescheduleFlow(): Boolean {
        return isReschedule && rescheduleAmount > 0 && inventory.rescheduleCharge
            ?.isNotEmpty() == true
    }

    fun setRescheduleFlow(flag: Boolean, amount: Double) {
        rescheduleAmount = amount
        isReschedule = flag
    }

    /**
     * Needs a repository and a best-price offer that is flagged isRb, isInv or both. When both
     * flags are set, it shows the checkout-offer text on a success background. Otherwise, with at
     * least one seat, it shows a seats text on an info background. An isInv-only offer with no
     * seats gets the icon alone. An isRb-only offer with no seats gives null.
     */
    fun getBestPriceData(resourceRepository: ResourceRepository?): BestPriceDataProperties? {

        val contentType = RContent(type = RContentType.IMAGE_URL, source = getBestPriceImageUrl("SELECTED"))
        var properties: BestPriceDataProperties? = null
        if (resourceRepository != null && inventory.bestPriceOffer != null && (inventory.bestPriceOffer!!.isRb || inventory.bestPriceOffer!!.isInv)) {
            if (inventory.bestPriceOffer!!.isInv && inventory.bestPriceOffer!!.isRb) {
                // When the common config has no best-price value, "25%" is used.
                var text = resourceRepository.getString(R.string.offer_at_checkout, MemCache.getCommonConfig().bestPriceValue ?: "25%")
                var colorStyle = RColor.SUCCESSCONTAINER
                properties = BestPriceDataProperties(icon = contentType, text = text, backgroundColor = colorStyle)
            } else if (inventory.bestPriceOffer!!.seatsAvlbl >= 1) {
                val seats = "${inventory.bestPriceOffer!!.seatsAvlbl} ${AppUtils.getAppContext()?.resources?.getQuantityText(R.plurals.text_seats, inventory.bestPriceOffer!!.seatsAvlbl)}"
                var text = resourceRepository.getString(R.string.last_min_deal_bp, seats)
                var colorStyle = RColor.INFOCONTAINER
                properties = BestPriceDataProperties(icon = contentType, text = text, backgroundColor = colorStyle)
            } else if (inventory.bestPriceOffer!!.isInv && !inventory.bestPriceOffer!!.isRb) {
                properties = BestPriceDataProperties(icon = contentType)
            }
        }
        return properties
    }

    /**
     * Any app language starting with "es" uses the "es" assets, and every other language uses
     * "en". The "LARGE" type picks the large image, and "SELECTED" or any other type picks the
     * green one.
     */
    fun getBestPriceImageUrl(type: String): String {
        val localeLanguage = AppUtils.getAppLanguage().let { if (it.startsWith("es")) "es" else "en" }
        val result = "https://cdn.example/Images/LATAM/programs/" + localeLanguage + "/"
        return when (type) {
            "SELECTED" -> result + "bpg_green_$localeLanguage.svg"
            "LARGE" -> result + "bpg_large_$localeLanguage.svg"
            else -> result + "bpg_green_$localeLanguage.svg"
        }
    }

    /**
     * Needs in-transit enabled and a non-empty service start point. The "Starts from" text is the
     * fallback when no app context is available.
     */
    val inTransistData: String?
        get() {
            if (!inventory.isInTransitEnabled || inventory.serviceStartPoint.isNullOrEmpty()) {
                return null
            }

            return "${AppUtils.getAppContext()?.getString(R.string.starts_from) ?: "Starts from"} ${inventory.serviceStartPoint}"
        }

    /**
     * Splits the minutes into hours and minutes and omits a zero part. For example, 45 gives
     * "45m", 120 gives "2h" and 135 gives "2h 15m". Zero gives "0m".
     */
    fun getFormattedJourneyDuration(journeyTime: Int): String {
        val hours: Int = journeyTime / 60
        val min: Int = journeyTime % 60

        return if (hours == 0) {
            "${min}m"
        } else if (min == 0) {
            "${hours}h"
        } else {
            "${hours}h ${min}m"
        }
    }

    fun getLayOverCityInfo(resourceRepository: ResourceRepository?): String? {
        var layOverInfo: String? = null
        if (resourceRepository != null && inventory.boReqParm?.firstOrNull()?.layOverData != null) {
            // journeyTime is "firstLeg:layover:secondLeg", each part in minutes; the middle part
            // is the layover wait
            val layOverMinutes = inventory.boReqParm?.first()?.layOverData?.journeyTime
                ?.split(":")?.map { it.toInt() }?.get(1)
            // For "120:45:90" the layover is 45 minutes, which renders as "45m". A non-numeric part
            // makes toInt throw.
            val formattedJourneyDuration = layOverMinutes?.let { getFormattedJourneyDuration(it) }
            val cityName = inventory.boReqParm?.first()?.layOverData?.cityName
            // The text is built only when both the formatted layover and the city name are
            // present. Otherwise the result stays null.
            if (!formattedJourneyDuration.isNullOrEmpty() && !cityName.isNullOrEmpty()) {
                layOverInfo = resourceRepository.getString(R.string.layover_city, formattedJourneyDuration, cityName)
            }
        }
        return layOverInfo
    }

    /**
     * Maps a feature code to its string resource. Pay-at-bus is uppercased in the default locale.
     * Unknown codes return "", and buildFeatureTags filters those out.
     */
    fun getFeatureLabel(feature: Int, context: Context): String {
        return when (feature) {
            FEATURE_RESCHEDULE -> context.resources.getString(R.string.feature_reschedulable)
            FEATURE_BUS_TRACKING -> context.resources.getString(R.string.feature_bus_tracking)
            FEATURE_REFUNDABLE -> context.resources.getString(R.string.cancellable)
            FEATURE_ETICKET -> context.resources.getString(R.string.feature_eticket)
            FEATURE_FREE_CANCELLATION -> context.resources.getString(R.string.text_free_cancellation_caps)
            FEATURE_FLEXIBLE_TICKET -> context.resources.getString(R.string.feature_flexible_ticket)
            FEATURE_SOCIAL_DISTANCING -> context.resources.getString(R.string.feature_social_distancing)
            FEATURE_SAFETY_PLUS -> context.resources.getString(R.string.feature_safety_plus)
            FEATURE_PAY_AT_BUS -> context.resources.getString(R.string.pay_at_bus).uppercase(Locale.getDefault())
            FEATURE_PICKUP_LOCATION -> context.resources.getString(R.string.feature_pickup_location)
            else -> {
                ""
            }
        }
    }

    // Only one kind of tag is shown: the feature config decides whether
    // persuasion tags or feature tags take priority
    fun getLATAMFeatureorPersussianTags(): List<PersuasionTag>? {
        // When the prioritize flag is on, persuasion tags are returned only if the inventory has
        // persuasion values and mapping them produced a non-empty list. Otherwise feature tags are
        // returned. When the flag is off, a non-null feature list wins even if it is empty, which
        // yields an empty tag list rather than persuasion tags.
        return when {
            MemCache.getFeatureConfig().isPrioritizeDisplayingPersuationTag -> {
                val persussianTags: List<PersuasionTag>? =
                    getPersuasionTags(persuasionTagList)
                if (!inventory.persuasionValues.isNullOrEmpty() &&
                    !persussianTags.isNullOrEmpty()
                ) {
                    //Return Persussion tag
                    persussianTags
                } else {
                    //Return Featues
                    buildFeatureTags(rbFeaturesList)
                }
            }
            else -> {
                if (rbFeaturesList != null) {
                    buildFeatureTags(rbFeaturesList)
                } else {
                    val persussianTags: List<PersuasionTag>? =
                        getPersuasionTags(persuasionTagList)
                    persussianTags
                }
            }
        }
    }

    /**
     * Uses feature tags when the parsed feature list and the app context both exist. Otherwise it
     * falls back to the persuasion tags.
     */
    fun getSgmyPersussianTags(): List<PersuasionTag>? {
        val fTags: List<Int>? = rbFeaturesList
        val context = AppUtils.getAppContext()
        return if (fTags != null && context != null) {
            buildFeatureTags(fTags)
        } else {
            getPersuasionTags(persuasionTagList)
        }
    }

    /**
     * Null when the inventory has no feature list. Otherwise it returns the tags from
     * buildFeatureTags.
     */
    fun getRBFeatureTags(): List<PersuasionTag>? {
        val fTags: List<Int>? = rbFeaturesList
        return if (fTags != null) buildFeatureTags(fTags) else null
    }

    /**
     * Returns null without an app context. The first two codes are taken before unknown codes are
     * filtered out, so [99, 2, 3] yields a single tag for code 2 with the id "1". The id is the
     * position within the two taken codes, and the title is passed through capitalizeWords.
     */
    private fun buildFeatureTags(featureList: List<Int>?): ArrayList<PersuasionTag>? {
        val context = AppUtils.getAppContext()
        if (featureList == null || context == null) return null
        val persuasionTags = arrayListOf<PersuasionTag>()
        // Get Only first 2 elements
        val iterator = featureList.take(2).iterator().withIndex()
        while (iterator.hasNext()) {
            val (idx: Int, value: Int) = iterator.next()
            val tag = getFeatureLabel(value, context)
            if (tag.isNotEmpty()) {
                val persuasionTag = PersuasionTag(
                    id = idx.toString(),
                    title = tag.capitalizeWords()
                )
                persuasionTags.add(persuasionTag)
            }
        }
        return persuasionTags
    }

    /**
     * An empty map from the communicator is turned into null, the same as a missing one.
     */
    val persuasionTagList: Map<String, PersuasionTag>?
        get() {
            val persussionMap: Map<String, PersuasionTag>? = communicator?.getPersuasionTags()
            return if (persussionMap.isNullOrEmpty()) null
            else persussionMap
        }

    /**
     * Returns null when the inventory has no persuasion values, when the values are empty, or when
     * the tag map is null or empty. Otherwise it builds one tag per value key that has a titled
     * entry in the map, following the inventory map's order. The tag title is a prefix followed by
     * that entry's title. Keys without a titled tag are skipped, so the list may be empty.
     */
    fun getPersuasionTags(persuasionTagsMap: Map<String, PersuasionTag>?): List<PersuasionTag>? {
        val persussionValues = inventory.persuasionValues ?: return null
        val tempTags = mutableListOf<PersuasionTag>()

        if (persussionValues.isNotEmpty() && persuasionTagsMap != null && persuasionTagsMap.isNotEmpty()) {
            persussionValues.entries.forEach { persuasionValueEntry ->
                val persuasionValueKey = persuasionValueEntry.key

                val persuasionTag = persuasionTagsMap[persuasionValueKey]
                // Same as persuasionValueEntry.value, fetched again by key.
                val temp = persussionValues[persuasionValueKey]

                var prefixText = ""
                if (temp != null) {
                    // Key 142 is prefixed with its percentile instead of the display tag
                    if (persuasionValueKey == "142") {
                        // The percentile is truncated, not rounded: "37.8" gives "37% ". A value
                        // below 1, or one that does not parse, gives 0 and no prefix.
                        val shareOfSeatFloat = temp.toFloatOrNull()
                        val shareOfSeatInt = shareOfSeatFloat?.toInt() ?: 0
                        if (shareOfSeatInt > 0) {
                            prefixText += "$shareOfSeatInt" + "% "
                        }
                    } else {
                        // The routes response gives each value as text: the percentile for 142, the display tag otherwise.
                        val dTag: String? = temp
                        if (!dTag.isNullOrEmpty()) {
                            prefixText += "$dTag "
                        }
                    }
                }

                if (persuasionTag != null &&
                    !persuasionTag.title.isNullOrEmpty()
                ) {
                    tempTags.add(
                        PersuasionTag(
                            id = persuasionValueKey,
                            title = "$prefixText${persuasionTag.title}"
                        )
                    )
                }
            }
            return tempTags.toList()
        }
        return null
    }

    val placeHolderMessage: String?
        get() {
            return inventory.tupleMsg
        }

    /**
     * Uses the last entry of programList, or -1 when the list is null or empty.
     */
    val rbProgram: Int
        get() {
            return if (inventory.programList.isNullOrEmpty()) {
                -1
            } else {
                inventory.programList!![inventory.programList!!.size - 1]
            }
        }

    fun hasPrograms(): Boolean {
        return (inventory.programList != null && inventory.programList!!.size > 0)
    }

    /**
     * PROGRAM_NITRO gives a remote hero image keyed by parentSrcId when overriding is requested
     * and an id exists, and the local hot-deals drawable otherwise. PROGRAM_PRIMO gives null when
     * its hide experiment is on. Codes 1 and 4 map to their local drawables. Any other program, or
     * no program list, gives null.
     */
    fun getRbProgramValues(
        overrideIconsForRedDeal: Boolean,
        parentSrcId: Long?
    ): RContent? {
        val contentType: RContent?
        if (hasPrograms()) {
            when (rbProgram) {
                PROGRAM_NITRO -> contentType = if (overrideIconsForRedDeal && parentSrcId != null) {
                    RContent(
                        type = RContentType.IMAGE_URL,
                        source = "https://cdn.example/Images/redDeal/srp/IND/$parentSrcId${"_HERO.png"}"
                    )
                } else {
                    RContent(type = RContentType.LOCAL_ID, source = R.drawable.srp_logo_hotdeals)
                }
                PROGRAM_PRIMO -> contentType = if (SrpUtils.isPrimoHideABEnabled()) {
                    null
                } else {
                    RContent(type = RContentType.LOCAL_ID, source = R.drawable.srp_logo_primo)
                }
                1 -> contentType = RContent(type = RContentType.LOCAL_ID, source = R.drawable.srp_city_express)
                4 -> contentType = RContent(type = RContentType.LOCAL_ID, source = R.drawable.srp_flexiticket_logo)
                else -> contentType = null
            }
        } else
            contentType = null

        return contentType
    }

    /**
     * Drops null entries and strings that do not parse as integers. An empty featureList gives an
     * empty list, not null.
     */
    val rbFeaturesList: List<Int>?
        get() {
            return inventory.featureList?.mapNotNull { it?.toIntOrNull() }
        }

    /**
     * True when the campaign exists and is flagged valid either as a regular campaign or for
     * return trips.
     */
    fun hasValidCampaign(): Boolean {
        return (inventory.operatorOfferCampaign != null
                && ((inventory.operatorOfferCampaign?.isValid == true)
                        || (inventory.operatorOfferCampaign?.isValidRTO == true)
                        )
                )
    }

    /**
     * Built only when the repeat-user experiment value is "V2", a repository exists, the bus was
     * not the last booked one and a repeat session exists. The text starts with a bold
     * recommendation, then names the travels and bus type. It ends with the boarding point when
     * the session has one.
     */
    fun getRepeatPerzData(resourceRepository: ResourceRepository?): RepeatPersonalisationData? {
        var data: RepeatPersonalisationData? = null
        if (SrpUtils.getActualPokusExpValue("REPEAT_USER_PERZ_AB") == "V2" &&
            resourceRepository != null &&
            !inventory.isLastBooked &&
            inventory.repeatSession != null
        ) {
            val text = buildAnnotatedString {
                withStyle(style = SpanStyle(fontWeight = FontWeight.Bold)) {
                    append(resourceRepository.getString(R.string.recommended_bb) + " ")
                }
                append(
                    resourceRepository.getString(R.string.because_prefer) + " " +
                        inventory.travelsName + ", " + inventory.busTravel
                )
                inventory.repeatSession?.bpName?.let { bpName ->
                    append(" " + resourceRepository.getString(R.string.from_bp) + " " + bpName)
                }
            }
            val content = RContent(
                type = RContentType.LOTTIE_RAW,
                source = R.raw.repeat_perz,
                alignment = Alignment.TopCenter
            )
            data = RepeatPersonalisationData(content, text, RColor.SUCCESSSURFACE)
        }
        return data
    }

    /**
     * Switches on the first campaign detail's oType. Type 1 shows the label with a promise that
     * holds a percentage or a currency amount, depending on rtoDiscountType. Type 2 shows the
     * label with the consumed text. Type 3 returns the female deal text alone. Any other type, a
     * missing campaign or a null repository gives null.
     */
    fun getReturnTripOffer(resourceRepository: ResourceRepository?): String? {
        var offerText: String? = null
        if (inventory.operatorOfferCampaign != null && resourceRepository != null) {
            when (returnTripOfferType) {
                1 -> {
                    val label = resourceRepository.getString(R.string.rto_label)
                    val rtoDiscountType = inventory.operatorOfferCampaign?.campaignDetailsList?.firstOrNull()?.rtoDiscountType
                    val rtoOffer = inventory.operatorOfferCampaign?.campaignDetailsList?.firstOrNull()?.rtoOffer
                    var offer = ""
                    val currencyUnicode = communicator?.getCurrencyUnicode() ?: ""
                    if (rtoDiscountType == 1) {
                        if (rtoOffer != null) {
                            offer = rtoOffer + "%".lowercase(Locale.getDefault())
                        }
                    } else if (rtoDiscountType == 2 && rtoOffer != null) {
                        offer = CurrencyUtils.getCountryFareFormat(formatFare(rtoOffer.toDouble()), currencyUnicode)
                    }
                    offerText = "$label ${resourceRepository.getString(R.string.srp_rto_promise, offer)}"
                }
                2 -> {
                    offerText = resourceRepository.getString(R.string.rto_label) + " " +
                        resourceRepository.getString(R.string.rto_consumed)
                }
                3 -> {
                    return resourceRepository.getString(R.string.female_redDeal_text)
                }
            }
        }
        return offerText
    }

    /**
     * Whenever the first campaign detail has roundTripRedDealInfo, the second operand makes this
     * branch run whatever the experiment value is. The branch then returns its own text, or null,
     * without falling back. first() throws NoSuchElementException when the detail list exists but
     * is empty.
     */
    fun getReturnTripOfferIntl(resourceRepository: ResourceRepository?): String? {
        if (resourceRepository != null) {
            val pokusValue = SrpUtils.getActualPokusExpValue(ROUND_TRIP_NUDGE_AB)
            val roundTripRedDealInfo =
                inventory.operatorOfferCampaign?.campaignDetailsList?.first()?.roundTripRedDealInfo
            if ((roundTripRedDealInfo != null && pokusValue != null && pokusValue == "V2") ||
                inventory.operatorOfferCampaign?.campaignDetailsList?.first()?.roundTripRedDealInfo != null
            ) {
                // A round-trip selection gives type 2, which uses the applied label. Otherwise the
                // plain round-trip label is used.
                val offerType = roundTripOfferType
                val roundTripRedDealOffer = getRoundTripRedDealOffer(resourceRepository)
                var offerText: String? = null
                if (roundTripRedDealOffer != null) {
                    offerText = if (offerType == 1) {
                        resourceRepository.getString(R.string.round_trip_label) + " " + roundTripRedDealOffer
                    } else {
                        resourceRepository.getString(R.string.round_trip_reddeal_applied_label) + " " + roundTripRedDealOffer
                    }
                }
                return offerText
            }
        }
        return getReturnTripOffer(resourceRepository)
    }

    /**
     * Returns -1 for an empty detail list, a missing campaign or list, or a null oType.
     */
    val returnTripOfferType: Int
        get() {
            if (inventory.operatorOfferCampaign?.campaignDetailsList?.isEmpty() == true) {
                return -1
            }
            return inventory.operatorOfferCampaign?.campaignDetailsList?.first()?.oType ?: -1
        }

    val roundTripOfferType: Int
        get() {
            return if (communicator?.getIsRoundTripSelection() == true) 2 else 1
        }

    /**
     * An applied offer wraps the current discount text. Otherwise the offer is either the
     * percentage followed by "% ", or the app currency symbol, a space and the offer value.
     * Returns null when the first detail has no round-trip info.
     */
    fun getRoundTripRedDealOffer(resourceRepository: ResourceRepository): String? {
        val roundTripRedDealInfo =
            inventory.operatorOfferCampaign?.campaignDetailsList?.first()?.roundTripRedDealInfo ?: return null
        if (roundTripRedDealInfo.isOfferApplied == true) {
            return resourceRepository.getString(
                R.string.roundtrip_reddeal_applied_txt,
                getDiscountText(resourceRepository)
            )
        }
        val offer = if (!roundTripRedDealInfo.offerPercentage.isNullOrEmpty()) {
            "${roundTripRedDealInfo.offerPercentage}% "
        } else {
            "${AppUtils.getAppCurrencyUnicode()} ${roundTripRedDealInfo.offerValue}"
        }
        return resourceRepository.getString(R.string.roundtrip_reddeal_txt, offer)
    }

    /**
     * Requires bus pass support from the communicator, a bus-pass inventory and a nonzero
     * discount. The discount goes through Double.toString, so 50.0 is passed to the formatter as
     * "50.0".
     */
    fun setBusPassViewIfAvailable(): String? {
        var availLabel: String? = null

        if (communicator?.isBussPassAvailable() == true && inventory.isBusPass &&
            inventory.busPassDiscount != 0.0
        ) {
            val temp = inventory.busPassDiscount.toString()
            availLabel =
                CurrencyUtils.getCountryFareFormat(temp, AppUtils.getAppCurrencyUnicode() ?: "")
        }
        return availLabel
    }


    /**
     * True only when both dates are present and non-empty and the journey date differs from the
     * boarding-point date.
     */
    fun setNextDayIcon(dateOfJourney: DateOfJourneyData?, stdBPDate: String?): Boolean {
        return dateOfJourney!=null && DateUtils.getDate(dateOfJourney.calendar).isNotEmpty() && stdBPDate!=null && stdBPDate.isNotEmpty() && DateUtils.getDate(dateOfJourney.calendar) != stdBPDate
    }

    /**
     * Tagged when the inventory is flagged as a previously booked bus. This tag has an icon, and
     * the other two personalized tags have none.
     */
    fun setIsRecentlyViewed(resourceRepository: ResourceRepository?): PersonalizedTags? =
        if (resourceRepository != null && inventory.isPreviouslyBookedBus) {
            PersonalizedTags(
                icon = R.drawable.srp_recently_viewed_icon,
                tag = resourceRepository.getString(R.string.recently_viewed)
            )
        } else {
            null
        }

    /**
     * Shown only when payAtBus is explicitly true. A null value counts as false.
     */
    fun setPayAtBusView(resourceRepository: ResourceRepository?): PersonalizedTags? =
        if (resourceRepository != null && inventory.payAtBus != null && inventory.payAtBus == true) {
            PersonalizedTags(
                icon = null,
                tag = resourceRepository.getString(R.string.pay_at_bus_tupple)
            )
        } else {
            null
        }

    fun setPreviouslyBookedBus(resourceRepository: ResourceRepository?): PersonalizedTags? =
        if (resourceRepository != null && inventory.isLastBooked) {
            PersonalizedTags(
                icon = null,
                tag = resourceRepository.getString(R.string.previously_booked_bus)
            )
        } else {
            null
        }

    val isSponsorAdAvailable: Boolean
        get() {
            return inventory.sponsorListingData != null
        }

    val isValidVendorDiscountCampaign: Boolean
        get() {
            return inventory.vendorCampaignDetail != null
        }

    /**
     * With vendor original prices present, the first original and first discounted entries are
     * used. discountedPrices must then be non-null, or the forced unwrap throws. Otherwise both
     * prices become the minimum fare, so no strike-out follows.
     */
    fun calculateVendorDiscountPrice() {
        if(inventory.vendorCampaignDetail != null && inventory.vendorCampaignDetail?.originalPrices!= null){
            originalPrice = inventory.vendorCampaignDetail?.originalPrices!![0]
            mFormattedFare = formatFare(originalPrice)
            discountedPrice = inventory.vendorCampaignDetail?.discountedPrices!![0]
        } else {
            originalPrice = inventory.getMinFare()
            mFormattedFare = formatFare(originalPrice)
            discountedPrice = originalPrice
        }
    }

    /**
     * Computes the deal label and sets the price fields for the tuple in three branches. The first
     * is a valid campaign whose original prices contain the minimum fare. The second is a valid
     * campaign without that match. The third has no valid campaign and uses a discounted fare
     * list, a vendor campaign, or the minimum fare. It returns null when a best-price offer
     * exists, but only after all the side effects have run.
     */
    fun getRbDeals(
        resourceRepository: ResourceRepository?,
        overrideIconsForRedDeal: Boolean,
        parentSrcId: Long?,
        isFemaleUser: Boolean = false
    ): AnnotatedString? {

        fromPriceText = if (isItPricePloyEnabled) {
            resourceRepository?.getString(R.string.from_srp_price) ?: "From"
        } else {
            ""
        }
        var name: AnnotatedString? = null
        // Reset on every call, so only the hot-deal paths below leave it true.
        isHotDealEnabled = false
        if (hasValidCampaign() && hasMatchingOriginalPrice()) {
            // Condition to display hot deals view
            if (hasPrograms() && rbProgram == PROGRAM_NITRO) {
                name = getHotDealText(resourceRepository)
                dscHotDeals = getDiscountText(resourceRepository)
                isHotDealEnabled = true
            } else {
                name = buildRedDealsText(getDiscountText(resourceRepository), isFemaleUser)
                // The deal image URL is set only when the campaign has an icon and the new
                // red-deals experiment is on. Otherwise rbImgDeal keeps its current value.
                if (campaignIcon?.isNotEmpty() == true &&
                    SrpUtils.isNewRedDealsSRPV4Enabled()
                ) {
                    rbImgDeal =
                        if (overrideIconsForRedDeal && parentSrcId != null) {
                            "${MemCache.getURLConfig().redDealsSRPBaseUrl}$parentSrcId${"_deal_SL.svg"}"
                        } else {
                            "${MemCache.getURLConfig().redDealsSRPBaseUrl}$campaignIcon${"_SL.svg"}"
                        }
                }
            }

            // Both the multi-fare and single-fare paths take the first entry of each campaign
            // price list. They differ only in the order of assignment.
            inventory.operatorOfferCampaign?.campaignDetailsList?.firstOrNull()?.let {
                if (it.discountedPrices != null && it.originalPrices != null) {
                    // Found multiple fares, pick first original, discounted prices
                    if (hasMultipleFaresCampaign()) {
                        // RULE - Pick the first bucket price and discounted price from campaign
                        discountedPrice = it.discountedPrices!!.first()
                        originalPrice = it.originalPrices!!.first()
                        mFormattedFare = formatFare(originalPrice)
                    } else {
                        originalPrice = it.originalPrices!!.first()
                        mFormattedFare = formatFare(originalPrice)
                        discountedPrice = it.discountedPrices!!.first()
                    }
                } else {
                    originalPrice = inventory.getMinFare()
                    // Formats with decimals and then strips trailing zeros, so "500.00" becomes
                    // "500".
                    mFormattedFare = communicator?.getFormattedFare(originalPrice, true) ?: ""

                    mFormattedFare = stripTrailingZeros(mFormattedFare)

                    // The campaign's flat discount comes off the minimum fare. For example, 600 -
                    // 50 gives 550. A null discount makes the forced unwrap throw.
                    discountedPrice = inventory.getMinFare() - it.discount!!
                }

                // A strike-out price appears only when the two prices actually differ.
                if (discountedPrice != originalPrice) {
                    strikeOutPrice = CurrencyUtils.getCountryFareFormat(
                        mFormattedFare,
                        communicator?.getCurrencyUnicode() ?: ""
                    )
                }
            }
        } else if (hasValidCampaign() == true) {
            if (hasPrograms() && rbProgram == PROGRAM_NITRO) {
                name = getHotDealText(resourceRepository)
                dscHotDeals = getDiscountText(resourceRepository)
                isHotDealEnabled = true
            } else {
                name = buildRedDealsText(getDiscountText(resourceRepository), isFemaleUser)
                if (!campaignIcon.isNullOrEmpty() &&
                    SrpUtils.isNewRedDealsSRPV4Enabled()) {
                    rbImgDeal =
                        if (overrideIconsForRedDeal && parentSrcId != null) {
                            MemCache.getURLConfig().redDealsSRPBaseUrl + parentSrcId + "_deal_SL.svg"
                        } else {
                            MemCache.getURLConfig().redDealsSRPBaseUrl + campaignIcon + "_SL.svg"
                        }
                }
            }

            // Only discountedPrice changes here. originalPrice and mFormattedFare keep whatever
            // they held before.
            discountedPrice = inventory.getMinFare()
        } else {
            var hasDfr = false
            inventory.dfrLst?.let {
                if (it.size > 0) {
                    hasDfr = true
                }
            }
            // In the discounted fare list path, the strike-out is set without comparing prices,
            // using the minimum fare formatted by setRbDiscountPrice.
            if (hasDfr) {
                setRbDiscountPrice()
                strikeOutPrice = CurrencyUtils.getCountryFareFormat(
                    mFormattedFare,
                    communicator?.getCurrencyUnicode() ?: ""
                )
            } else if(isValidVendorDiscountCampaign) {
                calculateVendorDiscountPrice()
                if (discountedPrice != originalPrice) {
                    strikeOutPrice = CurrencyUtils.getCountryFareFormat(
                        mFormattedFare,
                        communicator?.getCurrencyUnicode() ?: ""
                    )
                }
            } else {
                discountedPrice = inventory.getMinFare()
            }
        }
        return if (inventory.bestPriceOffer != null) null else name
    }

    /**
     * Needs more than one fare and a campaign flagged isValid. A campaign that is valid only for
     * return trips does not count.
     */
    fun hasMultipleFaresCampaign(): Boolean {
        return inventory.fares?.let {
            it.size > 1 &&
                    inventory.operatorOfferCampaign != null &&
                    inventory.operatorOfferCampaign!!.isValid
        } ?: false
    }


    /**
     * The red-deals label is drawn in a fixed dark color. The discount text follows after a space,
     * in one of two fixed colors chosen by isFemaleUser.
     */
    private fun buildRedDealsText(discountText: String, isFemaleUser: Boolean): AnnotatedString {
        return buildAnnotatedString {
            withStyle(
                style = SpanStyle(color = Color(0xFF1D1D1D))
            ) {
                append(AppUtils.getStringResource(R.string.red_deals_text))
            }
            withStyle(
                style = SpanStyle(
                    color = if(isFemaleUser) Color(0xFFC030C0) else Color(0xFFD63941)
                )
            ) {
                append(" $discountText")
            }
        }
    }

    /**
     * Only acts on a non-empty list. Its first entry becomes discountedPrice, and mFormattedFare
     * is the minimum fare with decimals. originalPrice is left unchanged.
     */
    fun setRbDiscountPrice() {
        inventory.dfrLst?.let {
            if (it.size > 0) {
                discountedPrice = it.firstOrNull()!!
                mFormattedFare = communicator?.getFormattedFare(inventory.getMinFare(), true) ?: ""
            }
        }
    }


    /**
     * Does nothing outside the LMB booking flow. In that flow, a non-empty vehicle number is
     * copied, and it is not cleared here when absent. With isBTT the route text stays null. An
     * en-route bus with the boarding-point filter gets the on-reaching text and leaves
     * boardingPointListTitle untouched. Other buses set both the title and the route text.
     */
    fun getLmbRouteText(isLMBBookingFlow: Boolean, resourceRepository: ResourceRepository?, isLmbBpFilterApplied: Boolean = false, isBTT: Boolean = false): String? {
        var routeInfo: String? = null
        if (isLMBBookingFlow) {
            if (inventory.vehicleNumber != null &&
                !inventory.vehicleNumber.isNullOrEmpty()
            ) {
                vehicleNumber = inventory.vehicleNumber
            }

            if (!isBTT) {
                if (inventory.isLmbEnRouteBus && isLmbBpFilterApplied) {
                    routeInfo = resourceRepository?.getString(R.string.srp_on_reaching)
                } else if (inventory.isLmbEnRouteBus) {
                    boardingPointListTitle = resourceRepository?.getString(R.string.srp_from_Next)
                    routeInfo = resourceRepository?.getString(R.string.srp_on_route)
                } else {
                    boardingPointListTitle = resourceRepository?.getString(R.string.rubi_from)
                    routeInfo = resourceRepository?.getString(R.string.srp_is_start)
                }
            }
        }
        return routeInfo
    }

    fun getNoOfSeatsLeftText(resourceRepository: ResourceRepository?): String? {
        return resourceRepository?.getString(R.string.seats_left)
    }

    /**
     * Used only in the LMB flow and outside BTT. One trailing comma is removed before splitting,
     * so "x, y," yields two entries. Each entry goes through capitalizeWords and is then trimmed.
     * A double trailing comma leaves an empty last entry.
     */
    fun getViaBoardingPoint(isLMBBookingFlow: Boolean, isBTT: Boolean = false): List<String>? {
        if (inventory.viaBp != null &&
            inventory.viaBp!!.isNotEmpty() &&
            isLMBBookingFlow && !isBTT
        ) {
            var viaBpList =
                if (inventory.viaBp!!.last() == ',') inventory.viaBp!!.removeRange(
                    inventory.viaBp!!.length - 1,
                    inventory.viaBp!!.length
                ) else inventory.viaBp
            return viaBpList!!.split(',').map { it.capitalizeWords().trim() }
        }
        return null
    }

    /**
     * The checks run in priority order. First, in BTT, the next boarding point name. Second, null
     * for the LMB flow with via boarding points. Third, viaRoutesV2. Fourth, the service start
     * point. Fifth, the older via routes. The last two require via routes to be enabled in the
     * feature config.
     */
    fun getViaRouteText(isLMBBookingFlow: Boolean, resourceRepository: ResourceRepository?, isBtt: Boolean?): String? {
        if (isBtt == true && inventory.stageCarriage != null && inventory.stageCarriage?.nextBpName != null
        ) {
            return "${resourceRepository?.getString(R.string.rubi_from)} ${inventory.stageCarriage?.nextBpName}"
        } else if (inventory.viaBp != null &&
            inventory.viaBp!!.isNotEmpty() &&
            isLMBBookingFlow
        ) {
            return null
        } else if (inventory.viaRoutesV2 != null &&
            inventory.viaRoutesV2!!.isNotEmpty()
        ) {
            return inventory.viaRoutesV2 ?: ""
        } else if (!inventory.serviceStartPoint.isNullOrEmpty() &&
            MemCache.getFeatureConfig().isViaRouteEnabled
        ) {
            return "${resourceRepository?.getString(R.string.starts_at)}${inventory.serviceStartPoint}"
        } else if (!inventory.viaRoutes.isNullOrEmpty() && MemCache.getFeatureConfig().isViaRouteEnabled) {
            return "${resourceRepository?.getString(R.string.via_route)}${inventory.viaRoutes}"
        } else {
            return null
        }
    }

    /**
     * Shown only for a positive convenience fee. cfLabelConfig chooses between the two label
     * resources, each filled with the currency symbol and the fee's toString.
     */
    fun getConveniceFee(resourceRepository: ResourceRepository?): String? {
        var convenienceFeeString: String? = null
        if (resourceRepository != null && inventory.cf != null && inventory.cf!! > 0) {
            convenienceFeeString = if (inventory.cfLabelConfig)
                resourceRepository.getString(
                    R.string.cf_srp,
                    CurrencyUtils.getCurrencySymbol(),
                    inventory.cf.toString()
                )
            else
                resourceRepository.getString(
                    R.string.cf_srp_transaction,
                    CurrencyUtils.getCurrencySymbol(),
                    inventory.cf.toString()
                )
        }
        return convenienceFeeString
    }

    /**
     * With BP/DP standardization enabled, a non-empty standardized boarding time is preferred over
     * departureTime. Returns DASH when the chosen time is empty or does not parse.
     */
    val departureTime: String
        get() {
            val depTime = if (MemCache.getFeatureConfig().isBPDPStandardizationEnabled) {
                if (!inventory.stdBpTime.isNullOrEmpty()) {
                    inventory.stdBpTime
                } else {
                    inventory.departureTime
                }
            } else {
                inventory.departureTime
            }
            if (depTime.isNullOrEmpty()) return DASH
            val departureDate = DateUtils.convertDate(depTime)
            var formattedDepartureTime = DASH
            departureDate?.let {
                formattedDepartureTime = DateUtils.getFormattedTimeBasedOnConfig(
                    it.time,
                    MemCache.getFeatureConfig().isAMPMTimeFormat
                )
            }
            return formattedDepartureTime
        }

    /**
     * Chooses the time the same way as departureTime but returns "" on a missing or unparsable
     * time. A successful result starts with a space so that it can follow other text.
     */
    val arrivalTime: String
        get() {
            val arrivalTime = if (MemCache.getFeatureConfig().isBPDPStandardizationEnabled) {
                if (!inventory.stdDpTime.isNullOrEmpty()) {
                    inventory.stdDpTime
                } else {
                    inventory.arrivalTime
                }
            } else {
                inventory.arrivalTime
            }
            if (arrivalTime.isNullOrEmpty()) return ""
            val arrivalDate = DateUtils.convertDate(arrivalTime)
            var formattedArrivalDate = ""
            arrivalDate?.let {
                formattedArrivalDate = " ${DateUtils.getFormattedTimeBasedOnConfig(
                    it.time,
                    MemCache.getFeatureConfig().isAMPMTimeFormat
                )}"
            }
            return formattedArrivalDate
        }


    val isSoldOutInventory: Boolean
        get() {
            return inventory.isSoldOut
        }

    fun isSoldOutText(resourceRepository: ResourceRepository?): String? {
        return if (isSoldOutInventory)
            resourceRepository?.getString(R.string.text_sold_out)
        else
            null
    }

    /**
     * Shown only when the feature config asks for the total seat count. Available seats below 10
     * are zero-padded, so 7 becomes "07".
     */
    fun getSeatsLeftString(resourceRepository: ResourceRepository?): String? {
        if(resourceRepository!=null && MemCache.getFeatureConfig().shouldShowTotalSeatCount()) {
            val seats = if (seatCount < 10) "0$seatCount" else "$seatCount"
            return resourceRepository.getString(R.string.total_available_seats, seats, inventory.totalSeatCount.toString())
        } else {
            return null
        }
    }

    /**
     * Checks with exact Double equality whether the minimum fare appears among the first campaign
     * detail's original prices. For example, 499.0 in [499.0, 599.0] is true, while 499.01 would
     * not match.
     */
    fun hasMatchingOriginalPrice(): Boolean {
        var hasMatchingFare = false

        inventory.operatorOfferCampaign?.let { offerCampaign ->
            if (offerCampaign.campaignDetailsList?.isNotEmpty() == true) {
                val hotDealsOriginalPrices: List<Double> =
                    offerCampaign.campaignDetailsList!!.first().originalPrices.orEmpty()
                if (hotDealsOriginalPrices.isNotEmpty() && hotDealsOriginalPrices.contains(
                        inventory.getMinFare()
                    )
                ) {
                    hasMatchingFare = true
                }
            }
        }

        return hasMatchingFare
    }

    val seatCount: Int
        get() {
            return inventory.noOfSeatsAvailable
        }

    val singleSeatCount: Int
        get() {
            return inventory.singleSeatCount
        }

    fun hideSeatCount(): Boolean {
        return inventory.hideSeatCount
    }

    /**
     * Resets the display side outputs before a tuple is rendered. Prices, mFormattedFare,
     * ratingCount and reschedule state are not touched here.
     */
    fun initializeValues() {
        strikeOutPrice = ""
        textFromStrikePrice = ""
        fromPriceText = ""
        dscHotDeals = ""
        rbImgDeal = ""
        isHotDealEnabled = false
        vehicleNumber = null
        boardingPointListTitle = null
    }

    /**
     * For a cheaper-than-terminal inventory with a repository, the banner is returned only when
     * the experiment value is "V2". Otherwise the result is null, and the promo header is never
     * considered. In all other cases the promo header is shown for a valid campaign when the
     * config shows red deals as promos and the header text is non-empty.
     */
    fun isCheaperThanTerminalAvailable(
        resourceRepository: ResourceRepository?,
        promoHeaderText: String? = null
    ): AnnotatedString? {
        var headerText: AnnotatedString? = null
        if (inventory.cheaperThanTerminal && resourceRepository != null) {
            val pokusValue = SrpUtils.getActualPokusExpValue("CHEAPER_THAN_TERMINAL_PROD_AB")
            if (!pokusValue.isNullOrEmpty() && pokusValue == "V2") {
                val bannerText = resourceRepository.getString(R.string.cheaper_terminal_banner_txt)
                headerText = buildAnnotatedString {
                    append(bannerText)
                }
            }
            return headerText
        }
        if (hasValidCampaign() && MemCache.getFeatureConfig().isShowRdAsPromo &&
            !promoHeaderText.isNullOrEmpty()
        ) {
            headerText = buildAnnotatedString {
                append(promoHeaderText)
            }
        }
        return headerText
    }

    fun setBusImagesView(baseUrl: String?): GalleryData? {
        // Check experiment config and backend data
        val enableExperiement = MemCache.getFeatureConfig().isEnableBusDetailExp
        // busImageCount is force-unwrapped, so a null count throws here whenever the experiment is
        // enabled.
        if (!enableExperiement || (inventory.busImageCount!! <= 0) || baseUrl.isNullOrEmpty()) {
            return null
        }
        val operatorId = inventory.operatorId
        val busId = inventory.busTypeId
        var busImageList = mutableListOf<GalleryData.GalleryItem>()

        // At most three images are built, numbered from 1. Each URL is the base URL, the operator
        // id, the bus type id and the index joined with underscores, followed by ".webp".
        val imageCount = if (inventory.busImageCount!! > 3) 3 else inventory.busImageCount!!

        for (index in 1..imageCount) {
            val imageUrl: String = "${baseUrl}${operatorId}_${busId}_$index" + ".webp"

            val item = GalleryData.GalleryItem(
                thumbUrl = imageUrl,
                detailUrl = imageUrl
            )
            busImageList.add(item)
        }
        return if (busImageList.isNotEmpty()) {
            // The "more" text counts the images beyond the first three. For example, a count of 5
            // gives "+2" followed by the more string.
            val text = "+" + "${inventory.busImageCount!! - 3}" + " " + AppUtils.getAppContext()?.getString(R.string.text_more)
            GalleryData(
                imageList = busImageList,
                title = "",
                viewText = text,
                totalImageCount = inventory.busImageCount
            )
        }else null
    }

    fun getTotalSeatCountString(resourceRepository: ResourceRepository?): String? {
        if(resourceRepository!=null && inventory.totalSeatCount > 0) {
            return "${inventory.totalSeatCount} ${resourceRepository.getString(R.string.total_seats)}"
        } else {
            return null
        }
    }

    /**
     * Returns null unless there is a valid campaign, a first detail, non-blank display text and a
     * non-blank deal type. The triple holds the display text, the uppercased discount text, and
     * the deal expiry. The expiry is included only when the communicator reports the early-bird
     * red deal as enabled.
     */
    fun getEnhancedRedDeal(resourceRepository: ResourceRepository?): Triple<String, String, Long?>? {
        if (!hasValidCampaign()) return null
        val campaign = inventory.operatorOfferCampaign?.campaignDetailsList?.firstOrNull() ?: return null
        val text = campaign.displayText
        if (text.isNullOrBlank()) return null
        val dealType = campaign.dealType
        if (dealType.isNullOrBlank()) return null
        val EIDRedDealText = getDiscountText(resourceRepository).uppercase()
        val isEBDealEnabled = AppCommunicatorHelper.coreCommunicatorInstance?.isEarlyBirdRedDealEnabled()?.first?:false
        val expiryTime = if(isEBDealEnabled) campaign.redDealExpiry else null
        return Triple(text, EIDRedDealText, expiryTime)

    }

}
