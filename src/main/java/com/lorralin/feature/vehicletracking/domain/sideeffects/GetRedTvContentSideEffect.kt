/*
 * Watches this screen's actions and, for each GetContentAction, fetches a short-video feed
 * filtered by the action's source and destination on the IO dispatcher. The response is turned
 * into RedTvDataProperties and dispatched into state, and when the feature config flag is on,
 * RED_TV is also appended to the current detail component order. A failed response or one with no
 * usable videos dispatches nothing: failures are only logged or printed.
 */
package com.lorralin.feature.vehicletracking.domain.sideeffects

import android.util.Log
import com.google.gson.Gson
import com.alrovex.flywheel.Action
import com.alrovex.flywheel.StateReserve
import com.alrovex.flywheel.attachments.DispatcherProvider
import com.alrovex.flywheel.attachments.SideEffect
import com.belvalix.rubi.common.gems.redtv.RedTvDataProperties
import com.belvalix.rubi.common.gems.redtv.RedTvDataProperties.ContentType
import com.belvalix.rubi.common.gems.redtv.RedTvDataProperties.VideoItemState
import com.lorralin.core.base.flywheel.AndroidResourceRepository
import com.lorralin.core.entities.redtv.RedTvFeedRequest
import com.lorralin.core.entities.redtv.RedTvFeedResponseV2
import com.lorralin.core.network.velrenia.repository.VelreNiaRepository
import com.lorralin.core.networkcommon.data.NetworkResponse
import com.lorralin.core.utils.data.MemCache
import com.lorralin.feature.vehicletracking.R
import com.lorralin.feature.vehicletracking.entities.actions.VehicleTrackingDetailActions.UpdateOrderOfUiBasedOnResponse
import com.lorralin.feature.vehicletracking.entities.actions.VehicleTrackingDetailActions.UpdateRedTvContentStateAction
import com.lorralin.feature.vehicletracking.entities.actions.VehicleTrackingScreenAction.RedTvAction.GetContentAction
import com.lorralin.feature.vehicletracking.entities.states.VehicleTrackingScreenState
import com.lorralin.feature.vehicletracking.utils.DetailListOrderUtil
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch

class GetRedTvContentSideEffect(
    private val resourceRepository: AndroidResourceRepository,
    private val velreNiaRepository: VelreNiaRepository,
    private val gson : Gson,
    stateReserve: StateReserve<VehicleTrackingScreenState>,
    dispatchers: DispatcherProvider,
) :
    SideEffect<VehicleTrackingScreenState>(stateReserve, dispatchers) {
    private val tag = "RED_TV_CONTENT"

    init {
        // UNDISPATCHED runs the coroutine on the constructing thread up to its first suspension,
        // so collection of actionStates is set up before init returns instead of waiting for the
        // dispatcher.
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            actionStates.collect { actionState ->
                handleActions(actionState.action, actionState.state)
            }
        }
    }

    private fun handleActions(action: Action, state: VehicleTrackingScreenState) {
        when (action) {
            is GetContentAction -> {
                // Any exception thrown inside the fetch coroutine, including from the cast or
                // first() below, is printed here instead of propagating, and no action is
                // dispatched for that request.
                val errorHandler = CoroutineExceptionHandler { _, exception ->
                    exception.printStackTrace()
                }
                scope.launch(dispatchers.IO + errorHandler) {
                    val filterList = listOf(
                        RedTvFeedRequest.Filter.SOURCE(action.sourceId),
                        RedTvFeedRequest.Filter.DESTINATION(action.destinationId),
                        RedTvFeedRequest.Filter.VIDEO.SHORT
                    )
                    val bodyReq = RedTvFeedRequest(
                        filters = filterList
                    )
                    val result =
                        velreNiaRepository.getRedTvContent("live_tracking", 0, 10, bodyReq)
                    if (result is NetworkResponse.Success) {
                        val body = result.body as RedTvFeedResponseV2
                        // A null result from processResponse means no videos were found, so
                        // neither the content update nor the reorder is dispatched.
                        processResponse(body)?.let { response ->
                            dispatch(
                                UpdateRedTvContentStateAction(
                                    redTvContentState = response
                                )
                            )
                            // state() is read at this point, after the content update was
                            // dispatched, so RED_TV is added to whatever order the state holds now
                            // rather than the state captured when the action arrived.
                            if (MemCache.getFeatureConfig().isRedTvLiveTrackigEnabled())
                                dispatch(
                                    UpdateOrderOfUiBasedOnResponse(
                                        state().detailState.orderOfDetailComponent
                                            .plus(DetailListOrderUtil.UiViews.RED_TV)
                                    )
                                )
                        }
                    } else {
                        // Only non-Success responses reach this branch; exceptions go to the
                        // coroutine handler instead.
                        Log.e(tag, "Error getting redTv content")
                    }
                }

            }
        }
    }


    /**
     * Process the response and create RedTvDataProperties
     */
    private fun processResponse(redTvFeedResponse: RedTvFeedResponseV2): RedTvDataProperties? {
        val videoList = mutableListOf<VideoItemState>()
        val videoSequenceList = redTvFeedResponse.videoSequence
        // Only the first sequence is read, and each of its items is used to look up videosList;
        // items with no entry are dropped. For example, items a, b, c where b has no entry give
        // two VideoItemStates, in the order a, c. first() throws on an empty, non-null sequence
        // list.
        val videoList1 = videoSequenceList?.first()?.items?.mapNotNull {
            redTvFeedResponse.videosList?.get(it)?.let { item ->
                VideoItemState(
                    id = item.id,
                    title = item.title,
                    imageUrl = item.thumbnail.url,
                    videoUrl = item.url,
                )
            }
        }
        if (videoList1 != null) {
            videoList.addAll(videoList1)
        }
        val dType = videoSequenceList?.first()?.dType
        // The comparison ignores case and is false for a null dType. So "short" or "SHORT" gives
        // VERTICAL, and null or any other value gives HORIZONTAL.
        val type =
            if (dType.equals(RedTvFeedResponseV2.Sequence.DTYPE.SHORT.name, true))
                ContentType.VERTICAL
            else ContentType.HORIZONTAL
        // The whole response is serialized back to JSON and carried in the properties alongside
        // the extracted videos.
        val source = gson.toJson(redTvFeedResponse)
        // When the feed has no header, the section title falls back to the popular_text_msg string
        // resource.
        return if (videoList.isNotEmpty()) RedTvDataProperties(
            redTvFeedResponseJsonString = source,
            sectionTitle = redTvFeedResponse.meta.header ?: resourceRepository.getString(R.string.popular_text_msg),
            contentType = type,
            videoItemStates = videoList.toImmutableList()
        ) else null
    }
}
