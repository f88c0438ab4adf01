/*
 * Builds the promo page with Jetpack Compose. PromoScreen reads PromoViewModel state and shows one
 * of three things: a loading screen, the promo content, or an offline screen with retry. Promo
 * content flows from PromoScreen to PromoMainComponent, which calls PromoSection once per data
 * type in a fixed order. PromoSection finds the matching block in PromoModel.details and passes
 * its cast list to a row composable: operator offers, top bus or shuttle routes, flash deals, or
 * other promos. Card taps come back up as a source and destination CityData plus positions, and
 * analytics go through BusHomeEventProvider tagged "RevampedPromoPage". The top bar switches
 * between an image header and a plain app bar once scrolling passes 100dp.
 */
package `in`.redbus.android.homeV2.components

import kotlin.jvm.internal.Ref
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
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.MarqueeSpacing
import androidx.compose.foundation.background
import androidx.compose.foundation.basicMarquee
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Shadow
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.platform.LocalContext
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.belvalix.rubi.common.gems.bottomsheet.infocontainer.InfoBottomSheetActions
import com.belvalix.rubi.common.gems.bottomsheet.infocontainer.InfoBottomSheetData
import com.belvalix.rubi.common.gems.bottomsheet.infocontainer.InfoBottomSheetDesign
import com.belvalix.rubi.common.gems.bottomsheet.infocontainer.RInfoBottomSheetContainer
import com.belvalix.rubi.common.gems.errorScreen.ErrorDesign
import com.belvalix.rubi.common.gems.errorScreen.ErrorScreenActions
import com.belvalix.rubi.common.gems.errorScreen.ROfflineScreenData
import com.belvalix.rubi.common.gems.errorScreen.ROfflineScreen
import com.belvalix.rubi.crystals.bottomSheets.BottomSheetAction
import com.belvalix.rubi.crystals.bottomSheets.BottomSheetDataProperties
import com.belvalix.rubi.crystals.bottomSheets.BottomSheetDesign
import com.belvalix.rubi.crystals.bottomSheets.RModalBottomSheet
import com.belvalix.rubi.crystals.bottomSheets.material3.BottomSheetDefaults
import com.belvalix.rubi.crystals.bottomSheets.material3.rememberModalBottomSheetState
import com.belvalix.rubi.crystals.titles.TitleActionProvider
import com.belvalix.rubi.crystals.titles.TitleStyle
import com.lorralin.core.utils.AppUtils
import com.lorralin.feature.home.events.BusHomeEventProvider
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import com.belvalix.rubi.common.gems.card.CardType
import com.belvalix.rubi.common.gems.card.RCard
import com.belvalix.rubi.crystals.cards.CARD_DEFAULT_FILL_MAX_SIZE
import com.belvalix.rubi.crystals.cards.CardActionProperties
import com.belvalix.rubi.crystals.cards.RCard51
import com.belvalix.rubi.crystals.imageview.ImageViewActions
import com.belvalix.rubi.ions.ui.theme.shadows.getLocalShadow
import com.lorralin.core.entities.common.ReturnOfferCard
import com.lorralin.core.entities.home.OfferData
import com.lorralin.core.utils.DateUtils
import com.lorralin.feature.home.components.getOfferCardActionClick
import com.belvalix.rubi.crystals.titles.RTextDesignProperties
import com.belvalix.rubi.crystals.titles.RTitle
import com.belvalix.rubi.crystals.titles.RTitleDataProperties
import com.belvalix.rubi.crystals.titles.TitleContentProperties
import com.belvalix.rubi.ions.ui.theme.typography.RLocalTypography
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.clickable
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import com.belvalix.rubi.crystals.couponView.RCouponTextView
import com.belvalix.rubi.crystals.couponView.RCouponViewType
import com.belvalix.rubi.crystals.extensions.dashedRoundedCorner
import com.belvalix.rubi.crystals.paymentOffer.ticketShape
import com.belvalix.rubi.ions.ui.theme.shapes.localShapes
import com.lorralin.core.entities.common.PromoModel
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.derivedStateOf
import androidx.compose.ui.platform.LocalDensity
import com.belvalix.rubi.common.gems.promo.PromosLoadingScreen
import com.lorralin.feature.home.components.getSrcLauncherForActivityResult
import `in`.redbus.android.homeV2.PromoViewModel
import android.content.Context
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.sharp.Search
import androidx.compose.runtime.MutableState
import com.belvalix.rubi.common.gems.promo.PromoSearchBottomSheetDataProperties
import com.belvalix.rubi.common.gems.promo.RPromoSearchBottomSheet
import com.belvalix.rubi.crystals.search.widget.BasicSearchType
import com.belvalix.rubi.crystals.search.widget.RecentDateType
import com.belvalix.rubi.crystals.search.widget.SearchWidgetActions
import com.lorralin.core.utils.data.DateOfJourneyData
import com.lorralin.core.entities.common.TopBusCardData
import com.lorralin.core.entities.common.TopShuttleCardData
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.ui.unit.Dp
import com.belvalix.rubi.ions.ui.theme.getLocalTypography
import com.lorralin.core.entities.common.Operator
import com.lorralin.feature.home.events.BaseEventProvider
import `in`.redbus.android.App

/**
 * Renders the top toolbar in its _collapsed_ state —
 * title in the app-bar (no large hero).
 */
@Composable
fun CollapsedToolbar(modifier: Modifier = Modifier) {
    // The navigation icon is switched off and navAction is empty, so this bar shows only the promo
    // title and the banner subtitle. It has no back control.
    RTopAppBar(
        dataProperties = RTopAppBarDataProperties(
            title = stringResource(R.string.promo),
            subTitle = stringResource(R.string.cheaper_terminal_banner_txt)
        ),
        designProperties = RTopAppBarDesignProperties(isNavigationAvailable = false),
        navAction = {}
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
        // Only the two bottom corners get a radius, and the top corners stay at the RoundRect
        // default of zero. The radius grows with the width: for a 400px-wide header, 400 / 10
        // gives a 40px curve at each bottom corner.
        addRoundRect(
            RoundRect(
                rect = Rect(0f, 0f, size.width, size.height),
                bottomLeft = CornerRadius(radius),
                bottomRight = CornerRadius(radius)
            )
        )
    }

    // The Box stacks its children. The image column is drawn first and the ExpandedTopBarContent
    // overlay second, so the text sits on top of the header image.
    Box(modifier = modifier, contentAlignment = Alignment.TopStart) {

        Column(verticalArrangement = Arrangement.Top) {
            // The same fallback drawable is used as placeholder and error image, so the header
            // keeps its shape while the URL loads or when it fails. FillWidth scales the image to
            // the full width, and its height follows the aspect ratio.
            RImageView(
                imageModel = RContent(
                    type = RContentType.IMAGE_URL,
                    source = imageUrl,
                    placeHolderDrawable = R.drawable.promo_header_fallback,
                    errorDrawable = R.drawable.promo_header_fallback
                ), modifier = Modifier
                    .clip(shape = roundedBottomShape)
                    .fillMaxWidth(),
                scale = ContentScale.FillWidth
            )

            // This 8dp spacer is inside the column, so it makes the Box taller than the image
            // alone. The overlay is positioned from the top, so the spacer does not move it.
            Spacer(modifier = Modifier.height(8.dp))
        }


        // The iconRes value becomes promosCount and titleRes becomes operatorsCount. The overlay
        // is pinned 20dp from the start and 84dp from the top, which places it over the header
        // image rather than below it.
        ExpandedTopBarContent(
            modifier = Modifier
                .align(Alignment.TopStart)
                .padding(start = 20.dp, top = 84.dp),
            promosCount = iconRes,
            operatorsCount = titleRes
        )
    }

}

