/*
 * Defines the closed set of action values for the cust info screen. Each one is either a stateless
 * object or a data class that carries the values that action needs. Every variant extends Action
 * through CustInfoAction. Three variants also implement CustInfoAnalyticsEventAction, and
 * ShowSnackBarAction alone also implements EventAction, so code that tests for those interfaces
 * can pick them out. Because the interface is sealed, a Kotlin when over CustInfoAction can be
 * exhaustive without an else branch, and adding a variant makes such expressions fail to compile
 * until they handle it.
 */
package com.lorralin.feature.custinfo.entities.actions

import android.content.Context
import android.widget.Toast
import com.alrovex.flywheel.Action
import com.alrovex.flywheel.EventAction
import com.belvalix.rubi.common.gems.snackbars.SnackBarContentType
import com.belvalix.rubi.common.gems.snackbars.SnackBarType
import com.belvalix.rubi.crystals.imageview.RContent
import com.lorralin.core.entities.common.custinfo.AddOnsData
import com.lorralin.core.entities.common.custinfo.AddonsResponse
import com.lorralin.core.entities.custinfo.LoyaltyPassResponse
import com.lorralin.core.entities.custinfo.SolarGetLocationResponse
import com.lorralin.core.entities.payment.reqres.BusCreteOrderRequest
import com.lorralin.feature.custinfo.entities.general.ValidUserInputData
import com.lorralin.feature.custinfo.entities.states.CustInfoErrorDataModel
import com.lorralin.feature.custinfo.entities.states.CustInfoItemState
import com.lorralin.feature.custinfo.entities.states.CustInfoScreenState
import com.lorralin.feature.custinfo.entities.states.MPaxValidationInfo
import com.lorralin.feature.custinfo.entities.states.PassengerItemState
import com.lorralin.feature.custinfo.helper.CustInfoV2Constants

/**
 * Sealed, so implementations are limited to this module and package. Data class variants compare
 * by their constructor values, while object variants are singletons compared by identity.
 */
sealed interface CustInfoAction : Action {

    /**
     * Objects like this one carry no data, and every dispatch refers to the same single instance.
     */
    object AddLoadingView : CustInfoAction

    object CheckInsuranceVisibility : CustInfoAction

    data class UpdateBoardingPassAction(
        val isSelected: Boolean
    ) : CustInfoAction

    /**
     * Bundles the clicked insurance state with its selection, fare-update, index and return-trip
     * flags in one value. isRapConsentSelected is a nullable Boolean, so null is a third case
     * apart from true and false. This is one of the three variants also marked as
     * CustInfoAnalyticsEventAction.
     */
    data class OnInsuranceClicked(
        val isInsuranceSelected: Boolean,
        val data: CustInfoScreenState.InsuranceItemState,
        val isFareUpdated: Boolean,
        val selectedIndex: Int,
        val isRapConsentSelected: Boolean?,
        val isInsuranceAvailForReturnTrip: Boolean
    ) : CustInfoAction, CustInfoAnalyticsEventAction

    data class UpdateInsuranceFareAction(
        val isSelected: Boolean
    ) : CustInfoAction

    /**
     * insuranceId, isAddonInsurance and isRapConsentSelected are all nullable, so a receiver has
     * to treat null as its own case rather than as false or an empty id.
     */
    data class IsInsuranceSelectedAction(
        val isInsuranceSelected: Boolean,
        val insuranceId: String?,
        val isAddonInsurance: Boolean?,
        val isRapConsentSelected: Boolean?
    ) : CustInfoAction

    data class UpdateInsuranceMoreDetailsExpandedState(
        val isExpanded: Boolean
    ) : CustInfoAction

    data class UpdateTermsAndConditionsAction(
        val isChecked: Boolean
    ) : CustInfoAction

    /**
     * offset defaults to 0, so AnimateScrollPosition(5) and AnimateScrollPosition(5, 0) are equal
     * values with the same hashCode.
     */
    data class AnimateScrollPosition(
        val itemId: Int,
        val offset: Int = 0
    ) : CustInfoAction

    object CompleteAnimateScroll : CustInfoAction

    data class EnableTermsAndConditionValidation(
        val enable: Boolean
    ) : CustInfoAction

    data class SetInitialRefundGuarantee(
        val isSelected: Boolean
    ) : CustInfoAction

    data class RedBusCareOpTinAction(
        val isredBusCareOpted: Boolean
    ) : CustInfoAction

