/*
 * Renders the time, seat and price row of a trip card from CardDataProperties. On the left is a
 * column with the departure and arrival times, an optional next-day badge and a connector, above a
 * line of duration, layover and seat counts. On the right is a price block chosen by
 * PriceData.type. Data flows one way from the card properties down through private composables,
 * and only PriceViewIndia keeps state. It seeds remembered style, decoration, colour and price
 * visibility from animatePrice, then a LaunchedEffect writes their end values, which
 * animateTextStyleAsState, animateColorAsState and AnimatedVisibility turn into transitions.
 */
package com.belvalix.rubi.bus.gems.srp.one

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandHorizontally
import androidx.compose.animation.shrinkHorizontally
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.lerp
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextMotion
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.belvalix.rubi.crystals.extensions.pushUpByOneDp
import com.belvalix.rubi.crystals.flowlayout.RFlowAlignment
import com.belvalix.rubi.crystals.flowlayout.RFlowLayout
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.crystals.imageview.RImageView
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.belvalix.rubi.ions.ui.theme.localTypography
import com.belvalix.rubi.ions.ui.theme.shapes.localShapes
import com.lorralin.core.resource.R

/**
 * Lays the time and seat column beside the price block, and the column's weight of 1f gives it
 * whatever width the price block leaves. Several properties arrive under other names.
 * isDropNextDay becomes isSelected and then TimeView's isDropNextDay. layoverText becomes
 * priceText and then NoOfSeatView's alertText. journeyDuration becomes seatCountText.
 * isConnectedService becomes isEnabled and then isConnected.
 */
@Composable
internal fun BoardingDroppingTime(cardProperties: CardDataProperties) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        BoardingDroppingTimeItem(
            modifier = Modifier.weight(1f),
            departureTime = cardProperties.boardingTime,
            arrivalTime = cardProperties.droppingTime,
            duration = cardProperties.journeyDuration,
            availableSeats = cardProperties.seatLeft,
            seatLabel = cardProperties.seatLeftText,
            seatSubTitle = cardProperties.seatLeftSubTitle,
            isSelected = cardProperties.isDropNextDay,
            priceText = cardProperties.layoverText,
            isEnabled = cardProperties.isConnectedService
        )
        // A null priceData draws no price block, and any type other than DEFAULT or INDIA falls
        // into the empty branch, so the time column then fills the row alone.
        cardProperties.priceData?.let { priceData ->
            when(priceData.type) {
                PriceData.Type.DEFAULT -> PriceView(priceData)
                PriceData.Type.INDIA -> PriceViewIndia(priceData)
                else -> {

                }
            }
        }
    }
}

/**
 * Draws a pill badge holding the next-day string. The clip comes before the background so the fill
 * takes the 6dp rounded shape. The horizontal padding comes after the background, so the 4dp inset
 * lies inside the coloured pill.
 */
@Composable
fun NextDay() {
    Box(
        modifier
        = Modifier.height(20.dp)
            .clip(MaterialTheme.localShapes.shape_6dp)
            .background(RColor.SECONDARYTEXT.color)
            .pushUpByOneDp()
            .padding(horizontal = 4.dp),
        contentAlignment = Alignment.Center
    ) {
        RText(
            text = stringResource(R.string.rubi_next_day),
            modifier = Modifier.align(Alignment.Center),
            color = RColor.INVERSETEXT.color,
            style = MaterialTheme.localTypography.caption_r,
            textAlign = TextAlign.Center
        )
    }
}

/**
 * Stacks the time row over the seat row. The caller's modifier, a weight when called from
 * BoardingDroppingTime, goes on the column only, and NoOfSeatView always gets a bare Modifier.
 */
@Composable
private fun BoardingDroppingTimeItem(
    modifier: Modifier = Modifier,
    departureTime: String?,
    arrivalTime: String?,
    duration: String?,
    availableSeats: Int?,
    seatLabel: String? = null,
    seatSubTitle: Int?,
    isSelected: Boolean = false,
    priceText: String? = null,
    isEnabled: Boolean = false
) {

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        TimeView(
            departureTime,
            arrivalTime,
            isSelected,
            isEnabled
        )
        NoOfSeatView(
            modifier = Modifier,
            seatCountText = duration,
            availableSeats = availableSeats,
            singleSeatCount = seatSubTitle,
            seatLabel = seatLabel,
            alertText = priceText
        )
    }
}

/**
 * Builds a sample card with isDropNextDay and isConnectedService both true, so the next-day badge
 * and the layover icon between two dashes both render.
 */
