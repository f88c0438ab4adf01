/*
 * Indonesia-specific group-screen side effect that extends the shared
 * GroupScreenResponseSideEffect and reacts to search-result actions. When it is constructed, it
 * starts collecting the action stream and passes each action and state to handleActions. That
 * method builds the operator-card header from a group search response and opens the group details
 * screen for the selected deal filter. It also stores and opens return-promo data. It then hands
 * the same action to the base class. Tuple rows are built by IdnTupleConvertor from the current
 * state and route metadata.
 */
package com.lorralin.feature.srp.country.indonesia.domain

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.dp
import com.alrovex.flywheel.Action
import com.alrovex.flywheel.StateReserve
import com.alrovex.flywheel.attachments.DispatcherProviderImpl
import com.lorralin.core.base.flywheel.ResourceRepository
import com.lorralin.core.entities.srp.routes.RouteMetaResponse
import com.lorralin.core.entities.srp.routes.RoutesResponse
import com.lorralin.core.entities.srp.searchV3.SearchInterstitialAndOverlayResponse.Cd
import com.lorralin.core.utils.communicator.AppCommunicatorHelper
import com.lorralin.core.utils.currency.CurrencyUtils
import com.lorralin.core.utils.data.MemCache
import com.lorralin.feature.srp.R
import com.lorralin.feature.srp.components.CARD_HEIGHT
import com.lorralin.feature.srp.components.CARD_WIDTH
import com.lorralin.feature.srp.country.indonesia.helper.IdnTupleConvertor
import com.lorralin.feature.srp.domain.sideeffects.GroupScreenResponseSideEffect
import com.lorralin.feature.srp.entities.actions.SrpNavigateAction
import com.lorralin.feature.srp.entities.actions.SrpScreenAction
import com.lorralin.feature.srp.entities.general.ProgrammeFeatureItem
import com.lorralin.feature.srp.entities.general.ProgrammeFeaturePositionParam
import com.lorralin.feature.srp.entities.states.SearchListItemsState
import com.lorralin.feature.srp.entities.states.SearchUiItemState
import com.lorralin.feature.srp.entities.states.SrpScreenState
import com.lorralin.feature.srp.helpers.SrpConvertor
import com.lorralin.feature.srp.helpers.TupleItemHelper
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch

/**
 * Passes all three constructor arguments straight to the base class, so both layers share the same
 * state reserve and dispatchers.
 */
