/*
 * Turns the current booking held in the shared BookingDataStore (selected bus, seats, passengers,
 * journey date, cities, clicked banner), plus round-trip and sign-in state, into strings, numbers
 * and flags for analytics event parameters. Most functions read the store at call time, so results
 * reflect whatever the booking flow has written so far. Many getters check for a missing bus or
 * catch exceptions and fall back to "NA", "NO", 0 or an empty string instead of throwing. None of
 * these functions writes to the store or pushes an event; they only compute values.
 */
package `in`.redbus.android.analytics.GA4

import com.lorralin.core.entities.common.CityData
import `in`.redbus.android.data.objects.BookingDataStore
import `in`.redbus.android.util.AuthUtils

object EventsAnalyticsUtils {
    /**
     * Banner ids are compared with searchBannerClick; persuasion ids are matched in string form
     * against persuasion tag lists.
     */
    const val NITRO_BANNER_ID = 41
    const val FLEXI_BANNER_ID = 37
    const val HIGHLY_RATED_BY_WOMEN_PERSUASION_ID = 618
    const val CHILD_FARE_PERSUASION_ID = 578

    fun getSignInStatus(): String {
        return if (AuthUtils.isUserSignedIn()) {
            "LoggedIn"
        } else {
            "Guest"
        }
    }

    /**
     * Fetched once when this object is first initialized; bds returns this same instance, so both
     * names read identical state.
     */
    private val bookingDataStore: BookingDataStore = BookingDataStore.getInstance()
    val bds: BookingDataStore
        get() = bookingDataStore

    fun getSelectedSeat(): Int {
        return bds.selectedSeats.size
    }

    /**
     * Sums originalPrice over the selected seats, so no seats gives 0; an exception is swallowed
     * and whatever total had accumulated is returned.
     */
    fun getPrice(): Float {
        var price = 0f
        try {
            val seatList = bds.selectedSeats
            if (seatList != null && seatList.isNotEmpty()) {
                for (sd in seatList) {
                    price = price + sd.originalPrice
                }
                return price
            }
        } catch (e: Exception) {
        }
        return price
    }

    fun getRating(): String {
        // With no selected bus or rating the chain ends in null, and toString turns that into the
        // text "null".
        return bookingDataStore.nullableSelectedBus?.busRating?.totRt.toString()
    }

    fun getBusRatings(): Float? {
        // Gives 0.0f only when the rating object is absent; a present rating whose totRt is null
        // still returns null.
        return if (bookingDataStore.nullableSelectedBus?.busRating != null) bookingDataStore.nullableSelectedBus?.busRating?.totRt else 0.0f
    }

    fun getOperator(): String {
        return if (bookingDataStore.nullableSelectedBus != null) {
            bookingDataStore.nullableSelectedBus?.travelsName.toString()
        } else "NA"
    }

    /**
     * Appends true flags in the order Ac, Non Ac, Seater, Sleeper, putting "/" before Seater or
     * Sleeper only when text already precedes them: isAc and isSleeper true give "Ac/Sleeper", and
     * all flags false give an empty string. A missing category or any exception gives "NA".
     */
    fun getBusType(): String {
        return try {
            val busCategory =
                if (bookingDataStore.nullableSelectedBus != null) bookingDataStore.nullableSelectedBus?.busCategory else null
            if (busCategory != null) {
                val busType = StringBuilder()
                if (busCategory.isAc != null && busCategory.isAc!!) {
                    busType.append("Ac")
                }
                if (busCategory.isNonAc != null && busCategory.isNonAc!!) {
                    busType.append("Non Ac")
                }
                if (busType.isEmpty()) {
                    if (busCategory.isSeater != null && busCategory.isSeater!!) {
                        busType.append("Seater")
                    }
                } else if (busCategory.isSeater != null && busCategory.isSeater!!) {
                    busType.append("/Seater")
                }
                if (busType.isEmpty()) {
                    if (busCategory.isSleeper != null && busCategory.isSleeper!!) {
                        busType.append("Sleeper")
                    }
                } else if (busCategory.isSleeper != null && busCategory.isSleeper!!) {
                    busType.append("/Sleeper")
                }
                return busType.toString()
            } else {
                return "NA"
            }
        } catch (e: Exception) {
            "NA"
        }
    }

