/*
 * Renders a ferry search-result card with Jetpack Compose. RFerrySrpCard takes one
 * FerrySrpDataProperties and stacks, top to bottom: an image strip with an optional animated
 * discount tag, the operator logo with prices, and the operator name with class, duration and a
 * colored rating. Below those come a dashed divider, a source-to-destination timeline, two trip
 * info texts and a flow of tags. Each private sub-composable gets only the slice of data it draws,
 * and most skip their content when that slice is null. A click on the card sends
 * FerrySrpCardClickAction with the card id through the optional actions callback, and
 * getSrpRatingColor maps a rating to a color pair using two cut points.
 */
package com.belvalix.rubi.common.gems.ferrySrp

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.ripple
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.belvalix.rubi.crystals.R
import com.belvalix.rubi.crystals.anim.ShineAnimationDesignProperties
import com.belvalix.rubi.crystals.button.ShineAnimation
import com.belvalix.rubi.crystals.cards.cardBaseContainer
import com.belvalix.rubi.crystals.extensions.dashedLine
import com.belvalix.rubi.crystals.flowlayout.RFlowAlignment
import com.belvalix.rubi.crystals.flowlayout.RFlowLayout
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.crystals.imageview.RImageView
import com.belvalix.rubi.crystals.ratings.RatingIndicatorColors
import com.belvalix.rubi.crystals.ratings.RatingIndicatorDefaults
import com.belvalix.rubi.crystals.ratings.RatingIndicatorTwo
import com.belvalix.rubi.crystals.tags.RTag
import com.belvalix.rubi.crystals.tags.RTagDataProperties
import com.belvalix.rubi.crystals.tags.RTagDefaults
import com.belvalix.rubi.crystals.tags.RTagDesignProperties
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.ions.common.TextLinePolicy
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.belvalix.rubi.ions.ui.theme.localTypography
import com.belvalix.rubi.ions.ui.theme.shadows.localShadow
import com.belvalix.rubi.ions.ui.theme.shapes.localShapes
import com.belvalix.rubi.ions.ui.theme.typography.RLocalTypography

/**
 * Public divider whose look comes entirely from the dashedLine modifier, drawn in the secondary
 * text color; the Spacer is given no size of its own here.
 */
@Composable
fun DashedDivider() {
    Spacer(
      modifier = Modifier.dashedLine(
        color = RColor.SECONDARYTEXT.color
      )
    )
}

/**
 * Overlays the discount tag on the image strip inside one Box; both parts are optional, so with
 * both null this emits an empty Box.
 */
@Composable
private fun FerryImageView(
  imageList : List<RContent>?,
  offerTagText : String?
) {
  Box {
    // A null list skips the row entirely, but an empty list still reserves a full-width,
    // 104dp-high row with no children.
    imageList?.let { list ->
      Row(
        modifier = Modifier
          .fillMaxWidth()
          .height(104.dp),
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.CenterVertically
      ) {
        // Every image gets weight 1f, so n images split the width left after the 4dp gaps equally;
        // e.g. three images on a 320dp row get (320 - 8) / 3 = 104dp each, and FillBounds
        // stretches each image to that box regardless of its aspect ratio.
        list.forEach { singleImageUrl ->
          RImageView(
            imageModel = singleImageUrl,
            modifier = Modifier
              .fillMaxHeight()
              .weight(1f),
            scale = ContentScale.FillBounds
          )
        }
      }
    }
    // Declared after the Row inside the same Box, so the tag is drawn on top of the images,
    // anchored to the bottom-right corner.
    offerTagText?.let {
      // Fixed 20x70dp slot lifted 6dp above the strip's bottom edge; the tag text gets no extra
      // room beyond this slot.
      Box(
        modifier = Modifier
          .height(20.dp)
          .width(70.dp)
          .offset(y = (-6).dp)
          .align(Alignment.BottomEnd)
      ) {
        /* ----------- Animated Offer Tag ----------- */
        ShineAnimation(
          modifier = Modifier.offset(x = 15.dp),
          iterations = 2,
          properties = ShineAnimationDesignProperties(
            pathOneWidth = 35f,
            pathTwoWidth = 20f,
            gapWidth = 30f
          )
        ) {
          /* --------- Offer Tag Background ----------- */
          RImageView(
            imageModel = RContent(RContentType.LOCAL_ID, R.drawable.bg_offer_tupple),
            Modifier.rotate(180f)
          )
          /* ----------- Offer Tag Text ----------- */
          RText(
            modifier = Modifier.align(Alignment.Center),
            text = it,
            color = RColor.INVERSETEXT.color,
            style = RLocalTypography.subhead_b.textStyle
          )
        }
      }
    }
  }
}

