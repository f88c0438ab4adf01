/*
 * Listens to every action that passes through the seat layout details screen's state reserve and,
 * for a set of request actions, fetches extra data for that screen: the customer feedback summary
 * and reviews, amenities, boarding and dropping points, rest stops and the cancellation policy.
 * Each request runs in its own coroutine on the side effect's scope, so a slow call does not hold
 * up the handling of later actions. Successful responses become SeatLayoutDetailActions that put
 * the data into state, while failures in most branches dispatch RemoveItemFromTheList so the
 * matching section is dropped. The feedback meta request chains into a count-only reviews call,
 * which is why both paths share processCustomerFeedBackPagination.
 */
package com.lorralin.feature.velrenia.domain.sideeffects

import com.alrovex.flywheel.StateReserve
import com.alrovex.flywheel.attachments.DispatcherProviderImpl
import com.alrovex.flywheel.attachments.SideEffect
import com.lorralin.core.entities.busbooking.ratingandreview.CustomerFeedbackMetaDetail
import com.lorralin.core.entities.busbooking.ratingandreview.ResponseReviewDetail
import com.lorralin.core.entities.common.Amenities
import com.lorralin.core.entities.common.RouteBpDpResponse
import com.lorralin.core.entities.seat.CancelPolicyV2
import com.lorralin.core.entities.seat.reststops.RestStopDetailsResponse
import com.lorralin.core.network.velrenia.repository.VelreNiaRepository
import com.lorralin.core.network.seatLayout.repository.SeatLayoutRepository
import com.lorralin.core.networkcommon.data.NetworkResponse
import com.lorralin.core.uistate.busdetails.entitites.actions.SeatLayoutDetailActions
import com.lorralin.core.uistate.busdetails.entitites.states.SeatLayoutUiItem
import com.lorralin.core.utils.AppUrlUtil
import com.lorralin.core.utils.DateUtils
import com.lorralin.feature.velrenia.entities.actions.SeatLayoutApiRequestActions
import com.lorralin.feature.velrenia.entities.data.CustomerFeedbackMetaRequest
import com.lorralin.feature.velrenia.entities.data.CustomerFeedbackPaginationRequest
import com.lorralin.feature.velrenia.entities.data.RestStopDataRequest
import com.lorralin.feature.velrenia.entities.states.SeatLayoutDetailsScreenState
import kotlinx.coroutines.launch

/**
 * The routeId passed to the constructor, 0 by default, is used only by the feedback meta request
 * and its follow-up count call; every other request reads its route from the action it handles.
 */
