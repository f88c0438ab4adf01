/*
 * Renders a rounded promotional card for booking trains, with a header, a horizontally scrolling
 * row of small calendar-page tiles, a tonal button and a footer. RailsFestiveArp reads all its
 * content from FestiveArpDataProperties and reports taps through one optional onClick callback as
 * FestiveArpViewActions. Each CalenderItem builds a gradient brush from its hex colour strings,
 * outlines itself with GradientStrokeBox, and draws CalenderPin over its top edge so it looks like
 * a pinned calendar page. The only state kept is each tile's current festival name, which changes
 * every three seconds with a slide animation.
 */
package com.belvalix.rubi.rails.gem.arp.ui.festive

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.with
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.belvalix.rubi.crystals.button.RTonalButton
import com.belvalix.rubi.crystals.cards.cardShape
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.ions.R as RIonsR
import com.belvalix.rubi.ions.ui.theme.localTypography
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.belvalix.rubi.ions.ui.theme.shapes.localShapes
import com.belvalix.rubi.ions.ui.theme.typography.RLocalTypography
import com.belvalix.rubi.ions.ui.theme.utils.CustomStyle
import com.belvalix.rubi.ions.ui.theme.utils.hexDecimal
import com.belvalix.rubi.rails.gem.arp.data.festive.CalenderDataProperties
import com.belvalix.rubi.rails.gem.arp.data.festive.FestiveArpDataProperties
import com.belvalix.rubi.rails.gem.arp.data.festive.FestiveArpDesignProperties
import com.belvalix.rubi.rails.gem.arp.data.festive.FestiveArpViewActions

import kotlinx.coroutines.delay

/**
 * Taps emit CalenderClickAction with the tapped tile's index, or TrainBookNowAction from the
 * button; with a null onClick nothing is emitted. designProperties only supplies the button icon.
 */
@Composable
fun RailsFestiveArp(
    modifier: Modifier = Modifier,
    dataProperties: FestiveArpDataProperties,
    designProperties: FestiveArpDesignProperties? = null,
    onClick: ((FestiveArpViewActions) -> Unit)? = null
) {

    // The border fades from the divider colour at the top to fully transparent at the bottom, so
    // mainly the upper edge of the card looks outlined.
    val gradientBrush: Brush? = RColor.DIVIDER.color.let { color ->
        Brush.verticalGradient(
            listOf(
                color, color.copy(alpha = 0.0f)
            )
        )
    }

    val backStrokeStyle = gradientBrush?.let { BorderStroke(1.dp, it) }

    // Modifier order matters: the 16dp side padding lies outside the background and border, and
    // the final 16dp padding lies inside them, so the content is inset from the drawn edge.
    Column(modifier = modifier
        .padding(start = 16.dp, end = 16.dp)
        .background(
            color = RColor.COMPONENT3.color,
            shape = MaterialTheme.localShapes.shape_24dp,
        )
        .let { modifier ->
            backStrokeStyle?.let {
                // The border uses the same 24dp shape as the background so the stroke follows the
                // filled corners.
                modifier.border(
                    border = backStrokeStyle,
                    shape = MaterialTheme.localShapes.shape_24dp,
                )
            } ?: modifier
        }
        .padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start) {

        RText(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 8.dp),
            text = dataProperties.header,
            style = RLocalTypography.body_r.textStyle,
            textAlign = TextAlign.Center
        )

        LazyRow(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 10.dp)
                .align(Alignment.CenterHorizontally),
            horizontalArrangement = Arrangement.SpaceEvenly
        ) {
            // getOrNull makes an out-of-range index render nothing instead of throwing.
            items(
                count = dataProperties.listOfCalenders.size
            ) { index ->
                dataProperties.listOfCalenders.getOrNull(index)?.let { calendarData ->
                    val isLastItem = index == dataProperties.listOfCalenders.size - 1
                    // Only the final tile is selected, which removes its 8dp end padding; with
                    // four months that is index 3. Taps report the tile's position, not its month
                    // name.
                    CalenderItem(
                        properties = calendarData,
                        selected = isLastItem,
                        onClick = {
                            onClick?.invoke(FestiveArpViewActions.CalenderClickAction(index))
                        }
                    )
                }
            }
        }

        // Without design properties the button has no leading icon.
        RTonalButton(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 8.dp),
            buttonText = dataProperties.buttonText,
            onClick = {
                onClick?.invoke(FestiveArpViewActions.TrainBookNowAction)
            },
            leadingIcon = designProperties?.buttonIcon
        )

        RText(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 8.dp),
            text = dataProperties.footer,
            color = RColor.SECONDARYTEXT.color,
            style = RLocalTypography.subhead_r.textStyle,
            textAlign = TextAlign.Center
        )
    }
}