/**
 * Wraps tags onto as many lines as needed with 6dp gaps both ways; a null list emits nothing,
 * while an empty list still emits an empty flow layout.
 */
@Composable
private fun FerryPersuasionTagsView(tags: List<FerryTagDataProperties>?) {
  tags?.let {
    RFlowLayout(
      horizontalSpacing = 6.dp,
      verticalSpacing = 6.dp,
      alignment = RFlowAlignment.START
    ) {
      // Border brush, border animation and trailing icon come from each tag's own data, but the
      // background is INFOSURFACE for every tag.
      tags.forEach { tag ->
        RTag(
          dataProperties = RTagDataProperties(
            tag = tag.tag,
            trailingIcon = tag.icon
          ),
          tagDesignProperties = RTagDesignProperties(
            borderBrush = tag.borderBrush,
            isBrushAnimationEnabled = tag.isBorderAnimationEnabled
          ),
          rTagColors = RTagDefaults.tagColors(
            backgroundColor = RColor.INFOSURFACE
          )
        )
      }
    }
  }
}

/**
 * Sample data for the IDE preview only; each styled string pairs a bold span with a regular one,
 * and the card passes these AnnotatedStrings through unchanged.
 */
@Preview
@Composable
private fun FerrySrpCardPreview() {
  val modifier = Modifier.padding(16.dp)
  val logo = RContent()
  val imageList = listOf(
    RContent(RContentType.IMAGE_URL, "")
  )
  val operator = FerryOperatorData(
    operatorName = "Coastal Ferry Lines",
    operatorLogo = logo,
    ferryClass = "Economy",
    imageList = imageList,
    rating = 4.4f,
    ratingCount = "3210"
  )
  val price = FerryPriceData(
    netPrice = "RM 1328.46",
    strikethroughPrice = "RM 1458.46",
    discountText = "20% off",
    priceSubText = "Round trip fare"
  )
  val source = buildAnnotatedString {
    withStyle(
      style = MaterialTheme.localTypography.subhead_b.toSpanStyle()
    ) {
      append("Harbourfront, ")
    }
    withStyle(
      style = MaterialTheme.localTypography.subhead_r.toSpanStyle()
    ){
      append("Singapore")
    }
  }
  val destination = buildAnnotatedString {
    withStyle(
      style = MaterialTheme.localTypography.subhead_b.toSpanStyle()
    ) {
      append("Batam Centre, ")
    }
    withStyle(
      style = MaterialTheme.localTypography.subhead_r.toSpanStyle()
    ){
      append("Batam")
    }
  }
  val daysString = buildAnnotatedString {
    withStyle(
      style = MaterialTheme.localTypography.footnote_r.toSpanStyle()
    ){
      append("Perjalanan harian: ")
    }
    withStyle(
      style = MaterialTheme.localTypography.subhead_m.toSpanStyle()
    ){
      append("11")
    }
  }
  val sailingString = buildAnnotatedString {
    withStyle(
      style = MaterialTheme.localTypography.footnote_r.toSpanStyle()
    ) {
      append("Perjalanan seterusnya: ")
    }
    withStyle(
      style = MaterialTheme.localTypography.subhead_m.toSpanStyle()
    ) {
      append("08:30 SGT")
    }
  }
  // The first tag gets a three-stop gradient border; the second relies on FerryTagDataProperties
  // defaults for its brush, icon and animation flag.
  val ferryTags = listOf(
    FerryTagDataProperties(
      tag = "Free cancellation",
      borderBrush = Brush.linearGradient(listOf(
        Color(0xFFB22CB2),
        Color(0xFFF8E6F8),
        Color(0xFF00A2A3)
      ))
    ),
    FerryTagDataProperties(
      tag = "Wi-Fi"
    )
  )
  // The duration set here appears in the operator row, not in the timeline.
  val journeyData = FerryJourneyData(
      bpString = source,
      dpString = destination,
      duration = "1 hr",
      tripInfoTextOne = daysString,
      tripInfoTextTwo = sailingString,
    ferryTags = ferryTags
  )
  RFerrySrpCard(
    modifier = modifier,
    dataProperties = FerrySrpDataProperties(
      cardId = 1,
      operatorData = operator,
      priceData = price,
      isRoundTrip = true,
      journeyData = journeyData
    )
  )
}

