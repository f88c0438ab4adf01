/*
 * Renders a horizontal row of filter chips with a fixed all-filters chip laid over its start.
 * RFilterList shows an optional section title, then a Box that stacks RFilterChip on top of a
 * LazyRow of chips. A spacer at the head of the row keeps room under the overlay chip, so the
 * first filter starts beside it rather than beneath it. Each filter goes through
 * FilterChipCoachMark, which draws either a plain chip or the chip wrapped in a coach-mark
 * balloon. Clicks and coach-mark events all go up through one onClick callback as
 * InlineFilterAction values.
 */
package com.belvalix.rubi.common.gems.filters

import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.tween
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.belvalix.rubi.common.gems.coachMarks.CoachMarkActions
import com.belvalix.rubi.common.gems.coachMarks.CoachMarkDataProperties
import com.belvalix.rubi.common.gems.coachMarks.RCoachMarkTypeOne
import com.belvalix.rubi.crystals.chips.RChipDefaults
import com.belvalix.rubi.crystals.chips.RChip
import com.belvalix.rubi.crystals.coachmark.RCoachMark
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.crystals.imageview.RImageView
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.ions.ui.theme.localTypography
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.skydoves.balloon.compose.BalloonWindow
import kotlinx.coroutines.delay

/**
 * Draws a plain chip when coach marks are switched off for this filter or it has no coach-mark
 * properties. Otherwise it wraps the chip in RCoachMark, whose preference is keyed by the same
 * filterType + key string that the list uses as the item key.
 */
@Composable
private fun FilterChipCoachMark(
  modifier: Modifier = Modifier,
  data: FilterData,
  coachMarkLogo: RContent? = null,
  shouldShowTrailing: Boolean,
  position: Int,
  onCoachMarkDismiss: () -> Unit,
  onClick: (InlineFilterAction) -> Unit
) {
  val coachMark = data.coachMarkDataProperties

  if (!data.isCoachMarkEnable || coachMark == null) {
    FilterChipItem(modifier, data, onClick, shouldShowTrailing, position)
  } else {
    // Holds the balloon handed to the content so the coach mark's primary action can dismiss it
    var balloonWindowGlobal: BalloonWindow? = null

    RCoachMark(
      cornerRadius = with(LocalDensity.current) { 20.dp.toPx() },
      arrowSize = 5,
      preference = Pair(data.filterType + data.key, 2),
      onDismiss = onCoachMarkDismiss,
      balloonContent = {
        FilterCoachMark(
          logo = coachMarkLogo,
          primaryActionClicked = { balloonWindowGlobal?.dismiss() },
          dataProperties = coachMark
        )
      },
      content = { balloonWindow ->
        balloonWindowGlobal = balloonWindow
        FilterChipItem(modifier, data, onClick, shouldShowTrailing, position)
        // Report and show the coach mark after a short delay
        LaunchedEffect(Unit) {
          // LaunchedEffect(Unit) runs once each time the chip enters composition, so recomposition
          // does not show the balloon again. If the item leaves composition within the 1000 ms
          // delay, the coroutine is cancelled: no shown event is sent and no balloon appears. The
          // shown event is reported before the balloon is placed below the chip.
          delay(1000)
          onClick(InlineFilterAction.FilterCoachMarkShown(data.key, coachMark.type))
          balloonWindow.showAlignBottom(yOff = 2)
        }
      }
    )
  }
}

/**
 * Draws one chip whose checked state follows isEnabled. A tap reports FilterClicked with the
 * filter and its index in the list.
 */
@Composable
private fun FilterChipItem(
  modifier: Modifier = Modifier,
  data: FilterData,
  onClick: (InlineFilterAction) -> Unit,
  shouldShowTrailing: Boolean,
  position: Int
) {
  RChip(
    modifier = modifier.animateContentSize(),
    text = data.value ?: "",
    leadingContent = data.leadingContent?.let {
      {
        RImageView(
          imageModel = it, modifier = Modifier
            .widthIn(min = 20.dp)
            .heightIn(min = 20.dp),
          contentDescription = "",
          scale = ContentScale.FillBounds,
          color = if (data.isEnabled) RColor.INVERSETEXT.color else RColor.PRIMARYTEXT.color
        )
      }
    },
    trailingContent = if (shouldShowTrailing) {
      {
        // Custom trailing content always wins. Without it, a close icon is drawn only when the
        // filter is enabled, so an unchecked chip with no trailing content gets an empty slot.
        if (data.trailingContent != null) {
          RImageView(
            imageModel = data.trailingContent!!,
            contentDescription = "",
            color = if (data.isEnabled) RColor.INVERSETEXT.color else RColor.PRIMARYTEXT.color
          )
        } else {
          if (data.isEnabled) {
            RImageView(
              imageModel = RContent(
                type = RContentType.LOCAL_ID,
                source = com.belvalix.rubi.crystals.R.drawable.close_bs
              ),
              contentDescription = "",
              color = RColor.INVERSETEXT.color
            )
          }
        }
      }
    } else {
      // Null leaves the chip with no trailing slot at all, not just an empty one.
      null
    },
    checked = data.isEnabled,
    colors = RChipDefaults.chipsFilterColors(),
    onClick = { onClick(InlineFilterAction.FilterClicked(data, position)) }
  )
}

