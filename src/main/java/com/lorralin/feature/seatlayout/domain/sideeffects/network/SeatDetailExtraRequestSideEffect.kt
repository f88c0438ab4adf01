/*
 * Turns seat-layout request actions into repository calls for customer feedback metadata, paged
 * reviews, rest stop data and cancellation policies, and dispatches the results back as detail or
 * navigation actions. The init block collects action and state pairs and hands each to
 * handleAction. handleAction picks a branch and, for most requests, launches a coroutine on the
 * side effect's scope. Each process function reads the current state with awaitState and asks a
 * state extension for the request parameters; if that returns null, the request is skipped. The
 * repository response is then mapped through handleApiResponse, and most failures either remove
 * the matching UI item or clear the cancellation policy.
 */
package com.lorralin.feature.seatlayout.domain.sideeffects.network

import android.util.Log
import com.alrovex.flywheel.Action
import com.alrovex.flywheel.StateReserve
import com.alrovex.flywheel.attachments.DispatcherProviderImpl
import com.alrovex.flywheel.attachments.SideEffect
import com.lorralin.analytics.AnalyticsEngine
import com.lorralin.core.network.seatLayout.repository.SeatLayoutRepository
import com.lorralin.core.uistate.busdetails.entitites.actions.SeatLayoutDetailActions
import com.lorralin.core.uistate.busdetails.entitites.actions.SeatLayoutDetailsNavigateAction
import com.lorralin.core.uistate.busdetails.entitites.states.SeatLayoutUiItem
import com.lorralin.core.utils.communicator.AppCommunicatorHelper
import com.lorralin.core.utils.communicator.CommunicatorValueProvider
import com.lorralin.feature.seatlayout.R
import com.lorralin.feature.seatlayout.entities.actions.SeatLayoutApiRequestActions
import com.lorralin.feature.seatlayout.entities.actions.SeatLayoutNavigateAction
import com.lorralin.feature.seatlayout.entities.states.SeatLayoutScreenState
import com.lorralin.feature.seatlayout.entities.states.extensions.getCancellationPolicies
import com.lorralin.feature.seatlayout.entities.states.extensions.getCustomerFeedbackMetaData
import com.lorralin.feature.seatlayout.entities.states.extensions.getCustomerFeedbackPagination
import com.lorralin.feature.seatlayout.entities.states.extensions.getRestStopRequestData
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

/**
 * The communicator is used only to read the source and destination regions for the cancellation
 * policy request.
 */