/**
 * Left column: operator name (at most two lines) above a row of class, dot and duration; right
 * side: the rating indicator, pushed to the far end by SpaceBetween.
 */
@Composable
private fun OperatorDetailsAndRatingsComponent(
  operatorData: FerryOperatorData,
  duration: String?,
) {
  Row(
    modifier = Modifier.fillMaxWidth(),
    horizontalArrangement = Arrangement.SpaceBetween,
    verticalAlignment = Alignment.CenterVertically
  ) {
    Column {
      RText(
        text = operatorData.operatorName,
        color  = RColor.PRIMARYTEXT.color,
        style = RLocalTypography.subhead_b.textStyle,
        maxLines = TextLinePolicy.TWO_LINES.value
      )
      Row(
        verticalAlignment = Alignment.CenterVertically
      ) {
        operatorData.ferryClass?.let {
          RText(
            text = it,
            modifier = Modifier.padding(end = 6.dp),
            color = RColor.SECONDARYTEXT.color,
            style = RLocalTypography.footnote_r.textStyle
          )
        }
        // The separator dot needs both values non-empty, while the texts themselves show for any
        // non-null value, so an empty class still emits an RText carrying its 6dp end padding.
        if (operatorData.ferryClass.isNullOrEmpty().not() && duration.isNullOrEmpty().not()) {
          Box(
            modifier = Modifier
              .padding(end = 6.dp)
              .size(2.dp)
              .background(RColor.SECONDARYTEXT.color, MaterialTheme.localShapes.full)
          ) { }
        }
        duration?.let {
          RText(
            text = it,
            color = RColor.SECONDARYTEXT.color,
            style = RLocalTypography.footnote_r.textStyle
          )
        }
      }
    }
    // A null rating hides the indicator. The value is rendered with Float.toString, so 4.4f shows
    // as "4.4" and 4f as "4.0".
    operatorData.rating?.let {
      RatingIndicatorTwo(
        rating = operatorData.rating.toString(),
        subtitle = operatorData.ratingCount,
        colors = getSrpRatingColor(
          rating = operatorData.rating,
          ratingCutOne = operatorData.ratingCutOne,
          ratingCutTwo = operatorData.ratingCutTwo,
          isRatingColorEnabled = operatorData.isRatingColorEnabled
        )
      )
    }
  }
}

/**
 * Logo on the left at a fixed 108x36dp, stretched by FillBounds; prices in a right-aligned column
 * on the right.
 */
@Composable
private fun OperatorImageAndPriceDetailsComponent(
  operatorData: FerryOperatorData,
  priceData: FerryPriceData,
) {
  Row(
    modifier = Modifier.fillMaxWidth(),
    horizontalArrangement = Arrangement.SpaceBetween,
    verticalAlignment = Alignment.CenterVertically
  ) {
    RImageView(
      imageModel = operatorData.operatorLogo,
      modifier = Modifier
        .width(108.dp)
        .height(36.dp),
      scale = ContentScale.FillBounds
    )
    Column(
      horizontalAlignment = Alignment.End
    ) {
      Row(
        horizontalArrangement = Arrangement.spacedBy(6.dp),
        verticalAlignment = Alignment.CenterVertically
      ) {
        // The struck-through old price sits left of the net price in the same row, 6dp apart, and
        // is left out when null.
        priceData.strikethroughPrice?.let {
          RText(
            text = it,
            color  = RColor.SECONDARYTEXT.color,
            style = RLocalTypography.footnote_r.textStyle,
            textDecoration = TextDecoration.LineThrough
          )
        }
        // The net price is non-optional here and always drawn.
        RText(
          text = priceData.netPrice,
          color  = RColor.PRIMARYTEXT.color,
          style = RLocalTypography.body_b.textStyle,
        )
      }
      priceData.priceSubText?.let {
        RText(
          text = it,
          color = RColor.SECONDARYTEXT.color,
          style = RLocalTypography.caption_r.textStyle
        )
      }
    }
  }
}

