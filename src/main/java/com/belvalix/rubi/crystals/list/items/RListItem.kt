/*
 * Renders one configurable list row by handing three slots to RBaseListItem: a leading icon or
 * custom composable, a title and description block, and a trailing action with an optional info
 * icon. Opacity, padding, alignment and click handling all come from RowContentProperties, while
 * the displayed text and icon come from ListItemDataProperties. The RowType overload first
 * transforms the properties through the row type and then delegates to the main overload. A
 * preview and a padding helper sit alongside.
 */
package com.belvalix.rubi.crystals.list.items

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Info
import androidx.compose.material3.Icon
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.belvalix.rubi.crystals.R
import com.belvalix.rubi.crystals.extensions.basicPressEffect
import com.belvalix.rubi.crystals.imageview.RContentType

/**
 * Description- List item composable
 *
 */
@Composable
fun RListItem(
    modifier: Modifier = Modifier,
    properties: RowContentProperties = RowItemDefaults.contentDefaults(),
    onAction: ((action: ListItemAction) -> Unit)? = null,
    dataProperties: ListItemDataProperties,
) {

    // Remembered so it survives recomposition; the same source feeds basicPressEffect on the
    // action modifier and RowAction itself, so both react to the same presses.
    val interactionSource = remember { MutableInteractionSource() }
    // Dims the whole row to 70% opacity when disabled; the alpha sits on the outer modifier, so it
    // covers every slot.
    val alpha = if (properties.isEnabled) 1f else 0.70f
    // Dims only the trailing action to half opacity; this changes appearance only, because whether
    // RowAction receives onAction is decided by a separate condition further down.
    val alphaActions = if (properties.isActionEnabled.not()) 0.50f else 1f
    // Order matters: alpha is applied before the padding, and the padding depends on both the
    // image type and read-only mode.
    val contentModifier = modifier
        .contentFillWidthModifier()
        .alpha(alpha)
        .applyRowPadding(properties.rowImageType, properties.isReadOnly)
    val isEnableDivider = properties.isDividerEnable
    val dividerPadding = properties.dividerPadding
    // Read-only rows pass no row click handler. The trailing action can still receive onAction
    // when isRowActionEnabled is true, even in read-only mode.
    val rowOnAction = if (properties.isReadOnly) null else onAction

    RBaseListItem(
        modifier = contentModifier,
        properties = properties,
        rowIcon = {
            // A custom leading composable replaces the default row icon
            dataProperties.leadingComposable?.let {
                // Each slot uses the same alignment rule: ContentAlignment.TOP pins it to the top,
                // and any other value centers it vertically.
                Box(
                    Modifier
                        .align(if (properties.contentAlignment == ContentAlignment.TOP) Alignment.Top else Alignment.CenterVertically)
                ) {
                    it()
                    // A custom leading composable gets a fixed 16dp gap after it, inside the
                    // aligned box.
                    Spacer(modifier = Modifier.width(16.dp))
                }
            } ?: RowIcon(
                type = dataProperties.iconType,
                model = dataProperties.iconSource,
                rowIconType = properties.rowImageType,
                modifier = Modifier.align(if (properties.contentAlignment == ContentAlignment.TOP) Alignment.Top else Alignment.CenterVertically),
                color = properties.tint,
                scale = properties.rowImageScaleType,
                backgroundColor = properties.rowImageBackground
            )
        },
        rowContent = {
            RowContent(
                title = dataProperties.run { annotatedTitle ?: title },
                description = dataProperties.run { annotatedDescription ?: description },
                descriptionAnnotated = dataProperties.annotatedDescriptionText,
                overline = dataProperties.overLineText,
                properties = dataProperties.metaItemList,
                rowContentProperties = properties,
                modifier = Modifier
                    .align(if (properties.contentAlignment == ContentAlignment.TOP) Alignment.Top else Alignment.CenterVertically)
                    .weight(1f)
            )
        },
        rowAction = {
            RowAction(
                dataProperties.actionText,
                properties.actionType,
                Modifier
                    .alpha(alphaActions)
                    .then(
                        Modifier.align(
                            if (properties.contentAlignment == ContentAlignment.TOP) Alignment.Top
                            else Alignment.CenterVertically
                        )
                    )
                    .basicPressEffect(
                        true,
                        interactionSource = interactionSource
                    ),
                properties.isActionSelected,
                properties.trailingComposable,
                if ((!properties.isReadOnly && properties.isEnabled) || properties.isRowActionEnabled)
                    onAction else null, interactionSource, properties, ripple()
            )
            if (!properties.shouldHideButton) {
                // The info icon is drawn only when shouldHideButton is false and a click handler
                // is set; it has no content description.
                properties.onInfoIconClicked?.let { onInfoIconClicked ->
                    Icon(
                        imageVector = Icons.Outlined.Info,
                        contentDescription = null,
                        modifier = Modifier.align(Alignment.CenterVertically).clickable(onClick = onInfoIconClicked)
                    )
                }
            }
        },
        showDivider = isEnableDivider,
        dividerPadding = dividerPadding,
        onClick = rowOnAction
    )
}

/**
 * Description- List item composable
 *
 */
@Composable
fun RListItem(
    modifier: Modifier = Modifier,
    properties: RowContentProperties = RowItemDefaults.contentDefaults(),
    rowType: RowType,
    onAction: ((action: ListItemAction) -> Unit)? = null,
    dataProperties: ListItemDataProperties,
) {

    // Row types adjust the caller's properties through perform before rendering.
    // contentFillWidthModifier is applied here and then again inside the main overload.
    RListItem(
        modifier = modifier.contentFillWidthModifier(),
        properties = rowType.perform(properties),
        onAction = onAction,
        dataProperties = dataProperties
    )
}


/**
 * Previews a dropdown row. Clicking it calls onAction, which flips dividerEnable and recomposes
 * the row with the divider toggled on or off.
 */
@Preview
@Composable
fun RListItemPrev() {
    val dividerEnable = remember { mutableStateOf(false) }
    RListItem(
        properties = RowContentProperties(
            actionType = ActionType.DROPDOWN,
            contentAlignment = ContentAlignment.CENTER,
            isDividerEnable = dividerEnable.value,
            isEnabled = true
        ),
        dataProperties = ListItemDataProperties(
            title = "Supporting line text lorem ipsum dolor sit amet, consectetur",
            description = "Supporting line text lorem ipsum dolor sit amet, consecteturSupporting line text lorem ipsum dolor sit amet, consecteturSupporting line text lorem ipsum dolor sit amet, consectetur",
            iconType = RContentType.LOCAL_ID,
            iconSource = R.drawable.ic_favorite_heart,

            ),
        onAction = {
            dividerEnable.value = !dividerEnable.value
        }
    )
}

/**
 * Vertical padding is 8dp for read-only rows and 16dp otherwise. Video thumbnails drop the start
 * padding and use 24dp at the end. For example, a read-only video row gets start 0, top 8, end 24
 * and bottom 8, while an editable standard row gets 16dp on every side.
 */
internal fun Modifier.applyRowPadding(rowImageType: RowImageType, isReadOnly: Boolean = false): Modifier {
    val px = if (isReadOnly) 8.dp else 16.dp
    return if (rowImageType == RowImageType.VIDEO_THUMBNAIL)
        this then Modifier.padding(start = 0.dp, top = px, end = 24.dp, bottom = px)
    else
        this then Modifier.padding(start = 16.dp, top = px, end = 16.dp, bottom = px)
}
