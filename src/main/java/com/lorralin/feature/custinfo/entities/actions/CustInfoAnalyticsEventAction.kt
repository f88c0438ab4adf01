/*
 * Defines the closed set of analytics actions that the customer-info screen raises through the
 * flywheel Action type. Each action carries only the values its event needs. Events with no
 * payload are singleton objects. Data classes hold fields such as experiment variants, selection
 * flags, counts and request data. Because the interface is sealed, an exhaustive when over it must
 * handle each subtype declared here.
 */
package com.lorralin.feature.custinfo.entities.actions

import com.alrovex.flywheel.Action
import com.lorralin.core.entities.payment.reqres.BusCreteOrderRequest
import com.lorralin.feature.custinfo.entities.states.CustInfoScreenState

sealed interface CustInfoAnalyticsEventAction : Action {
    /**
     * Leaving out the optional arguments gives a null value and sets copyEventReq to true.
     */
    data class CustInfoStreakABAction(val clickEvent : String, val value : String? = null, val copyEventReq : Boolean = true) :
        CustInfoAnalyticsEventAction

    object CustInfoOpenScreenEvent : CustInfoAnalyticsEventAction

    object CustInfoLoadEvent : CustInfoAnalyticsEventAction

    data class CustInfoCoTravelerAnalyticsAction(val count: Int) : CustInfoAnalyticsEventAction
    /**
     * Load-time variants are non-null here, unlike the nullable variants in the proceed actions
     * below.
     */
    data class CustInfoLoadRAPSelectedAction(val pokusVariant: String, val perzOptIn: Boolean) :
        CustInfoAnalyticsEventAction

    data class CustInfoLoadConsentAction(val pokusVariant: String, val consentValue: Boolean) :
        CustInfoAnalyticsEventAction

    data class CustInfoProceedRAPSelectedAction(val pokusVariant: String?, val selectedId: Int) :
        CustInfoAnalyticsEventAction

    /**
     * Both fields are nullable, so a handler must cope with a missing variant or consent value.
     */
    data class CustInfoProceedConsentAction(val pokusVariant: String?, val consentValue: Boolean?) :
        CustInfoAnalyticsEventAction

    object LoginActionTapped : CustInfoAnalyticsEventAction

    data class ViewMoreLessPaxTapped(val eventName: String) : CustInfoAnalyticsEventAction

    object PaxLimitReachedEvent : CustInfoAnalyticsEventAction

    object NoPassengerSelected : CustInfoAnalyticsEventAction

    object ShowSmartCardBottomSheetAction : CustInfoAnalyticsEventAction

    object OnViewJourneyTapped : CustInfoAnalyticsEventAction

    object ShowChildFarePolicyBottomSheetAction : CustInfoAnalyticsEventAction

    object ContactsEditClickAction : CustInfoAnalyticsEventAction

    object ContactsChangeEventAction : CustInfoAnalyticsEventAction
    /**
     * Equality of two of these events follows the equality of the held CustInfoScreenState contact
     * item.
     */
    data class PrefilledDataEvent(val item : CustInfoScreenState.ContactDetailsItemState) : CustInfoAnalyticsEventAction

    object OnBackBtnClick : CustInfoAnalyticsEventAction

    object OnTermsTapped : CustInfoAnalyticsEventAction


    /**
     * The passenger may be null, and paxCount and newPaxCount are passed as separate counts rather
     * than taken from it.
     */
    data class ProceedToPaymentEvent(val data: BusCreteOrderRequest.Passenger?, val paxCount : Int, val newPaxCount : Int) : CustInfoAnalyticsEventAction

    data class SendMobileNumberHashForClmGuestUser(val phoneNumber: String, val phoneCode: String, val emailId : String) :
        CustInfoAnalyticsEventAction

    data class ContactDetailsLoadAction(val showCollapsedCard : Boolean) : CustInfoAnalyticsEventAction

    /**
     * This object is nested here but implements CustInfoNavigationAction, so it is not a
     * CustInfoAnalyticsEventAction and falls outside an exhaustive when over this interface.
     */
    object CustInfoSCNoPhNum : CustInfoNavigationAction

    data class SendMinimalCustInfoGaEvents(val action : String, val extras : String?) : CustInfoAnalyticsEventAction

    /**
     * abExpValues defaults to null when a caller passes only the click string.
     */
    data class CustInfoRapABEventsAction(val abExpClicks: String, val abExpValues: String? = null) : CustInfoAnalyticsEventAction

    object CustInfoLoadRAPABAction : CustInfoAnalyticsEventAction

    data class PrimoDisplayedAnalytic(val isDisplayed: Boolean) : CustInfoAnalyticsEventAction

    data class BreakupClickedAnalytic(val isExpanded: Boolean) : CustInfoAnalyticsEventAction

    /**
     * Each insurance flag is reported on its own, so any combination of the three can be sent.
     */
    data class CustInfoProceedButtonInsuranceAction(val rapInsuranceSelected : Boolean, val ackoInsuranceSelected : Boolean, val rgInsuaranceSelected : Boolean) :
        CustInfoAnalyticsEventAction

    data class CustInfoAddOnsDisplayedAction(val rapInsuranceUiVisible: Boolean, val insuranceAvailable: Boolean, val rgInsuaranceUiVisible: Boolean, val insuranceName : String) :
        CustInfoAnalyticsEventAction

    object AdditionalServicesDisplayed : CustInfoAnalyticsEventAction

    /**
     * The nullable Boolean lets the default be reported as true, false or absent.
     */
    data class RAPDefaultEvent(val value: Boolean?) :
        CustInfoAnalyticsEventAction

    data class RefundGuaranteeDefaultEvent(val value: Boolean?) :
        CustInfoAnalyticsEventAction

    data class WhatsAppDefaultEvent(val value: Boolean?) :
        CustInfoAnalyticsEventAction

    data class OfferDiscoveryDisplayed(val value: Boolean)
        : CustInfoAnalyticsEventAction
    /**
     * Like the other objects, this is a singleton, so every dispatch of it uses the same instance.
     */
    object  OfferDiscoveryCodeCopied :CustInfoAnalyticsEventAction
}
