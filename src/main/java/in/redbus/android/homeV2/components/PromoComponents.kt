package `in`.redbus.android.homeV2.components

import `in`.redbus.android.R
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.GenericShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.belvalix.rubi.common.gems.topappbar.RTopAppBar
import com.belvalix.rubi.common.gems.topappbar.RTopAppBarDataProperties
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.crystals.imageview.RImageView
import com.belvalix.rubi.crystals.topappbar.RTopAppBarDesignProperties
import android.os.CountDownTimer
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import com.belvalix.rubi.common.gems.promo.FlashDealPromoCard
import com.belvalix.rubi.crystals.cards.CardDataProperties
import com.belvalix.rubi.crystals.cards.CardDesignProperties
import com.belvalix.rubi.crystals.cards.ContentProperties
import com.belvalix.rubi.crystals.foundation.crystal.Action
import com.belvalix.rubi.crystals.foundation.crystal.ActionProvider
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.crystals.tripcards.TripAction
import com.belvalix.rubi.ions.ui.theme.localTypography
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.belvalix.rubi.ions.ui.theme.shadows.localShadow
import com.lorralin.core.entities.common.CityData
import com.lorralin.core.entities.common.FlashCardData

/**
 * Renders the top toolbar in its _collapsed_ state —
 * title in the app-bar (no large hero).
 */
@Composable
fun CollapsedToolbar(modifier: Modifier = Modifier) {
    RTopAppBar(
        title = RTopAppBarDataProperties(
            title = stringResource(R.string.promo),
            subtitle = stringResource(R.string.cheaper_terminal_banner_txt)
        ),
        designProperties = RTopAppBarDesignProperties(leadingAlignStart = true, titleAlignEnd = true),
        navigationIcon = {}
    )
}

/**
 * Renders the top toolbar in its _expanded_ state —
 * big header image is shown, title/subtitle overlaid over it.
 */
@Composable
fun ExpandedToolbar(
    modifier: Modifier = Modifier,
    iconRes: Int?,
    titleRes: Int?,
    imageUrl: String?
) {
    // Square top corners, rounded bottom corners for the header image
    val roundedBottomShape = GenericShape { size, _ ->
        val radius = size.width / 10f
        // Corner radius scales with width: a 360-wide header gets 36-unit bottom corners. Top
        // corners keep the zero default, so they stay square.
        addRoundRect(
            RoundRect(
                rect = Rect(0f, 0f, size.width, size.height),
                bottomLeft = CornerRadius(radius),
                bottomRight = CornerRadius(radius)
            )
        )
    }

    Box(modifier = modifier, contentAlignment = Alignment.TopStart) {

        Column(verticalArrangement = Arrangement.Top) {
            // The placeholder and the error state share one fallback drawable, so loading and
            // failure look the same. FillWidth lets the height follow the image's aspect ratio.
            RImageView(
                content = RContent(
                    contentType = RContentType.IMAGE_URL,
                    content = imageUrl,
                    placeHolderDrawable = R.drawable.promo_header_fallback,
                    errorDrawable = R.drawable.promo_header_fallback
                ), modifier = Modifier
                    .clip(shape = roundedBottomShape)
                    .fillMaxWidth(),
                contentScale = ContentScale.FillWidth
            )

            // Adds 8.dp below the image, making the Box taller than the image itself.
            Spacer(modifier = Modifier.height(8.dp))
        }


        // Declared after the image column, so the Box draws it on top of the image. The 84.dp top
        // offset is fixed and does not follow the image's loaded height.
        ExpandedTopBarContent(
            modifier = Modifier
                .align(Alignment.TopStart)
                .padding(start = 20.dp, top = 84.dp),
            iconRes = iconRes,
            titleRes = titleRes
        )
    }

}

