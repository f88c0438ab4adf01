/*
 * Builds the customer-information screen state as a tree of immutable data classes.
 * CustInfoScreenState implements State and holds the section states in custInfoScreenItemStates,
 * an ImmutableMap keyed by Int whose values are CustInfoItemState, alongside screen-wide flags,
 * FareData, add-on data and error data. The nested classes that implement CustInfoItemState can go
 * into that map. ListOfSeatsWithGender and AddOnsUiListState do not implement it; they sit inside
 * other fields. Because every property is a val, a change means building a new instance, usually
 * through copy(). The one exception is bottomSheetState, a mutable HashMap that copy() passes on
 * by reference.
 */
package com.lorralin.feature.custinfo.entities.states

import com.alrovex.flywheel.State
import com.lorralin.core.entities.common.custinfo.AddonsResponse
import com.lorralin.core.entities.custinfo.LoyaltyPassResponse
import com.lorralin.core.entities.custinfo.RTCValidations
import com.lorralin.core.entities.custinfo.Tax
import com.lorralin.core.uistate.NudgeUiState
import com.lorralin.feature.custinfo.entities.general.CustInfoIntentData
import com.lorralin.feature.custinfo.entities.general.ValidUserInputData
import kotlinx.collections.immutable.ImmutableMap
import kotlinx.collections.immutable.persistentMapOf
import com.lorralin.core.entities.common.custinfo.AddOnsData
import com.lorralin.feature.custinfo.entities.general.ui.AddOnsUiDataModel
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import com.lorralin.core.entities.custinfo.CustInfoMpaxResponseBody
import com.lorralin.feature.custinfo.entities.general.BookingInfo
import java.util.HashMap
import com.lorralin.core.entities.common.custinfo.InsuranceDataPoko
import com.lorralin.core.entities.common.insurance.InsuranceVisibilityData
import androidx.annotation.StringRes
import com.lorralin.core.entities.custinfo.CoPassengerDetailsResponseBody
import com.lorralin.core.entities.custinfo.MealTypeResponse
import com.lorralin.core.entities.seat.SeatData
import com.lorralin.feature.custinfo.entities.general.ListGroupRadioModel

/**
 * Builds a new HashMap on every call, so each CustInfoScreenState created without an explicit map
 * gets its own instance. copy() still shares the current map between the old state and the new
 * one. The map starts with one entry, "FemaleErrorBottomSheet", whose BottomSheetData has show set
 * to false.
 */
fun bottomSheetStates() : HashMap<String, BottomSheetData> {
    return hashMapOf(
        "FemaleErrorBottomSheet" to BottomSheetData(false),
    )
}

