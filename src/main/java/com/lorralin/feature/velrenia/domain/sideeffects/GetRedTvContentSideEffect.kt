/*
 * Listens to the screen's action stream and, on a content request action, fetches a short-video
 * feed on the IO dispatcher. It turns the first sequence of the response into video item states
 * and dispatches an update action that carries them. The collector starts undispatched in init, so
 * it subscribes before construction returns. Failed responses are only logged, and an empty result
 * dispatches nothing.
 */
package com.lorralin.feature.velrenia.domain.sideeffects

import android.util.Log
import com.google.gson.Gson
import com.alrovex.flywheel.Action
import com.alrovex.flywheel.StateReserve
import com.alrovex.flywheel.attachments.DispatcherProvider
import com.alrovex.flywheel.attachments.SideEffect
import com.belvalix.rubi.common.gems.redtv.RedTvDataProperties
import com.lorralin.core.base.flywheel.AndroidResourceRepository
import com.lorralin.core.entities.redtv.RedTvFeedRequest
import com.lorralin.core.entities.redtv.RedTvFeedResponseV2
import com.lorralin.core.network.velrenia.repository.VelreNiaRepository
import com.lorralin.core.networkcommon.data.NetworkResponse
import com.lorralin.feature.velrenia.R
import com.lorralin.feature.velrenia.entities.actions.VelreNiaAction
import com.lorralin.feature.velrenia.entities.states.VelreNiaScreenState
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

class GetRedTvContentSideEffect(
    private val resourceRepository: AndroidResourceRepository,
    private val velreNiaRepository: VelreNiaRepository,
    private val gson: Gson,
    stateReserve: StateReserve<VelreNiaScreenState>,
    dispatchers: DispatcherProvider
) : SideEffect<VelreNiaScreenState>(stateReserve, dispatchers) {

    private val logTag = "RED_TV_CONTENT"

    init {
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            // Each emitted action is handled in order. The fetch runs in its own coroutine, so a
            // slow request does not block later actions.
            actionStates.collect {
                handleActions(it.action, it.state)
            }
        }
    }

    private fun handleActions(action: Action, state: VelreNiaScreenState) {
        when (action) {
            is VelreNiaAction.RedTvAction.GetContentAction -> {

                // Any exception thrown inside the fetch coroutine lands here and only has its
                // stack trace printed.
                val exceptionHandler = CoroutineExceptionHandler { _, throwable ->
                    throwable.printStackTrace()
                }

                scope.launch(dispatchers.io + exceptionHandler) {
                    val filters = listOf(
                        RedTvFeedRequest.Filter.SOURCE(action.sourceId),
                        RedTvFeedRequest.Filter.DESTINATION(action.destinationId),
                        RedTvFeedRequest.Filter.VIDEO.SHORT,
                    )
                    val requestBody = RedTvFeedRequest(
                        filters = filters
                    )
                    val response =
                        velreNiaRepository.getRedTvContent(
                            "velreNia",
                            0,
                            10,
                            requestBody
                        )
                    when (response) {
                        is NetworkResponse.Success -> {
                            // A null from processResponse means no video resolved. No update
                            // action is sent, and the state keeps its previous content.
                            processResponse(response.body)?.let { properties ->
                                dispatch(
                                    VelreNiaAction.RedTvAction.UpdateRedTvContentStateAction(
                                        properties
                                    )
                                )
                            }
                        }

                        else -> {
                            // Every non-success response ends here and leaves the state unchanged.
                            Log.e(logTag, "Error getting redTv content")
                        }
                    }
                }
            }

            else -> {}
        }
    }

    /**
     * Reads only the first sequence of the response and returns null when it yields no videos.
     */
    private fun processResponse(res: RedTvFeedResponseV2): RedTvDataProperties? {
        val videos = mutableListOf<RedTvDataProperties.VideoItemState>()
        // Each id in the first sequence is looked up in videosList, and ids with no entry are
        // dropped by mapNotNull. For example, items [a, b, c] with only a and c present give two
        // items, a then c, keeping the sequence order.
        val videoIds = res.videoSequence?.first()?.items?.mapNotNull { videoId ->
            res.videosList?.get(videoId)?.let { video ->
                RedTvDataProperties.VideoItemState(
                    id = video.id,
                    title = video.title,
                    imageUrl = video.thumbnail.url,
                    videoUrl = video.url,
                )
            }
        }
        videoIds?.let { videos.addAll(it) }

        val dTypeApi = res.videoSequence?.first()?.dType
        // The comparison ignores case, so "short" gives VERTICAL. Any other value, including a
        // null dType, gives HORIZONTAL, because equals on a null receiver with a non-null argument
        // returns false.
        val redTvContentType = if (dTypeApi.equals(
                RedTvFeedResponseV2.Sequence.DTYPE.SHORT.name,
                ignoreCase = true
            )
        ) {
            RedTvDataProperties.ContentType.VERTICAL
        } else {
            RedTvDataProperties.ContentType.HORIZONTAL
        }

        // The whole response is serialized and carried in the result. This runs even when the
        // method then returns null.
        val resJson = gson.toJson(res)
        return if (videos.isNotEmpty())
            RedTvDataProperties(
                videoItemStates = videos.toImmutableList(),
                sectionTitle = resourceRepository.getString(R.string.popular_text_msg),
                contentType = redTvContentType,
                redTvFeedResponseJsonString = resJson,
            )
        else null
    }
}