    /**
     * A null tag list counts as no match.
     */
    fun hasChildFarePersuasion(persuasionTags: List<String>?): Boolean {
        return if (persuasionTags != null) persuasionTags.contains(CHILD_FARE_PERSUASION_ID.toString()) else false
    }

    fun hasWomenRatedHighlyPersuasion(persuasionTags: List<String>?): Boolean {
        return if (persuasionTags != null) persuasionTags.contains(HIGHLY_RATED_BY_WOMEN_PERSUASION_ID.toString()) else false
    }

    fun hasChildPax(): Boolean {
        for (paxData in bds.passengerDatas) {
            // Each passenger's paxList value under key "1" is parsed as an integer age; "12" makes
            // the result true, "13" does not, and no passengers gives false.
            val age = paxData.paxList["1"]
            if (age != null && age.toInt() <= 12) {
                return true
            }
        }
        return false
    }

    fun isFlexiBannerClicked(): Boolean {
        return bookingDataStore.searchBannerClick == FLEXI_BANNER_ID
    }

    fun isHotDealBannerClicked(): Boolean {
        return bookingDataStore.searchBannerClick == NITRO_BANNER_ID
    }

    fun isHotDeal(): Boolean {
        // program feature 5 marks a hot deal bus
        return bookingDataStore.nullableSelectedBus != null && bookingDataStore.nullableSelectedBus?.programFeature == 5
    }

    fun getHotDealBusCount(): Int {
        return bookingDataStore.hotDealsCount
    }

    fun isPrimo(): Boolean {
        // program feature 3 marks a primo bus
        return bookingDataStore.nullableSelectedBus != null && bookingDataStore.nullableSelectedBus?.programFeature == 3
    }

    fun getDOJ(): String {
        return bookingDataStore.dateOfJourneyData.getDateOfJourney(1)
    }

    fun getDOJDOIDiff(): String {
        return bookingDataStore.dateOfJourneyData.getDOJ_DOI_Difference().toString()
    }

    fun getSameDaySearch(): String {
        // A difference of 0 or less yields "TRUE"; only a positive difference yields "NO".
        return if (bookingDataStore.dateOfJourneyData.getDOJ_DOI_Difference() > 0) "NO" else "TRUE"
    }

    fun getInsuranceFlag(): Boolean {
        return bookingDataStore.generalInsuranceOpted
    }

    /**
     * Adds each deck label once, in the order first met: seats with z 0 then z 1 give
     * "LOWERUPPER". Any z other than 1 counts as LOWER; no seats gives an empty string.
     */
    fun getDeckType(): String {
        return try {
            var busDeckData = ""
            if (bds.selectedSeats != null) {
                for (selectedlist in bds.selectedSeats) {
                    if (selectedlist.z == 1) {
                        if (!busDeckData.contains("UPPER")) {
                            busDeckData += "UPPER"
                        }
                    } else {
                        if (!busDeckData.contains("LOWER")) {
                            busDeckData += "LOWER"
                        }
                    }
                }
            }
            busDeckData
        } catch (e: java.lang.Exception) {
            "NA"
        }
    }

    /**
     * Seater wins when both flags are true; neither flag true gives "NA".
     */
    fun getSeatType(): String {
        return try {
            var seat = "NA"
            val busCategory =
                if (bookingDataStore.nullableSelectedBus != null) bookingDataStore.nullableSelectedBus?.busCategory else null
            if (busCategory != null) {
                if (busCategory.isSeater != null && busCategory.isSeater!!) {
                    seat = "Seater"
                } else if (busCategory.isSleeper != null && busCategory.isSleeper!!) {
                    seat = "Sleeper"
                }
                seat
            } else {
                "NA"
            }
        } catch (e: java.lang.Exception) {
            "NA"
        }
    }

