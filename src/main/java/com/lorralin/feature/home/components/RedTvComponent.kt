/*
 * Renders a home-feed card for one video collection: a header with a "view more" trailing action
 * above a horizontally scrolling row of thumbnails. RedTvComponent unwraps a successful UI state
 * and hands its first collection to RedTvCardItem, which picks tall or wide tiles from the
 * collection's vType string. Taps on the header text or on any tile go through the shared
 * coreCommunicator to open the video screen, passing the collection's filter and origin "home",
 * and then report a tap to the BaseEventProvider. The display event is sent from the first tile's
 * composition.
 */
package com.lorralin.feature.home.components

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.belvalix.rubi.common.gems.titlecards.RTitleCard
import com.belvalix.rubi.crystals.foundation.crystal.Action
import com.belvalix.rubi.crystals.foundation.crystal.ActionProvider
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.crystals.titles.RTitleDataProperties
import com.belvalix.rubi.crystals.titles.TextDesignProperties
import com.belvalix.rubi.crystals.titles.TitleActionProvider
import com.belvalix.rubi.crystals.titles.TitleActionsType
import com.belvalix.rubi.crystals.titles.TitleContentProperties
import com.belvalix.rubi.crystals.titles.TitleStyle
import com.belvalix.rubi.ions.ui.theme.getLocalTypography
import com.lorralin.core.entities.home.RedTvData
import com.lorralin.core.resource.R
import com.lorralin.core.uistate.GenericUIState
import com.lorralin.core.utils.communicator.AppCommunicatorHelper
import com.lorralin.core.utils.communicator.CommunicatorValueProvider
import com.lorralin.feature.home.events.BaseEventProvider
import com.lorralin.feature.home.uiState.RedTvCardModel

/**
 * Read once when this file's top-level properties are initialised. If it is null, the safe calls
 * below skip every navigation, but tap events are still reported because redTvTap is called
 * unconditionally.
 */
private val coreCommunicator: CommunicatorValueProvider? = AppCommunicatorHelper.coreCommunicatorInstance

@Composable
fun RedTvComponent(uiState: GenericUIState, eventProvider: BaseEventProvider) {
    // Loading and Error render nothing, so the card takes no space until data arrives. Success
    // requires successData to be a RedTvCardModel with at least one item, because the unchecked
    // cast and first() throw otherwise. Only the first collection is shown.
    when (uiState) {
        is GenericUIState.Success<*> -> RedTvCardItem(
            data = (uiState.successData as RedTvCardModel).redTvItems.first(),
            eventProvider
        )

        is GenericUIState.Loading, is GenericUIState.Error<*> -> Unit
    }
}

