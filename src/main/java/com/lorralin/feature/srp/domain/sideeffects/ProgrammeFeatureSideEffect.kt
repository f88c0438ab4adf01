/*
 * Loads the overlay-intermediate data for a search and turns it into list items on the search
 * results screen. A processed search response leads to a trigger action, unless the response has
 * no meta, the RTC section is auto-expanded, the journey date is missing or the same request is
 * already recorded. The trigger calls the repository and clears the loading state on any error. On
 * success it dispatches an update action that this same class handles next, plus several analytics
 * actions. The update merges programme feature cards, intermediate cards and inline filters into a
 * copy of the list and publishes the result in one UI state action.
 */
package com.lorralin.feature.srp.domain.sideeffects

import com.lorralin.feature.srp.entities.states.isRtcAutoExpanded
import com.alrovex.flywheel.Action
import com.alrovex.flywheel.StateReserve
import com.alrovex.flywheel.attachments.DispatcherProviderImpl
import com.alrovex.flywheel.attachments.SideEffect
import com.belvalix.rubi.common.gems.filters.FilterData
import com.lorralin.core.base.flywheel.ResourceRepository
import com.lorralin.core.network.srp.repository.SRPRepository
import com.lorralin.core.networkcommon.data.ErrorResponse
import com.lorralin.core.networkcommon.data.NetworkResponse
import com.lorralin.core.utils.AuthUtil
import com.lorralin.core.utils.DateUtils
import com.lorralin.core.utils.removeWithCondition
import com.lorralin.core.utils.ternary
import com.lorralin.core.utils.communicator.AppCommunicatorHelper
import com.lorralin.core.utils.communicator.CommunicatorValueProvider
import com.lorralin.feature.srp.domain.reducers.helpers.ReducerHelper
import com.lorralin.feature.srp.entities.actions.SrpAnalyticsAction
import com.lorralin.feature.srp.entities.actions.SrpScreenAction
import com.lorralin.feature.srp.entities.states.BookingType
import com.lorralin.feature.srp.entities.states.SearchUiItemState
import com.lorralin.feature.srp.entities.states.SrpScreenState
import com.lorralin.feature.srp.extensions.isRescheduleFlow
import com.lorralin.feature.srp.helpers.LmbFilterHelper
import com.lorralin.feature.srp.helpers.SrpUtils
import com.lorralin.streaks.base.StreaksVault
import kotlinx.collections.immutable.toImmutableList
import kotlinx.collections.immutable.toImmutableMap
import kotlinx.coroutines.launch

const val RED_DEAL_PERCENTAGE = 2
const val RED_DEAL_FLAT = 1

/**
 * Two of these codes match the literal booking types sent to the repository below: "1" for
 * NORMAL_FLOW and "3" for ROUND_TRIP_FLOW.
 */
const val NORMAL_FLOW = "1"
const val RESCHEDULE_FLOW = "2"
const val ROUND_TRIP_FLOW = "3"