@Composable
fun ExpandedTopBarContent(modifier: Modifier = Modifier, promosCount: Int? = null, operatorsCount: Int? = null) {
    // Stacks three rows: a fixed promo image 115dp wide, the white banner title, and a line that
    // alternates between the promo count and the operator count. The third row appears only when
    // both counts are given.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Row 1: Promo image
        RImageView(
            imageModel = RContent(
                type = RContentType.LOCAL_ID,
                source = R.drawable.promo_red_deal,
            ),
            modifier = Modifier.width(115.dp),
            scale = ContentScale.FillWidth
        )

        Spacer(modifier = Modifier.height(4.dp))

        // Row 2: Title Text
        RText(
            text = stringResource(R.string.cheaper_terminal_banner_txt),
            color = RColor.ALWAYSWHITE.color,
            style = MaterialTheme.localTypography.title2_b
        )

        Spacer(modifier = Modifier.height(4.dp))

        // Row 3: Animated Info Text
        val transition = rememberInfiniteTransition(label = "")
        // The value never sets opacity. It acts as a clock. It rises linearly from 0 to 1 over
        // 2000ms, then falls back over 2000ms, so one full cycle takes 4000ms. The two visibility
        // checks below compare it against fixed thresholds.
        val alpha by transition.animateFloat(
            initialValue = 0f,
            targetValue = 1f,
            animationSpec = infiniteRepeatable(
                animation = tween(2000, easing = LinearEasing),
                repeatMode = RepeatMode.Reverse
            ), label = ""
        )

        // If either count is null, only the image and title are shown, and nothing alternates.
        if (promosCount != null && operatorsCount != null) {
            // The count is bold and followed by "+ ", then the label in regular weight. For
            // promosCount 25, the line reads "25+ " followed by the promos string.
            val promosText = buildAnnotatedString {
                withStyle(style = MaterialTheme.localTypography.subhead_b.toSpanStyle()) {
                    append("$promosCount+ ")
                }
                withStyle(style = MaterialTheme.localTypography.subhead_r.toSpanStyle()) {
                    append(stringResource(R.string.promos_text))
                }
            }

            // Built the same way as promosText, but with the operator count and the operators
            // label.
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
                    style = MaterialTheme.localTypography.subhead_m
                )

            }
            // The promos line is visible while the clock is at or below 0.4, and the operators
            // line while it is at or above 0.6. Between the two thresholds neither is visible.
            // With the 2000ms linear ramp, each line stays up for about 1600ms in a row (800ms on
            // each side of a turning point), with roughly 400ms gaps between them. Both lines
            // slide in from below and slide back out downwards.
            AnimatedVisibility(
                visible = alpha >= 0.6, enter = slideInVertically { it },
                exit = slideOutVertically { it }) {
                RText(
                    text = operatorsText,
                    color = RColor.ALWAYSWHITE.color,
                    style = MaterialTheme.localTypography.subhead_m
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
    // The validity label stays blank until the timer first writes to this state.
    val timeRemaining = remember { mutableStateOf("") }
    // The remembered Ref holder lives across recompositions. startFlashDealTimer can store a timer
    // in it, and onDispose reads the timer back from it to cancel it.
    val countDownTimer = remember { Ref.ObjectRef<CountDownTimer?>() }

    // Keyed on Unit, so a new offerCardData does not rebuild the timer.
    DisposableEffect(Unit) {
        // The helper gets the holder, the label state and the card data. Whatever timer it leaves
        // in the holder is cancelled when the card leaves composition, for example when it scrolls
        // out of the LazyRow.
        startFlashDealTimer(countDownTimer, timeRemaining, offerCardData)
        // The safe call means nothing is cancelled if no timer was ever stored in the holder.
        onDispose { countDownTimer.element?.cancel() }
    }

    // Read once here and reused as the card's overline above the discount title.
    val upToText = stringResource(R.string.up_to)
    // The title truncates the discount with toInt, so 12.9 becomes "12" in the percent-off string.
    // footerText reads timeRemaining.value on every recomposition, so each write by the timer
    // redraws the validity footer.
    FlashDealPromoCard(
        modifier = Modifier,
        data = CardDataProperties(
            title = stringResource(
                R.string.percent_off,
                offerCardData.discount.toInt()
            ),
            subTitle = "${offerCardData.srcName} → ${offerCardData.destName}",
            overline = upToText,
            footerText = timeRemaining.value
        ),
        designProperties = CardDesignProperties(
            footer = true,
            cardContentProperties = ContentProperties(
                footerBackgroundColor = RColor.PRIMARY,
                footerTextColor = RColor.INVERSETEXT
            )
        ),
        onclick = object : ActionProvider {
            // Only ItemClicked is acted on. The when has no else branch, so any other action is
            // ignored. The ids are widened to Long for CityData, and the fixed value 15 goes out
            // as the third argument in place of the card's list position.
            override fun performedAction(action: Action) {
                when (action) {
                    is TripAction.ItemClicked -> {
                        // Handle flash deal click
                        onClick(
                            CityData(offerCardData.srcId.toLong(), offerCardData.srcName),
                            CityData(offerCardData.destId.toLong(), offerCardData.destName),
                            15
                        )
                    }
                }
            }
        }
    )
}



@OptIn(ExperimentalFoundationApi::class)
@Composable
fun FlashDealHeader(modifier: Modifier = Modifier) {
    // Lays out a flash icon on the left, then scrolling "flash deals" text with a fade over its
    // start edge.
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Both paddings come before size, so they add around the 24x56dp drawable. The icon takes
        // 40dp of width (16 start + 24) and 88dp of height (16 + 56 + 16). FillBounds stretches
        // the drawable to exactly 24x56dp.
        RImageView(
            imageModel = RContent(
                type = RContentType.LOCAL_ID,
                source = R.drawable.ic_flash_deal
            ),
            modifier = Modifier
                .padding(vertical = 16.dp)
                .padding(start = 16.dp)
                .size(24.dp, 56.dp),
            scale = ContentScale.FillBounds
        )
        // The Box stacks the scrolling row and a 14dp gradient strip. The strip is declared
        // second, so it is drawn over the text's start edge. Its gradient goes from opaque
        // PRIMARYSURFACE at the left to fully transparent. The end point at infinity is clamped to
        // the strip's width.
        Box {
            // A single shadow colour is shared by all four texts in the marquee.
            val startShadowColor = RColor.PRIMARY

            // basicMarquee scrolls only when the row is wider than the space it is given. It
            // repeats Int.MAX_VALUE times with no pause between loops and a 4dp gap between
            // copies.
            androidx.compose.foundation.layout.Row(
                modifier = Modifier
                    .align(Alignment.CenterStart)
                    .basicMarquee(iterations = Int.MAX_VALUE, repeatDelayMillis = 0, spacing = MarqueeSpacing(4.dp)),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(4.dp)
            ) {
                // Each pass adds two texts: one in the default text colour, then one in PRIMARY.
                // Two passes give four alternating copies. Every copy has the same shadow, shifted
                // 2px downwards.
                repeat(2) {
                    RText(
                        text = stringResource(id = R.string.flash_deals),
                        style = MaterialTheme.localTypography.title1_b.copy(
                            shadow = Shadow(
                                color = startShadowColor.getColor(),
                                offset = Offset(0.0f, 2.0f)
                            )
                        )
                    )
                    RText(
                        text = stringResource(id = R.string.flash_deals),
                        color = RColor.PRIMARY.getColor(),
                        style = MaterialTheme.localTypography.title1_b.copy(
                            shadow = Shadow(
                                color = startShadowColor.getColor(),
                                offset = Offset(0.0f, 2.0f)
                            )
                        )
                    )
                }

            }

            // Fades the scrolling text out towards the left edge
            Box(
                modifier = Modifier
                    .size(14.dp, 56.dp)
                    .align(Alignment.CenterStart)
                    .background(
                        Brush.linearGradient(
                            listOf(
                                RColor.PRIMARYSURFACE.getColor(),
                                RColor.PRIMARYSURFACE.getColor().copy(alpha = 0f)
                            ),
                            Offset.Zero,
                            Offset(Float.POSITIVE_INFINITY, 0f)
                        )
                    )
            )
        }


    }

}


@Composable
fun FlashDealsRow(
    modifier: Modifier=Modifier,
    offerCardList: List<FlashCardData>,
    onCardClick: (source: CityData, destination: CityData, position: Int) -> Unit,
) {
    // Puts the flash header above a horizontally scrolling list of flash deal cards.
    Column(
        modifier=modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        FlashDealHeader()
        LazyRow(modifier = Modifier
            .fillMaxWidth()) {
            // The index is not used. Each card receives onCardClick directly, so the third
            // callback argument comes from the card itself, not from this list index.
            itemsIndexed(offerCardList) { index, data ->
                FlashDealCard(
                    offerCardData = data,
                    onClick = onCardClick
                )
            }
        }
    }

}