@Composable
fun RFerrySrpCard(
  modifier: Modifier = Modifier,
  dataProperties: FerrySrpDataProperties,
  actions: ((FerrySrpCardActions) -> Unit)? = null,
) {
  // One interaction source is handed to both cardBaseContainer and clickable, so both receive the
  // same press interactions.
  val interactionSource = remember { MutableInteractionSource() }
  val rippleIndication = ripple()
  // Keyed on actions and dataProperties so the lambda is rebuilt when either changes; otherwise a
  // reused card would report a stale cardId. With actions null, a tap still shows the ripple but
  // emits nothing.
  val cardClickAction: () -> Unit = remember(actions, dataProperties) {
    { actions?.invoke(FerrySrpCardActions.FerrySrpCardClickAction(dataProperties.cardId)) }
  }

  // The caller's modifier comes first, so padding passed in (as in the preview) lies outside the
  // shadowed container and outside the clickable area.
  Box(
    modifier = modifier
      .cardBaseContainer(
        interactionSource = interactionSource,
        shadowProperties = MaterialTheme.localShadow.level_2
      )
      .background(
        RColor.ALWAYSWHITE.color
      )
      .clickable(
        interactionSource = interactionSource,
        indication = rippleIndication,
        onClick = cardClickAction
      )
  ) {
    Column() {
      // The image strip is placed outside the 16dp-padded column, so it spans the full card width.
      FerryImageView(
        imageList = dataProperties.operatorData.imageList,
        offerTagText = dataProperties.priceData.discountText
      )
      // Sections are 12dp apart. One that emits no layout node, such as tags when null, adds no
      // gap, but TripDataView always emits a Row, so its gap remains even when both texts are
      // null.
      Column(
        modifier = Modifier
          .padding(all = 16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp)
      ) {
        OperatorImageAndPriceDetailsComponent(
          operatorData = dataProperties.operatorData,
          priceData = dataProperties.priceData
        )
        OperatorDetailsAndRatingsComponent(
          operatorData = dataProperties.operatorData,
          duration = dataProperties.journeyData.duration
        )
        DashedDivider()
        SourceDestinationView(
          sourceString = dataProperties.journeyData.bpString,
          destinationString = dataProperties.journeyData.dpString
        )
        TripDataView(
          tripInfoTextOne = dataProperties.journeyData.tripInfoTextOne,
          tripInfoTextTwo = dataProperties.journeyData.tripInfoTextTwo
        )
        FerryPersuasionTagsView(
          tags = dataProperties.journeyData.ferryTags
        )
      }
    }
  }
}

/**
 * Draws a vertical timeline of two dots joined by a dashed line beside the source and destination
 * texts.
 */
