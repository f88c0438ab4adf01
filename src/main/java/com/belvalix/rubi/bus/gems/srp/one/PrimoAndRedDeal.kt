/*
 * Draws the search-result row that pairs a Primo logo with a red deal tag, which is either a plain
 * classic tag or an enhanced ticket-shaped tag with an optional expiry bar. PrimoAndRedDeal picks
 * which pieces to show from the nullable property objects and sends clicks and coach-mark events
 * back through the callbacks it receives. Each coach-mark wrapper keeps the BalloonWindow that
 * RCoachMark hands to its content, so that the balloon's "got it" button can dismiss that same
 * window. EnhancedRedDealView measures the width of its title and reuses that width for the shine
 * effect and the expiry bar, so both line up under the tag.
 */
package com.belvalix.rubi.bus.gems.srp.one

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.spring
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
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
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.belvalix.rubi.common.gems.coachMarks.CoachMarkDataProperties
import com.belvalix.rubi.common.gems.coachMarks.RCoachMarkTypeOne
import com.belvalix.rubi.crystals.coachmark.RCoachMark
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.crystals.imageview.RImageView
import com.belvalix.rubi.crystals.indicator.linearProgressBar.GradientLinearProgressIndicator
import com.belvalix.rubi.crystals.loading.ShineCircularView
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.crystals.utils.TicketShape
import com.belvalix.rubi.ions.R
import com.belvalix.rubi.ions.ui.theme.localTypography
import com.belvalix.rubi.ions.ui.theme.color.RColor

import com.skydoves.balloon.compose.BalloonWindow

import kotlinx.coroutines.delay

/**
 * A composable function that displays a Primo image and a red deal tag in the same row.
 *
 * @param srpPrimoDataProperties Primo logo and its coach mark data.
 * @param redDealProperties Classic or enhanced red deal data.
 * @param redDealBackGroundColor RColor background color of the classic red deal tag.
 * @param onPrimoImageCoachMarkDismissed Function to be called when the primo coach mark is dismissed.
 * @param onPrimoImageClicked Function handed to the primo coach mark.
 * @param onEnhancedRedDealInteract Function to be called on interactions with the enhanced red deal.
 * @param onPrimoClicked Function to be called when the primo image is clicked.
 */
@Composable
fun PrimoAndRedDeal(
    srpPrimoDataProperties: SRPPrimoDataProperties? = null,
    redDealProperties: RedDealProperties? = null,
    redDealBackGroundColor: RColor? = null,
    onPrimoImageCoachMarkDismissed: (() -> Unit)? = null,
    onPrimoImageClicked: (() -> Unit)? = null,
    onEnhancedRedDealInteract: ((RedDealProperties.EnhancedRedDealProperties.Interaction) -> Unit)? = null,
    onPrimoClicked: () -> Unit = {}
) {
    // The logo and the tag are pushed to opposite ends only when a logo exists. With no logo the
    // row uses End arrangement, so the tag sits on the right instead of leaving an empty slot on
    // the left.
    Row(
        modifier = Modifier
            .fillMaxWidth(),
        verticalAlignment = Alignment.Top,
        horizontalArrangement = if (srpPrimoDataProperties?.primoLogo!=null) Arrangement.SpaceBetween else Arrangement.End
    ) {
        // The Primo composable still runs when primoLogo is null, but PrimoImageCoachMark then
        // draws nothing, so a non-null object without a logo adds no content.
        if (srpPrimoDataProperties != null) {
            PrimoImageCoachMark(
                srpPrimoDataProperties,
                modifier = Modifier,
                onPrimoImageCoachMarkDismissed = onPrimoImageCoachMarkDismissed,
                onClicked = onPrimoImageClicked,
                onRedDealClick = onPrimoClicked
            )
        }
        if (redDealProperties != null) {
            // The classic tag uses weight(1f), so it fills whatever width the logo leaves. If no
            // colour is given it falls back to the primary surface colour.
            if (redDealProperties.type == RedDealProperties.Type.CLASSIC) {
                RedDealView(
                    text = redDealProperties.redDealText,
                    leadingImage = redDealProperties.redDealIcon,
                    modifier = Modifier
                        .weight(1f),
                    background = redDealBackGroundColor ?: RColor.PRIMARYSURFACE,
                )
            } else if (redDealProperties.type == RedDealProperties.Type.ENHANCED && redDealProperties.enhancedRedDealProperties != null && onEnhancedRedDealInteract != null) {
                // The enhanced tag is drawn only when the type is ENHANCED, its properties are
                // present and an interaction callback exists. If any of these is missing, no red
                // deal is drawn at all.
                EnhancedRedDealViewWithCoachMark(
                    modifier = Modifier
                        .weight(1f),
                    enhancedRedDealProperties = redDealProperties.enhancedRedDealProperties,
                    onRedDealInteract = onEnhancedRedDealInteract
                )
            }
        }
    }

    // The spacer is emitted after the Row, into the caller's layout. It appears whenever a logo
    // exists or redDealProperties is non-null, even if the enhanced branch above drew nothing.
    if (srpPrimoDataProperties?.primoLogo!=null || redDealProperties != null) {
        Spacer(modifier = Modifier.height(inBetweenPadding))
    }
}

