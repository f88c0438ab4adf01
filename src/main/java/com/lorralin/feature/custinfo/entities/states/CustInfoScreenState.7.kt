package com.lorralin.feature.custinfo.entities.states

import androidx.compose.runtime.internal.StabilityInferred
import com.alrovex.flywheel.State
import com.lorralin.core.entities.common.insurance.InsuranceVisibilityData
import com.lorralin.core.entities.custinfo.CoPassengerDetailsResponseBody
import com.lorralin.core.entities.custinfo.CustInfoMpaxResponseBody
import com.lorralin.core.entities.custinfo.LoyaltyPassResponse
import com.lorralin.core.entities.custinfo.MealTypeResponse
import com.lorralin.core.entities.custinfo.RTCValidations
import com.lorralin.core.uistate.NudgeUiState
import com.lorralin.feature.custinfo.entities.general.CustInfoIntentData
import com.lorralin.feature.custinfo.entities.general.ValidUserInputData
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.persistentMapOf

/**
 * Screen state for the flywheel store. Only intentData and fareData lack defaults, so every
 * construction must supply them; other fields fall back to the defaults below. As a data class,
 * two states are equal only when every field matches. genericAddons, streakUnlockClicked and
 * isCoPaxSame are nullable Booleans, so null is a third value, separate from false.
 */
@StabilityInferred(parameters = 0)
data class CustInfoScreenState(
    val intentData: CustInfoIntentData,
    val fieldErrors: ImmutableMap<String, ImmutableList<String>> = persistentMapOf(),
    val isLoading2:Boolean = false,
    val items: List<CustInfoItemState> = emptyList(),
    val ipAddressList: List<String> = emptyList(),
    val isBookingEnabled: Boolean = true,
    val isContinueEnabled: Boolean = false,
    val isInsuranceVisible: Boolean = false,
    val addonSelected: Boolean = false,
    val fareData: FareData,
    val genericAddons: Boolean? = null,
    val rtcValidationParams: RTCValidations? = null,
    val solrId: Long = 0L,
    val userInputData: ValidUserInputData = ValidUserInputData(),
    val addonBottomSheetShown: Boolean =false,
    val loyaltyPassData: LoyaltyPassResponse? = null,
    val animateScrollIndex: Int = -1,
    val animateScrollOffset: Int = -1,
    val toAnimateScroll: Boolean = false,
    val bottomSheetState: HashMap<String,MutableList<ValueNamePair>>? = null,
    val nudgeState: NudgeUiState = NudgeUiState(),
    val cityStatePrefilled: Boolean = false,
    val isFormValid: Boolean = false,
    val streakUnlockClicked: Boolean? = null,
    val isOtpVerified: Boolean = false,
    val isCouponApplied: Boolean = false,
    val isCoPaxSame: Boolean? = null,
    val perzOptIn: Boolean = false,
    val isNudgeShown: Boolean = false,
    val contactsChangedState: Int = 0,
    val baseState: String = ""
) : State {

    /**
     * Passenger section held in the items list through CustInfoItemState; id and priority are
     * required because they override that interface. coPaxResponse and mealsResponse may be null
     * or hold null entries, so readers must handle both a null list and null elements.
     * relationshipId and modalityId default to -1, and editCoachMark and allowPaxGenderSwitch
     * default to true.
     */
    data class PassengerDetailsItemState(
        val coPaxResponse: List<CoPassengerDetailsResponseBody.CoTravellersItem?>? = null,
        val mealsResponse: List<MealTypeResponse.MealDetails?>? = null,
        val isLoading: Boolean = false,
        val showLogin: Boolean = false,
        val paxItemState: AddEditPassengerItemState,
        val paxDetailsState: BottomSheetData,
        val allowPaxGenderSwitch: Boolean = true,
        val viewMorePax: Boolean = false,
        val allowLadyBookDoubleSeat: List<Boolean> = emptyList(),
        val allowedLadyNextToMale: List<Boolean?> = emptyList(),
        val passengerDetails: CustInfoMpaxResponseBody.PassengerDetails,
        val totalNoOfCoPaxSelect: Int =0,
        override val id: Int,
        override val priority: Int,
        val forcedUpdateState: Boolean = false,
        val passengerList: ImmutableList<PassengerItemState> = persistentListOf(),
        val displayUILogin: Boolean = false,
        val seatDataInfo: SeatDataInfo,
        val bottomSheetLoading: Boolean = false,
        val rtcValidations: RTCValidations? = null,
        val isError: Boolean = false,
        val sectionErrorMessage: String? = null,
        val editCoachMark: Boolean = true,
        val isCustInfoMinorPopupEnabled: Boolean = false,
        val relationshipId: Int = -1,
        val modalityId: Int = -1,
        val disableInsurance: InsuranceVisibilityData? = null,
        val isUpperDeckAvailable:Boolean = false,
        val isSc:Boolean = false,
        val femaleGenderSeats:List<String>? = null,
        val listOfSeats: List<ListOfSeatsWithGender> = ArrayList(),
        val isNoSeatLayout:Boolean = false
    ) : CustInfoItemState

}