/**
 * Preview sample with a styled header and four months.
 */
@Preview
@Composable
fun RailsFestiveArpContentPreview() {

    val headerOffer = CustomStyle.Builder().apply {
        // The offer code is wrapped in markers that embed the success colour's hex value, and the
        // bold text style is supplied separately.
        setText("Get \u20B980 off using code {${RColor.SUCCESS.color.hexDecimal()}}<b>BIGRAIL<b>{${RColor.SUCCESS.color.hexDecimal()}}")
        setTextStyleBold(MaterialTheme.localTypography.body_b)
    }.build()

    // The sample reaches every brush branch: March has three colours, April two colours and two
    // alternating festivals, and May and June leave colours and festivals at their defaults.
    val calenders = listOf(
        CalenderDataProperties(
            monthName = "March",
            festivalName = listOf("Holi"),
            gradientColors = listOf("0xFFED6213", "0xFFED1396", "0xFF8D32E9")
        ),
        CalenderDataProperties(
            monthName = "April",
            festivalName = listOf("Ugadi","Eid"),
            gradientColors = listOf("0xFFEC7303", "0xFFEC7303")
        ),
        CalenderDataProperties(
            monthName = "May"
        ),
        CalenderDataProperties(
            monthName = "June"
        )
    )

    val data = FestiveArpDataProperties(
        header = headerOffer,
        listOfCalenders = calenders,
        buttonText = "Book trains now",
        footer = "Authorised IRCTC partner"
    )

    RailsFestiveArp(
        dataProperties = data,
        designProperties = FestiveArpDesignProperties(
            buttonIcon = ImageVector.vectorResource(id = RIonsR.drawable.rubi_ic_train_icon),
        )
    )
}

/**
 * Each pin takes half the width, so the two pins centre at one quarter and three quarters across
 * the top of the tile.
 */
@Composable
fun CalenderPin() {
    Row(
        modifier = Modifier.fillMaxSize(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        Pin(modifier = Modifier.weight(1f))
        Pin(modifier = Modifier.weight(1f))
    }
}

@Composable
private fun Pin(modifier: Modifier) {
    // The Box wraps to its tallest child, the bar stack, so the 5dp ring aligned to the bottom
    // centre overlaps the lower end of the bars, which are drawn over it.
    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center
    ) {
        // Border comes before clip and background, so the white fill is clipped to a circle and
        // the 1dp outline is drawn over its edge.
        Box(
            modifier = Modifier
                .size(5.dp)
                .align(Alignment.BottomCenter)
                .border(
                    width = 1.dp,
                    color = RColor.SECONDARYTEXT.color,
                    shape = CircleShape
                )
                .clip(CircleShape)
                .background(Color.White)
        )
        Box(
            contentAlignment = Alignment.BottomCenter
        ) {
            // Both bars are bottom-aligned and the outer one is half a dp taller than the default
            // bar drawn on top, so only a thin rim of the subtle outline colour shows above it.
            PinBar(color = RColor.OUTLINESUBTLE.color, height = 9.5.dp, cornerRadius = 20.dp)
            PinBar()
        }
    }
}

/**
 * A 3dp wide rounded bar; the defaults give the inner, lighter bar of a pin.
 */
@Composable
private fun PinBar(color: Color = RColor.BACKGROUNDDISABLED.color, height: Dp = 9.dp, cornerRadius: Dp = 16.dp) {

    // Bottom padding is applied before the background, so the coloured bar ends 1dp above the
    // bottom of its slot.
    Spacer(
        modifier = Modifier
            .padding(bottom = 1.dp)
            .background(
                color = color,
                shape = RoundedCornerShape(cornerRadius)
            )
            .width(3.dp)
            .height(height)
    )
}

/**
 * Draws a rounded gradient outline sized to whatever size the modifier and content give the Box.
 */
@Composable
private fun GradientStrokeBox(
    modifier: Modifier = Modifier,
    cornerRadius: Dp,
    strokeWidth: Dp = 1.dp,
    brush: Brush,
    content: @Composable () -> Unit
) {
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart
    ) {
        // Gradient border
        Canvas(modifier = Modifier.matchParentSize()) {
            // With no offset or size given the rectangle spans the whole canvas, and the stroke is
            // centred on that edge, so half of strokeWidth falls outside the box.
            drawRoundRect(
                brush = brush,
                cornerRadius = CornerRadius(cornerRadius.toPx()),
                style = Stroke(
                    width = strokeWidth.toPx(),
                    cap = StrokeCap.Round
                )
            )
        }

        // Content is composed after the Canvas, so it draws above the outline.
        content()
    }
}