@Composable
fun NoInternetComponent(modifier: Modifier = Modifier, errorActions: (ErrorScreenActions) -> Unit) {
    val context = LocalContext.current
    // Fills the available space with the COMPONENT colour and keeps 8dp clear at the bottom,
    // behind the offline screen.
    Box(
        modifier = modifier
            .fillMaxSize()
            .background(RColor.COMPONENT.color)
            .padding(bottom = 8.dp)
    ) {
        // Texts come from AppUtils.getStringResource. The illustration is the promo_oops Lottie
        // raw resource, scaled to fit. A tap on retry hands the ErrorScreenActions value straight
        // to errorActions.
        ROfflineScreen(
            data = ROfflineScreenData(
                title = AppUtils.getStringResource(R.string.generic_error_title),
                subtitle = AppUtils.getStringResource(R.string.something_wrong_text),
                ctaText = AppUtils.getStringResource(R.string.srp_retry)
            ),
            content = RContent(
                type = RContentType.LOTTIE_RAW, source = R.raw.promo_oops,
                scaleType = ContentScale.Fit
            ),
            design = ErrorDesign(Int.MAX_VALUE),
            retryAction = errorActions,
        )
    }
}

@Composable
fun NoOffersBottomSheet(
    title: String? = null,
    onSearchClicked: () -> Unit,
    onCtaClicked: (() -> Unit)? = {},
    onClosed: () -> Unit
) {
    // Skipping the partially expanded state means the sheet opens straight to full height.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)

    // The dispatcher is rebuilt only when onSearchClicked or onClosed changes. Three actions close
    // the sheet through onClosed: a dismiss request (a swipe or scrim tap), a title action, and a
    // close tap. The primary CTA runs the search. The secondary CTA and all other actions do
    // nothing.
    val onAction = remember(onSearchClicked, onClosed) {
        { action: Action ->
            when (action) {
                is BottomSheetAction.BottomSheetDismissRequest -> {
                   onClosed.invoke()
                }

                is InfoBottomSheetActions.PrimaryCTAClicked -> {
                    onSearchClicked()
                }

                is InfoBottomSheetActions.SecondaryCTAClicked -> {

                }

                is TitleActionProvider.ActionClicked -> {
                    onClosed.invoke()
                }

                is BottomSheetAction.BottomSheetCloseTap -> {
                    onClosed.invoke()
                }

                else -> {}

            }
        }
    }

    // The provider object is rebuilt on each recomposition, but it only forwards to the remembered
    // onAction. Click handling stays the same as long as the two callbacks do.
    val actionProvider = object : ActionProvider {
        override fun performedAction(action: com.belvalix.rubi.crystals.foundation.crystal.Action) {
            onAction(action)
        }
    }

    // While the sheet is shown, the status bar takes the bottom sheet scrim colour with dark
    // icons, so it blends with the dimmed background. When the sheet leaves composition, the bar
    // goes back to transparent.
    val systemUiController = rememberSystemUiController()
    val originalStatusBarColor = BottomSheetDefaults.ScrimColor
    val transparnet = RColor.TRANSPARENT.color

    // Keyed on Unit, so this runs once each time the sheet enters composition. It tints the status
    // bar and logs a single noPromoDisplayed event.
    LaunchedEffect(Unit) {
        systemUiController.setStatusBarColor(
            color = originalStatusBarColor,
            darkIcons = true
        )
        BusHomeEventProvider().noPromoDisplayed(screenName = "RevampedPromoPage")
    }

    // The onDispose resets the status bar even if the sheet is removed without a close action, for
    // example when the view-model flag flips.
    DisposableEffect(Unit) {
        onDispose {
            systemUiController.setStatusBarColor(
                color = transparnet,
                darkIcons = true
            )
        }
    }
    // The title is an empty string, and the close control is enabled. Every sheet-level action
    // goes through actionProvider.
    RModalBottomSheet(
        sheetState = sheetState,
        bottomSheetData = BottomSheetDataProperties(title = ""),
        design = BottomSheetDesign(titleStyle = TitleStyle.STANDARD, isCloseEnabled = true, contentPadding = true),
        provider = actionProvider
    ) {
        // Ignores which action arrived and always runs onSearchClicked. This is the handler for
        // the "view buses" primary CTA inside the info container.
        val onViewBusesClicked = remember(onSearchClicked) {
            { _: Action ->
                onSearchClicked()
            }
        }
        // Remembered inside the sheet content. It is set to true when the CTA text in
        // NoPromoBottomSheet is tapped.
        val isLoading = remember { mutableStateOf(false) }
        // The primary CTA reads "view buses". NoPromoBottomSheet is shown as additional content
        // and receives the title parameter as its CTA text.
        RInfoBottomSheetContainer(
            data = InfoBottomSheetData(
                primaryCtaText = stringResource(R.string.view_buses_text)
            ),
            design = InfoBottomSheetDesign(),
            additionalContent = {
                NoPromoBottomSheet(
                    onCodeChanges = { isLoading.value = true },
                    ctaText = title,
                    onCtaClicked = onCtaClicked
                )
            },
            actions = onViewBusesClicked
        )
    }
}

@Composable
internal fun OfferCard(modifier: Modifier = Modifier, offers:List<OfferData>, index : Int) {
    // The date is converted from the SDF_YYYY_MM_DD_T_HH_MM pattern to the SDF_DD_MMM pattern.
    // Index must be a valid position in offers, or this lookup and the ones below throw.
    val validityEndDate = DateUtils.formatDate(
        offers[index].validityEndDateLocal,
        DateUtils.SDF_YYYY_MM_DD_T_HH_MM,
        DateUtils.SDF_DD_MMM
    )
    val context = LocalContext.current
    // The caller's modifier is applied here and again on the card, along with 16dp of horizontal
    // padding on the Box.
    Box(modifier = modifier.padding(horizontal = 16.dp)) {
        // clearAndSetSemantics replaces all child semantics with one description built from the
        // business unit, title, formatted end date and offer code. A screen reader announces the
        // card as a single item.
        RCard51(
            modifier = modifier.clearAndSetSemantics {
                    // The description is built with context.getString instead of stringResource,
                    // because this lambda is not composable.
                    contentDescription = context.getString(
                        R.string.offer_card_description,
                        offers[index].businessUnit,
                        offers[index].title,
                        validityEndDate,
                        offers[index].offerCode
                    )
                },
            data = CardDataProperties(
                title = offers[index].title,
                subTitle = stringResource(R.string.offer_valid_till, validityEndDate.toString()),
                actionText = offers[index].offerCode,
                position = index
            ), designProperties = CardDesignProperties(
                width = 184.dp,
                height = CARD_DEFAULT_FILL_MAX_SIZE,
                shadowProperties = MaterialTheme.getLocalShadow().level_2,
                cardContentProperties = ContentProperties(
                    content = RContent(
                        type = RContentType.IMAGE_URL,
                        source = offers[index].thumbnailUrl
                    )
                ),
                cardActionProperties = CardActionProperties(displayActionContainer = true)
            ), provider = getOfferCardActionClick(
                context, offers, BusHomeEventProvider(), index, null, true
            )
        )
    }
}

@Composable
internal fun OperatorOfferCard(modifier: Modifier = Modifier, offerCardData: ReturnOfferCard, onClick : (Int?, String?) -> Unit) {
    val logoVisible = remember { mutableStateOf(true) }
    // The card is 168x144dp. The subtitle truncates off with toInt. The operator logo slot exists
    // only while logoVisible is true and operatorImgUrl is non-null. When the logo fails to load,
    // the error callback clears the flag, and the next recomposition drops the header content.
    // Because the flag is remembered, the logo stays hidden for that card. A null main image URL
    // becomes an empty string source, with promo_bus_fallback as placeholder and error drawable.
    RCard(
        modifier = modifier,
        cardType = CardType.CARD_TYPE_71,
        data = CardDataProperties(title = offerCardData.operatorName, subTitle = stringResource(id = R.string.up_to_off, offerCardData.off.toInt())),
        designProperties = CardDesignProperties(
            width = 168.dp,
            height = 144.dp,
            shadowProperties = MaterialTheme.getLocalShadow().level_2,
            headerContent = offerCardData.operatorImgUrl?.takeIf { logoVisible.value }?.let { url ->
                RContent(
                    type = RContentType.IMAGE_URL,
                    source = url,
                    scaleType = ContentScale.FillBounds,
                    imageRequestListener = { imageViewCallBack ->
                        if (imageViewCallBack is ImageViewActions.OnError) logoVisible.value = false
                    }
                )
            },
            cardContentProperties = ContentProperties(
                height = 168.dp,
                content = RContent(
                    type = RContentType.IMAGE_URL,
                    source = offerCardData.imgUrl.orEmpty(),
                    scaleType = ContentScale.Crop,
                    placeHolderDrawable = R.drawable.promo_bus_fallback,
                    errorDrawable = R.drawable.promo_bus_fallback
                )
            )
        ),
        onclick = object : ActionProvider {
            // Only ItemClicked is forwarded, with the card's operatorId and operatorName. Other
            // actions fall through the when with no effect.
            override fun performedAction(action: Action) {
                when (action) {
                    is TripAction.ItemClicked -> { onClick(offerCardData.operatorId, offerCardData.operatorName) }
                }
            }
        }
    )
}

