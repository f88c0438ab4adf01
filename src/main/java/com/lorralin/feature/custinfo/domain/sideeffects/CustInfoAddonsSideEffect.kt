/*
 * Reacts to add-on, insurance and passenger actions on the customer info screen by fetching
 * add-ons, recomputing fares and rebuilding item states. Actions reach the handler through the
 * collector started in init. Each branch either dispatches new actions directly or edits a copied
 * map of item states keyed by integer ids (14, 21, 4, 15) and dispatches it whole. Several
 * branches feed each other through the store. A successful fetch dispatches AddonsLoadedAction,
 * and a failed fetch dispatches UpdateInsuranceAfterAddonFailed, and this same class handles both
 * of those.
 */
package com.lorralin.feature.custinfo.domain.sideeffects

import com.alrovex.flywheel.Action
import com.alrovex.flywheel.StateReserve
import com.alrovex.flywheel.attachments.DispatcherProvider
import com.alrovex.flywheel.attachments.SideEffect
import com.lorralin.core.network.custinfo.repository.CustInfoRepository
import com.lorralin.core.utils.AuthUtil
import com.lorralin.core.utils.communicator.AppCommunicatorHelper
import com.lorralin.core.utils.communicator.CommunicatorValueProvider
import com.lorralin.core.utils.data.MemCache
import com.lorralin.feature.custinfo.entities.actions.CustInfoAction
import com.lorralin.feature.custinfo.entities.actions.CustInfoAddonsAction
import com.lorralin.feature.custinfo.entities.actions.CustInfoAnalyticsEventAction
import com.lorralin.feature.custinfo.entities.actions.CustInfoFareBreakUpInfoAction
import com.lorralin.feature.custinfo.entities.actions.CustInfoProceedToPaymentScreenAction
import com.lorralin.feature.custinfo.entities.states.CustInfoItemState
import com.lorralin.feature.custinfo.entities.states.CustInfoScreenState
import com.lorralin.feature.custinfo.entities.states.FareDataList
import com.lorralin.feature.custinfo.entities.states.MPaxValidationInfo
import com.lorralin.feature.custinfo.helper.CustInfoScreenHelper
import com.lorralin.feature.custinfo.helper.CustInfoSideEffectHelper
import com.lorralin.feature.custinfo.helper.CustInfoV2Constants
import com.lorralin.feature.custinfo.helper.adons.AddonsHelper
import com.lorralin.feature.custinfo.helper.handleApiResponse

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.launch

/**
 * Holds no mutable fields of its own. All running state is read from the store through state() or
 * taken from the state paired with each action.
 */
