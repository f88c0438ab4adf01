/*
 * Turns screen actions into analytics calls; it does not feed anything back to the screen. A
 * single coroutine, started at construction, collects every action together with the screen state
 * that came with it. A type switch then sends each known action to `AnalyticsEvents`, to
 * `CustInfoScreenHelper`, or straight to `AnalyticsEngine` for the add-on freebie experiment. Some
 * branches also read trip, contact or flag fields from the paired state, while `isOnwardBusRtc`
 * reads the reserve's current state through `state()`. Action types with no matching branch fall
 * into an empty `else` and are dropped.
 */
package com.lorralin.feature.custinfo.domain.sideeffects

import com.alrovex.flywheel.StateReserve
import com.alrovex.flywheel.attachments.DispatcherProvider
import com.alrovex.flywheel.attachments.SideEffect
import com.lorralin.analytics.AnalyticsEngine
import com.lorralin.core.utils.communicator.AppCommunicatorHelper
import com.lorralin.feature.custinfo.entities.actions.BottomSheetNavigationAction
import com.lorralin.feature.custinfo.entities.actions.CustInfoAction
import com.lorralin.feature.custinfo.entities.actions.CustInfoActivityResultEventAction
import com.lorralin.feature.custinfo.entities.actions.CustInfoAddonsAction
import com.lorralin.feature.custinfo.entities.actions.CustInfoAnalyticsEventAction
import com.lorralin.feature.custinfo.entities.actions.CustInfoCoTravelersAction
import com.lorralin.feature.custinfo.entities.actions.CustInfoMpaxAttributesAction
import com.lorralin.feature.custinfo.entities.states.CustInfoScreenState
import com.lorralin.feature.custinfo.events.AnalyticsEvents
import com.lorralin.feature.custinfo.helper.CustInfoReducerHelper
import com.lorralin.feature.custinfo.helper.CustInfoScreenHelper
import com.lorralin.feature.custinfo.helper.CustInfoV2Constants
import kotlinx.coroutines.launch

/**
 * Analytics listener on a `StateReserve<CustInfoScreenState>`. Each instance starts its own
 * collector in `init`, so two instances on the same reserve would report every event twice.
 */