// Section: Operator Offer Row ──────────────────────────────────────────────────

@Composable
fun OperatorOfferRow(
    modifier: Modifier = Modifier,
    sectionTitle: String,
    sectionSubtitle: String,
    offerCardList: List<ReturnOfferCard>,
    onCardClick: (index: Int, screen: String) -> Unit
) {
    // Shows a title and subtitle header above a horizontal list of 320dp-wide operator offer
    // cards.
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.Top
    ) {

        // Section header
          RTitle(
                dataProperties = RTitleDataProperties(title = sectionTitle, subTitle = sectionSubtitle),
                properties = TitleContentProperties(
                    titleStyle = RTextDesignProperties(
                        textType = RLocalTypography.title2_b,
                    ),
                    subTitleStyle = RTextDesignProperties(
                        textType = RLocalTypography.subhead_m,
                    )
                )
            )


        // Horizontal offer cards
        LazyRow(
            modifier = Modifier.fillMaxWidth(),
        ) {
            // The operatorId passed by the card is dropped. The row reports its own list index
            // instead, with a null operator name turned into an empty string. Tapping the third
            // card with no name calls onCardClick(2, "").
            itemsIndexed(offerCardList) { index, offer ->
                OperatorOfferCard(
                    offerCardData = offer,
                        modifier = Modifier
                            .width(320.dp),
                    onClick = { _, operatorName -> onCardClick(index, operatorName ?: "") }
                )
            }
        }

    }
}

// Section: Other Promos ─────────────────────────────────────────────────────────

@Composable
fun OtherPromosSection(
    modifier: Modifier = Modifier,
    offers: List<OfferData>
) {

    // Unlike the other sections, the cards here sit in a plain Column, not a lazy list. Every
    // offer is composed, and the vertical scrolling comes from the parent.
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.Top
    ) {

        // The header has a title only, "other promos", in title2_b.
        RTitle(
                    dataProperties = RTitleDataProperties(title = stringResource(R.string.other_promos)),
                    properties = TitleContentProperties(
                        titleStyle = RTextDesignProperties(
                            textType = RLocalTypography.title2_b,
                        )
                    )
                )
        // Vertical offer cards; each card gets the whole list and its own index
        offers.forEachIndexed { index, _ ->
            if (index > 0) Spacer(modifier = Modifier.height(16.dp))
            // The spacer goes before every card except the first, so 3 offers get 2 gaps of 16dp
            // each. Each OfferCard also fills the width.
            OfferCard(
                Modifier.fillMaxWidth(),
                offers,
                index
            )
        }

    }
}

@Composable
fun PromoCodeDisplayComponent(
    code: String? = null,
    onCopyClick: () -> Unit = {}
) {
    // The whole ticket-shaped row is one click target. A tap anywhere, on the code or the icon,
    // calls onCopyClick. ticketShape is applied before the background, click and 36dp height.
    Row(
        modifier = Modifier
            .ticketShape()
            .background(RColor.SUCCESSSURFACE.getColor())
            .height(36.dp)
            .clickable { onCopyClick() },
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Center
    ) {
        // The code box is clipped to the 8dp shape, filled white and given a dashed border in the
        // SUCCESS colour with an 8dp corner radius.
        Box(
            modifier = Modifier
                .clip(MaterialTheme.localShapes.shape_8dp)
                .background(RColor.ALWAYSWHITE.getColor())
                .dashedRoundedCorner(
                    color = RColor.SUCCESS.getColor(),
                    cornerRadius = 8.dp
                ),
            contentAlignment = Alignment.Center
        ) {
            // A null code is shown as an empty coupon title.
            RCouponTextView(
                modifier = Modifier.padding(horizontal = 8.dp, vertical = 4.dp),
                type = RCouponViewType.LARGE,
                title = code ?: "",
            )
        }
        Spacer(modifier = Modifier.width(8.dp))
        // The copy icon has no click handler of its own. It is tinted PRIMARYTEXT and sits 8dp to
        // the right of the code box.
        RImageView(
            imageModel = RContent(
                type = RContentType.ICON,
                source = R.drawable.rubi_ic_content_copy_icon,
                tint = RColor.PRIMARYTEXT
            )
        )
    }
}

@Composable
fun PromoMainComponent(
    modifier: Modifier = Modifier,
    promoDetails: PromoModel,
    scrollState: ScrollState = rememberScrollState(),
    onCardClick: (fromCity: CityData, toCity: CityData, boId: Int?, promoId: Int?) -> Unit,
    onSearchClicked: () -> Unit
) {
    // Keyed on Unit, so launch events are sent once per entry into composition. A later
    // promoDetails value does not send them again.
    LaunchedEffect(key1 = Unit) {
        val busHomeEventProvider = BusHomeEventProvider()
        sendPromoScreenLaunchEvents(promoDetails, busHomeEventProvider)
    }
    // verticalScroll uses the caller's scrollState. PromoScreen reads the same state to decide
    // when the toolbar collapses.
    Column(
        modifier = modifier.verticalScroll(scrollState),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Sections always appear in this fixed order: return trip, exclusive, top bus, top
        // shuttle, flash deals, personalized. The order of the blocks in promoDetails.details does
        // not matter. A type with no block renders nothing.
        PromoSection(
            dataType = PromoModel.PromoDataType.RETURN_TRIP_OFFERS,
            promoDetails = promoDetails,
            onCardClick = onCardClick,
            onSearchClicked = onSearchClicked
        )
        PromoSection(
            dataType = PromoModel.PromoDataType.EXCLUSIVE_OFFERS,
            promoDetails = promoDetails,
            onCardClick = onCardClick,
            onSearchClicked = onSearchClicked
        )

        PromoSection(
            dataType = PromoModel.PromoDataType.TOP_BUS_ROUTES,
            promoDetails = promoDetails,
            onCardClick = onCardClick,
            onSearchClicked = onSearchClicked
        )
        PromoSection(
            dataType = PromoModel.PromoDataType.TOP_SHUTTLE_ROUTES,
            promoDetails = promoDetails,
            onCardClick = onCardClick,
            onSearchClicked = onSearchClicked
        )
        PromoSection(
            dataType = PromoModel.PromoDataType.FLASH_DEALS,
            promoDetails = promoDetails,
            onCardClick = onCardClick,
            onSearchClicked = onSearchClicked
        )
        PromoSection(
            dataType = PromoModel.PromoDataType.PERSONALIZED_OFFERS,
            promoDetails = promoDetails,
            onCardClick = onCardClick,
            onSearchClicked = onSearchClicked
        )
        Spacer(
            modifier = Modifier.height(8.dp)
        )
        // The closing summary appears only when all three counts are present. The !! reads below
        // rely on this check.
        if(promoDetails.promoCount != null && promoDetails.boCount != null && promoDetails.routeCount != null){
            RText(
                modifier = Modifier
                    .padding(top = 16.dp)
                    .padding(horizontal = 16.dp),
                text = stringResource(id = R.string.you_experienced),
                color = RColor.TERTIARYTEXT.getColor(),
                style = MaterialTheme.localTypography.title1_m
            )
            // The format arguments are filled in the order promo count, operator count, route
            // count.
            RText(
                modifier = Modifier
                    .padding(bottom = 16.dp)
                    .padding(horizontal = 16.dp),
                text = stringResource(
                    id = R.string.promo_count_text,
                    promoDetails.promoCount!!,
                    promoDetails.boCount!!,
                    promoDetails.routeCount!!
                ),
                color = RColor.SECONDARYTEXT.getColor(),
                style = MaterialTheme.localTypography.title1_b
            )
        }
    }
}