@Composable
private fun SourceDestinationView(sourceString: AnnotatedString, destinationString: AnnotatedString) {
  // Starts at 0dp and is set from the measured source text after the first layout, so the first
  // frame shows the two dots touching and a recomposition then stretches the line.
  val dynamicHeightInDp = remember { mutableStateOf(0.dp) }
  val density = LocalDensity.current
  val subtleOutlineColor = RColor.OUTLINESUBTLE.color
  Row(
    modifier = Modifier.fillMaxWidth(),
    verticalAlignment = Alignment.Top
  ) {
    Column(
      modifier = Modifier.padding(top = 6.dp, end = 8.dp),
    ) {
      Box(
        modifier = Modifier
          .size(6.dp)
          .background(subtleOutlineColor, MaterialTheme.localShapes.full)
      )
      // The connector height equals the source text height. Example: a 20dp source text puts the
      // line at 12–32dp and the second dot at 32–38dp, while the destination text starts at 24dp
      // because of the 4dp spacing.
      Box(
        modifier = Modifier
          .width(2.dp)
          .height(dynamicHeightInDp.value)
          .padding(horizontal = 3.dp)
          .drawBehind {
            // Dash and gap are 7 pixels each, not dp, so their on-screen length in dp changes with
            // screen density.
            drawLine(
              color = subtleOutlineColor,
              start = Offset(0f, 0f),
              end = Offset(0f, size.height),
              pathEffect = PathEffect.dashPathEffect(
                intervals = floatArrayOf(7f, 7f),
                phase = 0f
              )
            )
          }
      ) { }
      Box(
        modifier = Modifier
          .size(6.dp)
          .background(subtleOutlineColor, MaterialTheme.localShapes.full)
      )
    }
    Column(
      verticalArrangement = Arrangement.spacedBy(4.dp)
    ) {
      RText(
        text = sourceString,
        modifier = Modifier
          .onSizeChanged {
            // onSizeChanged reports pixels, so the height is converted with the current density;
            // it fires again if the source wraps to a second line, and the connector follows.
            dynamicHeightInDp.value = with(density) {
              it.height.toDp()
            }
          },
        style = MaterialTheme.localTypography.subhead_b,
        maxLines = TextLinePolicy.TWO_LINES.value
      )
      RText(
        text = destinationString,
        style = MaterialTheme.localTypography.subhead_b,
        maxLines = TextLinePolicy.TWO_LINES.value
      )
    }
  }
}

/**
 * Each present text gets weight 1f. With both present they split the row in half, the first
 * keeping a 16dp gap on its right; with only one present, that one takes the whole width.
 */
@Composable
private fun TripDataView(tripInfoTextOne: AnnotatedString? = null, tripInfoTextTwo: AnnotatedString? = null) {
  Row(
    modifier = Modifier.fillMaxWidth(),
    horizontalArrangement = Arrangement.SpaceBetween,
  ) {
    tripInfoTextOne?.let {
      RText(
        modifier = Modifier
          .padding(end = 16.dp)
          .weight(1f),
        text = it,
        style = MaterialTheme.localTypography.footnote_r,
        maxLines = 2
      )
    }
    // The Column with End alignment right-aligns the second text within its half.
    tripInfoTextTwo?.let{
      Column(
        modifier = Modifier.weight(1f),
        horizontalAlignment = Alignment.End
      ) {
        RText(
          text = it,
          style = MaterialTheme.localTypography.footnote_r,
          maxLines = 2
        )
      }
    }
  }
}

/**
 * Public color picker for rating indicators. When enabled it chooses one of three bands split by
 * the two cut points; when disabled it always returns the disabled pair.
 */
@Composable
fun getSrpRatingColor(
  rating: Float,
  ratingCutOne: Float,
  ratingCutTwo: Float,
  isRatingColorEnabled: Boolean = true
): RatingIndicatorColors {
  return if (isRatingColorEnabled) {
    when {
      // With cuts 3.5 and 4.0: a rating of 3.2 gives destructive, 3.8 gives alert, and 4.4 gives
      // success. A rating of 0 fails the > 0 test and, being below ratingCutOne, also fails the
      // second test, so it lands in the else branch.
      rating > 0 && rating < ratingCutOne -> RatingIndicatorDefaults.ratingColors(
        ratingColor = RColor.DESTRUCTIVE,
        ratingBackgroundColor = RColor.PRIMARYSURFACE
      )

      // If ratingCutOne is greater than or equal to ratingCutTwo, this band matches nothing and
      // ratings from ratingCutOne upward fall to the else branch.
      rating >= ratingCutOne && rating < ratingCutTwo -> RatingIndicatorDefaults.ratingColors(
        ratingColor = RColor.ALERT_TWO,
        ratingBackgroundColor = RColor.ALERTSURFACE
      )

      else -> RatingIndicatorDefaults.ratingColors(
        ratingColor = RColor.SUCCESS,
        ratingBackgroundColor = RColor.SUCCESSSURFACE
      )
    }
  } else {
    // Disabled colors are returned whatever the rating value is.
    RatingIndicatorDefaults.ratingColors(
      ratingColor = RColor.PRIMARYTEXTDISABLED,
      ratingBackgroundColor = RColor.BACKGROUNDDISABLED
    )
  }
}
