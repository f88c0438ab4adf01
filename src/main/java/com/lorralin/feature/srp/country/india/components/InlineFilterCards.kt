/*
 * Renders a horizontal row of filter cards and turns a tap on each card's switch into a filter
 * action. InlineFilterCards walks the card list and, for each BaseCard, looks up its selected
 * state in selectedMap and its FilterData by matching card.id to FilterData.key. It then hands
 * these to SrpFilterCard. SrpFilterCard draws a background image behind a title and a switch row.
 * The switch reports clicks through the shared onAction callback.
 */
package com.lorralin.feature.srp.country.india.components

import android.text.Html
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.ScrollableDefaults
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import com.alrovex.flywheel.Action
import com.belvalix.rubi.common.gems.filters.FilterData
import com.belvalix.rubi.crystals.extensions.advancedShadow
import com.belvalix.rubi.crystals.extensions.borderAndClip
import com.belvalix.rubi.crystals.extensions.singleItemMatchParent
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.crystals.imageview.RImageView
import com.belvalix.rubi.crystals.list.items.ActionType
import com.belvalix.rubi.crystals.list.items.ContentAlignment
import com.belvalix.rubi.crystals.list.items.ListItemDataProperties
import com.belvalix.rubi.crystals.list.items.ListTitleStyle
import com.belvalix.rubi.crystals.list.items.RListItem
import com.belvalix.rubi.crystals.list.items.RowContentProperties
import com.belvalix.rubi.crystals.titles.RTextDesignProperties
import com.belvalix.rubi.crystals.titles.RTitle
import com.belvalix.rubi.crystals.titles.RTitleDataProperties
import com.belvalix.rubi.crystals.titles.TitleContentProperties
import com.belvalix.rubi.ions.common.TextLinePolicy
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.belvalix.rubi.ions.ui.theme.localTypography
import com.belvalix.rubi.ions.ui.theme.shadows.localShadow
import com.belvalix.rubi.ions.ui.theme.shapes.localShapes
import com.belvalix.rubi.ions.ui.theme.typography.RLocalTypography
import com.lorralin.core.utils.DevUiUtils
import com.lorralin.feature.srp.R
import com.lorralin.feature.srp.entities.actions.FilterScreenAction
import com.lorralin.feature.srp.entities.general.FilterInterstitialCard

/**
 * cardList decides the order and number of items. selectedMap and filterDataList are only read,
 * never changed. A null onAction gives cards whose switches send nothing.
 */
@Composable
fun InlineFilterCards(
    cardList: List<FilterInterstitialCard>,
    selectedMap: Map<String, Boolean>?,
    filterDataList: List<FilterData>?,
    onAction: ((Action)->Unit)?,
) {
    // An empty list also counts as single, but then forEach adds no items, so the flag is never
    // read.
    val isSingleCard = cardList.size <= 1
    // Cards are spaced 10dp apart on a white background. The list state is remembered, so the
    // scroll position survives recomposition.
    LazyRow(
        modifier = Modifier.background(RColor.FULLWHITE.color),
        state = rememberLazyListState(),
        horizontalArrangement = Arrangement.spacedBy(10.dp),
        flingBehavior = ScrollableDefaults.flingBehavior()
    ) {
        // One lazy item is added per card, in list order, including cards that end up drawing
        // nothing.
        cardList.forEach { card ->
            item {
                // A lone card fills the row; several cards get a fixed width
                val boxModifier = if(isSingleCard) {
                    // The receiver here is the item scope, and the total card count is passed
                    // along with it.
                    this.singleItemMatchParent(cardList.size)
                } else {
                    Modifier.width(298.dp)
                }

                // Only BaseCard draws anything. Any other card type emits an item with no content.
                when (card) {
                    is FilterInterstitialCard.BaseCard -> {
                        // Falls back to false when the map is null or has no entry for card.id, so
                        // the switch starts off.
                        val selected = selectedMap?.getOrDefault(card.id, false) ?: false
                        // Takes the first FilterData whose key equals card.id. The result is null
                        // when the list is null or nothing matches, and SrpFilterCard then builds
                        // a placeholder filter.
                        val data =
                            filterDataList?.find { filterData -> filterData.key == card.id }
                        // Parses subHeader as legacy HTML and keeps only its text, so "<b>Top</b>
                        // picks" becomes "Top picks" before the hashtag styling step.
                        val subHeader = Html.fromHtml(card.subHeader, Html.FROM_HTML_MODE_LEGACY).toString()
                        Column(modifier = boxModifier) {
                            SrpFilterCard(
                                header = card.header,
                                subHeader = subHeader,
                                title = card.title,
                                description = card.subtitle,
                                iconType = card.iconType,
                                iconPath = card.iconPath,
                                isSelected = selected,
                                data = data,
                                onAction = onAction
                            )
                        }
                    }

                    else -> {}
                }
            }
        }
    }
}