// The promo screen composable: loads promo details, shows the loading, promo or no-internet
// state, and the search, offers and coupon sheets.
@Composable
fun PromoScreen(
    modifier: Modifier = Modifier,
    viewModel: PromoViewModel
) {

    val context = LocalContext.current
    val scrollState = rememberScrollState()

    // Converted to pixels once with the current density. At density 2.75, 100dp becomes 275px, and
    // the toolbar collapses once the scroll offset passes that value.
    val threshold = with(LocalDensity.current) { 100.dp.toPx() }
    // derivedStateOf recomposes readers only when the Boolean flips, not on every pixel of scroll.
    // Remembering it on scrollState keeps one instance for the screen.
    val scrolledBeyondThreshold = remember(scrollState) {
        derivedStateOf { scrollState.value > threshold }
    }

    // Runs once when PromoScreen enters composition. fetchPromoDetails is called first, then each
    // toastMessage emission is handed to a PromoMessageCollector bound to the current context.
    LaunchedEffect(Unit) {
        viewModel.fetchPromoDetails()
        viewModel.toastMessage.collect(PromoMessageCollector(context))
    }


    // Exactly one branch is chosen. Loading shows the skeleton. Otherwise, non-null promo details
    // show the page. A finished load with no details falls to the offline screen with retry.
    if (viewModel.promoDetailsState.value.isLoading) {
        PromosLoadingScreen()
    } else if (viewModel.promoDetailsState.value.promoDetails != null) {

        // WindowInsets(left = 0.dp) leaves every side at zero, so the Scaffold does not pad its
        // content for system bars.
        val contentWindowInsets = WindowInsets(left = 0.dp)
        // The expanded header shows while the scroll is within the threshold. promoCount and
        // boCount go into PromoTopBar's promosCount and themImg parameters, along with the promo
        // image URL.
        Scaffold(
            topBar = {
                val promo = viewModel.promoDetailsState.value.promoDetails!!
                PromoTopBar(!scrolledBeyondThreshold.value, promo.promoCount, promo.boCount, promo.promoImgUrl)
            },
            contentWindowInsets = contentWindowInsets
        ) { innerPadding ->

            LaunchedEffect(viewModel.checkOffersData.value, block = PromoScreenCheckOffers(viewModel, context))

            // The Scaffold's innerPadding is applied before the background and fillMaxSize, so the
            // background fills only the area below the top bar.
            PromoMainComponent(
                modifier = modifier
                    .padding(innerPadding)
                    .background(RColor.BACKGROUND.getColor())
                    .fillMaxSize(),
                promoDetails = viewModel.promoDetailsState.value.promoDetails!!,
                scrollState = scrollState,
                onCardClick = PromoScreenCardClick(context, viewModel),
                onSearchClicked = PromoScreenSearchCard(viewModel)
            )
        }


        // The sheet is composed only while the flag is true. Its activity-result launcher is
        // created here, and a returned location goes to onLocationSelected along with its request
        // type. The same launcher is handed to both the source and destination pickers.
        if (viewModel.showSearchBottomSheet.value) {
            val srcLauncher = getSrcLauncherForActivityResult {
                    requestType, updatedLocation ->
                viewModel.onLocationSelected(requestType, updatedLocation)
            }

            // The MutableState holders are passed as they are, so the sheet reads the view model's
            // current source, destination and date on each recomposition.
            PromoSearchBottomSheet(
                context = LocalContext.current,
                srcState = viewModel.srcDataState,
                dstState = viewModel.dstDataState,
                dojState = viewModel.dojDataState,
                onSrcClicked = {   viewModel.onSourceSelectClicked(context,srcLauncher)  },
                onDstClicked = {   viewModel.onDestinationSelectClicked(context,srcLauncher)  },
                onDateClicked = {   viewModel.onDateSelectClicked(context)  },
                onToggleClicked = viewModel::onSwapClicked,
                onTodayClicked = viewModel::onTodayClicked,
                onTomorrowClicked = viewModel::onTomorrowClicked,
                onSearchClicked = {  viewModel.onSearchClicked()},
                onClosed = viewModel::onSearchBottomSheetClosed
            )

        }

        // The arguments are positional. The coupon code becomes the sheet title, which
        // NoPromoBottomSheet shows as its CTA text. Then come the view-buses search, the code-copy
        // CTA and the close callback.
        if (viewModel.checkOffersData.value.showNoOffersBottomSheet) {
            NoOffersBottomSheet(
                viewModel.couponCodeState.value,
                {
                    // Two separate providers are created. This one logs the click, and the second
                    // is handed to the view model along with the context.
                    BusHomeEventProvider().noPromoSearchClicked("RevampedPromoPage")
                    val eventProvider = BusHomeEventProvider()
                    viewModel.onCouponViewBusesClicked(context,eventProvider)
                },
                { viewModel.onCouponCodeCopyClicked(context)},
                viewModel::onCouponBottomSheetClosed
            )
        }

    }
    else {
        // Same zero insets as the content branch, but with an empty top bar, so the offline screen
        // takes the whole scaffold.
        val contentWindowInsets = WindowInsets(left = 0.dp)
        Scaffold(
            topBar = {},
            contentWindowInsets = contentWindowInsets
        ) {
            // Retry builds a PromoScreenRetryAction from the context and view model, and the
            // offline screen calls it.
            innerPadding -> NoInternetComponent(
                modifier = Modifier.padding(innerPadding),
                errorActions = PromoScreenRetryAction(context, viewModel)
            )
        }
    }
}

// Promo search bottom sheet: wires search, date and close actions to the caller's
// callbacks and shows the sheet with the current selections.
@Composable
fun PromoSearchBottomSheet(
    modifier: Modifier = Modifier,
    context: Context,
    srcState: MutableState<CityData?>,
    dstState: MutableState<CityData?>,
    dojState: MutableState<DateOfJourneyData?>,
    onSrcClicked: () -> Unit,
    onDstClicked: () -> Unit,
    onDateClicked: () -> Unit,
    onToggleClicked: () -> Unit,
    onTodayClicked: () -> Unit,
    onTomorrowClicked: () -> Unit,
    onSearchClicked: () -> Unit,
    onClosed: () -> Unit
){
    // The dispatcher is rebuilt only when one of the eight callbacks changes identity. Passing
    // method references from the view model keeps it stable across recompositions.
    val onClick = remember(
        onSrcClicked,
        onDstClicked,
        onDateClicked,
        onSearchClicked,
        onClosed,
        onToggleClicked,
        onTodayClicked,
        onTomorrowClicked
    ) {
        { action: Action ->
            when (action){
                is SearchWidgetActions.BasicSearchWidgetAction -> {
                    // Only source, destination and date taps are routed. Any other search-view
                    // type falls to else and is ignored.
                    when(action.searchView){
                        BasicSearchType.SOURCE -> {
                            onSrcClicked()
                        }
                        BasicSearchType.DESTINATION -> {
                            onDstClicked()
                        }
                        BasicSearchType.DATE_OF_JOURNEY -> {
                            onDateClicked()
                        }
                        else -> {}
                    }
                }

                is SearchWidgetActions.SearchButtonAction -> {
                    onSearchClicked()
                }

                is TitleActionProvider.ActionClicked,
                is BottomSheetAction.BottomSheetCloseTap,
                is BottomSheetAction.BottomSheetDismissRequest -> {
                    // The title action, close tap and dismiss request all end in the same close
                    // callback.
                    onClosed()
                }

                is SearchWidgetActions.ToggleButtonAction -> {
                    // The swap control forwards to onToggleClicked with no arguments, so the view
                    // model swaps source and destination itself.
                    onToggleClicked()
                }

                is SearchWidgetActions.RecentDateAction -> {
                    // Quick-date chips map to today and tomorrow. Any other recent-date type does
                    // nothing.
                    when (action.type) {
                        RecentDateType.TODAY -> {
                            onTodayClicked()
                        }

                        RecentDateType.TOMORROW -> {
                            onTomorrowClicked()
                        }

                        else -> {}
                    }
                }
            }
        }
    }
    // The same provider serves the sheet frame (close and dismiss) and the search widget inside
    // it, so all actions go through the one onClick dispatcher.
    val provider = object : ActionProvider {
        override fun performedAction(action: Action) {
            onClick(action)
        }
    }
    // Same status-bar handling as the no-offers sheet: scrim colour with dark icons while shown,
    // transparent again on dispose.
    val systemUiController = rememberSystemUiController()
    val scrimColor = BottomSheetDefaults.ScrimColor
    val transparent = RColor.TRANSPARENT.color
    LaunchedEffect(Unit){
        systemUiController.setStatusBarColor(
            scrimColor, darkIcons = true
        )
    }
    DisposableEffect(Unit){
        onDispose {
            systemUiController.setStatusBarColor(transparent, darkIcons = true)
        }
    }
    // The sheet opens fully expanded and shows the "search route for promos" title with both close
    // and cross controls enabled.
    RModalBottomSheet(
        sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
        bottomSheetData = BottomSheetDataProperties(
            title = stringResource(id = R.string.search_route_for_promos)
        ),
        design = BottomSheetDesign(
            titleStyle = TitleStyle.STANDARD,
            isCloseEnabled = true,
            isCrossEnabled = true,
        ),
        provider = provider
    ) {
        // An empty selection is shown as an empty string next to its hint. The date text comes
        // from getDateOfJourney(30) on the current date-of-journey value. City selection is
        // switched on for both fields.
        RPromoSearchBottomSheet(
            data = PromoSearchBottomSheetDataProperties(
                sourceHint = context.getString(R.string.from_search),
                sourceValue = srcState.value?.name ?: "",
                destinationHint = context.getString(R.string.to),
                destinationValue = dstState.value?.name ?: "",
                dateAndTimeHint = context.getString(R.string.date_of_journey),
                dateAndTimeValue = dojState.value?.getDateOfJourney(30) ?: "",
                searchButtonText = context.getString(R.string.check_promos),
                leadingIcon = Icons.Sharp.Search,
                isCitySelectionEnabled = true
            ),
            provider = provider
        )
    }
}

