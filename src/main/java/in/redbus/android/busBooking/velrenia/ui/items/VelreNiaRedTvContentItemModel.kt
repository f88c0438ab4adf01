/*
 * Hosts a Jetpack Compose section of video content inside a CardView-based item. create builds the
 * CardView with one ComposeView child, init sets how long that composition lives, and each bind
 * replaces the composed content with RedTvItemContent for the current state. RedTvItemContent
 * draws a header with a "View more" button, then either a horizontally scrolling row of portrait
 * cards when the content type is VERTICAL or a single wide card for the first video. Every user
 * interaction is turned into a VelreNiaAction and passed to the model's dispatchAction.
 */
package `in`.redbus.android.busBooking.velrenia.ui.items

import android.view.View
import android.view.ViewGroup
import androidx.cardview.widget.CardView
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.recyclerview.widget.RecyclerView
import `in`.redbus.android.base.BaseItemModel
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaItemState
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import `in`.redbus.android.R
import `in`.redbus.android.base.compose.theme.RedBusTheme
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaAction
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaScreenState

internal class VelreNiaRedTvContentItemModel(view: View) :
    BaseItemModel<VelreNiaItemState.VelreNiaRedTvContentItemState>(view) {

    init {
        // The cast relies on the view built in create, where the ComposeView is the card's only,
        // and so first, child.
        val composeView = getRootViewGroup().getChildAt(0) as ComposeView
        // With this strategy the composition is disposed only when the view tree's lifecycle is
        // destroyed, not each time the view is detached from the window.
        composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
    }

    override fun bind() {
        (getRootViewGroup().getChildAt(0) as ComposeView).setContent {
            // Calling setContent on every bind swaps in a composition for the newly bound state,
            // and dispatchAction is passed as the callback for all actions raised inside it.
            RedTvItemContent(contentState = state.redTvContentState, onAction = dispatchAction)
        }
    }

    override fun unbind() {
    }

    companion object {
        fun create(parent: ViewGroup): VelreNiaRedTvContentItemModel {

            val cardView =
                CardView(parent.context).apply {
                    // RecyclerView layout params make the card span the list's width while its
                    // height wraps the composed content.
                    val lp = RecyclerView.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    layoutParams = lp
                    // A generated id gives the card a unique id value at runtime, since it is
                    // built in code rather than inflated from a layout.
                    id = View.generateViewId()
                    cardElevation = this.elevation
                    // A radius of 0 gives the card square corners; the rounded corners come from
                    // the clips inside the composables.
                    radius = 0F

                    addView(ComposeView(parent.context))
                }
            return VelreNiaRedTvContentItemModel(cardView)

        }
    }

}

/**
 * Draws one wide video card: a 16:9 cropped thumbnail above a row holding the title and a share
 * button. Tapping anywhere on the card reports the video's id through onVideoSelected, while the
 * share button reports it through onShare.
 */
