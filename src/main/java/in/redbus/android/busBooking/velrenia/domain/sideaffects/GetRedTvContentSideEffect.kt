/*
 * Fetches video content for the screen when a get-content action arrives and turns the reply into
 * screen state. handle launches a coroutine on the IO dispatcher, builds a feed request from the
 * action's source and destination ids, and asks the journey repository for the feed. A successful
 * reply goes through processResponse, and only a non-null result is dispatched back to the store
 * as an update action; any other reply is just logged.
 */
package `in`.redbus.android.busBooking.velrenia.domain.sideaffects

import android.util.Log
import com.google.gson.Gson
import com.alrovex.flywheel.Action
import com.lorralin.core.entities.redtv.RedTvFeedRequest
import com.lorralin.core.entities.redtv.RedTvFeedResponseV2
import com.lorralin.core.networkcommon.data.NetworkResponse
import com.lorralin.core.utils.AppUtils
import com.lorralin.core.utils.flywheelUtils.CoroutineDispatcherProvider
import com.lorralin.core.utils.flywheelUtils.ThreadExecutorService
import `in`.redbus.android.R
import `in`.redbus.android.base.oneway.BaseCoroutineSideEffect
import `in`.redbus.android.base.oneway.Store
import `in`.redbus.android.busBooking.velrenia.data.journey.JourneyRepository
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaAction
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaScreenState
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

/**
 * Side effect bound to a store; it reacts only to the get-content action and ignores every other
 * action.
 */
class GetRedTvContentSideEffect(
    private val journeyRepository: JourneyRepository,
    private val gson: Gson,
    store: Store<*>,
    threadExecutorService: ThreadExecutorService,
    coroutineDispatcherProvider: CoroutineDispatcherProvider
) : BaseCoroutineSideEffect(store, threadExecutorService, coroutineDispatcherProvider) {

    // Builds the screen state from the first video sequence; null when no videos resolve
    private fun processResponse(redTvResponse: RedTvFeedResponseV2): VelreNiaScreenState.RedTvContentState? {
        val result = mutableListOf<VelreNiaScreenState.RedTvContentState.VideoItemState>()
        // Only the first video sequence is used; its items are ids that are resolved against the
        // response's video collection below.
        val videoListIds = redTvResponse.videoSequence?.first()?.items
        // Ids with no matching video are dropped by mapNotNull, so this list can be shorter than
        // the id list, or empty.
        val videoList = videoListIds?.mapNotNull { id ->
            redTvResponse.videosList?.get(id)?.run {
                VelreNiaScreenState.RedTvContentState.VideoItemState(
                    id = this.id,
                    title = title,
                    imageUrl = this.thumbnail.url,
                    videoUrl = url
                )
            }
        }
        videoList?.let { playlist -> result.addAll(playlist) }

        // A null first sequence or dType makes the nullable equals return false, so the content
        // falls back to HORIZONTAL; for example a dType of "short" matches SHORT ignoring case and
        // picks VERTICAL.
        val contentType = when {
            redTvResponse.videoSequence?.first()?.dType
                .equals(other = RedTvFeedResponseV2.Sequence.DTYPE.SHORT.name, ignoreCase = true) ->
                VelreNiaScreenState.RedTvContentState.ContentType.VERTICAL

            else -> VelreNiaScreenState.RedTvContentState.ContentType.HORIZONTAL
        }
        // The whole response is serialized so the state carries its raw JSON alongside the
        // extracted items.
        val contentResponse = gson.toJson(redTvResponse)
        // An empty result yields null, which the caller treats as nothing to show and so skips the
        // dispatch.
        return if (result.isEmpty()) {
            null
        } else {
            VelreNiaScreenState.RedTvContentState(
                redTvFeedResponseJsonString = contentResponse,
                sectionTitle = AppUtils.appContext?.resources?.getString(R.string.redtv_popular_video) ?: "Popular Videos",
                videoItemStates = result.toImmutableList(),
                contentType = contentType
            )
        }
    }

    override fun handle(action: Action) {
        when (action) {
            is VelreNiaAction.RedTvAction.GetContentAction -> {
                // The handler only prints the stack trace, so a thrown error ends this fetch
                // without any state update.
                launch(coroutineDispatcherProvider.io + CoroutineExceptionHandler { _, exception ->
                    exception.printStackTrace()
                }) {
                    val request = RedTvFeedRequest(
                        filters = listOf(
                            RedTvFeedRequest.Filter.SOURCE(action.sourceId),
                            RedTvFeedRequest.Filter.DESTINATION(action.destinationId),
                            RedTvFeedRequest.Filter.VIDEO.SHORT
                        )
                    )
                    // The first page is requested: offset 0 and at most 10 items.
                    val response = journeyRepository.getRedTvContent(
                        "velreNia",
                        offset = 0,
                        limit = 10,
                        requestBody = request
                    )
                    when (response) {
                        is NetworkResponse.Success -> {
                            processResponse(response.body)?.let { redTvContentState ->
                                dispatch(VelreNiaAction.RedTvAction.UpdateRedTvContentStateAction(redTvContentState))
                            }
                        }

                        else -> {
                            // Failures leave the screen state unchanged, since nothing is
                            // dispatched.
                            Log.e("GetRedTvContentSE", "Error getting redTv content")
                        }
                    }
                }
            }

            else -> {

            }
        }
    }
}