// Picks the promo block matching the data type and renders its row; nothing is shown when no block matches.
@Composable
fun PromoSection(
    dataType: PromoModel.PromoDataType,
    promoDetails: PromoModel,
    onCardClick: (source: CityData, destination: CityData, offerPosition: Int?, routePosition: Int?) -> Unit,
    onSearchClicked: () -> Unit
)
 {
    // Only the first block of the requested type is used, and any later duplicates are ignored.
    // When no block matches, the early return skips the section and its trailing spacer.
    val detail = promoDetails.details
        .firstOrNull { it.promoDataType == dataType }
        ?: return

    // Every branch except PERSONALIZED_OFFERS adds an 8dp spacer after its row. Any data type not
    // listed renders nothing.
    when(dataType) {
        PromoModel.PromoDataType.EXCLUSIVE_OFFERS -> {
            // This type needs metaInfo, because the title and both cities come from it through !!.
            // A card tap sends the route's source and destination, the row position as
            // offerPosition and a null routePosition. It then logs recentlySearchedSectionClicked
            // with the operator name.
            OperatorOfferRow(
                modifier = Modifier.background(RColor.COMPONENT.getColor()).padding(0.dp, 0.dp, 0.dp, 24.dp).fillMaxWidth(),
                sectionTitle = detail.metaInfo!!.srcName + " → " + detail.metaInfo!!.destName,
                sectionSubtitle = stringResource(R.string.exclusive_promo_title),
                offerCardList = detail.promoDataList as List<ReturnOfferCard>,
                onCardClick = { position, operatorName ->
                    onCardClick(CityData(detail.metaInfo!!.srcId.toLong(),detail.metaInfo!!.srcName), CityData(detail.metaInfo!!.destId.toLong(),detail.metaInfo!!.destName), position,
                        null)
                    BusHomeEventProvider().recentlySearchedSectionClicked(operatorName,"RevampedPromoPage")
                }
            )
            Spacer(Modifier.height(8.dp))
        }

        PromoModel.PromoDataType.RETURN_TRIP_OFFERS -> {
            // Same wiring as the exclusive offers branch, with the return-trip subtitle and a
            // returnTripSectionClicked event.
            OperatorOfferRow(
                modifier = Modifier.background(RColor.COMPONENT.getColor()).padding(0.dp, 0.dp, 0.dp, 24.dp).fillMaxWidth(),
                sectionTitle = detail.metaInfo!!.srcName + " → " + detail.metaInfo!!.destName,
                sectionSubtitle =
                    stringResource(R.string.return_trip_title),
                offerCardList = detail.promoDataList as List<ReturnOfferCard>,
                onCardClick = { position, operatorName ->
                    onCardClick(CityData(detail.metaInfo!!.srcId.toLong(),detail.metaInfo!!.srcName), CityData(detail.metaInfo!!.destId.toLong(),detail.metaInfo!!.destName), position,
                        null)
                    BusHomeEventProvider().returnTripSectionClicked(operatorName,"RevampedPromoPage")
                }
            )
            Spacer(Modifier.height(8.dp))
        }

        PromoModel.PromoDataType.TOP_BUS_ROUTES -> {
            // Here metaInfo is read with a safe call, so this section works without it. The search
            // card then gets a null image URL. The promo count goes to the trailing search card. A
            // card's third argument becomes routePosition, with offerPosition null, and the event
            // label is "source - destination".
            TopBusRoutesRow(
                modifier = Modifier.background(RColor.COMPONENT.getColor()).padding(0.dp, 0.dp, 0.dp, 24.dp).fillMaxWidth(),
                offerCardList = detail.promoDataList as List<TopBusCardData>,
                count = promoDetails.promoCount,
                searchText = detail.metaInfo?.lastCardImageUrl,
                onCardClick = { source, destination, routePosition ->
                    onCardClick(source, destination, null, routePosition)
                    BusHomeEventProvider().topLongRoutesSectionClicked("${source.name} - ${destination.name}","RevampedPromoPage")
                },
                onSearchClicked = onSearchClicked
            )
            Spacer(Modifier.height(8.dp))
        }

        PromoModel.PromoDataType.TOP_SHUTTLE_ROUTES -> {
            // currentVisibleItemsCount takes the promo count, and categoryId takes
            // lastCardImageUrl from the model itself, not from metaInfo. Taps are forwarded as
            // routePosition and logged as topShortRoutesSectionClicked.
            TopShuttleRoutesRow(
                modifier = Modifier.background(RColor.COMPONENT.getColor()).padding(0.dp, 0.dp, 0.dp, 24.dp).fillMaxWidth(),
                offerCardList = detail.promoDataList as List<TopShuttleCardData>,
                currentVisibleItemsCount = promoDetails.promoCount,
                categoryId = promoDetails.lastCardImageUrl,
                onCardClick = { source, destination, routePosition ->
                    onCardClick(source, destination, null, routePosition)
                    BusHomeEventProvider().topShortRoutesSectionClicked("${source.name} - ${destination.name}","RevampedPromoPage")
                },
                onSearchClicked = onSearchClicked
            )
            Spacer(Modifier.height(8.dp))
        }

        PromoModel.PromoDataType.FLASH_DEALS -> {
            // Only this section uses the PRIMARYSURFACE background. Its third argument is also
            // forwarded as routePosition, and no click event is logged here.
            FlashDealsRow(
                modifier = Modifier.background(RColor.PRIMARYSURFACE.getColor()).padding(0.dp, 0.dp, 0.dp, 24.dp).fillMaxWidth(),
                offerCardList = detail.promoDataList as List<FlashCardData>,
                onCardClick = { source, destination, position ->
                    onCardClick(source, destination, null, position)
                }
            )
            Spacer(Modifier.height(8.dp))
        }

        // The modifier applies fillMaxWidth before the background. No spacer follows and no click
        // callback is passed, because OtherPromosSection's cards handle clicks through their own
        // provider.
        PromoModel.PromoDataType.PERSONALIZED_OFFERS ->
            OtherPromosSection(
                modifier = Modifier.fillMaxWidth().background(RColor.COMPONENT.getColor()).padding(0.dp, 0.dp, 0.dp, 24.dp),
                offers = detail.promoDataList as List<OfferData>
            )

        else -> {}
    }
}

@Composable
fun PromoTopBar(
    isToolbarVisible: Boolean,
    promosCount: Int?,
    themImg: Int?,
    imageUrl: String?
) {
        // The two AnimatedVisibility blocks use opposite flags, so only one toolbar is targeted at
        // a time. During a switch, one fades and shrinks away while the other fades and expands
        // in. promosCount goes in as iconRes and themImg as titleRes.
        AnimatedVisibility(
            visible = isToolbarVisible,
            enter = fadeIn() + expandVertically(),
            exit = fadeOut() + shrinkVertically()
        ) {
            ExpandedToolbar(
                iconRes = promosCount,
                titleRes = themImg,
                imageUrl = imageUrl
            )
        }
        AnimatedVisibility(
            visible = !isToolbarVisible,
            enter = fadeIn() + expandVertically(),
            exit = fadeOut() + shrinkVertically()
        ) {
            CollapsedToolbar()
        }
}

