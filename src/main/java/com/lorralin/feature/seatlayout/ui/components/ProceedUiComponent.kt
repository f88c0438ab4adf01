/*
 * Builds the bottom proceed bar of the seat-layout screen. It stacks a gold red-deal strip with an
 * animated savings amount, a divider, an optional deal promo line, a fare area and a proceed
 * button. ProceedUiComponent composes the other pieces. It slides the red-deal strip in 500ms
 * after the seat count first becomes positive, or after it changes for a connected service with
 * nothing selected. It picks the button label through getProceedButtonStringText and reports taps
 * through the actions callback as SeatLayoutProceedActions. All price text goes through
 * getPriceInString, which hands the formatting to SeatLayoutUtils. getSeatTotalValue sums one
 * bus's seat map, preferring each seat's discounted price.
 */
package com.lorralin.feature.seatlayout.ui.components

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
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
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.lifecycle.findViewTreeLifecycleOwner
import com.belvalix.rubi.bus.gems.srp.one.goldColor
import com.belvalix.rubi.common.gems.srpLoading.CreateShape
import com.belvalix.rubi.crystals.button.RButton
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.crystals.imageview.RImageView
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.belvalix.rubi.ions.ui.theme.localTypography
import com.belvalix.rubi.ions.ui.theme.shapes.localShapes
import com.lorralin.core.utils.AppUtils
import com.lorralin.core.utils.areAllMapsEmpty
import com.lorralin.core.utils.toExactDouble
import com.lorralin.feature.seatlayout.R
import com.lorralin.feature.seatlayout.country.indonesia.screens.components.CheaperThanCounterView
import com.lorralin.feature.seatlayout.entities.general.RedDealInfoState
import com.lorralin.feature.seatlayout.entities.states.SeatViewInputData
import com.lorralin.feature.seatlayout.entities.states.SelectedSeatItem
import com.lorralin.feature.seatlayout.helper.SeatLayoutUtils
import com.lorralin.feature.seatlayout.ui.click.action.SeatLayoutProceedActions
import com.lorralin.streaks.base.StreaksVault
import com.skydoves.balloon.ArrowPositionRules
import com.skydoves.balloon.BalloonAnimation
import com.skydoves.balloon.BalloonSizeSpec
import com.skydoves.balloon.compose.Balloon
import com.skydoves.balloon.compose.rememberBalloonBuilder
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap
import kotlinx.coroutines.delay
import kotlin.math.ceil

/**
 * Shows a single-row strip with a looping logo and text of the form "deal applied ∙ saved
 * <amount>", where the amount counts up as the animation runs.
 */