    object RemoveAddonsAction : CustInfoAction

    object UpdateInsuranceAfterAddonFailed : CustInfoAction

    /**
     * custInfoScreenItemStates is nullable here, so null can be sent in place of a map. The two
     * Boolean flags are required and have no defaults.
     */
    data class UpdateAddonsAction(
        val custInfoScreenItemStates: Map<Int, CustInfoItemState>?,
        val isRapShown: Boolean,
        val perzOptIn: Boolean
    ) : CustInfoAction

    data class LoyaltyPassLoaded(
        val loyaltyPassResponse: LoyaltyPassResponse
    ) : CustInfoAction

    data class UpdateLoyaltyPassAction(
        val isLoyaltyPassSelected: Boolean
    ) : CustInfoAction, CustInfoAnalyticsEventAction

    data class SetInvoiceItemCollapsedState(val isCollapsed: Boolean) : CustInfoAction

    data class UpdatePromoSubscriptionAction(
        val isSelected: Boolean
    ) : CustInfoAction

    data class ShowInsuranceMandatoryError(
        val isMandatoryError: Boolean
    ) : CustInfoAction

    object RemovePrimoStateAction : CustInfoAction

    /**
     * Only message is required. The other fields fall back to no icon, Toast.LENGTH_SHORT, no CTA
     * text, SnackBarType.NEUTRAL and SnackBarContentType.SINGLE_ROW. This is the only variant that
     * also implements EventAction.
     */
    data class ShowSnackBarAction(
        val icon: RContent? = null,
        val message: String,
        val duration: Int = Toast.LENGTH_SHORT,
        val ctaText: String? = null,
        val nudgeType: SnackBarType = SnackBarType.NEUTRAL,
        val contentType: SnackBarContentType = SnackBarContentType.SINGLE_ROW
    ) : CustInfoAction, EventAction

    data class WhatsAppOptInAction(
        val isWhatsAppOpted: Boolean
    ) : CustInfoAction

    data class OnGenderClick(val id: Int, val item: MPaxValidationInfo) : CustInfoAction

    object GetIpAndSrcDstBasedLocation : CustInfoAction

    data class UpdateContactDetailsItem(val sectionId: Int, val item: MPaxValidationInfo) :
        CustInfoAction

    data class UpdateInvoiceGSTData(val sectionId: Int, val item: MPaxValidationInfo) : CustInfoAction

    data class PassengerDetailsItem(
        val id: Int,
        val item: MPaxValidationInfo,
    ) : CustInfoAction

    /**
     * Both lists are typed MutableList and stored as passed in, so equals and hashCode on this
     * data class read whatever the lists contain at the moment they are called.
     */
    data class SaveIpAndSrcDstLocData(
        val initialCityStateData: Map<String, Long>,
        val scDestList: MutableList<String>,
        val ipAddressList: MutableList<String>,
    ) : CustInfoAction

    object GetStateForGst : CustInfoAction

    data class SaveStateForGST(val stateList: List<SolarGetLocationResponse.LocationResultResponse>) :
        CustInfoAction

    data class FilterStateList(val prefix: String) : CustInfoAction

    object ResetFilterStateList: CustInfoAction

    data class FilterCountryList(val prefix: String) : CustInfoAction

    object ResetFilterCountryList: CustInfoAction


    /**
     * Holds an Android Context as a constructor field, so equality between two instances depends
     * on the Context each one carries. This variant is also marked as
     * CustInfoAnalyticsEventAction.
     */
    data class CloseCustInfoScreen(val context: Context) : CustInfoAction,
        CustInfoAnalyticsEventAction

    data class UpdateCollapsedCardStateAction(val sectionId: Int, val showCollapsedCard: Boolean) :
        CustInfoAction

    data class UpdatePageLevelErrorStateAction(val data: CustInfoErrorDataModel?) : CustInfoAction

    data class UpdateSelectedPhoneCode(val selectedItem: String, val paxId: Int) : CustInfoAction

    data class UpdateSelectedStateName(val selectedItem: String) : CustInfoAction

    /**
     * Takes a non-null map of item states keyed by Int. This differs from
     * UpdateCustInfoScreenItemStates, whose map may be null.
     */
    data class SetCustInfoScreenItemStateAction(
        val custInfoItemStates: Map<Int, CustInfoItemState>
    ) : CustInfoAction

    data class UpdateCustInfoScreenItemStates(
        val custInfoScreenItemStates: Map<Int, CustInfoItemState>?
    ) : CustInfoAction