    fun isNitroFlow(): String {
        return if (bookingDataStore.nullableSelectedBus != null) {
            bookingDataStore.nullableSelectedBus?.isNitroFlow.toString()
        } else "NA"
    }

    fun isLmb(): Boolean {
        return bookingDataStore.isLMBFlow
    }

    /**
     * Checks run in order and each later match overwrites the tag, so seats 2 with isInv and isRb
     * true reports "RB offer_BPG tapped". An offer matching none gives an empty string.
     */
    fun getBestPriceInfo(): String {
        return if (bookingDataStore.nullableSelectedBus?.bpOffer != null) {
            val bpOffer = bookingDataStore.nullableSelectedBus?.bpOffer!!
            var tag = ""
            if (bpOffer.seats >= 1) {
                tag = "lastminute reddeal BPG tapped "
            }
            if (bpOffer.isInv && !bpOffer.isRb) {
                tag = "InvBPG Tapped"
            }
            if (bpOffer.isInv && bpOffer.isRb) {
                tag = "RB offer_BPG tapped"
            }
            tag
        } else "NO"
    }

    fun getSelectedBusPersuasionTags(): List<String>? {
        // Null when the bus, p42 or persuasionValues is missing; the keys can be passed to the
        // has...Persuasion checks.
        return bookingDataStore.nullableSelectedBus?.p42?.persuasionValues?.keys?.toList()
    }

    fun getTripType(): String {
        return if (BookingDataStore.getRoundTripBookingDataStore().isRoundTripFlowEnabled) {
            if (BookingDataStore.getRoundTripBookingDataStore().isRoundTripSelection) {
                "Round Trip - return"
            } else {
                "Round Trip - onward"
            }
        } else {
            "One Way"
        }
    }

    /**
     * bpdp false uses parentCityName and true uses name, joined as "X - Y"; if those names are
     * missing, a non-empty capiSrcDst is returned, otherwise "NA".
     */
    fun getSourceDestination(capiSrcDst : String?, bpdp : Boolean): String {
        return if ((!bpdp && bds.sourceCity != null && bds.destCity != null
                    && bds.sourceCity.parentCityName != null && bds.destCity.parentCityName != null)
        ) return bds.sourceCity.parentCityName + " - " + bds.destCity.parentCityName else if(bpdp && bds.sourceCity != null && bds.destCity != null
            && bds.sourceCity.name != null && bds.destCity.name != null){
            return bds.sourceCity.name + " - " + bds.destCity.name
        } else {
            if (capiSrcDst == null || capiSrcDst.isEmpty()) "NA" else capiSrcDst
        }
    }

    fun sendSearchTypeEvent(): String {
        val sourceDestinationType: String? =
            if (bds.sourceCity != null && bds.sourceCity.locationType != null && bds.destCity != null && bds.destCity.locationType != null) {
                if (bds.sourceCity.locationType == CityData.LocationType.AREA && bds.destCity.locationType == CityData.LocationType.AREA) {
                    "BP-DP"
                } else if (bds.sourceCity.locationType == CityData.LocationType.CITY && bds.destCity.locationType == CityData.LocationType.AREA) {
                    "city-DP"
                } else if (bds.sourceCity.locationType == CityData.LocationType.AREA && bds.destCity.locationType == CityData.LocationType.CITY) {
                    "BP-city"
                } else {
                    "city-city"
                }
            } else { "Normal" }
        return sourceDestinationType.toString()
    }

    fun sendApplyFilerEvent(filtersList : ArrayList<String>?): String{
        // Joins with commas and no trailing separator, so filters A and B give "A,B"; a null or
        // empty list gives an empty string.
        val builder = StringBuilder();
        var sep = ""
        filtersList?.iterator()?.forEach {
            builder.append(sep).append(it)
            sep = ","
        }
        return builder.toString()
    }



}
