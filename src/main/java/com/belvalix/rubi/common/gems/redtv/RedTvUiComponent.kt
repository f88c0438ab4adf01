/*
 * Renders one titled section of video thumbnails as a horizontally scrolling row and turns taps
 * into navigation actions. RedTvUIComponent puts RedTvItemContent on a component-coloured column.
 * RedTvItemContent draws a large title with a "view more" trailing text, then chooses a row from
 * the data's content type: portrait 9:16 cards with the title drawn over the image, or landscape
 * 16:9 cards with the title below. Each card reports its item id and list position up to the
 * section, which wraps them in a SelectVideoAction. Title actions go through the ActionProvider
 * from handleListeners, and when onClick is null every tap is ignored.
 */
package com.belvalix.rubi.common.gems.redtv

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.belvalix.rubi.common.gems.redtv.actions.RedTvNavigationActions
import com.belvalix.rubi.crystals.foundation.crystal.Action
import com.belvalix.rubi.crystals.foundation.crystal.ActionProvider
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.crystals.imageview.RImageView
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.crystals.titles.RTitle
import com.belvalix.rubi.crystals.titles.RTitleDataProperties
import com.belvalix.rubi.crystals.titles.TextDesignProperties
import com.belvalix.rubi.crystals.titles.TitleActionProvider
import com.belvalix.rubi.crystals.titles.TitleActionsType
import com.belvalix.rubi.crystals.titles.TitleContentProperties
import com.belvalix.rubi.crystals.titles.TitleStyle
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.belvalix.rubi.ions.ui.theme.localTypography
import com.belvalix.rubi.ions.ui.theme.shapes.localShapes
import com.lorralin.core.resource.R

/**
 * Landscape card: the image is cropped to 16:9 with 12 dp rounded corners, and the title sits 12
 * dp below it, limited to two lines with an ellipsis. The caller's modifier sets the width, so a
 * 160 dp card gets an image about 90 dp tall.
 */
@Composable
internal fun HorizontalVideoItemComponent(
    modifier: Modifier = Modifier,
    data: RedTvDataProperties.VideoItemState,
    index: Int,
    click: (String, Int) -> Unit
){
    Column(
        modifier = modifier.clickable { click.invoke(data.id, index) },
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ){
        RImageView(
            imageModel = RContent(RContentType.IMAGE_URL, data.imageUrl) ,
            modifier = Modifier
                .aspectRatio(16f/9, true)
                .clip(MaterialTheme.localShapes.shape_12dp),
            scale = ContentScale.Crop
        )
        RText(
            text = data.title ,
            color = RColor.PRIMARYTEXT.color,
            style = MaterialTheme.typography.bodyMedium,
            maxLines = 2,
            overflow = TextOverflow.Ellipsis
        )
    }
}
/**
 * Landscape row. Every card gets the same width in dp, with 16 dp between cards and 16 dp of
 * padding at both ends of the row.
 */