class SeatDetailExtraRequestSideEffect(
    val routeId:Int = 0,
    private val repository: SeatLayoutRepository,
    private val velreNiaRepository: VelreNiaRepository,
    stateReserve: StateReserve<SeatLayoutDetailsScreenState>,
    dispatchers: DispatcherProviderImpl
) : SideEffect<SeatLayoutDetailsScreenState>(stateReserve, dispatchers) {

    /**
     * Collection starts as soon as the object is built, so the side effect reacts to actions for
     * as long as its scope lives, without any separate start call.
     */
    init {
        scope.launch {
            // Each emission carries the dispatched action, and the if/else chain below picks at
            // most one branch per action by checking its type.
            actionStates.collect {
                val currentAction = it.action
                val state = it.state
                if (currentAction is SeatLayoutApiRequestActions.GetCustomerFeedbackMeta) {
                    scope.launch {
                        // The meta request is built from the constructor routeId, not from any
                        // field of the action.
                        val request = CustomerFeedbackMetaRequest(routeId)
                        scope.launch {
                            val result = repository.getCustomerFeedbackMeta(request.pathParams, request.queryParams)
                            when (result) {
                                is NetworkResponse.Success<*> -> {
                                    dispatch(
                                        SeatLayoutDetailActions.UpdateCustomerFeedbackMetaResponse(
                                            customerFeedbackResponse = result.body as CustomerFeedbackMetaDetail
                                        )
                                    )
                                    // Once the summary arrives, a first reviews request is sent
                                    // with offset 0, sort 0, no filters and countOnly set, so only
                                    // its totalreviews value reaches state as the review count,
                                    // not the review list itself.
                                    processCustomerFeedBackPagination(0, 0, countOnly = true, routeId = routeId)
                                }

                                is NetworkResponse.InternalError -> {
                                    // Any failure kind hides the customer feedback section, and
                                    // the follow-up count request is not sent because it only runs
                                    // on success.
                                    dispatch(SeatLayoutDetailActions.RemoveItemFromTheList(SeatLayoutUiItem.CUSTOMER_FEEDBACK))
                                }

                                is NetworkResponse.ServerError -> {
                                    dispatch(SeatLayoutDetailActions.RemoveItemFromTheList(SeatLayoutUiItem.CUSTOMER_FEEDBACK))
                                }

                                is NetworkResponse.NetworkError -> {
                                    dispatch(SeatLayoutDetailActions.RemoveItemFromTheList(SeatLayoutUiItem.CUSTOMER_FEEDBACK))
                                }

                                else -> {}
                            }
                        }
                    }
                } else if (currentAction is SeatLayoutApiRequestActions.GetAmenitiesData){
                    // The action carries amenity ids, nullable given the safe call below, which
                    // are used to pick entries out of the full catalogue.
                    val amenityIds = currentAction.amenities
                    scope.launch {
                        // The repository returns every available amenity, and the narrowing to
                        // this bus happens locally rather than in the request.
                        val result = velreNiaRepository.getAllTheAvailableAmenities()
                        when(result){
                            is NetworkResponse.Success<*> ->{
                                val mockAmenities = (result.body as List<Amenities>)
                                val filteredAmenities = mockAmenities.filter {
                                    // A null id list keeps nothing, so AddAmenitiesData is still
                                    // dispatched but with an empty list; for example, ids [2, 5]
                                    // checked against a catalogue with ids 1 to 6 keep only the
                                    // entries with ids 2 and 5.
                                    amenityIds?.contains(it.id) == true
                                }
                                dispatch(
                                    SeatLayoutDetailActions.AddAmenitiesData(
                                        filteredAmenities
                                    )
                                )
                            }
                            is NetworkResponse.ServerError ->{
                                // On a server error the amenities section is removed; the internal
                                // and network error branches below do the same.
                                dispatch(
                                    SeatLayoutDetailActions.RemoveItemFromTheList(
                                        SeatLayoutUiItem.AMENITIES
                                    )
                                )
                            }

                            is NetworkResponse.InternalError ->{
                                dispatch(
                                    SeatLayoutDetailActions.RemoveItemFromTheList(
                                        SeatLayoutUiItem.AMENITIES
                                    )
                                )
                            }

                            is NetworkResponse.NetworkError ->{
                                dispatch(
                                    SeatLayoutDetailActions.RemoveItemFromTheList(
                                        SeatLayoutUiItem.AMENITIES
                                    )
                                )
                            }
                            else ->{}
                        }
                    }
                } else if(currentAction is SeatLayoutApiRequestActions.GetBpDpData){
                    val sourceCity= currentAction.sourceId
                    val destCity = currentAction.desId
                    // This local routeId shadows the constructor property, so the URL built below
                    // uses the route carried by the action.
                    val routeId = currentAction.routeId
                    val doj = currentAction.doj
                    scope.launch {
                        // The URL is assembled by hand as base URL +
                        // Bus/v3/RouteBpDp/{source}/{destination}/{date}/{route}; for source 12,
                        // destination 34 and route 56 the path ends in /12/34/{date}/56, with the
                        // date text produced by DateUtils.getDate from doj.
                        val url = buildString {
                            append(AppUrlUtil.getBaseUrl())
                            append("Bus/v3/RouteBpDp/")
                            append(sourceCity)
                            append("/")
                            append(destCity)
                            append("/")
                            append(DateUtils.getDate(doj))
                            append("/")
                            append(routeId)
                        }
                        when(val bpdpdata = repository.getBpDpRoutes(url)){
                            is NetworkResponse.InternalError ->{
                                // A single response feeds both lists, so any failure removes both
                                // the dropping and the boarding sections together.
                                dispatch(
                                    SeatLayoutDetailActions.RemoveItemFromTheList(
                                        SeatLayoutUiItem.DROPPING
                                    )
                                )
                                dispatch(
                                    SeatLayoutDetailActions.RemoveItemFromTheList(
                                        SeatLayoutUiItem.BOARDING
                                    )
                                )
                            }

                            is NetworkResponse.NetworkError ->{
                                dispatch(
                                    SeatLayoutDetailActions.RemoveItemFromTheList(
                                        SeatLayoutUiItem.DROPPING
                                    )
                                )
                                dispatch(
                                    SeatLayoutDetailActions.RemoveItemFromTheList(
                                        SeatLayoutUiItem.BOARDING
                                    )
                                )
                            }
                            is NetworkResponse.ServerError ->{
                                dispatch(
                                    SeatLayoutDetailActions.RemoveItemFromTheList(
                                        SeatLayoutUiItem.DROPPING
                                    )
                                )
                                dispatch(
                                    SeatLayoutDetailActions.RemoveItemFromTheList(
                                        SeatLayoutUiItem.BOARDING
                                    )
                                )
                            }
                            is NetworkResponse.Success ->{
                                // A null body dispatches nothing, so both sections stay as they
                                // already were in state.
                                val responseBpDpData = bpdpdata.body as RouteBpDpResponse?
                                if(responseBpDpData != null){
                                    // Boarding points go out before dropping points, as two
                                    // separate state updates taken from the same response.
                                    dispatch(
                                        SeatLayoutDetailActions.AddBoardingPointData(
                                            bpList = responseBpDpData.bpLt
                                        )
                                    )
                                    dispatch(
                                        SeatLayoutDetailActions.AddDroppingPointData(
                                            dpList = responseBpDpData.dpLt
                                        )
                                    )
                                }
                            }
                            else ->{}
                        }
                    }

                } else if (currentAction is SeatLayoutApiRequestActions.GetRestStopAction) {
                    // Unlike the route points request, the date here goes through
                    // DateUtils.getDateForRequests, and the request is built before the coroutine
                    // is launched.
                    val restStopDataRequest = RestStopDataRequest(currentAction.routeId, DateUtils.getDateForRequests(currentAction.doj))
                    scope.launch {
                        val result = repository.getRestStopData(restStopDataRequest.pathParams, restStopDataRequest.queryParams)
                        when (result) {
                            is NetworkResponse.Success<*> -> {
                                // The whole rest stop response is stored as it is, without any
                                // filtering or emptiness check.
                                dispatch(
                                    SeatLayoutDetailActions.UpdateRestStopData(
                                        restStop = result.body as RestStopDetailsResponse
                                    )
                                )
                            }
                            is NetworkResponse.ServerError -> {
                                // Each failure kind removes the rest stop section from the screen.
                                dispatch(SeatLayoutDetailActions.RemoveItemFromTheList(SeatLayoutUiItem.REST_STOP))
                            }
                            is NetworkResponse.InternalError -> {
                                dispatch(SeatLayoutDetailActions.RemoveItemFromTheList(SeatLayoutUiItem.REST_STOP))
                            }
                            is NetworkResponse.NetworkError -> {
                                dispatch(SeatLayoutDetailActions.RemoveItemFromTheList(SeatLayoutUiItem.REST_STOP))
                            }
                            else -> {}
                        }
                    }
                } else if (currentAction is SeatLayoutApiRequestActions.GetCustomerFeedbackPagination) {
                    //customer feedback pagination loading
                    var listOfFilterSelected:MutableList<Int> = mutableListOf()
                    // A filter value of 0 means no filter, so the list stays empty; any other
                    // value becomes the single selected filter, for example filter 3 sends [3].
                    if (currentAction.filter != 0) {
                        listOfFilterSelected.add(currentAction.filter)
                    }
                    // countOnly keeps its default of false here, so the response replaces the
                    // review data in state rather than only the count.
                    processCustomerFeedBackPagination(currentAction.offset, currentAction.sort, listOfFilterSelected, routeId = currentAction.routeId)
                }  else if (currentAction is SeatLayoutApiRequestActions.GetCustomerReviewCount) {

                } else if (currentAction is SeatLayoutApiRequestActions.GetCancellationPolicy) {
                    scope.launch {
                        scope.launch {
                            // The policy is looked up by the ticket number and email carried on
                            // the action, not by route.
                            when (val result = velreNiaRepository.getCancelReschedulePolicyForTicket(currentAction.tin, currentAction.email)) {
                                is NetworkResponse.Success<*> -> {
                                    val response = result.body as CancelPolicyV2
                                    // A success whose cancelpolicylist is null or empty is treated
                                    // like a failure and removes the section, rather than storing
                                    // a policy with no entries.
                                    if (!response.cancelpolicylist.isNullOrEmpty()) {
                                        dispatch(
                                            SeatLayoutDetailActions.UpdateCancellationPoliciesResponse(cancellationPolicy = response)
                                        )
                                    } else {
                                        dispatch(SeatLayoutDetailActions.RemoveItemFromTheList(SeatLayoutUiItem.CANCELLATION_POLICY))
                                    }
                                }
                                is NetworkResponse.InternalError -> {
                                    // Every error kind also removes the cancellation policy
                                    // section.
                                    dispatch(SeatLayoutDetailActions.RemoveItemFromTheList(SeatLayoutUiItem.CANCELLATION_POLICY))
                                }

                                is NetworkResponse.ServerError -> {
                                    dispatch(SeatLayoutDetailActions.RemoveItemFromTheList(SeatLayoutUiItem.CANCELLATION_POLICY))
                                }

                                is NetworkResponse.NetworkError -> {
                                    dispatch(SeatLayoutDetailActions.RemoveItemFromTheList(SeatLayoutUiItem.CANCELLATION_POLICY))
                                }
                                else -> {}
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Shared by the meta follow-up and the pagination action; routeId has no default, so each
     * caller must pass it, while the other parameters default to the first page, sort 0 and no
     * filters.
     */
    private fun processCustomerFeedBackPagination(offset: Int = 0, sort: Int = 0, listOfFilterSelected: List<Int> = emptyList(), countOnly: Boolean = false,  routeId: Int) {
        scope.launch {
            // The page size is fixed at 10 and the offset is passed through as given, so callers
            // move through the reviews by choosing the offset themselves.
            val x = CustomerFeedbackPaginationRequest(routeId, offset, 10, sort, listOfFilterSelected)
            scope.launch {
                // For any outcome other than success no action is dispatched, so the review data
                // or count already in state stays as it was.
                when (val result = repository.getCustomerFeedbackPagination(x.pathParams, x.queryParams, x.bodyParams)) {
                    is NetworkResponse.Success<*> -> {
                        // countOnly decides which part of the same ResponseReviewDetail reaches
                        // state: only totalreviews as the count, or the whole response as the
                        // review data.
                        if (countOnly) {
                            dispatch(
                                SeatLayoutDetailActions.UpdateCustomerReviewsCount(
                                    reviewCount = (result.body as ResponseReviewDetail).totalreviews
                                )
                            )
                        } else {
                            dispatch(
                                SeatLayoutDetailActions.UpdateCustomerReviewsResponse(
                                    data = result.body as ResponseReviewDetail
                                )
                            )
                        }
                    }
                    is NetworkResponse.InternalError -> {
                    }

                    is NetworkResponse.ServerError -> {
                    }

                    is NetworkResponse.NetworkError -> {
                    }

                    else -> {}
                }
            }
        }
    }
}
