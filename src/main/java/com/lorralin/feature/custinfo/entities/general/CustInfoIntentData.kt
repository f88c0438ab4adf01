/*
 * Groups passenger, seat-rule, trip, fare and display flags into one immutable data class with
 * named fields. Every field except rsrtcRequestParams has a default, so a caller must always pass
 * that one and can name only the others it needs.
 */
package com.lorralin.feature.custinfo.entities.general

import com.lorralin.core.entities.payment.reqres.BusCreteOrderRequest
import com.lorralin.core.entities.seat.PrimoText
import com.lorralin.core.utils.data.TripDetailsStore
import com.lorralin.core.utils.data.custInfo.CustInfoFareBreakUpModel

/**
 * Collection and object fields default to null, not empty, so readers must treat null as absent.
 * Boolean flags default to false. Being a data class, copy can change single fields and equality
 * compares all fields.
 */
data class CustInfoIntentData(
    val passengerList: ArrayList<BusCreteOrderRequest.Passenger>? = null,
    val genderForcedSeat: ArrayList<String>? = null,
    val rgbProgram: ArrayList<Int>? = null,
    val isOfferAvailable: Boolean = false,
    val allowLadiesNextToMale: List<Boolean>? = null,
    val allowLadiesToBookDoubleSeats: List<Boolean>? = null,
    val isRefundGuaranteeAvailable: Boolean = false,
    val isBusPass: Boolean = false,
    val isBpDpAutoSelected: Boolean = false,
    val isUpperDeckAvbl: Boolean = false,
    val isLoyaltyPassAvailable: Boolean = false,
    val primoText: PrimoText? = null,
    val onwardTripData: TripDetailsStore? = null,
    val returnTripData: TripDetailsStore? = null,
    val isStageCarrier:Boolean = false,
    val rsrtcRequestParams: String?,
    val skipCustInfo: Boolean = false,
    val boCutOffTime: Long? = null,
    val extraFareElements: Map<String, CustInfoFareBreakUpModel>? = null,
    val isNoSeatLayout: Boolean = false,
    val noSeatLayoutSeatPreference: String? = null,
    val freeCancellationFilterEnabled: Boolean = false
)