@Composable
private fun HorizontalVideoItemComponent(
    modifier: Modifier = Modifier,
    videoItem: VelreNiaScreenState.RedTvContentState.VideoItemState,
    onVideoSelected: (id: String) -> Unit,
    onShare: (id: String) -> Unit,
) {
    Column(
        modifier = modifier
            .clickable {
                onVideoSelected(videoItem.id)
            },
        verticalArrangement = Arrangement.Top,

        ) {
        // Padding is applied before the clip, so the 12dp rounded corners are cut on the image
        // itself inside the 16dp margin.
        AsyncImage(
            model = ImageRequest.Builder(LocalContext.current)
                .data(videoItem.imageUrl)
                .crossfade(true)
                .build(),
            contentDescription = null,
            modifier = Modifier
                .padding(16.dp)
                .clip(shape = RoundedCornerShape(12.dp))
                .aspectRatio(16f / 9f),
            contentScale = ContentScale.Crop

        )

        Row(
            modifier = Modifier.padding(start = 16.dp, end = 4.dp, bottom = 12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The weight lets the title take all the width the share button leaves, wrapping to at
            // most two lines and ending with an ellipsis.
            Text(
                videoItem.title,
                modifier = Modifier
                    .weight(1f)
                    .padding(end = 16.dp),
                style = MaterialTheme.typography.titleSmall,
                fontWeight = FontWeight.Normal, maxLines = 2, overflow = TextOverflow.Ellipsis
            )


            IconButton(
                onClick = {
                    onShare(videoItem.id)
                }
            ) {
                Icon(
                    ImageVector.vectorResource(R.drawable.ic_share_24),
                    contentDescription = "share icon"
                )
            }

        }
    }
}

/**
 * Builds the themed section: a title row with a "View more" button that dispatches
 * OpenRedTvFeedAction, then the video layout selected by contentType.
 */
@Composable
private fun RedTvItemContent(
    contentState: VelreNiaScreenState.RedTvContentState,
    onAction: (VelreNiaAction) -> Unit,
) {
    RedBusTheme {
        Column {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, top = 8.dp, end = 8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    contentState.sectionTitle,
                    modifier = Modifier.weight(1f),
                    style = MaterialTheme.typography.titleMedium,
                    fontWeight = FontWeight.Bold
                )
                TextButton(
                    onClick = {
                        onAction(VelreNiaAction.RedTvAction.OpenRedTvFeedAction)
                    }
                ) {
                    Text("View more")
                }
            }

            // Only VERTICAL selects the scrolling row; every other content type falls through to
            // the single wide card.
            if (contentState.contentType == VelreNiaScreenState.RedTvContentState.ContentType.VERTICAL) {
                Spacer(modifier = Modifier.height(8.dp))
                VerticalVideosItemComponent(
                    state = contentState,
                    onVideoSelected = {
                        onAction(VelreNiaAction.RedTvAction.SelectVideoAction(it))
                    },
                )
                Spacer(modifier = Modifier.height(16.dp))
            } else {
                // In the wide layout only the first video item is shown, and the share action is
                // built from it.
                val videoState = contentState.videoItemStates.first()
                HorizontalVideoItemComponent(
                    videoItem = contentState.videoItemStates.first(),
                    onVideoSelected = {
                        onAction(VelreNiaAction.RedTvAction.SelectVideoAction(it))
                    },
                    onShare = {
                        onAction(
                            VelreNiaAction.RedTvAction.ShareVideoAction(
                                videoState.title,
                                videoState.videoUrl,
                                videoState.id
                            )
                        )
                    }
                )
            }
        }
    }
}

/**
 * Draws one portrait video card with its thumbnail filling the height and the title in white over
 * the bottom edge. The caller supplies the width through modifier, and tapping the card reports
 * the video id.
 */
@Composable
private fun VerticalVideoItemComponent(
    modifier: Modifier = Modifier,
    videoItem: VelreNiaScreenState.RedTvContentState.VideoItemState,
    onVideoSelected: (videoId: String) -> Unit,
) {
    Box(
        modifier = modifier
            .aspectRatio(9f / 16f, true)
            .clip(shape = RoundedCornerShape(12.dp))
            .clickable {
                onVideoSelected(videoItem.id)
            }
    ) {
        // FillHeight scales the thumbnail to the box's height, and the box's clip trims whatever
        // extends past its width.
        AsyncImage(
            model = ImageRequest.Builder(LocalContext.current)
                .data(videoItem.imageUrl)
                .crossfade(true)
                .build(),
            contentDescription = null,
            modifier = Modifier
                .fillMaxHeight(),
            contentScale = ContentScale.FillHeight
        )

        // Box draws its children in order, so the title is drawn on top of the image at its
        // bottom.
        Text(
            videoItem.title,
            modifier = Modifier
                .fillMaxWidth()
                .padding(8.dp)
                .align(alignment = Alignment.BottomCenter),
            style = MaterialTheme.typography.labelMedium,
            fontWeight = FontWeight.Medium,
            color = Color.White,
            maxLines = 2,
            overflow = TextOverflow.Ellipsis,
        )
    }
}

@Composable
private fun VerticalVideosItemComponent(
    state: VelreNiaScreenState.RedTvContentState,
    onVideoSelected: (id: String) -> Unit
) {
    // Lists the videos in a horizontally scrolling row with 12dp between cards, adding 16dp of
    // outer padding only at the two ends.
    LazyRow(
        horizontalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        itemsIndexed(state.videoItemStates) { index, videoItem ->
            val paddingModifier: Modifier = when (index) {
                0 -> {
                    Modifier.padding(start = 16.dp)
                }

                state.videoItemStates.size - 1 -> {
                    Modifier.padding(end = 16.dp)
                }

                else -> {
                    Modifier
                }
            }
            VerticalVideoItemComponent(
                modifier = paddingModifier.fillParentMaxWidth(.35f),
                videoItem = videoItem,
                onVideoSelected = onVideoSelected
            )
        }
    }
}