@Composable
private fun FilterCoachMark(
  logo: RContent? = null,
  primaryActionClicked: () -> Unit,
  dataProperties: CoachMarkDataProperties
) {
  // Copies only the title, description, content and primary button text into a new instance. Any
  // other property of the original falls back to the constructor's defaults.
  val updatedProperties = CoachMarkDataProperties(
    title = dataProperties.title,
    description = dataProperties.description,
    coachContent = dataProperties.coachContent,
    primaryBtnText = dataProperties.primaryBtnText
  )
  RCoachMarkTypeOne(data = updatedProperties) {
    // Only the primary action dismisses the balloon, through the callback that FilterChipCoachMark
    // passes in. Other actions are ignored.
    when (it) {
      is CoachMarkActions.PrimaryAction -> primaryActionClicked()
      else -> {}
    }
  }
}

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun RFilterList(
  scrollState: LazyListState = rememberLazyListState(),
  sectionTitle: String? = null,
  filters: List<FilterData>,
  filterItem: FilterItem,
  filterItemWidth: Dp = 90.dp,
  coachMarkLogo: RContent? = null,
  onClick: (InlineFilterAction) -> Unit
) {
  Column(
    modifier = Modifier
      .fillMaxWidth()
      .background(RColor.FULLWHITE.color),
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.Start
  ) {
    // The title is skipped when it is null or empty, so the row then sits at the top of the
    // column.
    if (!sectionTitle.isNullOrEmpty()) {
      RText(
        text = sectionTitle,
        modifier = Modifier.padding(start = 16.dp, top = 8.dp),
        style = MaterialTheme.localTypography.subhead_b
      )
    }

    Box(contentAlignment = Alignment.TopStart) {
      LazyRow(
        modifier = Modifier,
        state = scrollState,
        contentPadding = PaddingValues(end = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp)
      ) {
        // The width reserves room for the overlay chip plus the start margin. With the default of
        // 90.dp the spacer is 106.dp, and the row adds 8.dp of spacing after it. Because the
        // spacer scrolls with the list, chips slide under the fixed chip as the row scrolls.
        item { Spacer(modifier = Modifier.width(16.dp + filterItemWidth)) }
        // Keys come from each filter's type and key, so an item follows its filter when the list is
        // reordered.
        items(
          count = filters.size,
          key = { filters[it].filterType + filters[it].key }
        ) {
          val data = filters[it]
          // The trailing slot is requested when a filter has its own trailing content or is
          // enabled.
          val shouldShowTrailing = data.trailingContent != null || data.isEnabled
          // The placement animation relies on the stable item keys above, so a filter whose
          // position changes moves over 600 ms instead of jumping.
          FilterChipCoachMark(
            modifier = Modifier.animateItemPlacement(animationSpec = tween(durationMillis = 600)),
            data = data,
            coachMarkLogo = coachMarkLogo,
            shouldShowTrailing = shouldShowTrailing,
            position = it,
            onCoachMarkDismiss = {
              onClick(InlineFilterAction.CoachMarkDismissed(data.key, data.coachMarkDataProperties?.type))
            },
            onClick = onClick
          )
        }
      }

      // This Box is declared after the LazyRow, so it draws on top and stays fixed while the chips
      // scroll under it. The scroll state is passed as a lambda, and the tap reports
      // AllFilterClicked.
      Box(contentAlignment = Alignment.TopStart) {
        RFilterChip(
          filterItemWidth = filterItemWidth,
          text = filterItem.name,
          badgeCount = filterItem.count,
          leadingIcon = filterItem.leadingIcon?.let {
            {
              RImageView(
                imageModel = filterItem.leadingIcon,
                contentDescription = "",
                color = RColor.PRIMARYTEXT.color
              )
            }
          },
          state = { scrollState },
          onClick = { onClick(InlineFilterAction.AllFilterClicked) },
        )
      }
    }
  }
}