    data class SavePassengerDetailsAction(
        val passengersDetailsList: List<BusCreteOrderRequest.Passenger>
    ) : CustInfoAction

    data class UpdateAddonDefaultSelectionState(
        val defaultSelectionList: List<Int>, val response: AddonsResponse
    ) : CustInfoAction

    data class InsuranceItemUserInteraction(val isInteracted: Boolean) : CustInfoAction

    /**
     * isSectionError is a required Boolean while sectionErrorMessage is nullable, so the sender
     * sets the flag and the message independently.
     */
    data class SetPassengerItemCollapsedState(
        val id: Int, val isCollapsed: Boolean, val isSectionError: Boolean,
        val sectionErrorMessage: String?
    ) : CustInfoAction

    data class ListItemIdUpdateAction(val selectedId: Int) : CustInfoAction

    data class UpdateContactsChangeStateAction(val changedState: Int) : CustInfoAction

    data class UpdateContactsChangeAction(val changedState: Int) : CustInfoAction

    data class UpdateInvoiceDetailsErrorState(val errorIds: List<Int>) : CustInfoAction

    /**
     * Carries the error id list together with baseStateError and both paxCount and newPaxCount, so
     * all of them arrive in a single action value.
     */
    data class UpdateContactDetailsErrorState(
        val errorIds: List<Int>,
        val baseStateError: Boolean,
        val paxCount: Int,
        val newPaxCount: Int
    ) : CustInfoAction

    /**
     * errorIds and validIds share the same two-level HashMap shape, from Int to Int to a nullable
     * MPaxValidationInfo. An inner key can therefore be present with a null value, which differs
     * from the key being absent.
     */
    data class UpdateCoPaxErrorState(
        val errorIds: HashMap<Int, HashMap<Int, MPaxValidationInfo?>>, val paxCount: Int,
        val newPaxCount: Int, val isLoggedIn: Boolean,
        val validIds: HashMap<Int, HashMap<Int, MPaxValidationInfo?>>,
    ) : CustInfoAction

    data class StreakAvailableAction(val isAvailable: Boolean) : CustInfoAction

    object StreakUnlockClicked : CustInfoAction

    object StreakUnlockClickRemove: CustInfoAction

    data class SetAddOnsResponse(val response: AddonsResponse) : CustInfoAction

    /**
     * isError defaults to false but comes before the required selectedValue and selectedType. A
     * caller that leaves it out must pass those two by name, because a positional String would
     * land on the Boolean parameter and fail to compile.
     */
    data class UpdateMinorTravelModalitySelection(
        val passengerItem: PassengerItemState,
        val isError: Boolean = false,
        val selectedValue: String,
        val selectedType: String
    ) : CustInfoAction

    data class StreakUnlockAvailable(val isTRUnlockAvbl : Boolean) : CustInfoAction

    /**
     * consentValue is a plain Boolean, and the kind of consent item is expressed through the
     * CustInfoV2Constants.CONSENT_ITEM_STATE type rather than an Int or a String.
     */
    data class ConsentItemUpdateAction(val consentValue : Boolean, val itemState : CustInfoV2Constants.CONSENT_ITEM_STATE) : CustInfoAction

    data class CheckboxRAPConsentAction(val selectedItem: Int,val checkboxValue:Boolean): CustInfoAction

    data class UpdateRefundGuranteeFareAction(
        val isSelected: Boolean
    ) : CustInfoAction

    data class UpdateAddonInsuranceDataItemState(val custInfoScreenItemStates: Map<Int, CustInfoItemState>?) :
        CustInfoAction

    object UpdateRefundGuranteeShown : CustInfoAction


    /**
     * returnDatum defaults to null and isItemRemovable defaults to false, so the shortest call
     * passes only datum, isSelected and fareBreakUpTitle.
     */
    data class UpdateRefundGuaranteeSelectionAction(
        val datum: AddOnsData,
        val returnDatum: AddOnsData?= null,
        val isSelected: Boolean,
        val fareBreakUpTitle: String,
        val isItemRemovable: Boolean=false,
    ) : CustInfoAction

    /**
     * Wraps a single ValidUserInputData value, so equality of two instances follows that value's
     * own equals.
     */
    data class UpdateValidUserData(
        val validUserInputData: ValidUserInputData
    ) : CustInfoAction

    object HideLoginToViewPassengerDetailsAction : CustInfoAction

}