@Composable
private fun BoardingDroppingPreview() {
    Box(
        modifier = Modifier.background(RColor.FULLWHITE.color),
        contentAlignment = Alignment.Center
    ) {
        BoardingDroppingTime(
            CardDataProperties(
                boardingTime = "20:00",
                droppingTime = "09:45",
                priceData =
                    PriceData(
                        price = "₹ 1232",
                        originalPrice = "₹ 4345"
                    ),
                journeyDuration = "7 h 30 m",
                seatLeft = 12,
                seatLeftSubTitle = 3,
                isDropNextDay = true,
                layoverText = "2h layover at Delhi",
                isConnectedService = true
            ),
        )
    }
}

/**
 * Builds an item-only sample with availableSeats 32 and seatSubTitle 5, both at or above their
 * thresholds, so both counts use secondary text and no alert line appears because priceText is
 * null.
 */
@Composable
private fun BoardingDroppingTimePreview() {
    BoardingDroppingTimeItem(
        modifier = Modifier,
        departureTime = "20:00",
        arrivalTime = "09:45",
        duration = "7 hrs 30min",
        availableSeats = 32,
        seatSubTitle = 5,
        seatLabel = "seats left",
        isSelected = false,
        priceText = null,
        isEnabled = false
    )
}

@Composable
private fun PriceViewPreview() {
    PriceView(
        PriceData(
            price = "₹ 1232",
            originalPrice = "₹ 4345"
        )
    )
}

/**
 * Builds a right-aligned price block. One line holds an optional leading label, the bold price and
 * an optional trailing label, and the struck-through original price sits beneath. The leading
 * label needs containsVariantPrice to be true, while the 4dp spacer is placed whether or not
 * anything precedes the price.
 */
@Composable
private fun PriceView(data: PriceData) {
    Column(
        horizontalAlignment = Alignment.End
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically
        ) {
            if (data.containsVariantPrice) {
                data.priceLeadingText?.let {
                    RText(text = it,
                        color = RColor.SECONDARYTEXT.color,
                    style = MaterialTheme.localTypography.caption_r,
                    )
                }
            }
            Spacer(Modifier.width(4.dp))
            RText(text = data.price,
                style = MaterialTheme.localTypography.body_b,
            )
            data.priceTrailingText?.let {
                RText(text = it,
                    color = RColor.SECONDARYTEXT.color,
                    style = MaterialTheme.localTypography.body_r,
                )
            }
        }
        data.originalPrice?.let {
            RText(text = it,
                color = RColor.SECONDARYTEXT.color,
                style = MaterialTheme.localTypography.caption_r,
                textDecoration = TextDecoration.LineThrough
            )
        }
    }
}

/**
 * Shows a price block driven by the three-way animatePrice. With true, the original price starts
 * in body_b, primary colour and undecorated, with the price hidden. The effect then moves it to
 * subhead_r, secondary colour and struck through, while the price expands in. With false, it
 * starts and stays at subhead_r and secondary with the price visible. With null, it keeps body_b
 * and no decoration, and the price stays hidden.
 */