class CustInfoAnalyticsEventActionSideEffect(
    stateReserve: StateReserve<CustInfoScreenState>,
    dispatchers: DispatcherProvider
) : SideEffect<CustInfoScreenState>(stateReserve, dispatchers) {
    /**
     * Runs during construction, so collection starts as soon as the object exists, with no
     * separate start call.
     */
    init {
        scope.launch {
            // Each emission is split into the action and the state paired with it. Branches that
            // read `state` therefore see that snapshot, not whatever the reserve holds later.
            actionStates.collect { (action, state) ->
                when (action) {
                    is CustInfoAction.UpdateRefundGuaranteeSelectionAction -> AnalyticsEvents.onRefundGauranteeSelection(
                        action.isSelected
                    )

                    is CustInfoAction.OnInsuranceClicked -> {
                        // The flag is forwarded as it arrives, so both opting in and opting out
                        // are reported. The loyalty-pass branch below differs: it reports only
                        // when the pass is selected.
                        AnalyticsEvents.onInsuranceSelection(action.isInsuranceSelected)
                    }

                    is CustInfoAction.RedBusCareOpTinAction -> {
                        AnalyticsEvents.onDonationSelection(action.isredBusCareOpted)
                    }

                    is CustInfoAnalyticsEventAction.BreakupClickedAnalytic -> {
                        AnalyticsEvents.fareBreakupClicked(action.isExpanded)
                    }

                    is CustInfoAction.CloseCustInfoScreen -> {
                        // Leaving the screen sends two things in order: the back-button event,
                        // then the remove event through the shared communicator.
                        AnalyticsEvents.onClickBackBtn()
                        // The safe call means that when `coreCommunicatorInstance` is null, the
                        // remove event is skipped and no error is raised.
                        AppCommunicatorHelper.coreCommunicatorInstance?.sendEcomEventForRemove()
                    }

                    is CustInfoAnalyticsEventAction.PrimoDisplayedAnalytic -> {
                        AnalyticsEvents.primoDisplayed(action.isDisplayed)
                    }

                    is CustInfoAnalyticsEventAction.OnTermsTapped -> {
                        AnalyticsEvents.onTermsTapped()
                    }

                    is CustInfoMpaxAttributesAction.OnConcessionTypeConfirmClick -> {
                        // Only the id "72" maps to "senior citizen"; every other id is reported as
                        // "General". For example, "72" gives "senior citizen" and "15" gives
                        // "General".
                        val concessionString = if (action.id == "72") "senior citizen" else "General"
                        AnalyticsEvents.onConcessionSelected(concessionString)
                    }

                    is CustInfoAnalyticsEventAction.OnViewJourneyTapped -> {
                        // Every link in this chain is nullable, so a missing intent, trip, bus or
                        // connecting service gives a null `layoverData`, and that null is passed
                        // on to the event as is.
                        val layoverData =
                            state.custInfoIntentData?.onwardTripData?.selectedBus?.connectingServiceData?.layoverData

                        // Built from the same onward trip data as `layoverData`, so both arguments
                        // describe the same journey.
                        val srcDstName =
                            CustInfoReducerHelper.getSrcDstCityNames(state.custInfoIntentData?.onwardTripData)
                        AnalyticsEvents.onTapViewDetails(
                            "view Journey Details tapped",
                            layoverData,
                            srcDstName
                        )
                    }

                    is CustInfoAction.UpdateLoyaltyPassAction -> {
                        // Only selecting the pass sends events: a generic value, then the helper
                        // event with the RTC flag. Deselecting sends nothing.
                        if (action.isLoyaltyPassSelected) {
                            AnalyticsEvents.onGenericEventValue("bus pass enabled")
                            CustInfoScreenHelper.sendRedPassGAEvent(
                                "redpass_selected",
                                isOnwardBusRtc(),
                                state
                            )
                        }
                    }

                    is CustInfoAction.SetInvoiceItemCollapsedState -> {
                        // Only a false value sends the event, so expanding the GST section is
                        // reported and collapsing it is not.
                        if (action.isCollapsed == false) {
                            AnalyticsEvents.onGenericEventValue("user enabled GST details")
                        }
                    }

                    is CustInfoAnalyticsEventAction.LoginActionTapped -> {
                        AnalyticsEvents.onGenericEventValue("login to view saved passengers")
                    }

                    is CustInfoCoTravelersAction.CreateNewCoTravellerItem -> {
                        AnalyticsEvents.onGenericEventValue("add a new passenger tapped")
                    }

                    is CustInfoAnalyticsEventAction.ViewMoreLessPaxTapped -> {
                        // The event name comes from the action itself, so the sender decides
                        // whether "view more" or "view less" is recorded.
                        AnalyticsEvents.onGenericEventValue(action.eventName)
                    }

                    is CustInfoCoTravelersAction.CoTravellerItemselectDeSelectState -> {
                        // Only selecting a saved co-traveller is reported; deselecting is not.
                        if (action.isActionSelected) {
                            AnalyticsEvents.onGenericEventValue("Selected from Existing list")
                        }
                    }

                    is CustInfoAnalyticsEventAction.CustInfoOpenScreenEvent -> {
                        AnalyticsEvents.custInfoOpenScreenEvent()
                    }

                    is CustInfoAnalyticsEventAction.CustInfoLoadEvent -> {
                        // When `custInfoIntentData` is null, the whole block is skipped and none
                        // of the six load-time calls below run.
                        state.custInfoIntentData?.let {
                            // Load-time events go out in a fixed order: load, bus score, minimal
                            // event, proceed load, then the two RedPass events.
                            AnalyticsEvents.custInfoLoadEvent(it)
                            AnalyticsEvents.busScoreEvents(it)
                            CustInfoScreenHelper.sendMinimalCustInfoGAEvents(
                                "cust Info Loaded",
                                null,
                                state
                            )
                            AnalyticsEvents.custInfoProceedABLoadEvent()
                            CustInfoScreenHelper.sendRedPassGAEvent(
                                "ci_loaded",
                                isOnwardBusRtc(),
                                state
                            )
                            CustInfoScreenHelper.sendRedPassGAEvent(null, isOnwardBusRtc(), state)
                        }
                    }

                    is CustInfoAnalyticsEventAction.PrefilledDataEvent -> {
                        // A GST state that is null or empty counts as "No"; any non-empty value
                        // counts as "Yes".
                        val gstReqd =
                            if (action.item.baseGSTState.isNullOrEmpty()) "No" else "Yes"

                        // The last matching input of each type decides the value
                        val emailFilled = action.item
                            .contactValidationInputs
                            ?.lastOrNull { it.type == CustInfoV2Constants.InputFieldType.TEXT }
                            ?.inputValue
                            .isNullOrEmpty()
                            .let { if (it) "No" else "Yes" }


                        // Same rule as for email. A null input list, no PHONE entry, or an empty
                        // value all give "No". For example, inputs [PHONE "", PHONE "x"] give
                        // "Yes", while [PHONE "x", PHONE ""] give "No".
                        val phoneFilled = action.item
                            .contactValidationInputs
                            ?.lastOrNull { it.type == CustInfoV2Constants.InputFieldType.PHONE }
                            ?.inputValue
                            .isNullOrEmpty()
                            .let { if (it) "No" else "Yes" }
                        // Only a present GST state sets the flag; an item without one leaves it
                        // unchanged.
                        if (!action.item.baseGSTState.isNullOrEmpty()) {
                            isDataPrefilled = true
                        }

                        // The map ends up with three keys, each "Yes" or "No". For example, an
                        // email and no phone or GST give {Email=Yes, Mobile=No, GST State=No}.
                        val prefillMap = hashMapOf<String, Any>().apply {
                            put("Email", emailFilled)
                            put("Mobile", phoneFilled)
                        }
                        prefillMap["GST State"] = gstReqd
                        AnalyticsEvents.isDataPrefilledEvent(prefillMap)


                    }

                    is CustInfoAnalyticsEventAction.ProceedToPaymentEvent -> {
                        // Proceed sends four reports in order: the proceed event, the proceed AB
                        // success event, the minimal proceed event, and then, only when opted in,
                        // the RedPass proceed event.
                        invokeProceedToPaymentEvent(action, state)
                        AnalyticsEvents.custInfoProceedABSuccessEvent()
                        CustInfoScreenHelper.sendMinimalCustInfoGAEvents(
                            "cust Info Proceed",
                            null,
                            state
                        )
                        // The RedPass proceed event depends on the helper's opt-in check against
                        // the paired state, not on any field of this action.
                        if (CustInfoScreenHelper.isLoyalityPassOptIn(state)) {
                            CustInfoScreenHelper.sendRedPassGAEvent(
                                "proceed_with_redpass",
                                isOnwardBusRtc(),
                                state
                            )
                        }
                    }

                    is CustInfoActivityResultEventAction.OnLoginSuccessfulAction -> {
                        // Reached through an activity-result action, so a login finished in
                        // another screen is reported here.
                        AnalyticsEvents.onGenericEventValue("Login Successful")
                    }

                    is CustInfoMpaxAttributesAction.ShowDoubleBirthFemaleGenderErrorBottomSheet -> {
                        // Reports the same "Female" value as the double-birth and forced-female
                        // destinations in the bottom-sheet branch below.
                        AnalyticsEvents.onForceSelectGender("Female")
                    }

                    is CustInfoAnalyticsEventAction.WhatsAppDefaultEvent -> {
                        // A null value is reported as false.
                        AnalyticsEvents.onWhatsAppDefaultCheckEvent(action.value ?: false)
                    }

                    is CustInfoAnalyticsEventAction.OfferDiscoveryDisplayed -> {
                        AnalyticsEvents.onOfferDiscoveryEvent(
                            "Offer discovery displayed",
                            AnalyticsEvents.convertBooleanToString(action.value)
                        )
                    }

                    is CustInfoAnalyticsEventAction.OfferDiscoveryCodeCopied -> {
                        // Copying always reports "Yes"; unlike the displayed event, it carries no
                        // flag from the action.
                        AnalyticsEvents.onOfferDiscoveryEvent(
                            "Offer discovery copied",
                            "Yes"
                        )
                    }

                    is CustInfoAnalyticsEventAction.PaxLimitReachedEvent -> {
                        AnalyticsEvents.onGenericEventValue("error while selecting passengers max limit reached")
                    }

                    is CustInfoAnalyticsEventAction.RAPDefaultEvent -> {
                        // A null value is treated as false before the conversion.
                        AnalyticsEvents.onGenericValueEvent(
                            "RAP Opt-IN Default",
                            AnalyticsEvents.convertBooleanToString(action.value ?: false)
                        )
                    }

                    is CustInfoAnalyticsEventAction.RefundGuaranteeDefaultEvent -> {
                        // Same null-to-false rule as above, but the value is converted through the
                        // enabled/disabled helper.
                        AnalyticsEvents.onGenericValueEvent(
                            "refund guarantee status",
                            AnalyticsEvents.convertBooleanToStringAsEnabledDisabled(
                                action.value ?: false
                            )
                        )
                    }

                    is CustInfoAnalyticsEventAction.AdditionalServicesDisplayed -> {
                        AnalyticsEvents.onGenericEventValue("additional_services status")
                    }

                    is CustInfoAction.UpdateSelectedStateName -> {
                        // Picking a GST state sends two events: the chosen name as a value, then a
                        // minimal "GST state edit" event.
                        AnalyticsEvents.onGenericValueEvent(
                            "GST State Chosen from Suggestor",
                            action.selectedItem
                        )
                        CustInfoScreenHelper.sendMinimalCustInfoGAEvents(
                            "GST state edit",
                            null,
                            state
                        )
                    }

                    is CustInfoAnalyticsEventAction.ShowChildFarePolicyBottomSheetAction -> {
                        AnalyticsEvents.onGenericEventValue("child fare policy tapped")
                    }

                    is CustInfoAnalyticsEventAction.ShowSmartCardBottomSheetAction -> {
                        AnalyticsEvents.onGenericEventValue("what is smart card tapped")
                    }

                    is CustInfoAction.RemovePrimoStateAction -> {
                        AnalyticsEvents.onGenericEventValue("primo display closed")
                    }

                    is CustInfoCoTravelersAction.EditCoTraveller -> {
                        AnalyticsEvents.onGenericEventValue("edit the passenger details ")
                    }

                    is CustInfoCoTravelersAction.deleteCoTraveller -> {
                        AnalyticsEvents.onGenericEventValue("delete the passenger details ")
                    }

                    is CustInfoAnalyticsEventAction.SendMinimalCustInfoGaEvents -> {
                        // Pure pass-through: the action supplies both the event name and its
                        // extras.
                        CustInfoScreenHelper.sendMinimalCustInfoGAEvents(
                            action.action,
                            action.extras,
                            state
                        )
                    }

                    is CustInfoAnalyticsEventAction.CustInfoAddOnsDisplayedAction -> {
                        // All four add-on display fields from the action are forwarded unchanged,
                        // in this order.
                        AnalyticsEvents.custInfoAddOnDisplayEvent(
                            action.rapInsuranceUiVisible,
                            action.insuranceAvailable,
                            action.rgInsuaranceUiVisible,
                            action.insuranceName
                        )
                    }

                    is CustInfoAnalyticsEventAction.CustInfoProceedButtonInsuranceAction -> {
                        AnalyticsEvents.custInfoProceedButtonInsuaranceEvent(
                            action.rapInsuranceSelected,
                            action.ackoInsuranceSelected,
                            action.rgInsuaranceSelected
                        )
                    }

                    is CustInfoAnalyticsEventAction.CustInfoProceedRAPSelectedAction -> {
                        AnalyticsEvents.custInfoProceedRAPSelectedEvent(
                            action.pokusVariant,
                            action.selectedId
                        )
                    }

                    is CustInfoAnalyticsEventAction.CustInfoProceedConsentAction -> {
                        AnalyticsEvents.custInfoProceedConsentEvent(
                            action.pokusVariant,
                            action.consentValue
                        )
                    }

                    is CustInfoAnalyticsEventAction.CustInfoLoadRAPSelectedAction -> {
                        AnalyticsEvents.custInfoLoadRAPSelectedEvent(
                            action.pokusVariant,
                            action.perzOptIn
                        )
                    }

                    is CustInfoAnalyticsEventAction.CustInfoLoadConsentAction -> {
                        AnalyticsEvents.custInfoLoadConsentEvent(
                            action.pokusVariant,
                            action.consentValue
                        )
                    }

                    is CustInfoAnalyticsEventAction.CustInfoLoadRAPABAction -> {
                        // Falls back to "V0" when either the communicator or the value for
                        // "RAP_CONSENT_AB" is null.
                        val pokusValue =
                            AppCommunicatorHelper.coreCommunicatorInstance?.getPokusValue(key = "RAP_CONSENT_AB")
                                ?: "V0"
                        AnalyticsEvents.custInfoLoadRAPABEvent(pokusValue)
                    }

                    is CustInfoAnalyticsEventAction.ContactDetailsLoadAction -> {
                        AnalyticsEvents.contactDetailsLoadEvent(action.showCollapsedCard)
                    }

                    is CustInfoAnalyticsEventAction.ContactsEditClickAction -> {
                        AnalyticsEvents.contactsEditClickEvent()
                    }

                    is CustInfoAnalyticsEventAction.ContactsChangeEventAction -> {
                        // The value comes from the paired state's `contactsChangedState`, not from
                        // the action.
                        AnalyticsEvents.contactsChangeEvent(state.contactsChangedState)
                    }

                    is CustInfoAnalyticsEventAction.CustInfoSCNoPhNum -> {
                        AnalyticsEvents.custInfoStageCarriageNoPhone()
                    }

                    is CustInfoAnalyticsEventAction.CustInfoStreakABAction -> {
                        // Mixes fields from the action with `isTRUnlockAvbl` taken from the paired
                        // state.
                        AnalyticsEvents.streakBottomSheetAB(
                            action.clickEvent,
                            action.value,
                            state.isTRUnlockAvbl
                        ,action.copyEventReq)
                    }

                    is BottomSheetNavigationAction.ChangeSeatErrorBottomSheet -> {
                        // Matching is by exact string. Only these three destinations send an
                        // event; any other destination sends nothing. Two of the three report
                        // "Female".
                        when (action.destination) {
                            "FEMALE_DOUBLE_BIRTH_BOTTOM_SHEET" -> AnalyticsEvents.onForceSelectGender(
                                "Female"
                            )

                            "FORCED_MALE_BOTTOM_SHEET" -> AnalyticsEvents.onForceSelectGender("Male")
                            "FORCED_FEMALE_BOTTOM_SHEET" -> AnalyticsEvents.onForceSelectGender(
                                "Female"
                            )
                        }
                    }
                    is CustInfoAnalyticsEventAction.CustInfoRapABEventsAction -> {
                        // Both experiment lists from the action are forwarded as received.
                        AnalyticsEvents.custInfoInsuranceDesignABEvent(action.abExpClicks,action.abExpValues)
                    }

                    is CustInfoAnalyticsEventAction.NoPassengerSelected -> {
                        AnalyticsEvents.onGenericEventValue("passenger not selected")
                    }

                    is CustInfoAddonsAction.SetAddOnsResponse -> {
                        // Picks the first add-on whose extra "category" equals
                        // "TICKET_CANCELLATION_PROTECTION". A missing extra or category simply
                        // fails the match instead of throwing.
                        val cancellationProtection = action.response.data.firstOrNull {
                            (it.extra?.get("category")?.asString) == "TICKET_CANCELLATION_PROTECTION"
                        }

                        // With no matching add-on, or a null flag on it, the add-on is treated as
                        // not a freebie.
                        val isFreebie = cancellationProtection?.isFreebie ?: false

                        // The five-key map is pushed straight to `AnalyticsEngine` rather than
                        // through `AnalyticsEvents`.
                        val ticketFreeCancellation: MutableMap<String, String> = hashMapOf<String, String>().apply {
                            put("ab_exp_clicks", "fc_funnel")
                            put(
                                "ab_exp_values",
                                "Cust Info Screen"
                            )
                            // The variant is the second element of the communicator's pair, an
                            // underscore, and "Yes" or "No". For example, second "B" with a
                            // freebie gives "B_Yes".
                            put(
                                "variantName",
                                "${
                                    AppCommunicatorHelper.coreCommunicatorInstance!!
                                        .isNewUserFreeCancellationEnabled()
                                        .second
                                }" + "_" +
                                        if (isFreebie) "Yes" else "No"
                            )
                            // The user type is turned into text through a string template before
                            // it goes into the `String` map.
                            put(
                                "userType",
                                "${
                                    AppCommunicatorHelper.coreCommunicatorInstance!!.getUserType()
                                }"
                            )
                            put("screenName", "Cust Info Screen")
                        }
                        // Pushed under the event name "ab_exp_fc_freebie" with the map built
                        // above.
                        AnalyticsEngine.getInstance()
                            .pushEvent("ab_exp_fc_freebie", ticketFreeCancellation)
                    }

                    is CustInfoAnalyticsEventAction.CustInfoCoTravelerAnalyticsAction -> {
                        val selectedCoPax =
                            action.count
                        // The count from the action is forwarded unchanged.
                        AnalyticsEvents.coPaxResponseEvent(selectedCoPax)
                    }

                    else -> {

                    }
                }
            }
        }
    }

    /**
     * Starts false and becomes true in the PrefilledDataEvent branch when the item has a GST
     * state. Nothing in this class sets it back to false.
     */
    var isDataPrefilled = false

    /**
     * GA EVENT
     */
    private fun invokeProceedToPaymentEvent(
        action: CustInfoAnalyticsEventAction.ProceedToPaymentEvent,
        state: CustInfoScreenState
    ) {
        // Same lookup as the view-journey branch, so both events carry layover data from the same
        // path.
        val layoverData =
            state.custInfoIntentData?.onwardTripData?.selectedBus?.connectingServiceData?.layoverData
        val srcDstName =
            CustInfoReducerHelper.getSrcDstCityNames(state.custInfoIntentData?.onwardTripData)
        // Checked as a key of `paxList`, not as a value.
        val PAX_TYPE_CONCESSION = "107"
        // A null `data` or `paxList` makes the comparison false, which gives "without concession".
        val hasConcession =
            action.data?.paxList?.containsKey(PAX_TYPE_CONCESSION) == true

        // The name always starts with "with email & ". For example, a `paxList` holding key "107"
        // gives "with email & with concession".
        val eventName = buildString {
            append("with email & ")
            append(if (hasConcession) "with concession" else "without concession")
        }

        AnalyticsEvents.proceedToPaymentEvent(
            eventName,
            layoverData,
            srcDstName
        )

    }

    /**
     * Reads the reserve's current state through `state()` at call time. A missing intent, trip or
     * bus, or a null `isRtc`, all give false.
     */
    fun isOnwardBusRtc() =
        state().custInfoIntentData?.onwardTripData?.selectedBus?.isRtc ?: false

}