@Composable
fun EnhancedRedDealSeatLayoutComponent(
    modifier: Modifier = Modifier,
    redDealInfo: RedDealInfoState.EnhancedRedDealInfo?,
    progress: Float
) {
    // The Animatable is created once with the first progress value, so later values don't reset
    // it; the effect below animates from wherever it currently is. If the first progress is 120
    // the strip starts at 120. When progress then becomes 150, it counts from 120 to 150.
    val animatedProgress = remember { Animatable(progress) }

    // Keyed on progress, so each new value cancels any running animation and starts again. The
    // 300ms delay comes first, then a linear 1000ms move to the new target. Values of 0 or below
    // skip the animation entirely.
    LaunchedEffect(progress) {
        if (progress > 0f) {
            delay(300)
            animatedProgress.animateTo(
                targetValue = progress,
                animationSpec = tween(durationMillis = 1000, easing = LinearEasing)
            )
        }
    }

    // The strip is left out completely when progress is 0 or negative, even if redDealInfo is
    // present.
    if (redDealInfo != null && progress > 0f) {
        Row(
            modifier = modifier
                .fillMaxWidth()
                .background(goldColor)
                .padding(horizontal = 16.dp, vertical = 4.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // With Int.MAX_VALUE iterations the Lottie logo keeps looping for as long as the strip
            // is on screen.
            RImageView(
                imageModel = RContent(
                    RContentType.LOTTIE_RAW,
                    com.lorralin.core.ui.R.raw.reddeal_logo
                ),
                modifier = Modifier.size(16.dp),
                scale = ContentScale.FillBounds,
                iterations = Int.MAX_VALUE,
            )

            Spacer(Modifier.width(4.dp))

            // The text is rebuilt on every animation frame because it reads animatedProgress.value
            // during composition.
            val dealText = buildAnnotatedString {
                append(stringResource(com.lorralin.core.resource.R.string.deal_applied, redDealInfo.title))
                append(" ∙ ")
                withStyle(SpanStyle(fontWeight = FontWeight.Bold)) {
                    // The amount is rounded up, so an animated value of 12.1 shows as 13. The
                    // value is also prefixed with the app currency symbol without a space.
                    append(
                        stringResource(
                            com.lorralin.core.resource.R.string.saved_template,
                            "${AppUtils.getAppCurrencyUnicode()}${ceil(animatedProgress.value).toInt()}"
                        )
                    )
                }
            }
            RText(
                text = dealText,
                style = MaterialTheme.localTypography.footnote_m,
                color = RColor.PRIMARYTEXT.color,
                maxLines = 2 // Set to 2 lines
            )
        }
    }
}

/**
 * A Composable that displays the original and discounted prices of an item.
 *
 * This Composable can display prices in a row or a column based on the [isColumn] flag.
 * If [discountedPrice] is provided, it is shown with a strikethrough.
 *
 * @param price The main price to display.
 * @param discountedPrice The discounted price of the item, if any. If provided,
 * it will be shown as a strikethrough.
 * @param isColumn If true, the prices will be displayed in a column. If false, they'll be in a row.
 * Defaults to false.
 * @param isSpaceRequired A Boolean indicating whether a space should be included between the price values and the currency symbol.
 * Default is true.
 * @param isPriceDecimalPointRequired It refers to the decimal point required on fare value.
 */
@Composable
fun PriceView(
    price: Float,
    discountedPrice: Float? = null,
    isColumn: Boolean = false,
    isSpaceRequired: Boolean = true,
    isPriceDecimalPointRequired: Boolean
) {
    // The two layouts order the prices differently. The column puts the main price on top,
    // right-aligned, with the struck-through one below it. The row puts the struck-through price
    // first and the main price after it.
    if (isColumn) {
        // Column layout for prices
        Column(
            horizontalAlignment = Alignment.End,
            verticalArrangement = Arrangement.Center
        ) {
            // Main price
            RText(
                text = getPriceInString(price, isSpaceRequired,
                    isPriceDecimalPointRequired
                ),
                style = MaterialTheme.localTypography.title2_b
            )

            // Discounted price with strikethrough, if applicable
            if (discountedPrice != null) {
                // Both layouts format the two prices with the same space and decimal flags, so
                // they stay visually consistent.
                RText(
                    text = getPriceInString(discountedPrice, isSpaceRequired,
                        isPriceDecimalPointRequired
                    ),
                    color = RColor.SECONDARYTEXT.color,
                    style = MaterialTheme.localTypography.body_r,
                    textDecoration = TextDecoration.LineThrough
                )
            }
        }
    } else {
        // Row layout for prices
        Row(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Discounted price with strikethrough, if applicable
            if (discountedPrice != null) {
                RText(
                    text = getPriceInString(discountedPrice, isSpaceRequired,
                        isPriceDecimalPointRequired
                    ),
                    color = RColor.SECONDARYTEXT.color,
                    style = MaterialTheme.localTypography.body_r,
                    textDecoration = TextDecoration.LineThrough
                )
            }

            // Main price
            RText(
                text = getPriceInString(price, isSpaceRequired,
                    isPriceDecimalPointRequired
                ),
                style = MaterialTheme.localTypography.title2_b
            )
        }
    }
}

/**
 * This UI component is displayed on the "Seat Layout" screen and contains a proceed button.
 *
 * The text displayed on the button changes based on specific conditions.
 *
 * @param isProceedDisabled If it is true then proceed CTA will be disabled else it will be enabled.
 * @param canProceed A boolean variable (from seatLayoutText.canProceed) used to choose the text of the proceed button.
 * @param isBpDpRequired is another boolean variable; if it is true, the proceed text is shown on the button.
 * @param modifier Modifier for styling and layout adjustments
 * @param isConnectedService is a boolean that indicates whether the current bus is part of a connected service.
 * @param selectedBusIndex represents the currently selected bus in the connected service.
 * @param onSeatSelectedClick A lambda function to handle click actions.
 * @param redDealInfo represents red-deal info state.
 * @param redDealProgress represents red-deal info animated progress.
 * @param isLocked represents the bus seat map is locked or not.
 */
@Composable
fun ProceedUiComponent(
    modifier: Modifier = Modifier,
    seatCount: Int = 1,
    selectedSeatList: ImmutableList<ImmutableMap<String, SelectedSeatItem>>,
    price: Float,
    discountedPrice: Float? = null,
    iconRes: Int = R.drawable.rubi_ic_outline_box_add,
    isProceedDisabled: Boolean = false,
    canProceed: Boolean? = false,
    showBpDpInfo: Boolean? = false,
    isBpDpRequired: Boolean = false,
    onSeatSelectedClick: () -> Unit,
    showDealPromo: Boolean = false,
    dealText: String? = null,
    isFareBreakUpLoading: Boolean = false,
    isConnectedService: Boolean = false,
    selectedBusIndex: Int,
    redDealInfo: RedDealInfoState.EnhancedRedDealInfo? = null,
    redDealProgress: Float = 0f,
    isLocked: Boolean = false,
    seatViewInputData: SeatViewInputData = SeatViewInputData(),
    isFareDetailsShown : Boolean = true,
    shouldShowStreaksBalloon: Boolean,
    actions: (SeatLayoutProceedActions) -> Unit
) {
    // This interaction source is handed to RewardBalloonContent. It is separate from the no-ripple
    // source on the outer column.
    val interactionSource = remember { MutableInteractionSource() }
    // Controls whether the red-deal strip is visible. This function sets it only to true and never
    // back to false.
    var showLoading by remember { mutableStateOf(false) }

    // The effect is keyed on seatCount alone. It reads isConnectedService, selectedSeatList and
    // isLocked as they are at the moment seatCount changes, so a change to those alone does not
    // re-run it. Example: a normal service goes from 0 to 1 seat while unlocked, and the strip
    // appears 500ms later. If isLocked is true, it never appears.
    LaunchedEffect(seatCount) {
        if ((seatCount >= 1 || (isConnectedService && selectedSeatList.areAllMapsEmpty())) && !isLocked) {
            delay(500)
            showLoading = true
        }
    }
    // The empty click handler with no indication absorbs taps anywhere on the bar without a
    // ripple, so they don't fall through to what lies beneath.
    Column(
        modifier = Modifier.clickable(
            interactionSource = remember { MutableInteractionSource() },
            indication = null, // Disable the ripple effect
            onClick = {}
        ),
        verticalArrangement = Arrangement.Top,
    ) {
        // The strip slides up from one full height below its resting place on entry, and back down
        // on exit, each over 500ms.
        AnimatedVisibility(
            visible = showLoading,
            enter = slideInVertically(
                animationSpec = tween(durationMillis = 500), initialOffsetY = { fullHeight -> fullHeight }
            ),
            exit = slideOutVertically(
                animationSpec = tween(durationMillis = 500),
                targetOffsetY = { fullHeight -> fullHeight }
            )
        ) {
            // Even when showLoading is true, this draws nothing unless redDealInfo is non-null and
            // redDealProgress is above 0.
            EnhancedRedDealSeatLayoutComponent(
                redDealInfo = redDealInfo,
                progress = redDealProgress
            )
        }

        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .height(1.dp)
                .background(RColor.DIVIDER.color)
        )

        // The arguments are mapped by position. price becomes dealTextSize, discountedPrice
        // becomes dealDiscount, the space flag becomes isCompact and the decimal flag becomes
        // isEnabled.
        SetDealPromoView(
            showDeal = showDealPromo,
            dealText = dealText,
            dealTextSize = price,
            dealDiscount = discountedPrice,
            isCompact = seatViewInputData.isPriceSymbolSpaceRequired,
            isEnabled = seatViewInputData.isPriceDecimalPointRequired
        )

        Column(
            modifier = modifier
                .background(RColor.COMPONENT.color)
                .padding(start = 16.dp, top = 0.dp, end = 16.dp, bottom = 16.dp),
            verticalArrangement = Arrangement.Top,
        ) {
            // Animates between the placeholder and the fare content whenever isFareBreakUpLoading
            // flips.
            AnimatedContent(isFareBreakUpLoading) { fareBreakUpLoading ->
                if (fareBreakUpLoading) {
                    FareBreakUpLoadingView(seatViewInputData.isColumnPriceView)
                } else {
                    // Check for the default LifecycleOwner
                    if (LocalView.current.findViewTreeLifecycleOwner() != null) {
                        // The builder is remembered across recompositions. It wraps its content,
                        // dismisses itself after 15000ms and aligns its arrow to the anchor.
                        val builder = rememberBalloonBuilder {
                            setWidth(BalloonSizeSpec.WRAP)
                            setHeight(BalloonSizeSpec.WRAP)
                            setPadding(12)
                            setMarginHorizontal(12)
                            setCornerRadius(4f)
                            setBalloonAnimation(BalloonAnimation.ELASTIC)
                            setBackgroundColor(Color.Black.copy(alpha = 0.9f).toArgb())
                            setArrowPositionRules(ArrowPositionRules.ALIGN_ANCHOR)
                            setAutoDismissDuration(15000)
                        }
                        // A single StreaksVault from the current context is shared by the tooltip
                        // content and the anchor content, so both read the same instance.
                        val streaksVault = StreaksVault.getInstance(LocalContext.current)
                        // AppliedTripRewardTooltip and RewardBalloonContent both return lambdas
                        // that are invoked at once. The anchor lambda receives the value Balloon
                        // passes to its content block.
                        Balloon(
                            builder = builder,
                            balloonContent = {
                                AppliedTripRewardTooltip(streaksVault, shouldShowStreaksBalloon).invoke()
                            }
                        ) {
                            // Receives the click handler, the prices, the formatting input, the
                            // icon and the seat selection. The seat selection is passed so the
                            // anchor can render the fare row for the current state.
                            RewardBalloonContent(
                                interactionSource,
                                onSeatSelectedClick,
                                price,
                                discountedPrice,
                                seatViewInputData,
                                isFareDetailsShown,
                                iconRes,
                                isConnectedService,
                                seatCount,
                                selectedSeatList,
                                streaksVault,
                                shouldShowStreaksBalloon
                                ).invoke(it)
                        }
                    }
                }
            }

            // Recomputed on every recomposition of this column, so the label follows the latest
            // selection and bus index.
            val proceedButtonStringText = getProceedButtonStringText(
                canProceed = canProceed,
                isBpDpRequired = isBpDpRequired,
                selectedBusIndex = selectedBusIndex,
                isConnectedService = isConnectedService,
                selectedSeatList = selectedSeatList
            )

            // Remembered on the four values it reads, so RButton gets the same lambda instance
            // until one of them changes. Each change brings a fresh lambda that sees the current
            // values.
            val stableOnProceedClick: () -> Unit = remember(isProceedDisabled, isConnectedService, selectedSeatList, actions) {
                {
                    // The guard repeats the button's enabled flag, so a disabled state sends no
                    // action even if the click is delivered.
                    if (!isProceedDisabled) {
                        // For a connected service where every bus map is empty, the action asks
                        // for the no-seat fare message instead of proceeding.
                        if (isConnectedService && selectedSeatList.areAllMapsEmpty()) {
                            actions(SeatLayoutProceedActions.ShowConnectedServiceNoSeatFare)
                        } else {
                            actions(SeatLayoutProceedActions.OnProceedButtonClicked)
                        }
                    }
                }
            }

            RButton(
                modifier = Modifier.fillMaxWidth(),
                buttonText = proceedButtonStringText,
                enabled = !isProceedDisabled,
                onClick = stableOnProceedClick
            )
        }
    }
}