class ProgrammeFeatureSideEffect(
    private val repository: SRPRepository,
    private val resourceRepository: ResourceRepository,
    private val communicatorValueProvider: CommunicatorValueProvider,
    private val streaksVault: StreaksVault,
    stateReserve: StateReserve<SrpScreenState>,
    dispatchers: DispatcherProviderImpl,
) : SideEffect<SrpScreenState>(stateReserve, dispatchers) {
    init {
        // This collector starts with the default dispatch. Each action is handed to handelActions
        // together with the state paired with it.
        scope.launch {
            this@ProgrammeFeatureSideEffect.actionStates.collect {
                handelActions(it.action, it.state)
            }
        }
    }

    private fun handelActions(action: Action, state: SrpScreenState) {
        when (action) {
            is SrpScreenAction.ProcessSearchResponseAction -> {
                // Launched separately, so each early return ends only this coroutine and not the
                // collector.
                scope.launch {
                    val data = action.response
                    if (data.meta == null)
                        return@launch
                    // Only the first element of the returned pair is used. When it is true, no
                    // programme feature request is made.
                    val status = state.isRtcAutoExpanded(isFromPagination = false).first
                    if (status)
                        return@launch
                    val searchInput = state.searchInputState
                    val date = DateUtils.getDate(
                        searchInput?.journeyDate ?: return@launch
                    )
                    val triggerAction = SrpScreenAction.ProgrammeFeatureTriggerAction(
                        action.response.parentSrcCityId, action.response.parentDstCityId, date
                    )
                    // Deduplication compares the trigger's string form with the stored request
                    // string. An identical request is dropped only if equal triggers produce equal
                    // strings.
                    if (triggerAction.toString() == state.programFeatureRequest)
                        return@launch
                    dispatch(
                        triggerAction
                    )
                }
            }

            is SrpScreenAction.ProgrammeFeatureTriggerAction -> {
                val coreCommunicatorInstance = AppCommunicatorHelper.coreCommunicatorInstance
                // A null communicator does not stop the request, because only an explicit true
                // returns.
                if (coreCommunicatorInstance?.isBussPassRedemption() == true)
                    return
                scope.launch {
                    // Call Overlay-Intermediate Api
                    val sCityId =
                        state.searchInputState?.sourceLocation?.id ?: action.srcId
                    val destCityId =
                        state.searchInputState?.destinationLocation?.id ?: action.destinationId
                    val doj = action.doj
                    val isInlineFilterSupported = true
                    val bucketType = SrpUtils.getBucketType()

                    // A return booking sends "3". When ternary gives null, the value falls back to
                    // "1".
                    val bookingType = (state.returnTripData.bookingType == BookingType.RETURN).ternary(
                        "3"
                    ) ?: "1"

                    val lat = state.lat
                    val lng = state.lng

                    val response =
                        repository.getInterstitialAndOverlay(
                            sCityId,
                            destCityId,
                            doj,
                            isInlineFilterSupported,
                            bucketType,
                            bookingType,
                            lat,
                            lng
                        )

                    // All three failure kinds only print the stack trace and remove the loading
                    // state. No retry or error item is dispatched.
                    when (response) {
                        is NetworkResponse.InternalError -> {
                            val exception = response.throwable
                            exception.printStackTrace()
                            dispatch(
                                SrpScreenAction.RemoveLoadingStateAction
                            )
                        }

                        is NetworkResponse.NetworkError -> {
                            response.error.printStackTrace()
                            dispatch(
                                SrpScreenAction.RemoveLoadingStateAction
                            )
                        }

                        is NetworkResponse.ServerError<*> -> {
                            (response.body as ErrorResponse?)?.exception?.printStackTrace()
                            dispatch(
                                SrpScreenAction.RemoveLoadingStateAction
                            )
                        }

                        is NetworkResponse.Success -> {
                            // UpdateOIDataAction comes back through the action stream to the
                            // branch further down, which builds the list items from this body.
                            dispatch(
                                SrpScreenAction.UpdateOIDataAction(
                                    response.body
                                )
                            )

                            dispatch(
                                SrpAnalyticsAction.InlineBpFilterViewEvent(
                                    response.body.inlineFilters
                                )
                            )
                            dispatch(
                                SrpAnalyticsAction.FreeBusChangeFromOILoaded(
                                    response.body.auxiliaryCards?.containsKey("freeBusCancelCard") == true
                                )
                            )

                            // Sums the deals cards over every card group, counting a null list as
                            // 0. For example, groups with 3, null and 2 deals give 5.
                            var totalTopCardsCount = 0
                            dispatch(
                                SrpScreenAction.ExpandTupleFilterAction(
                                    response.body
                                )
                            )
                            dispatch(
                                SrpScreenAction.ExpandReturnPromoFilterAction(
                                    state.searchInputState?.returnPromoData
                                )
                            )
                            response.body.cards?.values?.forEach {
                                val topCardsCount = it.dealsCards?.size ?: 0
                                totalTopCardsCount += topCardsCount
                            }
                            dispatch(
                                SrpAnalyticsAction.TriggerTopCardsCountEventsAction(
                                    totalTopCardsCount
                                )
                            )

                            val abValue = communicatorValueProvider.getSrpOfferVariant()

                            // Signed-out users get one login display event per card position.
                            // Signed-in users get a single event listing positions 0 to n-1 with
                            // the offer code at each. Nothing is sent here when srpOffers is null.
                            response.body.srpOffers?.let { srpOffer ->
                                if (!AuthUtil.isUserSignedIn()) {
                                    srpOffer.srpOfferCardPosition.forEach {
                                        dispatch(SrpAnalyticsAction.SrpOfferLoginDisplayAction(
                                            AppCommunicatorHelper.coreCommunicatorInstance?.getUserType(),
                                            it,
                                            abValue
                                        ))
                                    }
                                } else {
                                    srpOffer.srpOfferCards?.let {
                                        val listPosition = arrayListOf<Int>()
                                        val listOffers = arrayListOf<String>()

                                        it.forEachIndexed { index, data ->
                                            listPosition.add(index)
                                            listOffers.add(data.offerCode)
                                        }

                                        dispatch(
                                            SrpAnalyticsAction.SrpOfferDisplayEventAction(
                                                AppCommunicatorHelper.coreCommunicatorInstance?.getUserType(),
                                                listPosition,
                                                listOffers,
                                                abValue
                                            )
                                        )
                                    }
                                }
                            }

                            // Sent on every success, with false when the response carries no
                            // offers.
                            dispatch(
                                SrpAnalyticsAction.SrpOfferActionDisplay(
                                    "Offer_shown",
                                    response.body.srpOffers != null
                                )
                            )
                        }
                    }
                }
            }

            is SrpScreenAction.UpdateOIDataAction -> {
                // Changes are built on copies of the list and the auxiliary card map, and are
                // published only through the dispatches at the end. The loading placeholder is
                // removed in both flows.
                val updatedList = ArrayList(state.searchUiItemList)
                val mutableMapOfAuxilaryCard = state.mapOfAuxilaryCard.toMutableMap()
                updatedList.removeWithCondition { item ->
                    item is SearchUiItemState.ProgrammeFeatureUiItemLoadingState
                }

                val isRescheduleFlow = state.searchInputState?.isRescheduleFlow ?: false

                // In the reschedule flow no programme feature or intermediate cards are added, and
                // empty index and filter lists are published.
                if (!isRescheduleFlow) {
                    val lmbFilterData = action.data?.inlineFilters?.lmbFilterData

                    val filterList= LmbFilterHelper.convertLmbToFilterData(lmbFilterData)

                    val updatedProgrammeFeatureInsertedIndices = arrayListOf<Int>()
                    // The index list is seeded with the indices already recorded in state. The
                    // helper calls below receive it together with updatedList.
                    updatedProgrammeFeatureInsertedIndices.addAll(state.insertedProgrammeFeatures)


                    // Existing programme feature cards and their recorded indices are dropped only
                    // when both conditions hold. Otherwise the helper adds cards from the new
                    // data.
                    if (state.isRtcAutoExpanded(isFromPagination = false).first && AppCommunicatorHelper.coreCommunicatorInstance?.isBussPassRedemption()!!) {
                        updatedList.removeWithCondition { item ->
                            item is SearchUiItemState.ProgrammeFeatureUiItemState
                        }
                        updatedProgrammeFeatureInsertedIndices.clear()
                    } else {
                        ReducerHelper.addProgrammeFeatureCard(
                            state,
                            action.data,
                            updatedList,
                            updatedProgrammeFeatureInsertedIndices
                        )
                    }

                    // Intermediate cards are added only when data exists. Streak item states are
                    // passed unless the state counts as a reschedule flow, in which case null is
                    // passed.
                    action.data?.let{
                        val indicesToAdd = hashMapOf<Int, SearchUiItemState>()
                        ReducerHelper.addOiIntermediateCards(
                            state,
                            updatedList,
                            updatedProgrammeFeatureInsertedIndices,
                            indicesToAdd,
                            it,
                            if(isRescheduleFlow(state)) null else streaksVault.state().itemStates,
                            mutableMapOfAuxilaryCard
                        )
                    }

                    val personalizedData = action.data?.oip?.personalizedData
                    // Bottom filter data is built only when bottomFilterUtil finds a recommended
                    // filter in the personalized data.
                    if (state.bottomFilterUtil.isRecommendedFilterAvailable(personalizedData))
                        state.bottomFilterUtil.createBottomFilterData(personalizedData, state.routeFilterResponse, hashMapOf())


                    // Everything is published in one action as immutable copies, so later changes
                    // to the working collections do not reach the state.
                    dispatch(
                        SrpScreenAction.UpdateOIDataUiState(
                            updatedList.toImmutableList(),
                            action.data,
                            updatedProgrammeFeatureInsertedIndices.toImmutableList(),
                            filterList.toImmutableList(),
                            mutableMapOfAuxilaryCard.toImmutableMap(),
                        )
                    )
                } else {
                    // Only the list without loading placeholders is published here. Data and
                    // auxiliary cards are not passed, and the indices and filters are emptied.
                    dispatch(
                        SrpScreenAction.UpdateOIDataUiState(
                            updatedList.toImmutableList(),
                            insertedProgrammeFeatures = arrayListOf<Int>().toImmutableList(),
                            lmbFilters = arrayListOf<FilterData>().toImmutableList()
                        )
                    )
                }
            }

            else -> {}
        }
    }

}
