/*
 * Bundles what the seat selection step needs into one immutable value: the chosen bus, journey
 * date, boarding and dropping point ids, city ids, reschedule and rebooking data, gender failure
 * details and many flow flags, most with defaults. A derived bookingType turns a few of these
 * flags into a string code. Nested enums and RescheduleData give typed shapes for gender failures,
 * quotas and rescheduled passengers.
 */
package com.lorralin.feature.seatlayout.entities.general

import android.os.Bundle
import com.lorralin.core.entities.common.BusData
import com.lorralin.core.entities.common.CityData
import com.lorralin.core.entities.common.postbooking.CancellationReschedulableData
import com.lorralin.core.entities.common.postbooking.MPaxData
import com.lorralin.core.entities.payment.gft.RebookResponse
import com.lorralin.core.entities.payment.reqres.RebookInputParams
import com.lorralin.core.utils.data.DateOfJourneyData

/**
 * Parameters without defaults, such as sourceCityId, destinationCityId and bundle, must be given
 * at every construction, and as a data class, equals and copy cover every parameter.
 */
data class SeatSelectInput(
    val selectedBus: SelectedBus,
    val journeyDate: DateOfJourneyData?,
    val rescheduleData: CancellationReschedulableData?,
    val isExactMatch: Boolean,
    val isFromWft: Boolean,
    val isGftRetryBooking : Boolean,
    val rebookResponse: RebookResponse?,
    val gftFlowSession: String?,
    val inputParams: RebookInputParams?,
    val genderFailure: Pair<GenderFailureType, List<List<String>?>>?,
    val blockFemaleDoubleSeat: List<Boolean>,
    val errorMessage: String?,
    val boardingPointId: Int?,
    val droppingPointId: Int?,
    val isFromDynamicDeeplink: Boolean,
    val bundle: Bundle,
    val isSpecialCampaign: Boolean,
    val uuidAtSrp: String? = null,
    val isSingleLady: Boolean = false,
    val isRoundTrip: Boolean = false,
    val isBpDpRequired: Boolean = true,
    val isRescheduleFlow: Boolean = false,
    val isSeatLayoutAvailable: Boolean = true,
    val isUserOptedForReturnTrip: Boolean = false,
    val isPreviouslyBooked: Boolean = false,

    val sourceCityId: Long,
    val destinationCityId: Long,
    val isLMBFlow: Boolean = false,
    val source: CityData? = null,
    val destination: CityData? = null,
    val busData: BusData? = null,
    val isGps: Boolean = false,
    val isReturnDateSelectedOnHome : Boolean = false,

    val isFromResumeCard : Boolean = false,
    val isGFTSeatCount : Int = 0,
    val isGFTRebooking : Boolean = false,
    val legCount: Int = 1

) {

    /**
     * Used as the first half of genderFailure, paired with a list of nullable string lists.
     */
    enum class GenderFailureType {
        FREE, RESTRICT
    }

    enum class QuotaType {
        GENERAL, SENIOR_CITIZEN
    }

    /**
     * passengerSize is stored apart from passengerList, so nothing here keeps it equal to the
     * list's size.
     */
    data class RescheduleData(
        val passengerSize: Int,
        val passengerList: List<MPaxData>
    )

    // "3" for a round trip chosen on home, "2" for a reschedule, "1" otherwise
    val bookingType: String
        get() {
            // Branch order matters: a reschedule that is also a home round trip yields "3", and
            // isRoundTrip without isReturnDateSelectedOnHome falls through to the reschedule or
            // default case.
            return when {
               isReturnDateSelectedOnHome && isRoundTrip -> {"3"}
                rescheduleData != null -> {
                    "2"
                }
                else -> {
                    "1"
                }
            }
        }

}