@Composable
fun SetDealPromoView(
    showDeal: Boolean = false,
    dealText: String? = null,
    dealTextSize: Float,
    dealDiscount: Float? = null,
    isCompact: Boolean = true,
    isEnabled: Boolean = true,
) {
    // Nothing is shown when showDeal is false or dealText is null or empty.
    if (showDeal && !dealText.isNullOrEmpty()) {
        // The savings suffix is added only when the discount value is positive and differs from
        // the price. Its amount is dealDiscount minus dealTextSize. Example: price 450 and
        // discountedPrice 500 give "dealText ∙ saved <formatted 50>". A discount of 0 or null
        // shows dealText alone.
        val fullDealText = if (dealDiscount != null && dealDiscount > 0f && dealDiscount != dealTextSize) {
            val discountText = stringResource(
                R.string.saved_discount_text, getPriceInString(
                    price = dealDiscount - dealTextSize,
                    isSpaceRequired = isCompact,
                    isPriceDecimalPointRequired = isEnabled
                )
            )
            "$dealText ∙ $discountText"
        } else {
            dealText
        }

        // The assembled text, with or without the savings suffix, goes to the country-specific
        // promo view as a single string.
        CheaperThanCounterView(
            promoText = fullDealText
        )
    }
}

/**
 * A placeholder that sits where the fare content will appear. It has a 133×20 bar on the left and
 * 55×28 and 24×24 blocks on the right, the last one tinted with the info colours.
 */