internal class CustInfoAddonsSideEffect(
    private val repository: CustInfoRepository,
    private val sideEffectHelper: CustInfoSideEffectHelper,
    private val communicator: CommunicatorValueProvider,
    stateReserve: StateReserve<CustInfoScreenState>,
    dispatchers: DispatcherProvider
): SideEffect<CustInfoScreenState>(stateReserve, dispatchers) {

    /**
     * The collector handles one action-state pair at a time in emission order. Only the add-on
     * fetch launches its own coroutine, so the network call does not hold up the actions that
     * follow.
     */
    init {
        scope.launch {
            actionStates.collect{
                handleActions(it.action, it.state)
            }
        }
    }

    /**
     * The state parameter is the snapshot paired with the action, while this.state() reads the
     * store's current state. Branches below use both, so values read from each may differ if other
     * actions have run in between.
     */
    private fun handleActions(
        action: Action,
        state: CustInfoScreenState,
    ) {
        // A fresh copy is made for every action so that branches can replace entries without
        // touching the map held in state. A branch's changes take effect only when it dispatches
        // the copy.
        val custInfoScreenItemStates: HashMap<Int, CustInfoItemState> =
            HashMap((this.state() as CustInfoScreenState).custInfoScreenItemStates)

        when (action) {
            is CustInfoAddonsAction.GetAddonsResponseAction -> {
                // Runs detached from the collector. Its dispatches happen whenever the request
                // finishes, after later actions may already have been handled.
                scope.launch {
                    val apiData = sideEffectHelper.getAddonListingRequest(state)
                    // A missing region from the communicator is sent as an empty header value
                    // rather than leaving the header out.
                    val headers = hashMapOf<String,String>()
                    headers["Src-Region"] = communicator.getSourceDestinationRegion("Source")?:""
                    headers["Dst-Region"] = communicator.getSourceDestinationRegion("Dest")?:""
                    // Every failure path dispatches the same action, which this class handles
                    // further down. On success the raw response is always stored.
                    // AddonsLoadedAction follows only when the paired snapshot already has item
                    // states. The page add-on UI list is set only when the helper returns
                    // non-null.
                    repository.getAddons(apiData.filterNotNull(), headers).handleApiResponse(
                        internalError = {
                            dispatch(CustInfoAction.UpdateInsuranceAfterAddonFailed)
                        },
                        onNetworkError = {
                            dispatch(CustInfoAction.UpdateInsuranceAfterAddonFailed)
                        },
                        onServerError = {
                            dispatch(CustInfoAction.UpdateInsuranceAfterAddonFailed)
                        },
                        onSuccess = {
                            dispatch(CustInfoAddonsAction.SetAddOnsResponse(it))
                            if(state.custInfoScreenItemStates.isNotEmpty())
                                dispatch(CustInfoAddonsAction.AddonsLoadedAction(it))

                            AddonsHelper.getListOfPageAddOns(it, sideEffectHelper.resourceRepository)?.let {
                                dispatch(CustInfoAddonsAction.SetAddOnUiStateToState(it))
                            }

                        }
                    )

                }
            }
            is CustInfoAddonsAction.AddOnsItemAddedInList -> {
                // Each dispatch of this action moves the running totals by exactly one unit price.
                // The count field is the new quantity used for the breakdown row and the UI list.
                val id = action.id
                val price = action.price
                val count = action.count
                val totalDisplayFare = action.displayFare
                val isAdded = action.isAdded
                val name = action.name

                // Copies the existing add-on breakdown entries into a new map so the store's map
                // is not mutated before the update is dispatched.
                val extraAdOnsFareBreakUpInfo = HashMap<String, FareDataList>()

                this.state().fareData.extraAdOnsFareBreakUpItemState?.forEach {
                    extraAdOnsFareBreakUpInfo.put(it.key, it.value)
                }

                // With price 50 and isAdded true, an extraAddOnsAmount of 120 becomes 170.
                // Removing gives 70.
                var extraAddOnsAmount = this.state().fareData.extraAddOnsAmount
                extraAddOnsAmount = if (isAdded) extraAddOnsAmount + price
                else extraAddOnsAmount - price
                // update key value
                when (count) {
                    // A count of zero drops that add-on's row from the fare breakdown. Removing an
                    // id that is not present leaves the map unchanged.
                    0 -> extraAdOnsFareBreakUpInfo.remove(id)
                    else -> {
                        // With count 2 and price 50, the subtitle reads "2 X " plus the formatted
                        // 50 and the row shows the formatted 100. The stored fare stays the unit
                        // price of 50.
                        val formatedCount =
                            count.toString() + " X " + CustInfoScreenHelper.getFormattedTotalPayableAmount(
                                price
                            )
                        val formatedPrice =
                            CustInfoScreenHelper.getFormattedTotalPayableAmount(price * count)
                        extraAdOnsFareBreakUpInfo[id] =
                            FareDataList(
                                id = id,
                                title = name,
                                subTitle = formatedCount,
                                isItemRemovable = false,
                                displayFare = formatedPrice,
                                fare = (price)
                            )
                    }
                }

                // The payable total moves by the same single unit price as extraAddOnsAmount, so
                // both stay in step.
                var totalPayableAmount = this.state().fareData.totalPayableAmount
                totalPayableAmount = if (isAdded) totalPayableAmount + price
                else totalPayableAmount - price
                // originalPrice is nullable. When it is null it stays null, and
                // totalAmountBeforeDiscount is then also set to null.
                var totalAmountBeforeDis = this.state().fareData.originalPrice
                totalAmountBeforeDis = if (isAdded) totalAmountBeforeDis?.plus(price)
                else totalAmountBeforeDis?.minus(price)
                // update key value
                val setState = this.state().fareData.copy(
                    totalPayableAmount = totalPayableAmount,
                    extraAddOnsAmount = extraAddOnsAmount,
                    totalAmountToDisplay = CustInfoScreenHelper.getFormattedTotalPayableAmount(
                        totalPayableAmount
                    ),
                    totalAmountBeforeDiscount = if (totalAmountBeforeDis != null)CustInfoScreenHelper.getFormattedTotalPayableAmount(
                        totalAmountBeforeDis
                    ) else null,
                    extraAdOnsFareBreakUpItemState = extraAdOnsFareBreakUpInfo,
                    originalPrice = totalAmountBeforeDis
                )
                // The fare update is dispatched before the quantity update. Both are built from
                // this.state() as read during this branch.
                dispatch(CustInfoFareBreakUpInfoAction.UpdateFareBreakUpInfoAction(setState))

                //update Quantity
                this.state().addOnsUiItemState?.let { addOnsUiItemState ->
                    val updatedState = addOnsUiItemState.listOfUiItems.map {
                        // Only the item whose id matches gets the new count. Nothing is dispatched
                        // when addOnsUiItemState is null.
                        if(it.id == id){
                            it.copy(count = count)
                        }else it
                    }
                    dispatch(
                        CustInfoAddonsAction.SetAddOnUiStateToState(
                            addOnsUiItemState.copy(
                                listOfUiItems = updatedState.toImmutableList()
                            )
                        )
                    )
                }
            }
            is CustInfoAddonsAction.NavigateBackToCustInfoPageFromAdOns -> {
                // Resets every add-on count to zero in the UI list. The fare breakdown is left as
                // it is.
                val listOfUiItems = resetAddOnCounts(state.addOnsUiItemState?.listOfUiItems)
                dispatch(CustInfoAddonsAction.SetAllCountToZeroInList(listOfUiItems))
            }
            is CustInfoAddonsAction.OnSkipToPaymentPage -> {
                val listOfUiItems = resetAddOnCounts(state.addOnsUiItemState?.listOfUiItems)
                dispatch(CustInfoAddonsAction.SetAllCountToZeroInList(listOfUiItems))
                // Dispatched after the reset, so the count reset is queued before the proceed
                // action.
                dispatch(CustInfoProceedToPaymentScreenAction.OnProceedBtnClick)
            }
            is CustInfoAddonsAction.AddonsLoadedAction -> {
                // Collects item keys whose add-on is selected by default. Refund guarantee (21) is
                // added before boarding pass (4).
                val listOfOptinAddOns = mutableListOf<Int>()

                val addOnInsuranceData = AddonsHelper.getAddonInsuranceData(action.response)
                // 14: insurance item
                if(custInfoScreenItemStates.get(14)!=null) {
                    // The entry at key 14 is cast without a check, so any other item type stored
                    // there would throw here.
                    val insuranceItemState = custInfoScreenItemStates.get(14) as CustInfoScreenState.InsuranceItemState
                    if(addOnInsuranceData!=null) {
                        var selectedInsuranceName = ""
                        // The insurance state is filled in and the load analytics are sent only on
                        // the first load, when addonInsuranceData is still null. On later loads
                        // only the name of the selected insurance is read. The widget-rendered
                        // flag is false on the first load and true afterwards.
                        val insuranceWidgetRendered = if (insuranceItemState.addonInsuranceData == null) {
                            custInfoScreenItemStates[14] = AddonsHelper.getAddOnInsuranceState(insuranceItemState, addOnInsuranceData)
                            // When no communicator instance or value exists, the variant defaults
                            // to "V0" and is passed to the two load events.
                            val pokusValue = AppCommunicatorHelper.coreCommunicatorInstance?.getNullablePokusValue("RAP_CONSENT_AB")?:"V0"
                            dispatch(CustInfoAnalyticsEventAction.RAPDefaultEvent(addOnInsuranceData.optIn))
                            dispatch(CustInfoAnalyticsEventAction.CustInfoLoadRAPSelectedAction(pokusValue, addOnInsuranceData.perzOptIn))
                            dispatch(CustInfoAnalyticsEventAction.CustInfoLoadConsentAction(pokusValue, addOnInsuranceData.perzOptIn))
                            dispatch(CustInfoAnalyticsEventAction.CustInfoRapABEventsAction("rap_shown"))
                            // "Yes+" is reported only when perzOptIn is true. Otherwise "NA" is
                            // reported.
                            val rapStatus = if (addOnInsuranceData.perzOptIn) "Yes+" else "NA"
                            dispatch(CustInfoAnalyticsEventAction.CustInfoRapABEventsAction("default_rap_state", rapStatus))
                            false
                        } else
                        {
                            selectedInsuranceName = insuranceItemState.insuranceDetails?.insurancedata?.first()?.Name ?: ""
                            true
                        }
                        var isAmdcoSelected = false
                        var isRefundGuarantyAddonSelected = false

                        // map is used only for its side effects. Template 3 sets the first flag
                        // and template 2 sets the second, and any other template changes nothing.
                        action.response.data.map { item -> when(item.templateId){
                            3 ->  isAmdcoSelected = true
                            2 ->  isRefundGuarantyAddonSelected = true
                            else-> 0
                        }
                        }

                        // Sent only when key 14 exists and insurance add-on data was found.
                        dispatch(CustInfoAnalyticsEventAction.CustInfoAddOnsDisplayedAction(isRefundGuarantyAddonSelected, insuranceWidgetRendered, isAmdcoSelected, selectedInsuranceName))
                    }
                }

                // This branch uses the safe cast at key 21, so a missing or different item type
                // skips it silently.
                val refundGuaranteeData = action.response.data.filter {  it.templateId == 3 }
                val isFreeCancellationFilterEnabled = state.custInfoIntentData?.freeCancellationFilterEnabled
                // 21: refund guarantee item, pre-selected when opted in by default or when the free cancellation filter is on
                (custInfoScreenItemStates.get(21) as? CustInfoScreenState.RefundGuaranteeItemState)?.let {
                    // Built only once, while addonData is null. A filter value of true opts in
                    // regardless of the config. Otherwise both the config flag and the first
                    // entry's optIn must be true. A null filter counts as off.
                    if(it.addonData==null) {
                        custInfoScreenItemStates[21] = AddonsHelper.getRefundGuaranteeItemState(refundGuaranteeData, it, isFreeCancellationFilterEnabled)
                        if (isFreeCancellationFilterEnabled == true || (MemCache.getFeatureConfig().shouldReferDefaultRefundGuarantee() && refundGuaranteeData.firstOrNull()?.optIn == true)) {
                            listOfOptinAddOns.add(21)
                            dispatch(CustInfoAnalyticsEventAction.RefundGuaranteeDefaultEvent(value = true))
                        } else dispatch(CustInfoAnalyticsEventAction.RefundGuaranteeDefaultEvent(value = false))
                    }
                }

                // 4: boarding pass item
                custInfoScreenItemStates.get(4)?.let { (it as CustInfoScreenState.BoardingPassItemState).let {
                    // Only the first entry typed "BOARDING_PASS" is used. Its state is set only
                    // once, while addonData is null, and key 4 is added to the opt-in list only
                    // when that entry has optIn set.
                    val boardingPass =  action.response.data.firstOrNull { it.type == "BOARDING_PASS" }
                    if(it.addonData==null&&boardingPass!=null) {
                        custInfoScreenItemStates[4] = AddonsHelper.getBoardingPassItemState(boardingPass, it)
                        if(boardingPass.optIn)
                        listOfOptinAddOns.add(4)
                    }
                } }


                // The default selection is dispatched only when at least one key was opted in. The
                // list is copied to a read-only list first.
                if(listOfOptinAddOns.isNotEmpty()){
                    val defaultSelectedIds = listOfOptinAddOns.toList()
                    val addonsResponse = action.response
                    dispatch(CustInfoAction.UpdateAddonDefaultSelectionState(defaultSelectedIds, addonsResponse))
                }

                // Always dispatched, even when no keys changed. isRapShown is true whenever
                // insurance add-on data exists, even if key 14 was absent.
                dispatch(CustInfoAction.UpdateAddonsAction(custInfoScreenItemStates,
                    isRapShown = addOnInsuranceData!=null,
                    perzOptIn = addOnInsuranceData?.perzOptIn?:false))

            }
            is CustInfoAction.UpdateInsuranceAfterAddonFailed ->{
                // Key 14 must hold an InsuranceItemState. It is marked fare-updated before the
                // insurance is reported unavailable.
                if(custInfoScreenItemStates[14] as CustInfoItemState? !=null) {
                    // The entry at key 14 is replaced with a copy marked fare-updated. Every other
                    // entry is left unchanged.
                    custInfoScreenItemStates[14] = (custInfoScreenItemStates[14] as CustInfoScreenState.InsuranceItemState).copy(
                        isFareUpdated = true
                    )
                }
                // Reports the insurance as not shown, with perzOptIn false, along with the
                // possibly updated item map.
                dispatch(CustInfoAction.UpdateAddonsAction(custInfoScreenItemStates, isRapShown = false, perzOptIn = false))
            }
            is CustInfoAction.OnInsuranceClicked ->{
                val isSelected = action.isInsuranceSelected
                val selectedInsuranceUiData = action.data.insuranceUiData
                val selectedInsuranceId = selectedInsuranceUiData?.id
                val isRedBusAssuranceInsurance = action.data.insuranceUiData?.isRedBusAssuranceInsurance?:false
                // A missing fare falls back to 0.0, so the fare update below then adds zero.
                val selectedInsuranceFare = action.data.insuranceUiData?.Fare?.toDouble()?:0.0

                var insuranceConsentState: Boolean? = null

                // Consent resolves as follows. Under V2, index 0 uses the checkbox state and index
                // 1 gives false. Index 2 under any variant gives true. Under V3, index 0 or 1
                // gives false. Every other case leaves it null.
                if(action.data.pokusVariant == "V2")
                {
                    if(action.selectedIndex == 0)
                    {
                        insuranceConsentState = action.data.consentCheckboxState
                    }
                    else if(action.selectedIndex == 1){
                        insuranceConsentState = false
                    }
                }

                // Checked after the V2 block, so under V2 index 2 still ends as true. The
                // list-item consent update is sent only by this branch and the V3 branch.
                if(action.selectedIndex == 2) {
                    dispatch(CustInfoAction.ConsentItemUpdateAction(true , CustInfoV2Constants.CONSENT_ITEM_STATE.LISTITEM))
                    insuranceConsentState = true
                }

                else if((action.selectedIndex == 1 || action.selectedIndex == 0) && action.data.pokusVariant == "V3") {
                    dispatch(CustInfoAction.ConsentItemUpdateAction(false , CustInfoV2Constants.CONSENT_ITEM_STATE.LISTITEM))
                    insuranceConsentState = false
                }

                // Copied into a val so the value passed to the action below cannot change.
                val finalInsuranceConsentState = insuranceConsentState

                dispatch(CustInfoAction.IsInsuranceSelectedAction(isInsuranceSelected = isSelected, insuranceId = selectedInsuranceId, isAddonInsurance = isRedBusAssuranceInsurance, isRapConsentSelected = finalInsuranceConsentState))
                val insuranceAdultCount = action.data.totalSeatSelected
                val insuranceFarePerPerson = selectedInsuranceFare
                // With a per-person fare of 30.0 and 3 seats selected, 90.0 is sent as the
                // insurance total.
                val insuranceTotalFareToUpdate = insuranceFarePerPerson * insuranceAdultCount
                dispatch(
                    CustInfoFareBreakUpInfoAction.UpdateInsuranceFareBreakUpAction(insuranceTotalFareToUpdate, isSelected, action.isInsuranceAvailForReturnTrip, action.isFareUpdated){
                        // The callback receives a value from the fare update and sends it on as a
                        // consent update of the FAREUPDATED kind.
                        dispatch(
                            CustInfoAction.ConsentItemUpdateAction(it,
                                CustInfoV2Constants.CONSENT_ITEM_STATE.FAREUPDATED))
                    }
                )
            }

            is CustInfoAction.CheckInsuranceVisibility ->{
                // Shadows the outer map with a copy of the paired snapshot rather than the current
                // store state.
                val custInfoScreenItemStates : HashMap<Int, CustInfoItemState> = HashMap(state.custInfoScreenItemStates)
                // Key 15 holds passenger details. When it or its list is null, nothing is
                // dispatched.
                val custInfo = custInfoScreenItemStates[15] as CustInfoScreenState.PassengerDetailsItemState?
                var passengerList = custInfo?.passengerList?.toList()
                val insuranceInfo = custInfoScreenItemStates[14] as CustInfoScreenState.InsuranceItemState?
                var isRestrictedBirthForFemale = false

                if(passengerList!=null && custInfo!=null)
                {
                    val displayUILogin = custInfo.displayUILogin
                    val insuranceItemState = custInfoScreenItemStates.get(14) as CustInfoScreenState.InsuranceItemState
                    // Signed-in users with the login UI hidden have only their selected passengers
                    // checked. Everyone else has every passenger checked.
                    if(AuthUtil.isUserSignedIn() && !displayUILogin)
                    {
                        passengerList = passengerList.filter { user -> user.isSelected }
                    }

                    insuranceItemState.decideInsuranceVisibility?.let { it ->
                        passengerList.forEach {act->
                            val age = (act.mPaxInfoList[3] as MPaxValidationInfo?)?.inputValue
                            // Parses the inputValue of the entry at index 3 as an integer. A
                            // passenger whose value is in insuranceNotSupportedIds sets the
                            // restriction flag. A null value never matches.
                            val isInsuranceSupported = (age?.let { Integer.parseInt(it) } in it.insuranceNotSupportedIds)
                            if (isInsuranceSupported) isRestrictedBirthForFemale = true
                        }
                    }
                    // When restricted, selectedListItemId is set to -1 and the error flag is
                    // shown. If insuranceInfo is null, the whole handler returns without
                    // dispatching.
                    custInfoScreenItemStates[14] = insuranceInfo?.copy(
                        selectedListItemId = if(isRestrictedBirthForFemale) -1 else insuranceInfo.selectedListItemId,
                        showInsurancePassportError = isRestrictedBirthForFemale
                    ) ?: return
                    // Dispatches the full copied map, with only key 14 replaced.
                    dispatch(CustInfoAction.UpdateCustInfoScreenItemStates(custInfoScreenItemStates))
                }
            }
        }
    }

    /**
     * Returns a new list with every count set to zero and all other fields kept. A null input
     * gives an empty list.
     */
    private fun resetAddOnCounts(
        listOfUiItems: ImmutableList<CustInfoScreenState.AddOnsUiListState.AddOnsUiItemStage>?
    ): ImmutableList<CustInfoScreenState.AddOnsUiListState.AddOnsUiItemStage> {
        val updatedState = mutableListOf<CustInfoScreenState.AddOnsUiListState.AddOnsUiItemStage>().apply {
            listOfUiItems?.forEach {
                add(it.copy(count = 0))
            }
        }.toImmutableList()
        return updatedState
    }
}