@Composable
fun SearchPromosCard(
    modifier: Modifier = Modifier,
    promoCount: Int?,
    imageUrl: String?,
    imageSize: Dp = Dp(-1f),
    cardSize: Dp = Dp(-1f),
    onClick: () -> Unit
) {
        // The size parameters are passed through unchanged, including their Dp(-1f) defaults. The
        // subtitle exists only when promoCount is non-null. A null image URL becomes an empty
        // source, with promo_city_fallback as error and placeholder.
        RCard(
            cardType = CardType.CARD_TYPE_72,
            modifier = modifier,
            data = CardDataProperties(
                title = stringResource(id = R.string.search_promos),
                subTitle = promoCount?.let { stringResource(id = R.string.promos_on, it) },
            ),
            designProperties = CardDesignProperties(
                height = cardSize,
                shadowProperties = MaterialTheme.localShadow.level_2,
                cardContentProperties = ContentProperties(
                    height = imageSize,
                    content = RContent(
                        type = RContentType.IMAGE_URL,
                        source = imageUrl ?: "",
                        scaleType = ContentScale.Crop,
                        errorDrawable = R.drawable.promo_city_fallback,
                        placeHolderDrawable = R.drawable.promo_city_fallback,
                    )
                )
            ),
            onclick = object : ActionProvider {
                // Only ItemClicked triggers onClick. The explicit else ignores every other action.
                override fun performedAction(action: Action) {
                    when (action) {
                        is TripAction.ItemClicked -> {
                            onClick()
                        }

                        else -> {}
                    }
                }
            }
        )
}

@Composable
fun TopBusRouteCard(
    modifier: Modifier = Modifier,
    offerCardData: TopBusCardData,
    onClick: (CityData, CityData, Int) -> Unit
) {
    // The title truncates the discount with toInt. The subtitle joins the cities with " → ". The
    // footer is the scrolling operator strip. A null image URL becomes an empty source with the
    // city fallback drawable.
    RCard(
        cardType = CardType.CARD_TYPE_73,
        modifier = modifier,
        data = CardDataProperties(
            title = offerCardData.discount.toInt().let { stringResource(id = R.string.percent_off, it) },
            subTitle = offerCardData.srcName + " " + "→" + " " + offerCardData.destName,
            actionText = stringResource(id = R.string.up_to),
            footerContent = {
                TopRoutesMarqueeFooter(offerCardData.operatorImageWithDiscount)
            }
        ),
        designProperties = CardDesignProperties(
            cardContentProperties = ContentProperties(
                content =
                RContent(
                    type = RContentType.IMAGE_URL,
                    source = offerCardData.imgUrl ?: "",
                    errorDrawable = R.drawable.promo_city_fallback,
                    placeHolderDrawable = R.drawable.promo_city_fallback,
                    scaleType = ContentScale.Crop
                )
            ),
            shadowProperties = MaterialTheme.localShadow.level_2
        ),
        onclick = object : ActionProvider {
            // A tap builds source and destination CityData from the ids widened to Long and sends
            // the fixed value 15 as the third argument.
            override fun performedAction(action: Action) {
                when (action) {
                    is TripAction.ItemClicked -> {
                        onClick(
                            CityData(offerCardData.srcId.toLong(), offerCardData.srcName),
                            CityData(offerCardData.destId.toLong(), offerCardData.destName),
                            15
                        )
                    }

                    else -> {}
                }
            }
        }
    )
}

@Composable
internal fun TopBusRoutesRow(
    modifier: Modifier = Modifier,
    offerCardList: List<TopBusCardData>,
    searchText: String?,
    count: Int?,
    onCardClick: (CityData, CityData, Int) -> Unit,
    onSearchClicked: () -> Unit
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Resolved once here and passed on to the trailing search item.
        val title = stringResource(R.string.top_bus_routes)
        RTitle(
            properties = TitleContentProperties(titleStyle =
            RTextDesignProperties(
                    textType = RLocalTypography.title2_b
                )
            ), dataProperties =
                RTitleDataProperties(
                    title = title
                )
        )
        LazyRow(
            modifier = Modifier.fillMaxWidth()
        ) {
            // The count-based items call uses the shared content type and the item builder below.
            // For 5 routes, the LazyRow holds 5 route cards plus the search card added next.
            items(
                count = offerCardList.size,
                contentType = topBusRoutesContentType(offerCardList),
                itemContent = topBusRoutesItemContent(offerCardList, onCardClick)
            )
            // The search card is always the last item. With an empty route list, the row shows
            // only the search card.
            item { topBusRoutesSearchItem(searchText, title, count, onSearchClicked) }
        }
    }
}

@Composable
internal fun TopRoutesMarqueeFooter(operators: List<Operator>?) {
        // An empty list is treated like a missing one
        val operatorsChecked = operators?.takeIf {it.isNotEmpty() }
        // The box keeps its INFOSURFACE background and padding even when there are no operators,
        // so the card keeps a footer band.
        Box(
            modifier = Modifier
                .background(RColor.INFOSURFACE.getColor())
        ) {
            // The 8dp padding comes before the height, so the band is 40dp tall (8 + 24 + 8). The
            // marquee scrolls only when the logos are wider than the row, looping with no pause
            // and no gap between loops.
            Row(
                modifier = Modifier
                    .padding(8.dp)
                    .fillMaxWidth()
                    .height(24.dp)
                    .basicMarquee(
                        iterations = Integer.MAX_VALUE,
                        repeatDelayMillis = 0,
                        spacing = MarqueeSpacing(0.dp)
                    ),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // With null or empty operators nothing is drawn in the row.
                operatorsChecked?.forEach {
                    // Each logo sits in a 90x24dp slot, with 2dp on its start side.
                    RImageView(
                        imageModel = RContent(
                            type = RContentType.IMAGE_URL,
                            source = it.imageUrl,
                            scaleType = ContentScale.FillHeight
                        ),
                        modifier = Modifier
                            .padding(start = 2.dp)
                            .size(width = 90.dp, height = 24.dp),
                        scale = ContentScale.Fit
                    )
                    // The operator's discount is truncated with toInt into the percent-off string,
                    // in footnote bold.
                    RText(
                        text = stringResource(
                            `in`.redbus.android.R.string.percent_off, it.discount.toInt()
                        ),
                        modifier = Modifier.padding(end = 2.dp),
                        style = MaterialTheme.getLocalTypography().footnote_b
                    )
                    // When there is more than one operator, the dot separator follows every logo,
                    // including the last one. Three operators give three dots, and a single
                    // operator gives none.
                    if (operatorsChecked.size > 1) {
                        RText(
                            text ="  \u00b7",
                            modifier = Modifier.padding(start = 2.dp),
                            style = MaterialTheme.getLocalTypography().footnote_b,
                            color = RColor.SECONDARYTEXT.getColor()
                        )
                    }
                }
        }
    }
}

@Composable
fun TopShuttleCard(
    modifier: Modifier = Modifier,
    offerCardData: TopShuttleCardData,
    onClick: (CityData, CityData, Int) -> Unit,
) {
    // Every value is resolved before the card is built. The operator count fills the "promo on
    // operators" sub-text, and the discount is truncated with toInt.
    val cardType = CardType.CARD_TYPE_73
    val upto = stringResource(id = R.string.up_to)
    val percentOff = stringResource(id = R.string.percent_off, offerCardData.discount.toInt())
    val promoName = "${offerCardData.srcName} → ${offerCardData.destName}"
    val promoOnOperators =
        stringResource(id = R.string.promo_on_operators, offerCardData.operatorCount)
    val fallbackImageId = R.drawable.promo_city_fallback
    val cardDataProperties = CardDataProperties(
        title = percentOff,
        subTitle = promoName,
        actionText = upto,
        actionSubText = promoOnOperators
    )
    val thumbnailContent = RContent(
        type = RContentType.IMAGE_URL,
        source = offerCardData.imgUrl ?: "",
        scaleType = ContentScale.Crop,
        errorDrawable = fallbackImageId,
        placeHolderDrawable = fallbackImageId,
    )
    val contentProperties = ContentProperties(content = thumbnailContent)
    val cardDesignProperties = CardDesignProperties(
        shadowProperties = MaterialTheme.localShadow.level_2,
        cardContentProperties = contentProperties,
    )
    RCard(
        cardType = cardType,
        modifier = modifier,
        data = cardDataProperties,
        designProperties = cardDesignProperties,
        onclick = object : ActionProvider {
            override fun performedAction(action: Action) {
                // Only ItemClicked reaches onClick. Source and destination are built from ids
                // widened to Long, and the fixed value 15 is the third argument.
                if (action is TripAction.ItemClicked) {
                    val source = CityData(
                        offerCardData.srcId.toLong(),
                        offerCardData.srcName
                    )
                    val destination = CityData(
                        offerCardData.destId.toLong(),
                        offerCardData.destName
                    )
                    onClick(source, destination, 15)
                }
            }
        },
    )
}