/**
 * Draws one card: a header with an optional subtitle and trailing icon, above a white panel
 * holding a switch list item. isSelected only sets the switch's shown state. Clicks are reported
 * and not handled here.
 */
@Composable
fun SrpFilterCard(
    header: String,
    subHeader: String?,
    title: String,
    description: String?,
    iconType: RContentType?,
    iconPath: Any?,
    isSelected: Boolean,
    data: FilterData?,
    onAction: ((Action)->Unit)?
) {
    // Styles the plain subHeader with subhead_m typography and the ALWAYSPLUM color through
    // DevUiUtils. The result becomes the title's annotated subtitle.
    val subHeaderText = DevUiUtils.getStyledColorTextBetweenHashtags(
        subHeader,
        MaterialTheme.localTypography.subhead_m,
        RColor.ALWAYSPLUM.color
    )

    // IntrinsicSize.Max sizes the Box to its content's height, so the fillMaxSize background
    // matches the content instead of growing without bound.
    Box(
        modifier = Modifier.height(IntrinsicSize.Max)
    ) {
        // Drawn first, so it sits under the Column. FillBounds stretches the drawable to the
        // card's size without keeping its aspect ratio.
        RImageView(
            RContent(
                type = RContentType.LOCAL_ID,
                source = R.drawable.inline_filter_card_background,
                scaleType = ContentScale.FillBounds
            ),
            modifier = Modifier.fillMaxSize(),
            scale = ContentScale.FillBounds
        )
        // Stacks the header above the switch panel on top of the background image.
        Column() {
            RTitle(
                modifier = Modifier.fillMaxWidth(),
                properties = TitleContentProperties(
                    titleStyle = RTextDesignProperties(
                        textType = RLocalTypography.title2_b
                    ),
                    trailingImage = iconPath?.let {
                        // A trailing icon is built only when iconPath is non-null. iconType
                        // defaults to LOCAL_ID, so a path with no type is read as a local
                        // resource.
                        RContent(
                            type = iconType ?: RContentType.LOCAL_ID,
                            source = it
                        )
                    }
                ), dataProperties = RTitleDataProperties(
                    title = header,
                    annotatedSubTitle = subHeaderText
                )
            )
            // Padding comes first, so the shadow, border and clipping are inset 16dp at the sides
            // and 20dp at the bottom. The background comes after the clip, so the white fills only
            // the rounded 16dp shape. A click on the switch sends ContextualFilterClickedAction
            // with a new FilterData built from data, and its isEnabled is set to false whatever
            // isSelected is.
            Column(modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = 16.dp,
                    end = 16.dp,
                    bottom = 20.dp
                )
                .advancedShadow(
                    elevation = 16.dp,
                    shadowProperties = MaterialTheme.localShadow.level_2
                )
                .borderAndClip(
                    width = 1.dp,
                    color = RColor.ALWAYSGREY.color,
                    shape = MaterialTheme.localShapes.shape_16dp
                )
                .background(RColor.FULLWHITE.color)
            ) {
                // With null data the filter is sent with empty strings, -1 positions and
                // isRecommendData false.
                RListItem(
                    properties = RowContentProperties(
                        descriptionMaxLine = TextLinePolicy.MULTILINE,
                        actionType = ActionType.SWITCH_ACTION,
                        contentAlignment = ContentAlignment.CENTER,
                        isActionSelected = isSelected,
                        titleStyle = ListTitleStyle.LARGE
                    ),
                    onAction = {
                        onAction?.invoke(
                            FilterScreenAction.ContextualFilterClickedAction(
                                FilterData(
                                    bfIdentifier = data?.bfIdentifier ?: "",
                                    key = data?.key ?: "",
                                    value = data?.value ?: "",
                                    filterType = data?.filterType ?: "",
                                    sectionPosition = data?.sectionPosition ?: -1,
                                    sectionItemPosition = data?.sectionItemPosition ?: -1,
                                    isRecommendData = data?.isRecommendData ?: false, isEnabled = false
                                )
                            )
                        )
                    },
                    dataProperties = ListItemDataProperties(
                        title = title,
                        description = description,
                    )
                )
            }
        }
    }
}