/**
 * One month tile: gradient outline, white card with the month and an optional rotating festival
 * name, and two pins over its top edge.
 */
@Composable
private fun CalenderItem(
    properties: CalenderDataProperties,
    selected: Boolean,
    onClick: () -> Unit,
) {

    val success = RColor.SUCCESS.color

    // A string such as "0xFFED6213" loses its 0x prefix and is parsed base 16 into a Long that
    // Color reads as ARGB; an unparsable string throws. remember has no keys, so the brush is
    // built once and later colour changes are not picked up.
    val brush = remember {
        properties.gradientColors.map {color ->
            Color(color.removePrefix("0x").toLong(16))
        }.let { tintColors ->

            when{
                // A linear gradient needs at least two colours, so an empty list falls back to a
                // solid success-coloured gradient.
                tintColors.isEmpty() -> Brush.linearGradient(listOf(success, success))
                tintColors.size == 1 -> {
                    // A single colour is repeated, so [c] becomes [c, c] and gives a solid
                    // outline.
                    Brush.linearGradient(
                    colors = tintColors.let { colors ->
                        buildList {
                            addAll(colors)
                            addAll(colors.take(1))
                        }
                    }
                )}
                else -> {
                    // With no start or end given, the gradient runs from the top-left to the
                    // bottom-right of the drawn area.
                    Brush.linearGradient(
                        colors = tintColors
                    )
                }
            }
        }
    }

    // Also remembered without keys, so a tile keeps the padding it got on first composition.
    val offset = remember { if (selected) 0 else 8 }

    // Children stack in order, so the pins composed last sit above the card.
    Box(
        modifier = Modifier
            .padding(end = offset.dp)
            .width(78.dp)
            .height(56.dp),
        contentAlignment = Alignment.TopStart
    ){

        // The two top paddings push the card down 4dp in total, so the pins at the tile's top edge
        // overlap it.
        GradientStrokeBox(
            modifier = Modifier.padding(2.dp).fillMaxSize().padding(top = 2.dp),
            cornerRadius = 12.dp,
            brush = brush
        ){

            // Only this white card is clickable; the 2dp margin around it takes no taps, and the
            // pins drawn over it have no click handler.
            Column(
                modifier = Modifier
                    .cardShape(isPressed = false, cornerRadius = 12.dp)
                    .background(color = RColor.ALWAYSWHITE.color)
                    .clickable { onClick() },
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ){

                // Tiles with festivals shift their content down 2dp.
                if (properties.festivalName != null){
                    Spacer(modifier = Modifier.height(2.dp))
                }

                Column(
                    modifier = Modifier.fillMaxSize().padding(4.dp),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ){
                    RText(
                        modifier = Modifier.fillMaxWidth(),
                        text = properties.monthName,
                        style = RLocalTypography.subhead_m.textStyle,
                        textAlign = TextAlign.Center
                    )
                    // The list must be non-empty, since first() throws on an empty list.
                    properties.festivalName?.let { data ->
                        val selectedText = remember {
                            mutableStateOf(data.first())
                        }
                        // Keyed on the shown name, so each change cancels this coroutine and
                        // starts a new one that waits 3000ms again; the rotation advances one step
                        // per restart. With a single name the value never changes, so this loop
                        // keeps reassigning it.
                        LaunchedEffect(selectedText.value) {
                            delay(3000L)
                            while (true){
                                selectedText.value = data.let {
                                    // The next name wraps around: for [Ugadi, Eid], index 1 gives
                                    // (1 + 1) % 2 = 0, back to Ugadi. indexOf finds the first
                                    // match, so with a repeated name, names after its second copy
                                    // are never reached.
                                    it[(it.indexOf(selectedText.value) + 1) % it.size]
                                }
                                delay(3000L)
                            }
                        }
                        // The new name fades in while sliding up from one full height below over
                        // 1000ms, and the old one fades out over 600ms; the text is painted with
                        // the tile's border brush.
                        AnimatedContent(
                            targetState = selectedText.value,
                            transitionSpec = {
                                (fadeIn() + slideInVertically(animationSpec = tween(1000)) {
                                    it
                                }).with(fadeOut(animationSpec = tween(600)))
                            },
                            label = "Slide Animation",
                        ) { targetText ->
                            RText(
                                modifier = Modifier.fillMaxWidth(),
                                text = targetText,
                                style = RLocalTypography.footnote_r.textStyle.copy(
                                    brush = brush
                                ),
                                textAlign = TextAlign.Center
                            )
                        }
                    }
                }
            }

        }
        // Composed last in the Box so the pins draw on top of the card's upper edge.
        CalenderPin()
    }
}