@Composable
fun PrimoImageCoachMark(
    srpPrimoDataProperties: SRPPrimoDataProperties,
    modifier: Modifier = Modifier,
    onPrimoImageCoachMarkDismissed: (() -> Unit)? = null,
    onClicked: (() -> Unit)? = null,
    onRedDealClick: () -> Unit
) {
    val primoLogo = srpPrimoDataProperties.primoLogo
    // Draws nothing when there is no logo.
    if (primoLogo != null) {
        // Holds the balloon handed to the locker so the coach mark content can dismiss it
        var primoImageBalloonWrapper: BalloonWindow? = null
        // Both branches send the tap to onRedDealClick. Only the coach-mark branch also calls
        // onClicked first.
        if (srpPrimoDataProperties.isPrimoCoachMark) {
            // Converts 20 dp into pixels for the overlay padding. At density 3 this gives 60f.
            val coachMarkWonderIconSpaceInPx = LocalDensity.current.run {
                20.dp.toPx()
            }
            // The preference pair is the coach mark's name and its count, taken straight from the
            // properties. The content lambda stores the balloon window so that the got-it action
            // in balloonContent can dismiss it.
            RCoachMark(
                overlayPadding = coachMarkWonderIconSpaceInPx,
                cornerRadius = 5f,
                preference = Pair(
                    srpPrimoDataProperties.primoCoachMarkName,
                    srpPrimoDataProperties.primoCoachMarkCount
                ),
                onDismiss = onPrimoImageCoachMarkDismissed,
                balloonContent = {
                    PrimoCoachMarkView(
                        srpPrimoDataProperties = srpPrimoDataProperties,
                        onGotItButtonClick = {
                            primoImageBalloonWrapper?.dismiss()
                        }
                    )
                },
                content = { balloonWindow ->
                    primoImageBalloonWrapper = balloonWindow
                    PrimoImageView(
                        modifier = modifier,
                        srpPrimoImage = primoLogo,
                        onClicked = {
                            onClicked?.invoke()
                            onRedDealClick()
                        }
                    )
                }
            )
        } else {
            // Without a coach mark, the image tap goes straight to onRedDealClick.
            PrimoImageView(
                modifier = modifier,
                srpPrimoImage = primoLogo,
                onClicked = onRedDealClick
            )
        }
    }
}

/**
 * A composable function that displays the classic red deal tag.
 *
 * @param text AnnotatedString text of the red deal tag.
 * @param leadingImage RContent icon shown before the text.
 * @param modifier Modifier of the red deal tag.
 * @param background RColor background color of the red deal tag.
 */
@Composable
fun RedDealView(
    text: AnnotatedString?,
    leadingImage: RContent?,
    modifier: Modifier = Modifier,
    background: RColor = RColor.PRIMARYSURFACE,
) {
    // The clip is applied before the background so the fill takes the small theme shape. The
    // padding comes after, so it sits inside the coloured area.
    Row(
        modifier = modifier
            .clip(MaterialTheme.shapes.small)
            .background(background.getColor())
            .padding(horizontal = 8.dp, vertical = 4.dp),
        horizontalArrangement = Arrangement.End,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The icon's content description reuses the tag text, or an empty string when there is no
        // text.
        if (leadingImage != null) {
            RImageView(
                imageModel = leadingImage,
                modifier = Modifier
                    .size(16.dp),
                contentDescription = text?.text ?: ""
            )
        }
        // The 4 dp gap is added even when there is no icon or no text.
        Spacer(modifier = Modifier.width(4.dp))
        if (text != null) {
            RText(
                text = text,
                color =
                RColor.PRIMARY.getColor(),
                style = MaterialTheme.localTypography.caption_b
            )

        }
    }
}