// State of the customer-information screen.
data class CustInfoScreenState(
    val isLoading: Boolean = true,
    val custInfoIntentData: CustInfoIntentData? = null,
    val custInfoScreenItemStates: ImmutableMap<Int, CustInfoItemState> = persistentMapOf(),
    val itemStateResponseUpdated: Boolean = false,
    val scDestList: List<String>? = null,
    val ipAddressList: List<String>? = null,
    val isRAPShown: Boolean = false,
    val isSubscribedToNewsLetter: Boolean = false,
    val isMandatoryGuideLinesOpted: Boolean = false,
    val isAddonSelected: Boolean = false,
    val fareData: FareData = FareData(),
    val isGenericAddons: Boolean? = null,
    val rTCValidationParams: RTCValidations? = null,
    val solrId: Long = -1L,
    val userInputData: ValidUserInputData? = null,
    val isAddonBottomSheetShown: Boolean = false,
    val loyaltyPassData: LoyaltyPassResponse? = null,
    val animateScrollIndex: Int = 0,
    val animateScrollOffset: Int = 0,
    val toAnimateScroll: Boolean = false,
    val bottomSheetState: HashMap<String, BottomSheetData> = bottomSheetStates(),
    val nudgeState: NudgeUiState? = null,
    val isCityStatePrefilled: Boolean = false,
    val isProceedLoading: Boolean = false,
    val streakUnlockClicked: Boolean? = null,
    val isStreakAvailable: Boolean = false,
    val isTRUnlockAvbl: Boolean = false,
    val isRapConsentSelected: Boolean? = null,
    val perzOptIn: Boolean = false,
    val isRefundGuranteeSelected: Boolean = false,
    val contactsChangedState: Int = 0,
    val baseState: String? = null,
    val taxType: Int = Tax.TAX_EXCLUSION.value,
    val isRefundGuaranteeShown: Boolean = false,
    val addOnResponse: AddonsResponse? = null,
    val addOnsUiItemState : AddOnsUiListState? = null,
    val errorState: CustInfoErrorDataModel? = null,
    val isInsuranceUserInteracted: Boolean = false,
) : State {
    // Add-on UI state: a list of row stages plus a map from a String key to a list of
    // AddOnsUiDataModel. Both default to empty persistent collections, so AddOnsUiListState()
    // needs no arguments.
    data class AddOnsUiListState(
        val listOfUiItems : ImmutableList<AddOnsUiItemStage> = persistentListOf(),
        val detailsUiList : ImmutableMap<String,ImmutableList<AddOnsUiDataModel>> = persistentMapOf(),
    ) {
        /**
         * One add-on row. displayPrice is a preformatted String while originalPrice is a Double,
         * so changing the price means updating both. imageUrl is nullable but defaults to an empty
         * list, so readers must handle both null and empty. maxCount defaults to 6, and nothing in
         * this class checks count against it.
         */
        data class AddOnsUiItemStage(
            val title : String,
            val subTitle : String?,
            val imageUrl : List<String>? = emptyList(),
            val displayPrice : String,
            val originalPrice : Double,
            val count : Int,
            val id : String,
            val maxCount : Int = 6
        )
    }

    // The constructor takes priority before id, unlike several sibling classes, so positional
    // calls must follow this order. isSelected is a nullable Boolean, so null stays distinct from
    // an explicit false. addonData is optional.
    data class BoardingPassItemState(override val priority: Int,
                                     override val id: Int,
                                     val totalSeatSelected:Int,
                                     val isSelected:Boolean? = null,
                                     val addonData: AddonData? = null): CustInfoItemState {
        /**
         * Wraps a single AddOnsData in datum.
         */
        data class AddonData(val datum:AddOnsData)
    }

    /**
     * Booking summary section with the onward and optional return booking info.
     */
    data class BookingSummaryItemState(val onwardBookingInfo: BookingInfo,
                                        val returnBookingInfo: BookingInfo?,
                                            override val priority: Int, override val id: Int) : CustInfoItemState

    /**
     * Contact details section, with GST state selection, contact validation inputs and the WhatsApp opt-in.
     */
    data class ContactDetailsItemState(  val contactDetails: CustInfoMpaxResponseBody.ContactDetails,
                                        val userAddressInfoData: CustInfoMpaxResponseBody.UserAddressInfoData?,
                                        val isSelectedFromSolr: Boolean,
                                        val baseGSTState: String? = null,
                                        val baseStateError: Boolean = false,
                                        val stateKeyMap: HashMap<String,String>? = null,
                                        val stateDataList: ImmutableList<GenericBottomSheetData> = persistentListOf(),
                                        val originalStateList: ImmutableList<GenericBottomSheetData> = persistentListOf(),
                                        val showStateLayout: Boolean = false,
                                        val contactValidationInputs: ImmutableList<MPaxValidationInfo> = persistentListOf(),
                                        val countryCodeList: ImmutableList<GenericBottomSheetData> = persistentListOf(),
                                        val whatsAppOptinItemState: WhatsAppOptinItemState? = null,
                                        val showCollapsedCard: Boolean = false,
                                        val genericMessage:String? = null,
                                        override val id: Int,
                                        override val priority: Int) : CustInfoItemState


    /**
     * Fare section at the bottom of the screen.
     */
    data class FareBottomUiItem(override val id: Int, override val priority: Int) : CustInfoItemState

    // title and subTitle are required Strings, while imgURL and promoCode may be null. promoCode
    // defaults to null.
    data class GenericCardDetailsItemState(
        override val id: Int,
        override val priority: Int,
        val imgURL: String?,
        val title: String,
        val subTitle: String,

        val promoCode: String? = null
    ) : CustInfoItemState

    // title is an Int, not a String. totalSeatSelected, title, insuranceDetails, baseFare, id and
    // priority have no defaults and must be passed, even though insuranceDetails may be null.
    // Several flags are nullable Booleans with different starting values:
    // isInsuranceSelectionMandatory starts false, while insuranceOptIn and
    // showInsurancePassportError start null. Each of these keeps null distinct from false.
    // selectedListItemId defaults to -1.
    data class InsuranceItemState(
        val totalSeatSelected: Int,
        val title: Int,
        val decideInsuranceVisibility: InsuranceVisibilityData? = null,
        val insuranceDetails: CustInfoMpaxResponseBody.InsuranceDetails?,
        val insuranceYesSelectionText: String? = null,
        val insuranceNoSelectionText: String? = null,
        val shouldUpdateInsuranceInd: Boolean = false,
        val addonInsuranceData: AddOnsData? = null,
        override val id: Int,
        override val priority: Int,
        val isInsuranceSelectionMandatory: Boolean? = false,
        val insuranceUiData: InsuranceDataPoko? = null,
        val insuranceOptIn: Boolean? = null,
        val isRedBusAddOnInsurance: Boolean = false,
        val insuranceID: String? = null,
        val consentCheckboxState: Boolean = false,
        val consentYesListItemState: Boolean = false,
        val isFareUpdated: Boolean = false,
        val selectedListItemId: Int = -1,
        val pokusVariant: String? = null,
        val baseFare: Double,
        val showInsurancePassportError: Boolean? = null,
        val enableInsuranceMandatoryError: Boolean = false,
        val isAdditionalDetailsExpanded: Boolean = false,
        val calculateReturnTripInsurance: Boolean = false
    ) : CustInfoItemState

    // snippetText is marked @StringRes, so it holds a string resource id or null. isCollapsed
    // starts as true. idLabel and name are required, and invoiceValidationInputs may be null.
    data class InvoiceDetailsItemState(
        val invoiceValidationInputs: ImmutableList<MPaxValidationInfo>? = null,
        override val id: Int,
        override val priority: Int,
        val idLabel: String,
        val name: String,
        val isCollapsed: Boolean = true,
        @StringRes val snippetText: Int? = null,
    ) : CustInfoItemState

    // Groups seats under one SeatReservationStatus. This class does not implement
    // CustInfoItemState, so it lives in PassengerDetailsItemState.listOfSeats rather than in the
    // item map. seats may be null, and isSelected starts false.
    data class ListOfSeatsWithGender(
        val genderType: SeatData.SeatReservationStatus,
        val seats: List<SeatInfo>?,
        val isSelected: Boolean = false,
    )

    // A section state that carries only id and priority.
    data class LoadingUiItem(
        override val id: Int,
        override val priority: Int
    ) : CustInfoItemState

    // The constructor takes priority before id. Every content field is optional and defaults to
    // null, so a state built with only priority and id has no text, fare, response or radio
    // options.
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
     * Passenger section held in the items list through CustInfoItemState; id and priority are
     * required because they override that interface. coPaxResponse and mealsResponse may be null.
     * relationshipId and modalityId default to -1, and editCoachMark and allowPaxGenderSwitch
     * default to true.
     */
    data class PassengerDetailsItemState(
        val coPaxResponse: List<CoPassengerDetailsResponseBody.CoTravellersItem>? = null,
        val mealsResponse: List<MealTypeResponse.MealDetails>? = null,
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
        val femaleGenderSeats:List<String?>? = null,
        val listOfSeats: List<ListOfSeatsWithGender> = ArrayList(),
        val isNoSeatLayout:Boolean = false
    ) : CustInfoItemState {
        // The no-argument constructor builds a placeholder that differs from the primary defaults.
        // It sets allowPaxGenderSwitch and editCoachMark to false instead of true, id to -1 and
        // priority to 1. It also fills passengerDetails with cardId 0, empty strings and an empty
        // input list, and hides paxDetailsState. listOfSeats is emptyList() here, whereas the
        // primary default is a new ArrayList.
        constructor() : this(
            coPaxResponse = null,
            mealsResponse = null,
            isLoading = false,
            showLogin = false,
            paxItemState = AddEditPassengerItemState(),
            paxDetailsState = BottomSheetData(show = false),
            allowPaxGenderSwitch = false,
            viewMorePax = false,
            allowLadyBookDoubleSeat = emptyList(),
            allowedLadyNextToMale = emptyList(),
            passengerDetails = CustInfoMpaxResponseBody.PassengerDetails(
                cardId = 0, iconURL = "", passengerDetailsInputFieldList = emptyList(),
                priority = 0, subtitle = "", title = ""
            ),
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

    // defaultSelection has no default value, so callers must pass it explicitly, even when it is
    // null.
    data class PromoSubscriptionItemState(
        val subscriptionTitle: String,
        override val id: Int,
        val defaultSelection: Boolean?,
        override val priority: Int,
    ) : CustInfoItemState

    // None of the parameters has a default, so each must be passed. amount is a String?, not a
    // number, and isDefaultChecked is a nullable Boolean that keeps null distinct from false.
    data class RedbusCareDonationItemState(
        override val id: Int,
        override val priority: Int,
        val title: String,
        val subTitle: String?,
        val optinMessage: String,
        val logoURL: String?,
        val amount: String?,
        val isDefaultChecked: Boolean?,
    ) : CustInfoItemState

    // The constructor takes priority before id, and addonData defaults to null.
    data class RefundGuaranteeItemState(
        override val priority: Int,
        override val id: Int,
        val addonData: AddonData? = null
    ) : CustInfoItemState {
        /**
         * datum is required and returnDatum is optional. displayPrice is a Float, whereas prices
         * elsewhere in this file are Double or String. isFreeCancellationFilterEnabled and
         * isFreebie both default to false.
         */
        data class AddonData constructor(
            val title: String,
            val subTitle: String? = null,
            val isSelected: Boolean? = null,
            val options: List<ListGroupRadioModel>? = null,
            val imgURL: String? = null,
            val datum: AddOnsData,
            val returnDatum: AddOnsData? = null,
            val tncUrl: String? = null,
            val displayPrice: Float,
            val isFreeCancellationFilterEnabled: Boolean = false,
            val isFreebie: Boolean = false
        )
    }

    // opId is a nullable Long and must be passed, even when it is null.
    data class StreakItemState(
        override val id: Int,
        override val priority: Int,
        val opId: Long?
    ) : CustInfoItemState

    // isSelected and shouldValidateTermsAndCondition are nullable and default to null, so null
    // stays distinct from false. termsAndConditionTitle is required.
    data class TermsAndConditionItemState(
        val termsAndConditionTitle: String,
        val isSelected: Boolean? = null,
        val shouldValidateTermsAndCondition: Boolean? = null,
        override val id: Int,
        override val priority: Int
    ) : CustInfoItemState

    // The constructor takes priority before id. This class implements CustInfoItemState and is
    // also held in ContactDetailsItemState.whatsAppOptinItemState, so it can appear nested inside
    // the contact section. isChecked is required but nullable.
    data class WhatsAppOptinItemState(
        val whatsAppImgUrl: String?,
        val whatsAppOptinMessage: String,
        val isChecked: Boolean?,
        val collapsedCommunicationMsg: String,
        override val priority: Int,
        override val id: Int
    ) : CustInfoItemState
}