@Composable
fun ExpandedTopBarContent(modifier: Modifier = Modifier, promosCount: Int? = null, operatorsCount: Int? = null) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Row 1: Promo image
        RImageView(
            model = RContent(
                type = RContentType.LOCAL_ID,
                id = R.drawable.promo_red_deal,
            ),
            modifier = Modifier.width(115.dp),
            contentScale = ContentScale.FillWidth
        )

        Spacer(modifier = Modifier.height(4.dp))

        // Row 2: Title Text
        RText(
            text = stringResource(R.string.cheaper_terminal_banner_txt),
            color = RColor.ALWAYSWHITE.color,
            textStyle = MaterialTheme.localTypography.title2_b
        )

        Spacer(modifier = Modifier.height(4.dp))

        // Row 3: Animated Info Text
        val transition = rememberInfiniteTransition(label = "")
        // Alpha sweeps 0 to 1 linearly over 2000 ms and then back again, indefinitely. It drives
        // the text swap below rather than any opacity.
        val alpha by transition.animateFloat(
            initialValue = 0f,
            targetValue = 1f,
            animationSpec = infiniteRepeatable(
                animation = tween(2000, easing = LinearEasing),
                repeatMode = RepeatMode.Reverse
            ), label = ""
        )

        // The rotating info row appears only when both counts are present; if either is null, the
        // column ends after the title and its spacer.
        if (promosCount != null && operatorsCount != null) {
            val promosText = buildAnnotatedString {
                withStyle(style = MaterialTheme.localTypography.subhead_b.toSpanStyle()) {
                    // The count is shown as a lower bound, e.g. 120 becomes "120+ " in bold,
                    // followed by the regular-weight label.
                    append("$promosCount+ ")
                }
                withStyle(style = MaterialTheme.localTypography.subhead_r.toSpanStyle()) {
                    append(stringResource(R.string.promos_text))
                }
            }

            val operatorsText = buildAnnotatedString {
                withStyle(style = MaterialTheme.localTypography.subhead_b.toSpanStyle()) {
                    append("$operatorsCount+ ")
                }
                withStyle(style = MaterialTheme.localTypography.subhead_r.toSpanStyle()) {
                    append(stringResource(R.string.operators_text))
                }
            }

            // Animated content transition
            AnimatedVisibility(
                visible = alpha <= 0.4,
                enter = slideInVertically { it },
                exit = slideOutVertically { it }) {
                RText(
                    text = promosText,
                    color = RColor.ALWAYSWHITE.color,
                    textStyle = MaterialTheme.localTypography.subhead_m
                )

            }
            AnimatedVisibility(
                visible = alpha >= 0.6, enter = slideInVertically { it },
                exit = slideOutVertically { it }) {
                RText(
                    text = operatorsText,
                    color = RColor.ALWAYSWHITE.color,
                    textStyle = MaterialTheme.localTypography.subhead_m
                )

            }
        }

    }
}

@Composable
fun FlashDealCard(
    offerCardData: FlashCardData,
    onClick: (CityData, CityData, Int) -> Unit
) {
    // The validity label stays blank until the timer callback first writes to this state.
    var timeRemaining by remember { mutableStateOf("") }

    var countDownTimer: CountDownTimer? = null

    // Sets up the countdown that keeps the remaining-time label updated
    LaunchedEffect(Unit) {
        // Each tick writes the remaining-time text into state, which recomposes the card with the
        // new validity. Keyed on Unit, so a new offerCardData does not rebuild the timer.
        countDownTimer = flashDealCountDownTimer(offerCardData) { timeRemaining = it }
    }
    DisposableEffect(Unit) {
        countDownTimer?.start()
        // Cancelling on dispose stops ticks from updating state after the card leaves composition.
        onDispose { countDownTimer?.cancel() }
    }

    val upToText = stringResource(R.string.up_to)
    FlashDealPromoCard(
        modifier = Modifier,
        cardDataProperties = CardDataProperties(
            title = stringResource(
                R.string.percent_off,
                offerCardData.discount.toInt()
            ),
            subtitle = "${offerCardData.srcName} → ${offerCardData.destName}",
            subtitleSmall = upToText,
            validity = timeRemaining
        ),
        cardDesignProperties = CardDesignProperties(
            isClickable = true,
            customShadow = MaterialTheme.localShadow.level_2,
            properties = ContentProperties(
                cardColor = RColor.PRIMARY,
                textColor = RColor.INVERSETEXT
            )
        ),
        actionProvider = object : ActionProvider {
            override fun performedAction(action: Action) {
                // Only ItemClicked is handled; any other action from the card is ignored.
                when (action) {
                    is TripAction.ItemClicked -> {
                        // Handle flash deal click
                        onClick(
                            CityData(offerCardData.srcId, offerCardData.srcName),
                            CityData(offerCardData.destId, offerCardData.destName),
                            15
                        )
                    }
                }
            }
        }
    )
}
