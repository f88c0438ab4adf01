/*
 * Shows a vertical list of bus photos and YouTube videos in a fragment, drawn with Compose inside
 * a view-binding layout. A caller builds the fragment with newInstance, which stores the media
 * list, a scroll index and a video start offset in the arguments bundle. onCreateView inflates the
 * binding, and onViewCreated then reads the bundle back and sets the Compose content. MediaContent
 * picks a video or an image renderer for each item by its type field. Each video ties its player
 * view to the fragment lifecycle and sends the last played second to analytics when it leaves
 * composition.
 */
package `in`.redbus.android.busDetailV2.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import coil.compose.AsyncImage
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener
import `in`.redbus.android.R
import `in`.redbus.android.analytics.RBAnalyticsEventDispatcher
import `in`.redbus.android.busDetailV2.component.montserratFontFamily
import `in`.redbus.android.busDetailV2.viewModel.BusDetailViewModel
import `in`.redbus.android.databinding.FragmentVideoPhotoListBinding
import `in`.redbus.android.databinding.LayoutBusDetailVideoContentBinding
import `in`.redbus.android.kotlinExtensionFunctions.visible
import kotlinx.coroutines.launch

class VideoImageListFragment : Fragment() {

    /**
     * Set in onCreateView and read with !! in onViewCreated, so it must be non-null by then; the
     * fragment lifecycle calls onCreateView first.
     */
    private var binding: FragmentVideoPhotoListBinding? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If the arguments or the key are absent, listMedia is null and the let block is skipped,
        // so no content is set and visible() is not called.
        val listMedia: ArrayList<BusDetailViewModel.UiState.Media>? = arguments?.getParcelableArrayList(
            LIST_MEDIA
        )
        listMedia?.let {
            val composeVideoImage = binding!!.composeVideoImage
            // The composition is disposed when the view tree's lifecycle owner is destroyed, which
            // runs each video's onDispose cleanup and analytics call.
            composeVideoImage.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            composeVideoImage.setContent {
                // Each read falls back to 0 when the key is missing, so the list scrolls to item 0
                // and the first video starts at 0 seconds.
                val photoVideoScrollPos = arguments?.getInt(PHOTO_VIDEO_SCROLL_POS, 0) ?: 0
                val currentSeconds = arguments?.getFloat(CURRENT_SECONDS, 0f) ?: 0f
                MediaContent(listMedia, photoVideoScrollPos, currentSeconds)
            }
            composeVideoImage.visible()
        }
    }

    @Composable
    private fun ImageComponent(media: String?) {
        // A null or empty url renders nothing for this item, while a loading image shows the
        // placeholder in a fixed 220dp crop box.
        if (!media.isNullOrEmpty()) {
            AsyncImage(
                model = media,
                contentDescription = null,
                modifier = Modifier.fillMaxWidth().height(220.dp),
                placeholder = painterResource(id = R.drawable.ic_placeholder),
                contentScale = ContentScale.Crop,
            )
        }
    }

    @Composable
    private fun MediaContent(mediaDataList: ArrayList<BusDetailViewModel.UiState.Media>, photoVideoScrollPos: Int, currentSeconds: Float){
        // Remembered so the scroll position survives recompositions of this list.
        val lazyListState = rememberLazyListState()
        val scope = rememberCoroutineScope()
        LazyColumn( state = lazyListState, verticalArrangement = Arrangement.spacedBy(8.dp)){
            // Items are addressed by index. Only the exact lowercase string "video" selects the
            // video path; any other type, including null, is drawn as an image from url.
            items(mediaDataList.size){
                if(mediaDataList[it].type == "video"){
                    // lifecycle here is the fragment's own lifecycle. Only index 0 gets the passed
                    // offset. For example, with currentSeconds 42.5 and two videos, the first
                    // loads at 42.5 s and the second at 0 s. If item 0 is an image, the offset
                    // goes unused.
                    VideoComponent(lifecycle, mediaDataList[it], if (it == 0) currentSeconds else 0f)
                } else {
                    ImageComponent(media = mediaDataList[it].url)
                }
            }
            // Bring the initially selected item into view
            scope.launch {
                // Scrolls so that the item at this index is brought to the top with an animation.
                // For example, index 3 puts the fourth item first.
                lazyListState.animateScrollToItem(photoVideoScrollPos)
            }
        }
    }

    @Composable
    private fun VideoComponent(
        lifecycle: Lifecycle,
        media: BusDetailViewModel.UiState.Media,
        currentSeconds: Float
    ) {
        // A video without an id renders nothing, not even its title block.
        if (!media.id.isNullOrEmpty()) {
            Column(
                modifier = Modifier
                    .wrapContentHeight()
                    .fillMaxWidth()
                    .background(colorResource(id = R.color.white))
            ) {
                // Holds the last second the player reported, so that onDispose can send how far
                // the video got.
                var playedSeconds by remember { mutableStateOf(0f) }
                // Filled in by the AndroidView update block so that onDispose can reach the player
                // view it created.
                var videoBindingRef by remember { mutableStateOf<LayoutBusDetailVideoContentBinding?>(null) }

                // Keyed on Unit, so it is set up once when this item enters composition. onDispose
                // runs when the item scrolls out of the LazyColumn or the composition is disposed.
                // If update never ran, the reference is null, and only the analytics event is
                // sent.
                DisposableEffect(Unit) {
                    onDispose {
                        videoBindingRef?.playerView?.let {
                            lifecycle.removeObserver(it)
                            it.release()
                        }
                        RBAnalyticsEventDispatcher.getInstance().busDetailGaEvents.eventVideoPlayedDuration(
                            playedSeconds,
                            "PhotoVideoScreen"
                        )
                    }
                }

                // factory inflates the video layout. update binds it, saves the binding for
                // disposal, and registers the player as a lifecycle observer so it follows the
                // fragment's lifecycle events.
                AndroidView(
                    factory = { context ->
                        View.inflate(context, R.layout.layout_bus_detail_video_content, null)
                    },
                    modifier = Modifier.fillMaxWidth().height(220.dp),
                    update = { view ->
                        val videoBinding = LayoutBusDetailVideoContentBinding.bind(view)
                        videoBindingRef = videoBinding
                        lifecycle.addObserver(videoBinding.playerView)
                        videoBinding.playerView.addYouTubePlayerListener(object :
                            AbstractYouTubePlayerListener() {

                            override fun onCurrentSecond(youTubePlayer: YouTubePlayer, second: Float) {
                                super.onCurrentSecond(youTubePlayer, second)
                                // Writing the remembered state here keeps the latest position for
                                // the dispose-time analytics event.
                                playedSeconds = second
                            }

                            override fun onReady(youTubePlayer: YouTubePlayer) {
                                // Each video starts at the currentSeconds offset passed for it,
                                // then plays muted.
                                youTubePlayer.loadVideo(media.id, currentSeconds)
                                // play() and mute() are called right after loadVideo on the same
                                // ready player.
                                youTubePlayer.play()
                                youTubePlayer.mute()
                            }

                            override fun onStateChange(
                                youTubePlayer: YouTubePlayer,
                                state: PlayerConstants.PlayerState
                            ) {
                                super.onStateChange(youTubePlayer, state)
                                // Sent on every state change the player reports, not only on taps,
                                // with the enum name of the state as the value.
                                RBAnalyticsEventDispatcher.getInstance().busDetailGaEvents.eventVideoClicked(state.name)
                            }
                        })
                    }
                )

                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 24.dp),
                ) {
                    // Title, subtitle and description all fall back to an empty string when null,
                    // so the text slots keep their place.
                    Text(
                        modifier = Modifier
                            .fillMaxWidth()
                            .wrapContentHeight(),
                        fontSize = 14.sp,
                        fontFamily = montserratFontFamily,
                        fontWeight = FontWeight.Medium,
                        text = media.title ?: "",
                        color = colorResource(id = R.color.color_1D1D1D),
                    )
                    Spacer(modifier = Modifier
                        .height(3.dp)
                        .fillMaxWidth())

                    Text(
                        modifier = Modifier
                            .fillMaxWidth()
                            .wrapContentHeight(),
                        fontSize = 12.sp,
                        fontFamily = montserratFontFamily,
                        fontWeight = FontWeight.Medium,
                        text = media.uploadedBy ?: "",
                        color = colorResource(id = R.color.color_747474),
                        )
                    Spacer(modifier = Modifier
                        .height(3.dp)
                        .fillMaxWidth())

                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .wrapContentHeight(),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // Remembered per video row. Tapping the description or the "more" label
                        // flips it.
                        var expanded by remember { mutableStateOf(false) }
                        // Collapsed, the description is held to one line; expanded, it has no line
                        // limit. animateContentSize animates the height change over 300 ms.
                        Text(
                            text = media.description ?: "",
                            modifier = Modifier
                                .clickable { expanded = !expanded }
                                .weight(1f)
                                .wrapContentHeight()
                                .animateContentSize(animationSpec = tween(300)),
                            fontSize = 11.sp,
                            fontFamily = montserratFontFamily,
                            fontWeight = FontWeight.Normal,
                            color = colorResource(id = R.color.color_747474),
                            overflow = TextOverflow.Visible,
                            maxLines = if (expanded) Int.MAX_VALUE else 1
                        )

                        // A 24dp strip with a transparent-to-white horizontal gradient sits
                        // between the description and the "more" label.
                        Spacer(
                            modifier = Modifier
                                .width(24.dp)
                                .wrapContentHeight()
                                .background(
                                    brush = Brush.horizontalGradient(
                                        colors = listOf(
                                            colorResource(id = R.color.transparent),
                                            colorResource(id = R.color.white),
                                        )
                                    )
                                )
                        )

                        // The label shows only while collapsed. Once the text is expanded, only
                        // tapping the description collapses it again.
                        if (!expanded) {
                            Text(
                                text = stringResource(id = R.string.text_more_dots),
                                modifier = Modifier.clickable { expanded = !expanded },
                                fontSize = 12.sp,
                                fontFamily = montserratFontFamily,
                                fontWeight = FontWeight.Medium,
                                color = colorResource(id = R.color.color_1D1D1D)
                            )
                        }
                    }
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = FragmentVideoPhotoListBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    companion object{

        /**
         * Bundle keys shared by newInstance when writing and onViewCreated when reading; changing
         * one side alone makes the read fall back to null or 0.
         */
        const val LIST_MEDIA = "mediaDataList"
        const val PHOTO_VIDEO_SCROLL_POS = "photoVideoScrollPos"
        const val CURRENT_SECONDS = "currentSeconds"

        /**
         * photoVideoScrollPos is the index of the item to scroll to; currentSeconds is the start
         * offset applied to the first item's video, the one playing when the screen was opened.
         */
        fun newInstance(listMedia: ArrayList<BusDetailViewModel.UiState.Media>, photoVideoScrollPos: Int, currentSeconds: Float): VideoImageListFragment {
            val fragment = VideoImageListFragment()
            // The list is stored as a Parcelable ArrayList, so each Media element must be
            // Parcelable for the bundle to hold it.
            val args = Bundle().apply {
                putParcelableArrayList(LIST_MEDIA, listMedia)
                putInt(PHOTO_VIDEO_SCROLL_POS, photoVideoScrollPos)
                putFloat(CURRENT_SECONDS, currentSeconds)
            }
            fragment.arguments = args
            return fragment
        }
    }
}