@Composable
internal fun FareBreakUpLoadingView(isColumnPriceView: Boolean) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .isLoaderHeight(isColumnPriceView),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        CreateShape(
            width = 133.dp, height = 20.dp, shape = MaterialTheme.localShapes.shape_4dp
        )
        Row(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            CreateShape(width = 55.dp, height = 28.dp, shape = MaterialTheme.localShapes.shape_4dp)
            CreateShape(
                width = 24.dp,
                height = 24.dp,
                shape = MaterialTheme.localShapes.shape_4dp,
                RColor.INFOCONTAINER,
                RColor.INFOSURFACE
            )
        }
    }
}

/**
 * Gives the placeholder a fixed height of 83dp in column price mode and 62dp in row mode. It uses
 * composed, so the choice is made at composition time.
 */
fun Modifier.isLoaderHeight(isColumnPriceView: Boolean): Modifier = composed {
    if (isColumnPriceView) {
        then(Modifier.height(83.dp))
    } else {
        then(Modifier.height(62.dp))
    }
}

/**
 * A utility function to convert a Float price value into a formatted price string using the [getFormattedFareWithCurrency] method from [SeatLayoutUtils].
 *
 * @param price The Float price value to be converted into a formatted string.
 * @param isSpaceRequired A Boolean indicating whether a space should be included between the price values and the currency symbol.
 * @param isPriceDecimalPointRequired It refers to the decimal point required on fare value.
 */
