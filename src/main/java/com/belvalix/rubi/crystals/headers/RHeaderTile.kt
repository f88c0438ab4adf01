/*
 * Builds a selectable header tile in Compose: an optional tag badge sits over a column holding an
 * image, a collapsible label row and a selection bar. RHeaderTile hands click handling to
 * RBaseHeader. RHeaderTitleItem runs the caller's builder lambda on a fresh
 * HeaderDataPropertiesImpl and passes the filled object down. HeaderTileComponent derives one
 * RHeaderColors from the tile colour and shares it with the image, the label row and the bar. The
 * offset lambda gives a float that LabelContent uses as both alpha and label-height factor, so 0
 * hides and collapses the label row and 1 shows it at full 16dp.
 */
package com.belvalix.rubi.crystals.headers

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.max
import androidx.compose.ui.zIndex
import androidx.compose.ui.tooling.preview.Preview

import com.belvalix.rubi.crystals.R
import com.belvalix.rubi.crystals.headers.RHeaderDefaults.RHeaderColors
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.crystals.imageview.RImageView
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.ions.common.TextLinePolicy
import com.belvalix.rubi.ions.ui.theme.RTheme
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.belvalix.rubi.ions.ui.theme.localTypography
import com.belvalix.rubi.ions.ui.theme.shapes.localShapes

/**
 * Draws the tag text in inverse text colour on a success-coloured 4dp-rounded background, padded
 * only horizontally so its height follows the footnote style.
 */
@Composable
fun CustomTag(
    modifier: Modifier = Modifier,
    tag: String,
) {
    RText(
        text = tag,
        modifier = modifier
            .background(
                color = RColor.SUCCESS.color,
                shape = MaterialTheme.localShapes.shape_4dp,
            )
            .padding(horizontal = 4.dp, vertical = 0.dp),
        color = RColor.INVERSETEXT.color,
        style = MaterialTheme.localTypography.footnote_m,
    )
}

@Composable
internal fun HeaderImageContent(
    data: HeaderDataPropertiesImpl,
    selected: Boolean,
    colors: RHeaderColors,
) {
    // The image box is fixed at 48x40 dp and fit-scaled. Both the tint and the isPlayEnabled
    // lambda follow selected, and the iteration count comes from the item data.
    RImageView(
        imageModel = RContent(
            type = data.imgType,
            source = data.imgSrc
        ),
        modifier = Modifier
            .height(40.dp)
            .width(48.dp),
        contentDescription = "",
        scale = ContentScale.Fit,
        color = colors.iconTint(selected).value,
        isPlayEnabled = { selected },
        iterations = data.lottieIteration,
    )
}

@Composable
private fun RHeaderTitleItem(
    modifier: Modifier = Modifier,
    selected: Boolean = false,
    offset: () -> Float,
    color: Color,
    headerItem: HeaderDataProperties.() -> Unit,
) {
    // A new data object is built and filled by the builder on every recomposition. Nothing is
    // remembered, so the tile always reflects the current lambda's values.
    val itemData = HeaderDataPropertiesImpl()
    itemData.headerItem()
    Box {
        // The badge is drawn only when tagText is non-null. zIndex(1f) keeps it above the tile,
        // and the tile's 8dp top padding leaves room for the badge to overlap its upper edge.
        itemData.tagText?.let { tag ->
            CustomTag(
                modifier = Modifier
                    .align(Alignment.TopCenter)
                    .zIndex(1f),
                tag = tag,
            )
        }
        HeaderTileComponent(
            modifier = modifier.padding(top = 8.dp),
            selected = selected,
            offset = offset,
            color = color,
            itemData = itemData,
        )
    }
}

@Composable
internal fun HeaderTileComponent(
    modifier: Modifier = Modifier,
    selected: Boolean = false,
    offset: () -> Float,
    color: Color,
    itemData: HeaderDataPropertiesImpl,
) {
    // The tile background colour is passed as the notification hint colour, so the dot and bar
    // colours derive from it.
    val headerColors = RHeaderDefaults.headerColors(notificationHintColor = color)
    // IntrinsicSize.Max sizes the column to its widest child, so the fillMaxWidth selection bar
    // matches the image or label width instead of stretching to the parent.
    Column(
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = modifier
            .background(color)
            .width(IntrinsicSize.Max),
    ) {
        HeaderImageContent(
            data = itemData,
            selected = selected,
            colors = headerColors
        )
        // Wrapping offset in a new lambda defers reading it until LabelContent runs.
        LabelContent(
            data = itemData,
            headerTileColors = headerColors,
            offset = { offset() },
            selected = selected,
            color = color,
        )
        Spacer(modifier = Modifier.height(7.dp))
        SelectionBar(
            modifier = Modifier.fillMaxWidth(),
            selected = selected,
            headerTileColors = headerColors,
        )
    }
}

