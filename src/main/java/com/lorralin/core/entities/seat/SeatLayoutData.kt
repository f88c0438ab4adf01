/*
 * Holds a seat-layout response for one trip: the seat grid, fares, boarding and dropping points,
 * offers and trip flags, parsed by Gson and passed between Android components as a Parcelable.
 * Gson maps each JSON key named in @SerializedName onto its property; the few unannotated
 * properties use their own names as keys under Gson's default naming policy. Every constructor
 * parameter has a default, so Kotlin emits a no-arg constructor and a key missing from the JSON
 * leaves that default in place instead of null. The four functions at the end only return fields
 * already held.
 */
package com.lorralin.core.entities.seat

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.lorralin.core.entities.common.Amenities
import com.lorralin.core.entities.common.BoardingPointData
import com.lorralin.core.entities.common.MPax
import com.lorralin.core.entities.srp.search.P42
import com.lorralin.core.entities.streaks.StreakItemResponse
import kotlinx.parcelize.Parcelize

@Parcelize
data class SeatLayoutData(
        @SerializedName("seatlist") val seats: List<SeatData> = ArrayList(),
        @SerializedName("amenityList") val seatAmenities: List<SeatData>? = null,
        @SerializedName("Amenities") val busAmenities: List<Amenities>? = null,
        @SerializedName("shouldShowSLToolTip") val shouldShowSLToolTip: Boolean = false,
        @SerializedName("rbDiscAmt") val rbDiscAmt: Double = 0.0,
        @SerializedName("maxConFee") val maxCF: Double = 0.0,
        @SerializedName("isrbDisc") val isrbDisc: Boolean = false,
        @SerializedName("AvSeat") val avSeat: Int = 0,
        val mpaxPreData: MPax? = null,
        @SerializedName("IsCancelWrngMsg") val isCancellationWarningMessageShown: Boolean = false,
        @SerializedName("param42") val p42: P42? = null,
        val seatName: String? = null,
        val showDP: Boolean = false,
        val isIdReqd: Boolean = false,
        val isImagesAvl: Boolean = false,
        val isVideoAvl: Boolean = false,
        val imageUrls: List<String>? = null,
        val videoUrl: String? = null,
        @SerializedName("BPInformationList") var boardingPoints: List<BoardingPointData> = emptyList(),
        @SerializedName("DPInformationList") var droppingPoints: List<BoardingPointData> = emptyList(),
        @SerializedName("mxSPrTxn") val maxSeatsPerTransaction: Int = 0,
        @SerializedName("ToCity") val toCity: String? = null,
        @SerializedName("FromCity") val fromCity: String? = null,
        @SerializedName("farelist") val fareList: List<Farelist> = ArrayList(),
        val mPassengerAttributes: MPassengerAttributes? = null,
        @SerializedName("IsPDAvail") val isPDAvail: Boolean = false,
        @SerializedName("routeNotes") val routeNotes: HashMap<String, String>? = null,
        @SerializedName("ismt") val isMTicketAvailable: Boolean = false,
        @SerializedName("isMerge") var isMerge: Boolean = false,
        @SerializedName("OPArray") val originalFareList: List<Double> = java.util.ArrayList(),
        @SerializedName("DPArray") val discountedFareList: List<Double>? = null,
        @SerializedName("dContent") val placeHolder: String? = null,
        @SerializedName("RouteId") val routeId: String? = null,
        @SerializedName("operatorId") val operatorId: String? = null,
        @SerializedName("Travels") val travels: String? = null,
        @SerializedName("isOOSeatFareBrkUp") val isOOSeatFareBrkUp: Boolean = false,
        @SerializedName("isReschedulable") val isReschedulable: Boolean = false,
        @SerializedName("IsLoyaltyPassAvailable") val isLoyaltyPassAvailable: Boolean = false,
        @SerializedName("isBusPass") val isBusPass: Boolean = false,
        @SerializedName("buspassDisc") val buspassDisc: Double = 0.0,
        @SerializedName("buspassText") val buspassText: String? = null,
        @SerializedName("IsOfferApplicable") val isOfferApplicable: Boolean = false,
        @SerializedName("primoText") val primoText: PrimoText? = null,
        @SerializedName("PerzBoardingPoint") var perzBoardingPoint: List<BoardingPointData>? = null,
        @SerializedName("PerzDroppingPoint") val perzDroppingPoint: List<BoardingPointData>? = null,
        @SerializedName("Rule") val bpDpCleanUpRule: BpDpCleanUpRule? = null,
        @SerializedName("nitroType") val nitroType: Int = 0,
        @SerializedName("redDealMeta") val redDealMeta: SeatLayoutHotDealsMeta? = null,
        @SerializedName("StaticOffer")  val staticOffer: StaticOfferPoko? = null,
        @SerializedName("RegionId")  val regionId: Int = 0,
        @SerializedName("maxUpperColumns") val maxUpperColumns: Int = 0,
        @SerializedName("maxUpperRows") val maxUpperRows: Int = 0,
        @SerializedName("maxLowerRows") val maxLowerRows: Int = 0,
        @SerializedName("maxLowerColumns") val maxLowerColumns: Int = 0,
        @SerializedName("seatlegends") val seatLegends: List<String>? = null,
        @SerializedName("jprm") val rsrtcParams: HashMap<String, String>? = null,
        @SerializedName("streak") val streaks: StreakItemResponse? = null,
        @SerializedName("skipBpDp") val skipBpDp: Boolean = false,
        @SerializedName("skipCustInfo") val skipCustInfo: Boolean = false,
) : Parcelable {
    // Returns buspassDisc as parsed, which is 0.0 when the key was absent.
    fun getBusPassDiscount(): Double = buspassDisc
    // Returns buspassText unchanged; it is null when the response had no such key.
    fun getBusPassTxtMsg(): String? = buspassText
    // Returns the same StaticOfferPoko instance held in staticOffer, or null when no offer was
    // sent.
    fun getStaticOfferData(): StaticOfferPoko? = staticOffer
    // The property's own getter is getShouldShowSLToolTip, so this name does not clash with it.
    // The function returns the same flag, false unless the response set it.
    fun isShouldShowSLToolTip() = shouldShowSLToolTip
}
