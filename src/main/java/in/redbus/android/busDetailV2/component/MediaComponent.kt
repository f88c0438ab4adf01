/*
 * Renders a bus media gallery. The first media entry is shown large, either as an embedded YouTube
 * player inflated from a view layout or as a cropped remote image. Any further entries appear
 * below it in a horizontal row of small thumbnails. Each video view is wired once in its
 * AndroidView update callback, added as a lifecycle observer, and removed and released when it
 * leaves composition. The large player's last reported second is kept in shared state, sent to
 * analytics on disposal, and passed with the index when an image thumbnail is tapped.
 */
package `in`.redbus.android.busDetailV2.component

import android.view.View
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.Lifecycle
import coil.compose.AsyncImage
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener
import `in`.redbus.android.R
import `in`.redbus.android.analytics.RBAnalyticsEventDispatcher
import `in`.redbus.android.busDetailV2.viewModel.BusDetailViewModel
import `in`.redbus.android.databinding.LayoutBusDetailVideoContentBinding

/**
 * The list must hold at least one element, because entry 0 is read directly and an empty list
 * throws. onClick gets the thumbnail's row index, where 0 means the second media entry, and the
 * large video's last reported second.
 */
@Composable
@ExperimentalComposeUiApi
fun MediaComponent(
    listMedia : List<BusDetailViewModel.UiState.Media>,
    lifecycle: Lifecycle,
    onClick: (Int, Float) -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
    ) {

        // State to hold the current time position
        val currentTimePosition = remember { mutableStateOf(0f)}

        // DisposableEffect for tracking video play duration
        DisposableEffect(Unit) {
            // onDispose runs when this Column leaves composition. The event then carries the last
            // second written by onCurrentSecond, or 0 if the top entry is an image or never
            // reported progress.
            onDispose {
                RBAnalyticsEventDispatcher.getInstance()
                    .busDetailGaEvents
                    .eventVideoPlayedDuration(
                        currentTimePosition.value,
                        "BusDetailScreen"
                    )
            }
        }

        // The type must equal the exact string "video". Any other value, including null, falls
        // through to the image branch.
        if(listMedia[0].type == "video"){
            // Keeps the binding so update can tell whether this view is already wired and so
            // disposal knows which player to unregister and release.
            val playerBinding = remember { mutableStateOf<LayoutBusDetailVideoContentBinding?>(null) }
            DisposableEffect(Unit) {
                onDispose {
                    playerBinding.value?.let {
                        lifecycle.removeObserver(it.playerView)
                        it.playerView.release()
                    }
                }
            }
            // update can run on every recomposition. The identity check against the stored root
            // means binding, observer registration and listener setup happen once per inflated
            // view; without it each pass would stack another observer and listener.
            AndroidView(factory = {
                View.inflate(it, R.layout.layout_bus_detail_video_content, null)
            }, modifier = Modifier
                .fillMaxWidth()
                .height(220.dp), update = {
                if (playerBinding.value?.root === it) return@AndroidView
                val view = LayoutBusDetailVideoContentBinding.bind(it)
                playerBinding.value = view
                val youtubePlayerView = view.playerView
                lifecycle.addObserver(youtubePlayerView)
                view.playerView.addYouTubePlayerListener(object : AbstractYouTubePlayerListener() {
                    override fun onReady(youTubePlayer: YouTubePlayer) {
                        // Starts at second 0, then plays the video muted.
                        youTubePlayer.loadVideo(
                            listMedia.first().id ?: "",
                            0f,
                        )
                        youTubePlayer.play()
                        youTubePlayer.mute()
                    }
                    override fun onCurrentSecond(youTubePlayer: YouTubePlayer, second: Float) {
                        super.onCurrentSecond(youTubePlayer, second)
                        // Writing into the shared state keeps the latest position for both the
                        // dispose event and the thumbnail click callback.
                        currentTimePosition.value = second
                    }
                    override fun onStateChange(
                        youTubePlayer: YouTubePlayer,
                        state: PlayerConstants.PlayerState
                    ){
                        super.onStateChange(youTubePlayer,state)
                        // Every player state change is logged under its enum name, so a single
                        // playback produces several of these events.
                        RBAnalyticsEventDispatcher.getInstance()
                            .busDetailGaEvents
                            .eventVideoClicked(state.name)
                    }
                })
            })}
        else
        {
            AsyncImage(
                model = listMedia[0].url,
                placeholder = painterResource(id = R.drawable.ic_placeholder),
                contentScale = ContentScale.Crop,
                contentDescription = "",
                modifier = Modifier
                    .fillMaxWidth()
                    .height(220.dp)
            )
        }
        // With a single entry, neither the spacer nor the row is drawn.
        if(listMedia.size>1){
            Spacer(modifier = Modifier
                .fillMaxWidth()
                .height(4.dp))
            // The row has size minus 1 slots, and index + 1 maps each slot to its list position.
            // For example, with 4 entries the row shows entries 1 to 3 with indices 0 to 2.
            LazyRow(horizontalArrangement = Arrangement.spacedBy(4.dp)) {
                // The first media item is shown above; the row lists the rest
                items(listMedia.size - 1) { index ->
                val thumbnail = listMedia[index + 1]
                if(thumbnail.type=="video"){
                    // Video thumbnails are given no click callback.
                    VideoViewComponent(lifecycle = lifecycle, url = thumbnail.id, index = index)
                }
                else{
                    // Adds the large player's current second to the row index before calling
                    // onClick.
                    ImageViewComponent(url = thumbnail.url, index = index, onClick = {onClick(it, currentTimePosition.value)})}
                }
            }
        }
    }

}