@Composable
fun RedTvCardItem(data: RedTvData, eventProvider: BaseEventProvider) {
    val context = LocalContext.current
    HomeContainerView(Modifier) {
        // The title is composed before the row, so it sits above the thumbnails inside the
        // container.
        RedTvTitle(context, data, eventProvider)
        LazyRow(
            contentPadding = PaddingValues(start = 16.dp, end = 16.dp),
            modifier = Modifier,
            horizontalArrangement = Arrangement.spacedBy(10.dp)
        ) {
            // vType must match "SHORT" or "LONG" exactly. Any other value, including null, adds no
            // items, so only the title is shown.
            when (data.vType) {
                "SHORT" -> {
                    // A null video list adds no items to the row.
                    data.videos?.let {
                        itemsIndexed(
                            it
                        ) { index, video ->
                            VerticalVideoItemComponent(
                                data = data,
                                index = index,
                                context = context,
                                videos = video,
                                provider = eventProvider
                            )
                            // Only the first item starts the display event. LaunchedEffect(Unit)
                            // runs each time that item enters composition, so scrolling it out of
                            // the lazy row and back can send the event again.
                            if(index == 0) {
                                LaunchedEffect(Unit) {
                                    eventProvider.redTvDisplayed()
                                }
                            }
                        }
                    }
                }

                "LONG" -> {
                    data.videos?.let {
                        itemsIndexed(
                            it
                        ) { index, videos ->
                            HorizontalVideoItemComponent(
                                data = data,
                                context = context,
                                videos = videos,
                                provider = eventProvider
                            )
                            // This mirrors the SHORT branch: the first wide tile's composition
                            // reports the display.
                            if(index == 0) {
                                LaunchedEffect(Unit) {
                                    eventProvider.redTvDisplayed()
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}

@Composable
fun RedTvTitle(context: Context, data: RedTvData, eventProvider: BaseEventProvider) {
    RTitleCard(
        modifier = Modifier.clearAndSetSemantics {
            // The header's children are cleared from semantics, so a screen reader hears only the
            // header, or the fallback string when header is null. context.getString is used
            // because this lambda is not composable, so stringResource cannot be called here.
            contentDescription = data.header ?: context.getString(R.string.redtv_popular_video)
        },
        contentProperties = TitleContentProperties(
            title = TextDesignProperties(
                titleType = TitleStyle.LARGE,
            ),
            trailingText = stringResource(id = R.string.rubi_view_more),
        ),
        dataProperties = RTitleDataProperties(
            title = data.header ?: stringResource(id = R.string.redtv_popular_video),
        ),
        actionProvider = object : ActionProvider {
            override fun performedAction(action: Action) {
                when (action) {
                    is TitleActionProvider.ActionClicked -> {
                        // Only a click on the trailing text navigates. Clicks on other parts of
                        // the title and any other action types are ignored.
                        when (action.actionType) {
                            TitleActionsType.TEXT -> {
                                // No video id, type or list is passed, only the collection's
                                // filter, so the screen opens from the filter alone.
                                coreCommunicator?.redTVScreen(
                                    context = context,
                                    videoId = null,
                                    filterId = data.filter?.id,
                                    filterType = data.filter?.type,
                                    origin = "home",
                                    vtype = null,
                                    videoList = null
                                )
                                // The label "view more tapped" tells this tap apart from tile
                                // taps, which send "tapped".
                                eventProvider.redTvTap("view more tapped")
                            }

                            else -> {}
                        }
                    }

                    else -> {
                    }
                }
            }
        }
    )
}

/**
 * Wide tile for LONG collections. The 202 dp height fits a 150 dp thumbnail plus 52 dp for the 12
 * dp gap and up to two title lines.
 */
@Composable
private fun HorizontalVideoItemComponent(
    modifier: Modifier = Modifier,
    data: RedTvData,
    context: Context,
    videos: RedTvData.Videos,
    provider: BaseEventProvider
) {
    Column(
        modifier = modifier
            .size(width = 292.dp, height = 202.dp)
            .clickable {
                // The list holds only the tapped video, unlike the SHORT tile, which passes the
                // whole collection.
                val videoList: ArrayList<RedTvData.Videos> =
                    arrayListOf()
                videoList.add(videos)
                coreCommunicator?.redTVScreen(
                    context = context,
                    videoId = videos.id,
                    filterId = data.filter?.id,
                    filterType = data.filter?.type,
                    origin = "home",
                    vtype = "LONG",
                    videoList = videoList,
                )
                provider.redTvTap("tapped")
            },
        verticalArrangement = Arrangement.Top,
    ) {
        // The image is given no content description. Crossfade animates the change from empty to
        // the loaded thumbnail.
        AsyncImage(
            modifier = Modifier
                .size(width = 292.dp, height = 150.dp)
                .clip(RoundedCornerShape(12.dp)),
            model = ImageRequest.Builder(LocalContext.current)
                .data(videos.thumbnail.url)
                .crossfade(true)
                .build(),
            contentDescription = null,
            contentScale = ContentScale.Crop
        )

        // The top padding separates the title from the thumbnail. Text beyond two lines is cut
        // with an ellipsis.
        Row(modifier = Modifier.padding(top = 12.dp), verticalAlignment = Alignment.CenterVertically) {
            RText(
                text = videos.title,
                color = Color.Black,
                style = MaterialTheme.getLocalTypography().subhead_m,
                maxLines = 2,
                overflow = TextOverflow.Ellipsis
            )
        }
    }
}

/**
 * Tall tile for SHORT collections, with the title drawn over the thumbnail.
 */
@Composable
private fun VerticalVideoItemComponent(
    modifier: Modifier = Modifier,
    data: RedTvData,
    index: Int,
    context: Context,
    videos: RedTvData.Videos,
    provider: BaseEventProvider

) {
    // clip comes before clickable, so the press ripple is also confined to the 8 dp rounded
    // corners. Children are clipped to the tile as well.
    Box(
        modifier = modifier
            .size(width = 102.dp, height = 168.dp)
            .aspectRatio(9f / 16f, true)
            .clip(RoundedCornerShape(8.dp))
            .clickable {
                // The full video list is passed along with the tapped id, so the screen receives
                // every short in the collection.
                coreCommunicator?.redTVScreen(
                    context,
                    videoId = videos.id,
                    filterId = data.filter?.id,
                    filterType = data.filter?.type,
                    origin = "home",
                    vtype = "SHORT",
                    videoList = data.videos
                )
                provider.redTvTap("tapped")
            },
    ) {

        // The thumbnail is scaled to the tile's height. Any width beyond the tile is cut off by
        // the Box's clip.
        AsyncImage(
            modifier = Modifier.fillMaxHeight(),
            model = ImageRequest.Builder(LocalContext.current).data(videos.thumbnail.url)
                .crossfade(true).build(),
            contentDescription = null,
            contentScale = ContentScale.FillHeight
        )


        // Declared after the image, so it draws on top of it, pinned to the bottom in white with 8
        // dp padding.
        RText(
            text = videos.title,
            modifier = Modifier
                .fillMaxWidth()
                .padding(8.dp)
                .align(Alignment.BottomCenter),
            color = Color.White,
            style = MaterialTheme.getLocalTypography().footnote_m,
            maxLines = 2,
            overflow = TextOverflow.Ellipsis
        )
    }
}