@Composable
private fun PriceViewIndia(data: PriceData) {
    // A blank or null original price turns the variant layout off, which forces animatePrice to
    // false. A null animatePrice can therefore occur only when the original price is shown.
    val noOriginalPrice = data.originalPrice.isNullOrBlank()
    val showWithVariantPrice = if (noOriginalPrice) false else data.containsVariantPrice
    val animatePrice: Boolean? = if (showWithVariantPrice) data.animatePrice else false
    val bodyBText = MaterialTheme.localTypography.body_b

    val subHeadRText = MaterialTheme.localTypography.subhead_r

    val alwaysRedColor = RColor.ALWAYSRED
    val secondaryTextColor = RColor.SECONDARYTEXT
    val primaryTextColor = RColor.PRIMARYTEXT

    // These states are remembered without keys, so they take their initial values only on first
    // composition. After that, only the LaunchedEffect below writes them, and each write retargets
    // the animations.
    val style = remember {
        mutableStateOf(getOriginalPriceStyle(animatePrice, showWithVariantPrice, bodyBText, subHeadRText))
    }
    var decoration by remember {
        mutableStateOf(getOriginalPriceTextDecoration(animatePrice, showWithVariantPrice))
    }
    // Replacing style.value interpolates from the current style to the new one over 400ms with
    // linear easing.
    val animatedStyle by animateTextStyleAsState(
        targetValue = style.value,
        animationSpec = tween(
            durationMillis = 400,
            delayMillis = 0,
            easing = LinearEasing
        )
    )

    // The initial colour passes primaryTextColor as the highlight, so with animatePrice true the
    // original price starts in primary colour before the effect turns it secondary.
    val textColor = remember {
        mutableStateOf(getOriginalPriceColor(animatePrice, showWithVariantPrice, secondaryTextColor, primaryTextColor))
    }

    val animatedTextColor = animateColorAsState(
        targetValue = textColor.value.color,
        animationSpec = tween(
            durationMillis = 400,
            delayMillis = 0,
            easing = LinearEasing
        ),
        label = ""
    )
    // Drives the price's AnimatedVisibility, which shows it only on true. Starting at false for
    // animatePrice true lets the price expand in once the effect flips it, while null keeps the
    // price hidden.
    val animatedToHide = remember {
        mutableStateOf(
            if (animatePrice == true) false
            else if (animatePrice == null) null
            else true
        )
    }
    // Keyed on animatePrice, so it runs after first composition and again only when animatePrice
    // changes. Each run writes the end state in one go, and the animation helpers produce the
    // transition.
    LaunchedEffect(key1 = animatePrice) {
        if (animatePrice == true) {
            // Strike through the original price and reveal the new price
            style.value = subHeadRText
            decoration = TextDecoration.LineThrough
            textColor.value = secondaryTextColor
            animatedToHide.value = true
        } else {
            // This branch resets animatedToHide to match animatePrice. With animatePrice null and
            // the variant shown, the colour moves from primary text to always-red here.
            animatedToHide.value = if (animatePrice == null) null else true
            style.value = getOriginalPriceStyle(animatePrice, showWithVariantPrice, bodyBText, subHeadRText)
            decoration = getOriginalPriceTextDecoration(animatePrice, showWithVariantPrice)
            textColor.value =
                getOriginalPriceColor(animatePrice, showWithVariantPrice, secondaryTextColor, alwaysRedColor)
        }
    }
    Column(
        horizontalAlignment = Alignment.End
    ) {
        // animateContentSize smooths the row's width change as the price expands in and the
        // original price changes size.
        Row(
            modifier = Modifier.animateContentSize(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            if (showWithVariantPrice) {
                data.originalPrice?.let {
                    // Setting TextMotion.Animated on the interpolated style makes the text render
                    // smoothly while its size changes frame by frame.
                    RText(
                        text = it,
                        color = animatedTextColor.value,
                        style = animatedStyle.copy(textMotion = TextMotion.Animated),
                        textDecoration = decoration
                    )
                }
            }
            Spacer(Modifier.width(4.dp))
            AnimatedVisibility(
                visible = animatedToHide.value == true,
                enter = expandHorizontally(),
                exit = shrinkHorizontally()
            ) {
                RText(
                    text = data.price,
                    style = MaterialTheme.localTypography.body_b
                )
            }
            data.priceTrailingText?.let {
                RText(
                    text = it,
                    color = RColor.SECONDARYTEXT.color,
                    style = MaterialTheme.localTypography.body_r,
                )
            }
        }
        // The leading text sits on its own footnote line under the prices, and unlike PriceView it
        // does not depend on containsVariantPrice.
        data.priceLeadingText?.let {
            RText(
                text = it,
                color = RColor.SECONDARYTEXT.color,
                style = MaterialTheme.localTypography.footnote_r
            )
        }
    }
}

/**
 * Returns defaultStyle when animatePrice is false or the variant is not shown, and highlightStyle
 * for true or null. PriceViewIndia passes body_b as highlight and subhead_r as default, so (null,
 * true) gives body_b.
 */
private fun getOriginalPriceStyle(
    animatePrice: Boolean?,
    showWithVariantPrice: Boolean,
    highlightStyle: TextStyle,
    defaultStyle: TextStyle
): TextStyle {
    return if (animatePrice == false || !showWithVariantPrice) defaultStyle else highlightStyle
}

/**
 * A null animatePrice gives no decoration. Otherwise the line-through appears only when the
 * variant layout is off, so (true, true) gives None and the effect adds the line-through itself.
 */
private fun getOriginalPriceTextDecoration(animatePrice: Boolean?, showWithVariantPrice: Boolean): TextDecoration {
    return if (animatePrice != null) {
        if (showWithVariantPrice) TextDecoration.None else TextDecoration.LineThrough
    } else TextDecoration.None
}

/**
 * Picks the highlight when animatePrice is true or null and the variant is shown. For example,
 * (null, true) gives the highlight, while (false, true) and (true, false) give the default.
 */
private fun getOriginalPriceColor(
    animatePrice: Boolean?,
    showWithVariantPrice: Boolean,
    defaultColor: RColor,
    highlightColor: RColor
): RColor {
    return if (animatePrice != false && showWithVariantPrice) highlightColor else defaultColor
}

/**
 * Shows the departure time in bold, an optional next-day badge, a connector, and the arrival time
 * in regular weight, with null times rendering as empty text.
 */
@Composable
private fun TimeView(
    departureTime: String?,
    arrivalTime: String?,
    isDropNextDay: Boolean = false,
    isConnected: Boolean
) {
    Row(
        verticalAlignment = Alignment.CenterVertically
    ) {
        RText(
            text = departureTime.orEmpty(),
            style = MaterialTheme.localTypography.body_b
        )

        if (isDropNextDay) {
            Spacer(Modifier.width(6.dp))
            NextDay()
        }
        // A connected service gets a dash, the layover icon and another dash, and otherwise a
        // single dash. In that single dash the horizontal padding comes before clip and
        // background, so only the middle 12dp of its 24dp width is painted, leaving 6dp gaps on
        // each side.
        if (isConnected) {
            CustomSpacer(Modifier.padding(start = 2.dp, end = 1.dp))
            RImageView(
                imageModel = RContent(
                    type = RContentType.LOCAL_ID,
                    source = com.belvalix.rubi.bus.gems.R.drawable.rubi_layover_icon
                )
            )
            CustomSpacer(Modifier.padding(start = 1.dp, end = 2.dp))
        } else {
            Spacer(modifier
            = Modifier
                .width(24.dp)
                .height(1.5.dp)
                .padding(horizontal = 6.dp)
                .clip(MaterialTheme.localShapes.full)
                .background(RColor.DIVIDER.color)
            )
        }
        RText(
            text = arrivalTime.orEmpty(),
            style = MaterialTheme.localTypography.body_r
        )
    }

}

/**
 * Draws a square of dividerHeight on each side, shaped by the full shape and centred in a box of
 * containerHeight padded on all sides. With the defaults, that is a 2dp mark inside a 16dp-tall
 * box with 6dp padding.
 */
@Composable
internal fun VerticalDivider(
    containerHeight: Dp = 16.dp,
    dividerHeight: Dp = 2.dp,
    dividerColor: Color = RColor.OUTLINESUBTLE.color,
    padding: Dp = 6.dp
) {
    Box(
        modifier = Modifier
            .height(containerHeight)
            .padding(padding),
        contentAlignment = Alignment.Center
    ) {
        Spacer(
            modifier = Modifier
                .align(Alignment.Center)
                .size(dividerHeight)
                .background(dividerColor, shape = MaterialTheme.localShapes.full)
        )
    }
}


/**
 * Animates a TextStyle by driving a 0-to-1 Animatable and interpolating between a remembered start
 * and end style with the text lerp. The returned State holds the current in-between style.
 */
@Composable
fun animateTextStyleAsState(
    targetValue: TextStyle,
    animationSpec: AnimationSpec<Float> = spring(),
    onAnimationEnd: ((TextStyle) -> Unit)? = null
): State<TextStyle> {
    val animatable = remember { Animatable(0f) }
    val startStyle = remember { mutableStateOf(targetValue) }
    val endStyle = remember { mutableStateOf(targetValue) }

    // Rebuilt whenever animatable.value changes, and the derived state combines the two styles
    // with that fraction, so at 0.5 it returns the halfway style.
    val animatedStyle = remember(animatable.value) {
        derivedStateOf {
            lerp(startStyle.value, endStyle.value, animatable.value)
        }
    }

    // Starting from the current interpolated style lets a target that arrives mid-animation
    // continue from where the text is, without a jump, and snapping to 0 begins the lerp exactly
    // there. A new target cancels this coroutine, so onAnimationEnd fires only for runs that
    // finish. On first composition the start and end are equal, so nothing visibly changes.
    LaunchedEffect(targetValue, animationSpec) {
        startStyle.value = animatedStyle.value
        endStyle.value = targetValue
        animatable.snapTo(0f)
        animatable.animateTo(1f, animationSpec)
        onAnimationEnd?.invoke(animatedStyle.value)
    }

    return animatedStyle
}

/**
 * Draws a dash 8dp wide and 1.5dp high. The caller's modifier comes first, so its padding falls
 * outside the painted 8dp, and start 2dp with end 1dp make an 11dp slot.
 */
@Composable
private fun CustomSpacer(modifier: Modifier) {
    Spacer(
        modifier
        = modifier
            .width(8.dp)
            .height(1.5.dp)
            .clip(MaterialTheme.localShapes.full)
            .background(RColor.DIVIDER.color)
    )
}

/**
 * Lays out the alert text and the duration, each followed by a dash when present. Then come the
 * available-seat count and its label. When singleSeatCount is present, a small dot, that count and
 * the singular or plural seat word follow.
 */
@Composable
private fun NoOfSeatView(
    modifier: Modifier = Modifier,
    seatCountText: String?,
    availableSeats: Int?,
    singleSeatCount: Int?,
    seatLabel: String? = null,
    alertText: String?
) {
    val context = androidx.compose.ui.platform.LocalContext.current
    RFlowLayout(
        modifier = modifier,
        ) {

        // Null counts count as 0 for colour and wording, so a null availableSeats takes the alert
        // colour while its text is empty.
        val availableSeatColor = getAvailableSeatColor(availableSeats ?: 0)
        val seatString = getSeatString(singleSeatCount ?: 0)
        val singleSeatColor = getSingleSeatColor(singleSeatCount ?: 0)

        // AnimatedVisibility keeps composing its content while it exits, by which point alertText
        // is null, so orEmpty supplies the text during that animation.
        AnimatedVisibility(alertText != null) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                RText(
                    text = alertText.orEmpty(),
                    modifier = Modifier,
                    color = RColor.SECONDARYTEXT.color,
                    style = MaterialTheme.localTypography.subhead_r,
                )
                CustomSpacer(Modifier.padding(start = 4.dp, end = 4.dp))
            }
        }

        seatCountText?.let {
            RText(
                text = it,
                modifier = Modifier,
                color = RColor.SECONDARYTEXT.color,
                style = MaterialTheme.localTypography.subhead_r,
            )
            CustomSpacer(Modifier.padding(start = 4.dp, end = 4.dp))
        }
        RText(
            text = availableSeats?.toString().orEmpty(),
            modifier = Modifier,
            color = availableSeatColor.value.color,
            style = MaterialTheme.localTypography.body_b,
        )
        Spacer(Modifier.width(4.dp))
        RText(
            text = seatLabel.orEmpty(),
            modifier = Modifier,
            color = RColor.SECONDARYTEXT.color,
            style = MaterialTheme.localTypography.body_r,
        )
        if ((singleSeatCount) != null) {
            Spacer(Modifier.width(4.dp))
            Box(
                Modifier
                    .height(2.dp)
                    .width(2.dp)
                    .clip(MaterialTheme.localShapes.full)
                    .background(RColor.SECONDARYTEXT.color)
            )
            Spacer(Modifier.width(4.dp))
            RText(
                text = singleSeatCount.toString(),
                modifier = Modifier,
                color = singleSeatColor.value.color,
                style = MaterialTheme.localTypography.subhead_b
            )
            Spacer(Modifier.width(4.dp))
            RText(
                text = seatString,
                modifier = Modifier,
                color = RColor.SECONDARYTEXT.color,
                style = MaterialTheme.localTypography.subhead_r,
            )
        }
    }
}

/**
 * Counts below 10 use the alert colour, so 9 is alert while 10 and 12 are secondary text.
 * rememberUpdatedState returns a State refreshed with the new colour on each recomposition.
 */
@Suppress("NOTHING_TO_INLINE")
@Composable
inline fun getAvailableSeatColor(availableSeats: Int): State<RColor> {
    return rememberUpdatedState(
        newValue = if (availableSeats < 10) RColor.ALERT
        else RColor.SECONDARYTEXT
    )
}

/**
 * Exactly 1 picks the singular string, and every other value, including 0, picks the plural.
 */
@Composable
fun getSeatString(singleSeatCount: Int): String {
    return if (singleSeatCount == 1) stringResource(R.string.seat)
    else stringResource(R.string.seats_text)
}

/**
 * Counts of 4 or more use secondary text, and 3 or fewer use the alert colour, so 3 is alert and 4
 * is not.
 */
@Suppress("NOTHING_TO_INLINE")
@Composable
inline fun getSingleSeatColor(singleSeatCount: Int): State<RColor> {
    return rememberUpdatedState(
        newValue = if (singleSeatCount >= 4) RColor.SECONDARYTEXT
        else RColor.ALERT
    )
}