@Composable
private fun HorizontalVideosItemComponent(
    data: RedTvDataProperties,
    click: (String, Int) -> Unit,
    width: Int
){
    LazyRow(
        contentPadding = PaddingValues(horizontal = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        // The index is the item's position in videoItemStates, and it is forwarded unchanged with
        // the id to the click callback.
        itemsIndexed(data.videoItemStates){
            index, item->
            HorizontalVideoItemComponent(
                modifier =  Modifier.width(width.dp),
                data = item,
                index = index,
                click = click
            )
        }
    }
}

/**
 * Draws the section header and then one row of cards, with 8 dp of space above the row and 16 dp
 * below it.
 */
@Composable
private fun RedTvItemContent(
    data: RedTvDataProperties,
    onClick: ((Action) -> Unit)? = null,
    verticalVideoWidth: Int,
    horizontalVideoWidth: Int
){
    RTitle(
        properties = TitleContentProperties(
            title = TextDesignProperties(
                titleType = TitleStyle.LARGE
            ),
            trailingText = stringResource( R.string.view_more)
        ),
        dataProperties = RTitleDataProperties(
            title = data.sectionTitle
        ),
        provider = handleListeners(onClick)
    )
    // Only VERTICAL gets the portrait row. Any other content type falls through to the landscape
    // row.
    when(data.contentType){
        RedTvDataProperties.ContentType.VERTICAL -> {
            Spacer(modifier = Modifier.height(8.dp))
            VerticalVideosItemComponent(
                data = data,
                click = { id, index -> onClick?.invoke(RedTvNavigationActions.RedTvAction.SelectVideoAction(id, index)) },
                verticalVideoWidth
            )
            Spacer(modifier = Modifier.height(16.dp))
        }
        else -> {
            Spacer(modifier = Modifier.height(8.dp))
            HorizontalVideosItemComponent(
                data = data,
                click = { id, index -> onClick?.invoke(RedTvNavigationActions.RedTvAction.SelectVideoAction(id, index)) },
                horizontalVideoWidth
            )
            Spacer(modifier = Modifier.height(16.dp))
        }
    }
}

/**
 * Public entry point. Both widths are dp values chosen by the caller, and only the one that
 * matches the data's content type is used.
 */
@Composable
fun RedTvUIComponent(
    modifier: Modifier = Modifier,
    data: RedTvDataProperties,
    verticalVideoWidth: Int,
    horizontalVideoWidth: Int,
    onClick: ((Action) -> Unit)? = null
){
    Column(
        modifier = modifier.background(RColor.COMPONENT.color),
        verticalArrangement = Arrangement.Top
    ) {
        RedTvItemContent(
            data = data,
            onClick = onClick,
            verticalVideoWidth,
            horizontalVideoWidth
        )
    }
}

/**
 * Portrait card: a 9:16 box with 12 dp rounded corners and the title laid over the image. Clipping
 * comes before clickable, so the tap ripple also stays inside the rounded shape.
 */
@Composable
internal fun VerticalVideoItemComponent(
    modifier: Modifier = Modifier,
    data: RedTvDataProperties.VideoItemState,
    index: Int,
    click: (String, Int) -> Unit
){
    Box(
        modifier = modifier
            .aspectRatio(9f/16, true)
            .clip(MaterialTheme.localShapes.shape_12dp)
            .clickable { click.invoke(data.id, index)}
    ){
        // FillHeight scales the image to the box height. An image wider than 9:16 then overflows
        // the sides and is cut off by the clip.
        RImageView(
            imageModel = RContent(RContentType.IMAGE_URL, data.imageUrl) ,
            modifier = Modifier
                .fillMaxHeight(),
            scale = ContentScale.FillHeight
        )
        // The text is pinned to the bottom centre of the box with 8 dp padding and drawn in white
        // so it stays readable on the image.
        RText(
            text = data.title ,
            modifier = Modifier.fillMaxWidth().padding(8.dp).align(Alignment.BottomCenter),
            color = RColor.ALWAYSWHITE.color,
            style = MaterialTheme.localTypography.footnote_m,
            maxLines = 2,
            overflow = TextOverflow.Ellipsis
        )
    }
}

/**
 * Portrait row. It matches the landscape row except that the cards are 12 dp apart.
 */
@Composable
private fun VerticalVideosItemComponent(
    data: RedTvDataProperties,
    click: (String, Int) -> Unit,
    width: Int
) {
    LazyRow(
        contentPadding = PaddingValues(horizontal = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp)
    ){
        itemsIndexed(data.videoItemStates){
            index, item->
            VerticalVideoItemComponent(
                modifier = Modifier.width(width.dp),
                data = item,
                index = index,
                click = click
            )
        }
    }
}


/**
 * Maps title actions to navigation. Only a TitleActionProvider.ActionClicked whose type is TEXT
 * sends OpenRedTvFeedAction, and every other action or action type is ignored.
 */
private fun handleListeners(
    onClick: ((Action) -> Unit)? = null
) = object : ActionProvider{
    override fun performedAction(action: Action) {
        when(action){
            is TitleActionProvider.ActionClicked ->{
                when(action.actionType){
                    TitleActionsType.TEXT->{
                        onClick?.invoke(RedTvNavigationActions.RedTvAction.OpenRedTvFeedAction)
                    }
                    else->{}
                }
            }
        }
    }

}