@Composable
fun TopShuttleRoutesRow(
    modifier: Modifier = Modifier,
    offerCardList: List<TopShuttleCardData>,
    currentVisibleItemsCount: Int?,
    categoryId: String?,
    onCardClick: (CityData, CityData, Int) -> Unit,
    onSearchClicked: () -> Unit,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        val headerText = stringResource(id = R.string.top_shuttle_routes)
        RTitle(
            properties = TitleContentProperties(
                titleStyle = RTextDesignProperties(
                    textType = RLocalTypography.title2_b
                )
            ),
            dataProperties = RTitleDataProperties(
                title = headerText
            ),
        )

        LazyRow(
            modifier = Modifier.fillMaxWidth()
        ) {
            // The first card starts 16dp in, and each later card is 12dp from the one before. Only
            // the last card gets 16dp at its end. For three cards, the starts are 16, 12 and 12dp
            // and the ends are 0, 0 and 16dp. A single card gets 16dp on both sides.
            itemsIndexed(offerCardList) { index, item ->
                TopShuttleCard(
                    modifier = Modifier
                        .padding(
                            start = if (index == 0) {
                                PadAndSpacingMd
                            } else {
                                PadAndSpacingSm
                            },
                            end = if (index == offerCardList.lastIndex) {
                                PadAndSpacingMd
                            } else {
                                0.dp
                            }
                        ),
                    offerCardData = item,
                    onClick = onCardClick
                )
            }

            // The view-more tile adds its own 16dp at the end. It has no start padding, so the
            // last route card's 16dp end padding is the gap before it.
            item {
                CommonViewMore(
                    modifier = Modifier.padding(end = PadAndSpacingMd),
                    categoryId = categoryId,
                    title = headerText,
                    tagCount = currentVisibleItemsCount,
                    onClick = onSearchClicked
                )
            }
        }
    }
}

// Reports the titles of the promo sections shown on the promo page.
private fun sendPromoScreenLaunchEvents(promoModel: PromoModel, eventProvider: BaseEventProvider) {
    // Titles are collected in the order of details, not the order on screen, and a repeated block
    // adds its title again. Return-trip and exclusive blocks also fire their own display event
    // once per block. One promoSectionDisplayed event always goes out at the end, even with an
    // empty list.
    val sectionTitles = ArrayList<String>()
    for (detail in promoModel.details) {
        when (detail.promoDataType) {
            PromoModel.PromoDataType.RETURN_TRIP_OFFERS -> {
                sectionTitles.add(App.getContext().getString(R.string.return_trip_title))
                eventProvider.promoPageRTOffersDisplayed("RevampedPromoPage")
            }
            PromoModel.PromoDataType.EXCLUSIVE_OFFERS -> {
                sectionTitles.add(App.getContext().getString(R.string.exclusive_promo_title))
                eventProvider.promoPageRecentOffersDisplayed("RevampedPromoPage")
            }
            PromoModel.PromoDataType.TOP_BUS_ROUTES -> {
                sectionTitles.add(App.getContext().getString(R.string.top_bus_routes))
            }
            PromoModel.PromoDataType.TOP_SHUTTLE_ROUTES -> {
                sectionTitles.add(App.getContext().getString(R.string.top_shuttle_routes))
            }
            PromoModel.PromoDataType.FLASH_DEALS -> {
                sectionTitles.add(App.getContext().getString(R.string.flash_deals))
            }
            PromoModel.PromoDataType.PERSONALIZED_OFFERS -> {
                sectionTitles.add(App.getContext().getString(R.string.other_promos))
            }
            else -> {}
        }
    }
    eventProvider.promoSectionDisplayed(sectionTitles, "RevampedPromoPage")
}

/**
 * The timer ticks once a second and writes the remaining milliseconds into timeLeft. onFinish
 * writes 0, so the last value is always zero. The timer is already started when returned, and the
 * caller must keep it to cancel it. A 5000ms duration produces about five decreasing writes, then
 * 0.
 */
internal fun startTimer(timeLeft: MutableState<Long>, durationMillis: Long): CountDownTimer {
    val countDownTimer = object : CountDownTimer(durationMillis, 1000) {
        override fun onTick(millisUntilFinished: Long) {
            timeLeft.value = millisUntilFinished
        }

        override fun onFinish() {
            timeLeft.value = 0L
        }
    }
    countDownTimer.start()
    return countDownTimer
}

// Row insets of the promo rows: the first card starts PadAndSpacingMd in, later cards are PadAndSpacingSm apart.
private val PadAndSpacingMd = 16.dp
private val PadAndSpacingSm = 12.dp

// Every route card of TopBusRoutesRow shares one content type.
private fun topBusRoutesContentType(offerCardList: List<TopBusCardData>): (Int) -> Any? = { TopBusCardData::class }

/**
 * Builds the LazyRow item lambda from the captured list. The index selects the card, so the count
 * passed to items must equal offerCardList.size. Only index 0 starts 16dp in and the rest 12dp.
 * There is no end padding, because the search card after them adds 12dp on both sides.
 */
private fun topBusRoutesItemContent(
    offerCardList: List<TopBusCardData>,
    onCardClick: (CityData, CityData, Int) -> Unit
): @Composable LazyItemScope.(Int) -> Unit = { index ->
    TopBusRouteCard(
        modifier = Modifier.padding(start = if (index == 0) PadAndSpacingMd else PadAndSpacingSm),
        offerCardData = offerCardList[index],
        onClick = onCardClick
    )
}

/** Last card of the top bus routes row; searchText is the section's last-card image URL. */
@Composable
private fun topBusRoutesSearchItem(searchText: String?, title: String, count: Int?, onSearchClicked: () -> Unit) {
    // No sizes are given, so the card keeps SearchPromosCard's Dp(-1f) defaults. The 12dp
    // horizontal padding spaces it from the last route card and the row's end.
    SearchPromosCard(
        modifier = Modifier.padding(horizontal = PadAndSpacingSm),
        promoCount = count,
        imageUrl = searchText,
        onClick = onSearchClicked
    )
}

/** View-more tile ending the top shuttle routes row; categoryId carries the section's last-card image URL. */
@Composable
private fun CommonViewMore(modifier: Modifier, categoryId: String?, title: String, tagCount: Int?, onClick: () -> Unit) {
    // Forwards the modifier, count, image URL and click to SearchPromosCard.
    SearchPromosCard(modifier = modifier, promoCount = tagCount, imageUrl = categoryId, onClick = onClick)
}

/** Body of the no-promo sheet: the no-promos message and, when given, a CTA. */
@Composable
private fun NoPromoBottomSheet(onCodeChanges: () -> Unit, ctaText: String?, onCtaClicked: (() -> Unit)?) {
    // Centres the no-promos message and the coupon text, 8dp apart, with 16dp above and below.
    val typography = MaterialTheme.localTypography
    Column(
        modifier = Modifier.fillMaxWidth().padding(vertical = 16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        RText(text = stringResource(R.string.no_promos_message), style = typography.title2_b, textAlign = TextAlign.Center)
        RText(text = stringResource(R.string.special_coupon_message), style = typography.body_b, textAlign = TextAlign.Center)
        // The CTA line appears only for a non-null, non-empty ctaText. Otherwise the sheet body
        // shows just the two messages.
        if (!ctaText.isNullOrEmpty()) {
            // Guess: the CTA applies a code, so the sheet shows loading (onCodeChanges) before handing over.
            RText(
                text = ctaText,
                style = typography.subhead_r,
                textAlign = TextAlign.Center,
                modifier = Modifier.clickable {
                    // The loading flag is set before the CTA callback runs. With a null
                    // onCtaClicked, a tap only sets the flag.
                    onCodeChanges()
                    onCtaClicked?.invoke()
                }
            )
        }
    }
}