/**
 * Draws nothing for a null or empty URL, so that slot is empty with no placeholder. A tap first
 * logs the row index, then forwards it.
 */
@Composable
private fun ImageViewComponent(
    url: String?, index: Int,
    onClick: (Int) -> Unit
) {

    if (!url.isNullOrEmpty()) {
        AsyncImage(
            model = url,
            placeholder = painterResource(id = R.drawable.ic_placeholder),
            error = painterResource(id = R.drawable.ic_placeholder),
            contentScale = ContentScale.Crop,
            contentDescription = "",
            modifier = Modifier
                .clickable {
                    RBAnalyticsEventDispatcher.getInstance()
                        .busDetailGaEvents
                        .eventImageClicked(index)
                    onClick(index)
                }
                .height(68.dp)
                .width(76.dp)
        )
    }
}

/**
 * Uses the same bind-once and release-on-dispose scheme as the large player, at thumbnail size.
 * Nothing is drawn for a null or empty id.
 */
@Composable
private fun VideoViewComponent(
    lifecycle: Lifecycle,
    url: String?, index: Int
) {
    if (!url.isNullOrEmpty()) {
        val playerBinding = remember { mutableStateOf<LayoutBusDetailVideoContentBinding?>(null) }
        DisposableEffect(Unit) {
            onDispose {
                playerBinding.value?.let {
                    lifecycle.removeObserver(it.playerView)
                    it.playerView.release()
                }
            }
        }
        AndroidView(factory = {
            View.inflate(it, R.layout.layout_bus_detail_video_content, null)
        }, modifier = Modifier
            .height(68.dp)
            .width(76.dp), update = {
            if (playerBinding.value?.root === it) return@AndroidView
            val view = LayoutBusDetailVideoContentBinding.bind(it)
            playerBinding.value = view
            val youtubePlayerView = view.playerView
            lifecycle.addObserver(youtubePlayerView)
            view.playerView.addYouTubePlayerListener(object : AbstractYouTubePlayerListener() {
                // Loads the video from second 0 and pauses it right away, unlike the large player,
                // which plays.
                override fun onReady(youTubePlayer: YouTubePlayer) {
                    youTubePlayer.loadVideo(
                        url,
                        0f,
                    )
                    youTubePlayer.pause()
                }
            })

        })
    }
}