class GroupScreenResponseSideEffectIdn(
    resourceRepository: ResourceRepository? = null,
    stateReserve: StateReserve<SrpScreenState>,
    dispatchers: DispatcherProviderImpl
) : GroupScreenResponseSideEffect(resourceRepository, stateReserve = stateReserve,
    dispatchers = dispatchers) {

    /**
     * Kept as its own field so it can be handed to IdnTupleConvertor; it is null when the caller
     * uses the default.
     */
    private val repository: ResourceRepository? = resourceRepository

    init {
        // Forward every action together with its state to handleActions
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
           // UNDISPATCHED runs the coroutine at once on the calling thread up to its first
           // suspension, so collection is already subscribed when the constructor returns.
           actionStates.collect { actionState ->
                handleActions(actionState.action, actionState.state)
            }
        }
    }

    /**
     * Turns one section's inventory into the Indonesian tuple rows. Missing inputs fall back to
     * defaults: empty src and dst, section and group 0L, reschedule false with amount 0.0, and
     * long route false.
     */
    override fun getSrpTupleItemData(
        response: RoutesResponse,
        inventory: List<RoutesResponse.Inventory>,
        state: SrpScreenState,
        section: RouteMetaResponse.Section?,
        totalInventoryLoaded:Int,
        ratingCutOffOne:Float,
        ratingCutOffTwo:Float,
        sectionId: Long?,
        meta: RouteMetaResponse?,
        groupId: Long?,
        isPreviouslyViewedSection: Boolean
    ): Pair<ImmutableMap<String, SearchListItemsState.InventoryItemState>, ImmutableList<SearchUiItemState.TupleUiItemState>> {

        // The returned pair is the convertor's map of inventory item states and its list of tuple
        // UI states, passed back unchanged.
        return IdnTupleConvertor.getIdnTupleUiData(
            inventory = inventory,
            overrideIconsForRedDeal =  SrpConvertor.overrideIconsForRedDeal(state.routesResponse),
            parentSrcCityId = state.routesResponse?.parentSrcCityId,
            resourceRepository = repository,
            dateOfJourneyData = state.searchInputState?.journeyDate,
            isReschedule = state.searchInputState?.isRescheduleFlow ?: false,
            rescheduleAmount = state.searchInputState?.rescheduleAmount ?: 0.0,
            isLMBBookingFlow = SrpConvertor.isLMBBookingFlow(state.routesResponse),
            src = section?.src ?: "",
            dst = section?.dst ?: "",
            section = sectionId ?: 0L,
            group = groupId ?: 0L,
            ratingCutOffOne = ratingCutOffOne,
            ratingCutOffTwo = ratingCutOffTwo,
            totalInventoryLoaded = totalInventoryLoaded,
            busOperatorBaseURL = meta?.busLOgoPath,
            promoHeaderText = meta?.promoHeaderText,
            busImagesBaseURL = meta?.busImageUrl,
            srcLocation = state.searchInputState?.sourceLocation,
            dstLocation = state.searchInputState?.destinationLocation,
            isLongRoute = state.isLongRoute ?: false,
            isPreviouslyViewedSection = isPreviouslyViewedSection,
        )
    }

    /**
     * Handles three Indonesian actions and passes every action, handled or not, on to the base
     * class afterwards.
     */
    override fun handleActions(action: Action, state: SrpScreenState) {
        when(action){
            is SrpScreenAction.ProcessGroupSearchResponseAction->{
                // Copies the current header's texts, using empty strings where they are missing,
                // and takes the bus count from the response meta or 0.
                val cardHeaderData = SearchUiItemState.HeaderUiItemState(
                    source = state.searchHeaderUiItemState?.source ?: "",
                    destination = state.searchHeaderUiItemState?.destination ?: "",
                    date = state.searchHeaderUiItemState?.date ?: "",
                    day = state.searchHeaderUiItemState?.day ?: "",
                    busCount = action.response.meta?.totalCount ?: 0,
                    subTitle = state.searchInputState?.shortRouteInputData?.let {
                        // The shuttle plural is chosen only when shortRouteInputData is non-null;
                        // otherwise the subtitle is the bus-count plural.
                        R.plurals.srp_shuttle_msg
                    } ?: R.plurals.srp_bus_count,
                    isFromBoCard = true
                )
                // The header is not written here directly; it goes through a separate action so
                // the state update happens where that action is handled.
                dispatch(
                    SrpScreenAction.UpdateBOCardHeaderAction(cardHeaderData)
                )
            }
            is SrpScreenAction.ExpandTupleFilterAction-> {
                // With the -1 fallback, the no-match branch's positive-id check fails, so no
                // screen opens when no filter id is set.
                val trendingDealId = state.searchInputState?.tupleFilterId ?: -1

                // Flattens the deal cards of every card group in the map, with null groups and
                // null lists adding nothing, and takes the first card whose id equals the filter
                // id.
                val trendingDeal: Cd? = action.response?.cards?.values?.flatMap { deal ->
                    deal?.dealsCards ?: emptyList()
                }?.firstOrNull { it?.id == trendingDealId }

                if(trendingDeal != null && !state.isTupleExpanded){
                    // Discount type 1 is a fare amount, 2 is a percentage
                    val promoDisplayValue = trendingDeal.discountType.let { discountType ->
                        trendingDeal.discountUnit
                            .takeIf { trendingDeal.type == "BO_REDDEAL" }
                            ?.toDouble()
                            ?.let { discount ->
                                when (discountType) {
                                    // A percentage discount is formatted by TupleItemHelper and
                                    // then given a trailing percent sign.
                                    2 -> "${TupleItemHelper.decimalFormatted(discount)}%"
                                    // A fare discount is formatted by the core communicator, or
                                    // becomes an empty string when no communicator exists. It is
                                    // then combined with the currency symbol, which is also empty
                                    // when missing.
                                    1 -> AppCommunicatorHelper.coreCommunicatorInstance?.getFormattedFare( price =  discount,true).orEmpty().let{
                                        val currencyUnicode = AppCommunicatorHelper.coreCommunicatorInstance?.getCurrencyUnicode() ?: ""
                                        CurrencyUtils.getCountryFareFormat(price = it, symbol = currencyUnicode)
                                    }
                                    else -> null
                                }
                            }
                    }

                    // Both image URLs are the red-deals base URL plus the card's image name plus
                    // ".svg". Only BO_REDDEAL cards get fallback drawables, and a null card id
                    // becomes 0.
                    val dealData = ProgrammeFeatureItem(
                        id = trendingDeal.id ?: 0,
                        image = MemCache.getURLConfig().redDealsImageBaseUrl+trendingDeal.img+".svg",
                        expandedImage = MemCache.getURLConfig().redDealsImageBaseUrl+trendingDeal.img2+".svg",
                        type = trendingDeal.type ?: "",
                        cardType = trendingDeal.cardType,
                        viewUrl = trendingDeal.viewUrl,
                        clickUrl = trendingDeal.clickUrl,
                        opName = trendingDeal.opName,
                        discount = promoDisplayValue,
                        cheaperThanCounterText = state.metaResponse?.promoHeaderText,
                        collapsedImageFallback = if(trendingDeal.type == "BO_REDDEAL") R.drawable.top_bo_card_fallback else null,
                        expandedImageFallback = if(trendingDeal.type == "BO_REDDEAL") R.drawable.top_bo_card_fallback_expanded else null
                    )
                    // The details screen starts its transition from a card-sized shape at zero
                    // offset with 20dp corners and no operator id.
                    dispatch(SrpNavigateAction.OpenGroupDetailsScreen(
                        featureItem = dealData,
                        params = ProgrammeFeaturePositionParam( initialOffset = Offset.Zero, initialWidth =  CARD_WIDTH, initialHeight = CARD_HEIGHT, initialCornerRadius =  20.dp, operatorId = null )
                    ))
                    // Setting the expanded flag makes a later ExpandTupleFilterAction skip this
                    // branch, and the else branch also needs the flag to be false.
                    dispatch(SrpScreenAction.SetTupleExpandedAction(true))
                }else{
                    // No matching deal card: open the group details with only the filter id
                    if (trendingDealId > 0 && !state.isTupleExpanded){
                        // Only the filter id is known here, so the images and type are empty
                        // strings. This branch does not set the expanded flag.
                        val dealData = ProgrammeFeatureItem(
                            id = trendingDealId,
                            image = "",
                            expandedImage = "",
                            type = ""
                        )
                        // Uses the same start geometry as the found-card case.
                        dispatch(SrpNavigateAction.OpenGroupDetailsScreen(
                            featureItem = dealData,
                            params = ProgrammeFeaturePositionParam( initialOffset = Offset.Zero, initialWidth =  CARD_WIDTH, initialHeight = CARD_HEIGHT, initialCornerRadius =  20.dp, operatorId = null )
                        ))
                    }
                }

            }
            is SrpScreenAction.ExpandReturnPromoFilterAction->{
                // Read once into a local so the null check smart-casts it for both dispatches.
                val promoData = action.returnPromoData
                // Acts only when promo data is present and the search input explicitly flags the
                // return promo as expanded; a null input counts as not expanded.
                if (promoData != null && state.searchInputState?.isReturnPromoExpand == true){
                    // The promo data is stored in state before the details screen is opened.
                    dispatch(SrpScreenAction.UpdateReturnPromoDataAction(promoData))
                    dispatch(SrpNavigateAction.OpenRTPromoGroupDetailsScreen( returnPromoData = promoData))
                }
            }
            else->{}
        }
        // Called after the when block, so the base class sees each action, including the three
        // handled above, only after these dispatches.
        super.handleActions(action, state)
    }

}