/**
 * A composable function that displays a primo image.
 *
 * @param modifier Modifier of the box holding the primo image.
 * @param srpPrimoImage RContent of the primo image.
 * @param onClicked Function to be called when the primo image is clicked.
 */
@Composable
fun PrimoImageView(
    modifier: Modifier,
    srpPrimoImage: RContent,
    onClicked: () -> Unit,
) {
    // The caller's modifier goes on the wrapping Box, not on the image itself.
    Box(modifier = modifier) {
        // The click has no indication, so tapping the logo shows no ripple. The remembered
        // interaction source keeps the same instance across recompositions.
        RImageView(
            imageModel = srpPrimoImage,
            modifier = Modifier
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null
                ) { onClicked() },
            contentDescription = "It is a Primo Bus"
        )
    }
}

@Composable
internal fun PrimoCoachMarkView(
    srpPrimoDataProperties: SRPPrimoDataProperties,
    onGotItButtonClick: () -> Unit,
) {
    // Each text field falls back to a string resource when the server value is null. The logo is
    // passed as the coach content so the balloon shows the same image.
    RCoachMarkTypeOne(
        data =
        CoachMarkDataProperties(
            title = srpPrimoDataProperties.primoCoachMarkTitle ?: stringResource(com.lorralin.core.resource.R.string.rubi_tap_the_logo_to_know_more),
            description = srpPrimoDataProperties.primoCoachMarkDescription ?: stringResource(com.lorralin.core.resource.R.string.rubi_primo_description),
            coachContent = srpPrimoDataProperties.primoLogo,
            primaryBtnText = srpPrimoDataProperties.primoCoachMarkButtonText ?: stringResource(com.lorralin.core.resource.R.string.got_it_text),
        ),
        actions = { onGotItButtonClick() }
    )
}

@Composable
fun EnhancedRedDealViewWithCoachMark(
    modifier: Modifier = Modifier,
    enhancedRedDealProperties: RedDealProperties.EnhancedRedDealProperties,
    onRedDealInteract: (RedDealProperties.EnhancedRedDealProperties.Interaction) -> Unit
) {
    // When the coach mark is off, the tag is drawn directly with only the click callback wired.
    if (enhancedRedDealProperties.showCoachMark) {
        // Holds the balloon handed to the locker so the coach mark content can dismiss it
        var balloonWrapper: BalloonWindow? = null
        // 10 dp is converted to pixels for the overlay padding, so at density 2.5 this is 25f.
        RCoachMark(
            overlayPadding = LocalDensity.current.run {
                10.dp.toPx()
            },
            cornerRadius = 6f,
            preference = enhancedRedDealProperties.coachMarkCount?.let {
                enhancedRedDealProperties.coachMarkName to it
            },
            onDismiss = remember(onRedDealInteract) {
                {
                    onRedDealInteract.invoke(RedDealProperties.EnhancedRedDealProperties.Interaction.OnCoachMarkDismiss)
                }
            },
            balloonContent = {
                EnhancedRedDealCoachMarkView(
                    redDealProperties = enhancedRedDealProperties,
                    onGotItButtonClick = {
                        balloonWrapper?.dismiss()
                    }
                )
            },
            content = { balloonWindow ->
                balloonWrapper = balloonWindow
                EnhancedRedDealView(
                    modifier = modifier,
                    enhancedRedDealProperties = enhancedRedDealProperties,
                    onClicked = remember(onRedDealInteract) {
                        {
                            onRedDealInteract.invoke(RedDealProperties.EnhancedRedDealProperties.Interaction.OnClick)
                        }
                    }
                )
                LaunchedEffect(Unit) {
                    balloonWindow.setOnBalloonDismissListener {
                        onRedDealInteract(RedDealProperties.EnhancedRedDealProperties.Interaction.OnCoachMarkDismiss)
                    }
                }
            }
        )
    } else {
        EnhancedRedDealView(
            modifier = modifier,
            enhancedRedDealProperties = enhancedRedDealProperties,
            onClicked = remember(onRedDealInteract) {
                {
                    onRedDealInteract.invoke(RedDealProperties.EnhancedRedDealProperties.Interaction.OnClick)
                }
            }
        )
    }
}

val goldColor = Color(0xFFFEDE92)

