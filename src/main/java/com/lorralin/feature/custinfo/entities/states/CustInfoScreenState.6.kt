package com.lorralin.feature.custinfo.entities.states

import androidx.annotation.StringRes
import androidx.compose.runtime.internal.StabilityInferred
import com.alrovex.flywheel.State
import com.lorralin.core.entities.common.insurance.InsuranceVisibilityData
import com.lorralin.core.entities.custinfo.CoPassengerDetailsResponseBody
import com.lorralin.core.entities.custinfo.CustInfoMpaxResponseBody
import com.lorralin.core.entities.custinfo.LoyaltyPassResponse
import com.lorralin.core.entities.custinfo.MealTypeResponse
import com.lorralin.core.entities.custinfo.RTCValidations
import com.lorralin.core.entities.seat.SeatData
import com.lorralin.core.uistate.NudgeUiState
import com.lorralin.feature.custinfo.entities.general.CustInfoIntentData
import com.lorralin.feature.custinfo.entities.general.ListGroupRadioModel
import com.lorralin.feature.custinfo.entities.general.ValidUserInputData
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.persistentMapOf

// State of the customer info screen, with the nested item-state types for invoice details,
// seat lists by gender, loading rows, loyalty pass rows and passenger details.
@StabilityInferred(parameters = 0)
data class CustInfoScreenState(
    val isLoading: Boolean,
    val intentData: CustInfoIntentData,
    val fieldErrors: ImmutableMap<ErrorField, String?> = persistentMapOf(),
    val isLoading2: Boolean = false,
    val items: List<CustInfoItemState>?,
    val ipAddressList: List<Long>,
    val isBookingEnabled: Boolean,
    val isContinueEnabled: Boolean,
    val isInsuranceVisible: Boolean,
    val addonSelected: Boolean,
    val fareData: FareData?,
    val genericAddons: Boolean?,
    val rtcValidationParams : RTCValidations?,
    val solrId: Long,
    val userInputData: ValidUserInputData? = null,
    val addonBottomSheetShown: Boolean,
    val loyaltyPassData: LoyaltyPassResponse? = null,
    val animateScrollIndex: Int,
    val animateScrollOffset: Int,
    val toAnimateScroll: Boolean,
    val bottomSheetState: HashMap<Any, Any>?,
    val nudgeState: NudgeUiState?,
    val cityStatePrefilled: Boolean = false,
    val isFormValid: Boolean = false,
    val streakUnlockClicked: Boolean?,
    val isOtpVerified: Boolean = false,

    val isCouponApplied: Boolean = false,
    val isCoPaxSame: Boolean?,
    val perzOptIn: Boolean = false,
    val isNudgeShown: Boolean = false,
    val contactsChangedState: Int,
    val baseState: String,
) : State {

    /**
     * An invoice section starts collapsed unless isCollapsed is passed as false. snippetText takes
     * a string resource id, and null means no snippet is set. invoiceValidationInputs defaults to
     * null.
     */
    data class InvoiceDetailsItemState(
        val invoiceValidationInputs: ImmutableList<MPaxValidationInfo>? = null,
        override val id: Int,
        override val priority: Int,
        val idLabel: String,
        val name: String,
        val isCollapsed: Boolean = true,
        @StringRes val snippetText: Int? = null,
    ) : CustInfoItemState

    /**
     * Groups seats under one reservation status. seats may be null, and the group starts
     * unselected.
     */
    data class ListOfSeatsWithGender(
        val genderType: SeatData.SeatReservationStatus,
        val seats: List<SeatInfo>?,
        val isSelected: Boolean = false,
    )

    /**
     * Placeholder row that carries only the id and priority shared by all item states.
     */
    data class LoadingUiItem(
        override val id: Int,
        override val priority: Int
    ) : CustInfoItemState

    /**
     * Here priority is declared before id, unlike the other item states, so positional calls must
     * follow this order. Every display field defaults to null, so an instance can be built from
     * priority and id alone.
     */
    data class LoyaltyPassItemState(
        override val priority: Int,
        override val id: Int,
        val title: String? = null,
        val subTitle: String? = null,
        val actionText: String? = null,
        val isSelected: Boolean? = null,
        val fare: String? = null,
        val toggleButtonText: String? = null,
        val response: LoyaltyPassResponse? = null,
        val radioButtonUiState: List<ListGroupRadioModel>? = null,
    ) : CustInfoItemState

    /**
     * Passenger section holding co-traveller and meal responses, the passenger list, seat data and
     * login state. As a data class, two instances are equal only if every field matches, so
     * flipping forcedUpdateState alone gives a value unequal to the previous one.
     * allowLadyBookDoubleSeat allows null entries; allowedLadyNextToMale does not.
     */
    data class PassengerDetailsItemState(
        val coPaxResponse: List<CoPassengerDetailsResponseBody.CoTravellersItem>?,
        val mealsResponse: List<MealTypeResponse.MealDetails?>?,
        val isLoading: Boolean,
        val showLogin: Boolean,
        val paxItemState: AddEditPassengerItemState,
        val paxDetailsState: BottomSheetData,
        val allowPaxGenderSwitch: Boolean,
        val viewMorePax: Boolean,
        val allowLadyBookDoubleSeat: List<Boolean?>,
        val allowedLadyNextToMale: List<Boolean>,
        val passengerDetails: CustInfoMpaxResponseBody.PassengerDetails,
        val totalNoOfCoPaxSelect: Int,
        override val id: Int,
        override val priority: Int,
        // form and ui
        val forcedUpdateState: Boolean,
        val passengerList: ImmutableList<PassengerItemState>,
        val displayUILogin: Boolean,
        // seats
        val seatDataInfo: SeatDataInfo,

        val bottomSheetLoading: Boolean,
        val rtcValidations: RTCValidations?,

        val isError: Boolean,
        val sectionErrorMessage: String?,
        val editCoachMark: Boolean,
        val isCustInfoMinorPopupEnabled: Boolean,
        val relationshipId: Int,
        val modalityId: Int,
        val disableInsurance: InsuranceVisibilityData?,
        val isUpperDeckAvailable: Boolean,
        val isSc: Boolean,
        val femaleGenderSeats: List<String?>?,
        val listOfSeats: List<ListOfSeatsWithGender>,
        val isNoSeatLayout: Boolean

    ) : CustInfoItemState {
        /**
         * Builds an empty passenger section with no responses, no seats and no passengers. id,
         * relationshipId and modalityId default to -1 and priority to 1. A new set of nested
         * default objects is created on every call.
         */
        constructor() : this(
            coPaxResponse = null,
            mealsResponse = null,
            isLoading = false,
            showLogin = false,
            paxItemState = AddEditPassengerItemState(),
            paxDetailsState = BottomSheetData(),
            allowPaxGenderSwitch = false,
            viewMorePax = false,
            allowLadyBookDoubleSeat = emptyList(),
            allowedLadyNextToMale = emptyList(),
            passengerDetails = CustInfoMpaxResponseBody.PassengerDetails(),
            totalNoOfCoPaxSelect = 0,
            id = -1,
            priority = 1,
            forcedUpdateState = false,
            passengerList = persistentListOf(),
            displayUILogin = false,
            bottomSheetLoading = false,
            rtcValidations = null,
            femaleGenderSeats = null,
            listOfSeats = emptyList(),
            isNoSeatLayout = false,
                    seatDataInfo = SeatDataInfo(),
            isError = false,
            sectionErrorMessage = null,
            editCoachMark = false,
            isCustInfoMinorPopupEnabled = false,
            relationshipId = -1,
            modalityId = -1,
            disableInsurance = null,
            isUpperDeckAvailable = false,
            isSc = false
        )
    }

}