fun getPriceInString(
    price: Float, isSpaceRequired: Boolean = true,
    isPriceDecimalPointRequired: Boolean
): String {
    // The float is converted with toExactDouble before formatting, so the formatter works on a
    // double rather than the raw float.
    return SeatLayoutUtils.getFormattedFareWithCurrency(
        price.toExactDouble(),
        isSpaceRequired, isPriceDecimalPointRequired
    )
}

/**
 * Picks the proceed button label from the service type, the selected bus and which bus maps hold
 * seats.
 */
@Composable
fun getProceedButtonStringText(
    canProceed: Boolean?,
    isBpDpRequired: Boolean = false,
    selectedBusIndex: Int,
    isConnectedService: Boolean,
    selectedSeatList: ImmutableList<ImmutableMap<String, SelectedSeatItem>>
): String {
    // For a connected service, the label depends on the selected bus index and whether the other
    // bus already has seats. canProceed and isBpDpRequired are ignored in this case.
    return if (isConnectedService) {
        when (selectedBusIndex) {
            // With bus 0 selected, the boarding/dropping-points label appears only when a second
            // map exists and holds seats; otherwise the user is asked to pick seats on the second
            // bus. Example: [{A1}, {}] asks for second-bus seats, while [{A1}, {B2}] asks for
            // points.
            BUS_INDEX_ZERO -> {
                if (selectedSeatList.isNullOrEmpty() || selectedSeatList.areAllMapsEmpty()) {
                    stringResource(R.string.select_seat_second_bus)
                } else if (selectedSeatList.isNotEmpty() && selectedSeatList.size > BUS_INDEX_ONE && selectedSeatList[BUS_INDEX_ONE].isNotEmpty()) {
                    stringResource(com.lorralin.core.resource.R.string.select_bp_dp_points_text)
                } else stringResource(R.string.select_seat_second_bus)
            }

            // With bus 1 selected, fewer than two maps or no seats anywhere asks for first-bus
            // seats. Otherwise the first map decides, and because at least two maps exist here,
            // firstOrNull is never null. Example: [{}, {B2}] asks for first-bus seats.
            BUS_INDEX_ONE -> {
                if (selectedSeatList.isNullOrEmpty() || selectedSeatList.areAllMapsEmpty() || selectedSeatList.size < BUS_INDEX_TWO) {
                    stringResource(R.string.select_seat_first_bus)
                } else if (selectedSeatList.firstOrNull()?.isEmpty() != true) {
                    stringResource(com.lorralin.core.resource.R.string.select_bp_dp_points_text)
                } else stringResource(R.string.select_seat_first_bus)
            }

            else -> {
                // Any bus index other than 0 or 1 falls through to the boarding/dropping-points
                // label.
                stringResource(com.lorralin.core.resource.R.string.select_bp_dp_points_text)
            }
        }
    } else if (canProceed == true || isBpDpRequired) {
        stringResource(com.lorralin.core.resource.R.string.proceed_text)
    } else {
        stringResource(com.lorralin.core.resource.R.string.select_bp_dp_points_text)
    }
}

/**
 * Sums one bus's selected seats. Each seat uses discountedPrice unless it equals -1, and falls
 * back to price, then to 0 when price is null. Example: A1 with discounted -1 and price 500, plus
 * A2 with discounted 450, gives 950. An empty map gives 0.
 */
fun getSeatTotalValue(seatList: ImmutableMap<String, SelectedSeatItem>): Float {
    return seatList.entries.fold(0f) { total, entry ->
        total + ((entry.value.discountedPrice.takeIf { it != -1f } ?: entry.value.price) ?: 0f)
    }
}

/**
 * Bus positions within selectedSeatList. BUS_INDEX_TWO also serves as the minimum list size that
 * the bus-one branch needs before it looks at the first bus's map.
 */
private const val BUS_INDEX_ZERO = 0
private const val BUS_INDEX_ONE = 1
private const val BUS_INDEX_TWO = 2