@Composable
fun EnhancedRedDealView(
    modifier: Modifier = Modifier,
    enhancedRedDealProperties: RedDealProperties.EnhancedRedDealProperties,
    onClicked: () -> Unit
) {
    // Controls whether the expiry bar is shown. It starts false and is changed only by the effect
    // below.
    var redDealVisibility by remember {
        mutableStateOf(false)
    }
    // The measured width of the title row in pixels. It starts at 0 until onSizeChanged reports,
    // so the first frame passes a zero width to the shine and the bar.
    var titleWidth by remember {
        mutableIntStateOf(0)
    }
    // The effect restarts whenever animateVisibility changes. With no expiry it returns early, so
    // visibility stays false. true waits 740 ms before showing the bar, false shows it at once,
    // and null hides it.
    LaunchedEffect(enhancedRedDealProperties.animateVisibility) {
        if (enhancedRedDealProperties.redDealExpiry == null) return@LaunchedEffect
        when (enhancedRedDealProperties.animateVisibility) {
            true -> {
                delay(740)
                redDealVisibility = true
            }
            false -> redDealVisibility = true
            else -> redDealVisibility = false
        }
    }
    // The column is 24 dp tall for the tag alone and 48 dp when an expiry row is stacked under it.
    Column(
        modifier = modifier
            .height(if (enhancedRedDealProperties.redDealExpiry==null) 24.dp else 48.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.End
    ) {
        Row(
            modifier = Modifier
                .height(24.dp)
                .clickable { onClicked.invoke() },
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The title is built once, with the name in normal weight and the value in bold after
            // a space. For example, "Last min." and "20% OFF" become "Last min. **20% OFF**".
            val title by remember {
                mutableStateOf(
                    buildAnnotatedString {
                        append(enhancedRedDealProperties.name)
                        append(" ")
                        withStyle(SpanStyle(fontWeight = FontWeight.Bold)) {
                            append(enhancedRedDealProperties.value)
                        }
                    }
                )
            }
            // When animateVisibility is true or null, the text starts as a single space. The
            // effect then swaps in the real title, so animateContentSize can spring the width
            // outward. When it is false, the full title is shown from the start.
            var actualTitle by remember {
                mutableStateOf((if (enhancedRedDealProperties.animateVisibility != false) AnnotatedString(" ") else title))
            }
            LaunchedEffect(enhancedRedDealProperties.animateVisibility) {
                if (enhancedRedDealProperties.animateVisibility != false) {
                    actualTitle = title
                }
            }
            // The ShineCircularView width follows the measured title width, converted from pixels
            // to dp. At density 2, 200 px becomes 100 dp.
            ShineCircularView(
                speed = 3000,
                color = enhancedRedDealProperties.tagColor,
                backgroundColor = RColor.FULLWHITE.getColor(),
                shape = TicketShape(6.dp, 10.dp),
                fillMaxSize = false,
                radius = 40.dp,
                width = LocalDensity.current.run { titleWidth.toDp() },
                centerY = 38.dp,
                content = {
                    Row(
                        modifier = Modifier
                            .height(24.dp)
                            .padding(horizontal = 16.dp)
                            .onSizeChanged {
                                // Each size change writes the new pixel width to state. This
                                // recomposes the shine and the expiry bar with the updated width.
                                titleWidth = it.width
                            },
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        RText(
                            text = actualTitle,
                            color = RColor.PRIMARYTEXT.getColor(),
                            style = MaterialTheme.localTypography.footnote_m,
                            modifier = Modifier.animateContentSize(animationSpec = spring(dampingRatio = 0.5f, stiffness = 200f)),
                            maxLines = 1
                        )
                    }
                }
            )

        }
        // The expiry row appears only with expiry data. It is animated in when animateVisibility
        // is true, shown directly when it is false, and omitted when it is null.
        if (enhancedRedDealProperties.redDealExpiry!=null) {
            if (enhancedRedDealProperties.animateVisibility == true) {
                AnimatedVisibility(
                    visible = redDealVisibility,
                    modifier = Modifier.height(24.dp)
                ) {
                    // The bar is 26 dp wider than the title. A 100 dp title gives a 126 dp bar.
                    RedDealExpiryComponent(
                        redDealExpiryProperties = enhancedRedDealProperties.redDealExpiry!!,
                        fixedWidth = 26.dp + LocalDensity.current.run { titleWidth.toDp() }
                    )
                }
            } else if (enhancedRedDealProperties.animateVisibility == false) {
                RedDealExpiryComponent(
                    redDealExpiryProperties = enhancedRedDealProperties.redDealExpiry!!,
                    fixedWidth = 26.dp + LocalDensity.current.run { titleWidth.toDp() }
                )
            }
        }
    }
}
@Composable
internal fun EnhancedRedDealCoachMarkView(
    redDealProperties: RedDealProperties.EnhancedRedDealProperties,
    onGotItButtonClick: () -> Unit,
) {
    // There is no coachContent here. The title and description fall back to fixed text, and the
    // button falls back to a string resource.
    RCoachMarkTypeOne(
        data =
        CoachMarkDataProperties(
            title = redDealProperties.coachMarkTitle ?: "Travelio special price",
            description = redDealProperties.coachMarkDescription ?: "Special discounts provided by bus operators exclusively on Travelio",
            primaryBtnText = redDealProperties.coachMarkButtonText ?: stringResource(com.lorralin.core.resource.R.string.got_it_text),
        ),
        actions = { onGotItButtonClick() }
    )
}

/**
 * The preview renders at font scale 2 to show how the row handles large text. It uses a logo
 * together with a red deal built from the default type.
 */
@Preview(showBackground = true, fontScale = 2f)
@Composable
internal fun PrimoAndRedDealPreview() {
    Box(
        modifier = Modifier
            .background(Color.White)
            .padding(16.dp)
    ) {
        PrimoAndRedDeal(
            srpPrimoDataProperties = SRPPrimoDataProperties(
                primoLogo = RContent(RContentType.LOCAL_ID, R.drawable.rubi_ic_red_deal)
            ),
            redDealProperties = RedDealProperties(redDealIcon = RContent(RContentType.LOCAL_ID, R.drawable.rubi_ic_red_deal), redDealText = buildAnnotatedString {
                append("redDeal 20% off")
            }),
            onEnhancedRedDealInteract = {},
            onPrimoClicked = {}
        )
    }
}

/**
 * primoLogo is null here, so the row uses End arrangement and only the enhanced tag with its coach
 * mark and half-filled expiry bar is drawn.
 */
@Preview(showBackground = true)
@Composable
private fun EnhancedRedDealPreview() {
    Box(
        modifier = Modifier
            .background(Color.White)
            .padding(16.dp)
    ) {
        PrimoAndRedDeal(
            srpPrimoDataProperties = SRPPrimoDataProperties(
                primoLogo = null
            ),
            redDealProperties = RedDealProperties(
                type = RedDealProperties.Type.ENHANCED,
                enhancedRedDealProperties = RedDealProperties.EnhancedRedDealProperties(
                    name = "Last min.",
                    value = "20% OFF",
                    showCoachMark = true,
                    redDealExpiry = RedDealProperties.EnhancedRedDealProperties.RedDealExpiryProperties(
                        progress = 0.5f,
                        colors = listOf(
                            Color(0xFFF4BF08),
                            Color(0xFFD63941)
                        ),
                        text = buildAnnotatedString { append("Deal ends in 1 day") }
                    )
                )
            ),
            onEnhancedRedDealInteract = {},
            onPrimoClicked = {}
        )
    }
}

@Composable
private fun RedDealExpiryComponent(
    modifier: Modifier = Modifier, redDealExpiryProperties: RedDealProperties.EnhancedRedDealProperties.RedDealExpiryProperties,
    fixedWidth: Dp
) {
    // SpaceEvenly spreads the 4 dp spacer, the bar and the caption across the fixed 24 dp height.
    Column(
        modifier = modifier
            .height(24.dp),
        verticalArrangement = Arrangement.SpaceEvenly,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Spacer(modifier = Modifier.height(4.dp))
        // Every animation setting is passed through unchanged from the expiry properties. Only the
        // width comes from the caller.
        GradientLinearProgressIndicator(
            progress = redDealExpiryProperties.progress,
            modifier = Modifier
                .width(fixedWidth),
            gradientColors = redDealExpiryProperties.colors,
            animationDurationMillis = redDealExpiryProperties.animationDuration,
            easing = redDealExpiryProperties.easing,
            animate = redDealExpiryProperties.animateFirstTime,
            reverse = redDealExpiryProperties.reverseFirstAnimation
        )
        RText(
            text = redDealExpiryProperties.text,
            style = MaterialTheme.localTypography.caption_r,
            textAlign = TextAlign.Center,
        )
    }
}