class SeatDetailExtraRequestSideEffect(
    private val repository: SeatLayoutRepository,
    private val communicator: CommunicatorValueProvider,
    stateReserve: StateReserve<SeatLayoutScreenState>,
    dispatchers: DispatcherProviderImpl
) :
    SideEffect<SeatLayoutScreenState>(stateReserve, dispatchers) {

    /**
     * Used as the log tag when a feedback metadata response succeeds.
     */
    private val tag = "SD_ER_SE"

    /**
     * Collection starts as soon as the side effect is built, and every action arrives paired with
     * the state it was dispatched with.
     */
    init {
        scope.launch {
            actionStates.collect { actionState ->
                handleAction(actionState.action, actionState.state)
            }
        }
    }

    /**
     * Runs without suspending, so each branch that makes a request launches its own coroutine and
     * does not hold up the actions that follow. Actions not matched here are ignored.
     */
    private fun handleAction(action: Action, state: SeatLayoutScreenState) {
        when (action) {
            is SeatLayoutApiRequestActions.GetCustomerFeedbackMeta -> {
                // Any throwable from the metadata request is printed and leads to the same
                // CUSTOMER_FEEDBACK removal that the error callbacks below dispatch.
                scope.launch(CoroutineExceptionHandler { _, throwable ->
                    throwable.printStackTrace()
                    dispatch(
                        SeatLayoutDetailActions.RemoveItemFromTheList(
                            SeatLayoutUiItem.CUSTOMER_FEEDBACK
                        )
                    )
                }) {
                    processCustomerFeedbackMeta()
                }
            }

            is SeatLayoutApiRequestActions.GetRestStopAction -> {
                // A throwable from the rest stop request removes the REST_STOP item, just as its
                // error callbacks do.
                scope.launch(CoroutineExceptionHandler { _, throwable ->
                    throwable.printStackTrace()
                    dispatch(
                        SeatLayoutDetailActions.RemoveItemFromTheList(
                            SeatLayoutUiItem.REST_STOP
                        )
                    )
                }) {
                    processRestStopResponse()
                }
            }

            is SeatLayoutApiRequestActions.GetCustomerFeedbackPagination -> {
                // A filter of 0 means no filter and sends an empty list; a filter of 3 sends [3].
                // Unlike the other launches, this one has no exception handler.
                ArrayList<Int>().apply {
                    if (action.filter != 0) add(action.filter)
                }.run {
                    scope.launch {
                        processCustomerFeedBackPagination(
                            action.offset,
                            action.sort,
                            this@run,
                            false
                        )
                    }
                }
            }

            // No request is made for the review count.
            is SeatLayoutApiRequestActions.GetCustomerReviewCount -> {}

            is SeatLayoutApiRequestActions.GetCancellationPolicy -> {
                // If the selected bus has no cancellation policy text, or is missing, null is
                // dispatched at once and no request is made, which is the same result as a failed
                // request.
                if (state.seatSelectInput?.selectedBus?.cancellationPolicy.isNullOrEmpty()) {
                    dispatch(
                        SeatLayoutDetailActions.UpdateCancellationPoliciesResponse(
                            cancellationPolicy = null
                        )
                    )
                } else {
                    scope.launch {
                        processCancellationPolicyResponse()
                    }
                }
            }

            else -> {}
        }
    }

    /**
     * Reads the latest state through awaitState instead of the state paired with the action.
     */
    private suspend fun processCustomerFeedbackMeta() {
        val state = awaitState()
        val data = state.getCustomerFeedbackMetaData()
        // When the state cannot supply request data, the feedback item is removed instead of being
        // left without content.
        if (data == null) {
            dispatch(
                SeatLayoutDetailActions.RemoveItemFromTheList(
                    SeatLayoutUiItem.CUSTOMER_FEEDBACK
                )
            )
            return
        }
        val apiResponse = repository.getCustomerFeedbackMeta(
            pathParams = data.pathParams,
            queryParams = data.queryParams
        )
        // Internal, server and network errors are handled the same way: the CUSTOMER_FEEDBACK item
        // is removed.
        apiResponse.handleApiResponse(
            internalError =  {
                dispatch(
                    SeatLayoutDetailActions.RemoveItemFromTheList(
                        SeatLayoutUiItem.CUSTOMER_FEEDBACK
                    )
                )
            },
            onServerError = {
                dispatch(
                    SeatLayoutDetailActions.RemoveItemFromTheList(
                        SeatLayoutUiItem.CUSTOMER_FEEDBACK
                    )
                )
            },
            onNetworkError = {
                dispatch(
                    SeatLayoutDetailActions.RemoveItemFromTheList(
                        SeatLayoutUiItem.CUSTOMER_FEEDBACK
                    )
                )
            },
            onSuccess = {
                Log.d(tag, it.toString())
                dispatch(SeatLayoutDetailActions.UpdateCustomerFeedbackMetaResponse(it))
            })
    }

    /**
     * Unlike feedback metadata, missing request data here returns without dispatching anything, so
     * the REST_STOP item stays as it is.
     */
    private suspend fun processRestStopResponse(){
        val state = awaitState()
        val requestData = state.getRestStopRequestData() ?: return
        val apiResponse = repository.getRestStopData(
            pathParams = requestData.getPathParams(),
            queryParams = requestData.getQueryParams()
        )
        apiResponse.handleApiResponse(
            internalError =  {
                dispatch(
                    SeatLayoutDetailActions.RemoveItemFromTheList(
                        SeatLayoutUiItem.REST_STOP
                    )
                )
            },
            onServerError = {
                dispatch(
                    SeatLayoutDetailActions.RemoveItemFromTheList(
                        SeatLayoutUiItem.REST_STOP
                    )
                )
            },
            onNetworkError = {
                dispatch(
                    SeatLayoutDetailActions.RemoveItemFromTheList(
                        SeatLayoutUiItem.REST_STOP
                    )
                )
            },
            onSuccess = {
                if(it.rsDisplayData.isNullOrEmpty()){
                    // A successful response with null or empty rsDisplayData is treated like a
                    // failure, and the item is removed instead of showing an empty section.
                    dispatch(
                        SeatLayoutDetailActions.RemoveItemFromTheList(
                            SeatLayoutUiItem.REST_STOP
                        )
                    )
                }else {
                    dispatch(SeatLayoutDetailActions.UpdateRestStopData(it))
                }
            })
    }

    /**
     * The page size is fixed at 10, and offSet says where the page starts. isForReviewCount
     * decides whether a good response updates only the total count or replaces the review data.
     */
    private suspend fun processCustomerFeedBackPagination(offSet: Int, sort: Int, filter: List<Int>, isForReviewCount: Boolean){
        val state = awaitState()
        // Page size of 10 reviews
        val data = state.getCustomerFeedbackPagination(offSet, sort, 10, filter) ?: return
        // Unlike the other requests, this one also sends body parameters from the pagination data.
        val apiResponse = repository.getCustomerFeedbackPagination(
            pathParams = data.pathParams,
            queryParams = data.queryParams,
            bodyParams = data.bodyParams
        )

        // Only onSuccess is passed here. A response counts as usable only when
        // individualBusReviews is non-null.
        apiResponse.handleApiResponse(
            onSuccess = {
                if (it.individualBusReviews != null){
                    // With isForReviewCount set, only totalreviews is sent on; otherwise the whole
                    // response goes into the reviews update.
                    if (isForReviewCount)
                        dispatch(
                            SeatLayoutDetailActions.UpdateCustomerReviewsCount(
                                it.totalreviews
                            )
                        )
                    else
                        dispatch(
                            SeatLayoutDetailActions.UpdateCustomerReviewsResponse(
                                it
                            )
                        )

                } else {
                    // A success without reviews shows a toast with the response's detailedMessage
                    // and then closes the reviews screen, in that order.
                    dispatch(
                        SeatLayoutNavigateAction.ShowToastAction(
                            R.string.something_went_wrong,
                            it.detailedMessage
                        )
                    )
                    dispatch(SeatLayoutDetailsNavigateAction.CloseReviewsScreen)
                }
            })
    }

    /**
     * Runs only when handleAction found a non-empty cancellation policy on the selected bus, and
     * also needs getCancellationPolicies to return non-null.
     */
    private suspend fun processCancellationPolicyResponse() {
        val state = awaitState()
        val data = state.getCancellationPolicies() ?: return

        // Both regions go in the request body. A region the communicator cannot supply is sent as
        // "Unknown".
        val regionFields : HashMap<String, String> = hashMapOf<String,String>().apply {
            put(
                "Src-Region",
                communicator.getSourceDestinationRegion("Source") ?: "Unknown"
            )
            put(
                "Dst-Region",
                communicator.getSourceDestinationRegion("Dest") ?: "Unknown"
            )
        }

        // Headers come from the state's request data, while the body holds only the two region
        // fields.
        val apiResponse = repository.getCancellationPolicies(
            pathParams = data.pathParams,
            queryParams = data.queryParams,
            requestBody = regionFields,
            headers = data.headerParams
        )

        // Every failure dispatches a null policy, which matches the branch in handleAction for a
        // bus with no policy.
        apiResponse.handleApiResponse(
            internalError =  {
                dispatch(SeatLayoutDetailActions.UpdateCancellationPoliciesResponse(cancellationPolicy = null))
            },
            onServerError = {
                dispatch(SeatLayoutDetailActions.UpdateCancellationPoliciesResponse(cancellationPolicy = null))
            },
            onNetworkError = {
                dispatch(SeatLayoutDetailActions.UpdateCancellationPoliciesResponse(cancellationPolicy = null))
            },
            onSuccess = {
                dispatch(SeatLayoutDetailActions.UpdateCancellationPoliciesResponse(cancellationPolicy = it))
                val cancFlag = if(!it.rgRefundDateTime.isNullOrBlank() || !it.rgRefundHour.isNullOrBlank()) "Yes" else "No"

                val fcFunnelMap = hashMapOf<String, Any?>(
                        "ab_exp_clicks" to "fc_funnel",
                        "ab_exp_values" to "SL"
                    ).also {
                        // The variant is the second value of the free-cancellation pair, then an
                        // underscore, then cancFlag. cancFlag is "Yes" if either rgRefundDateTime
                        // or rgRefundHour is non-blank, so a second value of "A" with only
                        // rgRefundHour set gives "A_Yes". The event is pushed only after the
                        // policy update has been dispatched.
                        val keyValue = "${AppCommunicatorHelper.coreCommunicatorInstance!!.isNewUserFreeCancellationEnabled().second}_$cancFlag"
                            it["variantName"] = keyValue
                            it["userType"] = AppCommunicatorHelper.coreCommunicatorInstance!!.getUserType()
                            it["screenName"] = "SL"
                        }
                AnalyticsEngine.getInstance().pushEvent("ab_exp_fc_freebie",fcFunnelMap)
            })
    }
}