/**
 * Alpha and height come from LabelContent, so the text fades and shrinks with the row. It is
 * limited to a single line.
 */
@Composable
internal fun Label(
    title: String,
    offsetAlphaValue: Float,
    labelHeight: Dp,
    selected: Boolean,
    headerTileColors: RHeaderColors,
) {
    RText(
        text = title,
        modifier = Modifier
            .height(labelHeight)
            .wrapContentWidth()
            .padding(horizontal = 4.dp, vertical = 0.dp)
            .alpha(offsetAlphaValue),
        color = headerTileColors.labelColor(selected).value,
        style = RTheme.typography.footnote_m,
        maxLines = TextLinePolicy.SINGLE_LINE.value,
    )
}

/**
 * A 5dp round dot. It is clipped before sizing and background so the colour fills a circle, and it
 * is vertically centred in the row.
 */
@Composable
internal fun RowScope.NotificationHint(
    selected: Boolean,
    alphaValue: Float,
    headerTileColors: RHeaderColors,
) {
    Spacer(
        modifier = Modifier
            .clip(CircleShape)
            .size(5.dp)
            .align(Alignment.CenterVertically)
            .alpha(alphaValue)
            .background(headerTileColors.notificationHintColor(selected).value),
    )
}

@Composable
internal fun LabelContent(
    data: HeaderDataPropertiesImpl,
    headerTileColors: RHeaderColors,
    offset: () -> Float,
    selected: Boolean,
    color: Color = RColor.UNSPECIFIED.color,
) {
    // Read once per composition and reused as both alpha and height factor. For example, offset
    // 0.5 gives a target height of 8dp and half opacity. max keeps the target at or above 0dp.
    val alphaValue = offset()
    // The height animates toward its target while alpha changes immediately, so during a change
    // the height lags behind the fade.
    val labelTextHeight by animateDpAsState(
        targetValue = max(0.dp, (16.dp * alphaValue))
    )
    Row(
        modifier = Modifier
            .background(color)
            .alpha(alphaValue)
            .height(labelTextHeight),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The leading dot reflects the item's notificationHint flag, not tile selection.
        NotificationHint(
            selected = data.notificationHint,
            alphaValue = alphaValue,
            headerTileColors = headerTileColors
        )
        Label(
            title = data.title,
            offsetAlphaValue = alphaValue,
            labelHeight = labelTextHeight,
            selected = selected,
            headerTileColors = headerTileColors
        )
        // The trailing dot always uses selected=false. As a same-size spacer it balances the
        // leading dot, so the title stays centred.
        NotificationHint(
            selected = false,
            alphaValue = offset(),
            headerTileColors = headerTileColors
        )
    }
}

@Composable
internal fun SelectionBar(
    modifier: Modifier,
    selected: Boolean,
    headerTileColors: RHeaderColors,
) {
    // A 3dp bar inset 6dp on each side, with rounded 4dp corners. Its colour switches with
    // selection through notificationHintColor.
    Spacer(
        modifier = modifier
            .padding(start = 6.dp, end = 6.dp)
            .height(3.dp)
            .clip(
                shape = MaterialTheme.localShapes.shape_4dp,
            )
            .background(
                color = headerTileColors.notificationHintColor(isSelected = selected).value,
            )
    )
}

/**
 * Entry point. The caller supplies selection, the click action, the offset for label collapse and
 * a builder that fills HeaderDataProperties. A default interaction source is remembered when none
 * is given.
 */
@Composable
internal fun RHeaderTile(
    modifier: Modifier = Modifier,
    selected: Boolean = false,
    onClick: () -> Unit,
    offset: () -> Float,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    color: Color = RColor.FULLWHITE.color,
    headerItem: HeaderDataProperties.() -> Unit,
) {
    // The same colour goes to RBaseHeader and to the tile content so both backgrounds match.
    RBaseHeader(
        modifier = modifier.testTag(tag = "view_tab_header"),
        color = color,
        source = interactionSource,
        onClick = onClick,
        content = {
            RHeaderTitleItem(
                modifier = Modifier.fillMaxWidth(),
                selected = selected,
                offset = offset,
                color = color,
                headerItem = headerItem,
            )
        }
    )
}


/**
 * The preview shows a selected, fully expanded tile (offset 1) with a tag and a notification dot.
 */
@Composable
@Preview
internal fun TilePReview() {
    RHeaderTile(
        selected = true,
        onClick = {},
        offset = { 1f },
        headerItem = {
            title = "Cabs & Rentals"
            imgSrc = R.drawable.ryde
            imgType = RContentType.LOCAL_ID
            verticalID = "BUS"
            notificationHint = true
            tagText = "NEW"
        },
    )
}
