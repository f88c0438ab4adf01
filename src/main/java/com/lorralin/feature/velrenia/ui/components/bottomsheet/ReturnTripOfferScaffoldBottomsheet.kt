/*
 * Shows a return-trip offer as a bottom sheet that peeks at 80dp and expands over a dimmed
 * backdrop, with an overlay hiding the coupon card until it is tapped. The top composable owns the
 * scaffold state and a scratch status taken from the item state, and passes both down to
 * CollapsedHeaderComponent and ExpandedReturnTripOfferComponent, which choose their content from
 * whether the sheet is Expanded. The card component reports the reveal back through
 * onCardScratchDone; that updates the shared status, which drives the footer link, the header icon
 * and the confetti. Card actions go through onClickActionsReturnTripOffer, which copies the coupon
 * code or dispatches navigation, and analytics events are sent through dispatch.
 */
package com.lorralin.feature.velrenia.ui.components.bottomsheet

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.widget.Toast
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.BottomSheetScaffold
import androidx.compose.material3.BottomSheetScaffoldState
import androidx.compose.material3.Card
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SheetValue
import androidx.compose.material3.rememberBottomSheetScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.moengage.core.internal.utils.getSystemService
import com.belvalix.rubi.crystals.cards.CardAction
import com.belvalix.rubi.crystals.extensions.conditionalBorder
import com.belvalix.rubi.crystals.foundation.crystal.Action
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.crystals.imageview.RImageView
import com.belvalix.rubi.crystals.paymentOffer.CouponViewActions
import com.belvalix.rubi.crystals.scratch.ScratchCardStatus
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.belvalix.rubi.ions.ui.theme.localTypography
import com.belvalix.rubi.ions.ui.theme.shadows.localShadow
import com.belvalix.rubi.ions.ui.theme.shapes.localShapes
import com.lorralin.core.common.cards.ReturnTripOfferCard
import com.lorralin.core.common.cards.ReturnTripOfferCardItem
import com.lorralin.core.common.cards.getReturnTripBorderColors
import com.lorralin.core.utils.DevUiUtils
import com.lorralin.feature.velrenia.R
import com.lorralin.feature.velrenia.entities.actions.VelreNiaAction
import com.lorralin.feature.velrenia.entities.actions.VelreNiaAnalyticsActions
import com.lorralin.feature.velrenia.entities.states.VelreNiaItemUIState
import com.lorralin.streaks.ui.components.common.HowItWorksBottomSheetHelper
import kotlinx.coroutines.launch
import com.alrovex.flywheel.Action as FlywheelAction

/**
 * Hosts the sheet and keeps the state its children share: the scaffold state and containerStatus,
 * which is the only scratch status the children write back to.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ReturnTripOfferScaffoldBottomsheet(
    state: VelreNiaItemUIState.VelreNiaRtoItemUIState,
    dispatch: (FlywheelAction) -> Unit,
) {

    // The Unit key makes this run once, when this composable first enters composition, so the
    // display event is logged once per appearance and not on each recomposition.
    LaunchedEffect(key1 = Unit) {
        val flag = state.isScratched
        dispatch(VelreNiaAnalyticsActions.ReturnTripOfferActionEvents("RT_snackbardisplayed", flag))
    }

    val coroutineScope = rememberCoroutineScope()
    val context = LocalContext.current
    val itemState = state

    val scrollState = rememberScrollState()

    // The scaffold below reads and drives this sheet state, so expand and partialExpand calls on
    // the scaffold act on it.
    val sheetState = HowItWorksBottomSheetHelper.rememberSheetState()

    // Initialize scaffold state
    val peekHeight = 80.dp
    // Every Expanded check in this file reads from this scaffold state, so the backdrop, shadow,
    // headers and footer all switch together when the sheet settles.
    val scaffoldState = rememberBottomSheetScaffoldState(bottomSheetState = sheetState)

    // An item that is already scratched starts as COMPLETED, so the overlay and looping animation
    // are skipped; otherwise it starts as NOT_STARTED until a tap reports completion.
    var containerStatus by remember {
        mutableStateOf(if(!itemState.isScratched) ScratchCardStatus.NOT_STARTED else ScratchCardStatus.COMPLETED  )
    }
    // This is remembered with no key, so it keeps its first value even if itemState.isScratched
    // changes later. The shown code never writes it, while containerStatus does change within the
    // session.
    val isNotScratched = remember { mutableStateOf(!itemState.isScratched) }
    // This is captured once from the sheet's value at first composition. Later moves of the sheet
    // don't update it.
    val isSheetExpanded = remember {
        mutableStateOf(scaffoldState.bottomSheetState.currentValue == SheetValue.Expanded)
    }

    // The effect restarts whenever the key changes, and it also runs on first composition, so the
    // scroll position resets to the top.
    LaunchedEffect(key1 = (isSheetExpanded.value))  {
        scrollState.scrollTo(0)
    }
    // Background container that changes based on sheet state
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(
                if (scaffoldState.bottomSheetState.currentValue != SheetValue.Expanded) {
                    RColor.TRANSPARENT.getColor()
                } else {
                    // When the sheet is Expanded, a 40% alpha tint of the primary text colour dims
                    // the content behind it; in every other sheet value the backdrop stays
                    // transparent.
                    RColor.PRIMARYTEXT.getColor().copy(alpha = 0.4f)
                },
            )
            .then(
                if (scaffoldState.bottomSheetState.currentValue == SheetValue.Expanded) {
                    // The tap detector is attached only while the sheet is Expanded, so a
                    // collapsed sheet never intercepts taps on the screen behind it.
                    Modifier
                        .pointerInput(Unit) {
                            detectTapGestures {
                                // A tap on the dimmed area collapses the sheet to its 80dp peek
                                // rather than hiding it. The tap also counts as revealing the
                                // card, so the collapsed header then shows the static icon.
                                coroutineScope.launch { scaffoldState.bottomSheetState.partialExpand() }
                                if (containerStatus != ScratchCardStatus.COMPLETED)
                                    containerStatus = ScratchCardStatus.COMPLETED
                            }
                        }
                } else {
                    Modifier
                }
            ),
    ) {

        // Shadow box showing behind the bottom sheet
        if (scaffoldState.bottomSheetState.currentValue != SheetValue.Expanded) {
            // The shadow is the first child of the Box, so it is drawn beneath the sheet at the
            // peek height. It is shown only while the sheet is not Expanded, which makes the
            // peeking strip look raised.
            DevUiUtils.ShadowBox(
                modifier = Modifier
                    .align(Alignment.BottomCenter),
                height = peekHeight,
                shadowProperties = MaterialTheme.localShadow.level_4.copy(
                    offsetY = 7.dp,
                    alpha = 0.6f,
                ),
            )
        }

        // Bottom Sheet Scaffold
        BottomSheetScaffold(
            sheetContent = {
                // Main content box with fixed sizing
                Box(
                    modifier = Modifier
                        .wrapContentSize()
                        .fillMaxWidth()
                        .heightIn(if(isNotScratched.value) 380.dp else 300.dp)
                        .animateContentSize()
                        .then(
                            if (scaffoldState.bottomSheetState.currentValue != SheetValue.Expanded) {
                                // While collapsed, a tap anywhere on the sheet content expands it.
                                // The indication is null, so no ripple is drawn.
                                Modifier.clickable(
                                    interactionSource = MutableInteractionSource(),
                                    indication = null,
                                ) {
                                    coroutineScope.launch { scaffoldState.bottomSheetState.expand() }
                                }
                            } else {
                                Modifier
                            }
                        ),
                ) {
                    // The two components are stacked in the same Box. The collapsed header fades
                    // out on expansion, while the card stays underneath, pushed down by its
                    // animated top padding.
                    CollapsedHeaderComponent(
                        isNotScratched = isNotScratched.value,
                        isScratchCompleted = containerStatus == ScratchCardStatus.COMPLETED,
                        bottomSheetState = scaffoldState,
                        state = itemState,
                    )
                    // Clicks on the card are routed to onClickActionsReturnTripOffer with this
                    // context. The scratch status the card reports is written straight into
                    // containerStatus.
                    ExpandedReturnTripOfferComponent(
                        isNotScratched = isNotScratched.value,
                        bottomSheetState = scaffoldState,
                        isScratchCompleted = containerStatus == ScratchCardStatus.COMPLETED,
                        state = itemState,
                        onActionClick = { action ->
                            onClickActionsReturnTripOffer(context, action, dispatch)
                        },
                        dispatch = dispatch,
                        onCardScratchDone = { status ->
                            containerStatus = status
                        },
                    )

                    // Qualifying the call with the sheet content's ColumnScope receiver selects
                    // the ColumnScope overload of AnimatedVisibility, so the link hides with that
                    // overload's default exit. It appears only when the card has been revealed and
                    // the sheet is Expanded.
                    this@BottomSheetScaffold.AnimatedVisibility(
                        visible = containerStatus == ScratchCardStatus.COMPLETED &&
                            scaffoldState.bottomSheetState.currentValue == SheetValue.Expanded,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 64.dp)
                            .align(Alignment.BottomCenter)
                            .padding(bottom = 16.dp),
                        enter = expandVertically(animationSpec = tween(500)) + fadeIn(),
                    ) {
                        // Tapping the collapsed-header text here dispatches the same search
                        // navigation that a card item click sends.
                        RText(
                            text = itemState.headerCollapsed,
                            modifier = Modifier.clickable {
                                dispatch(VelreNiaAction.NavigateToSearchRtoOfferAction)
                            },
                            color = RColor.PRIMARYTEXT.getColor(),
                            style = MaterialTheme.localTypography.body_b,
                        )
                    }
                }
            },
            sheetPeekHeight = peekHeight,
            sheetShape = BottomSheetDefaults.ExpandedShape,
            sheetContainerColor = RColor.COMPONENT.getColor(),
            sheetContentColor = RColor.TRANSPARENT.getColor(),
            sheetShadowElevation = 4.dp,
            sheetDragHandle = {},
            scaffoldState = scaffoldState,
            modifier = Modifier
                .animateContentSize(),
        ) {
            // The scaffold's body is an empty full-size box, because only the sheet carries
            // content. The outer Box behind it provides the dimming.
            Box(modifier = Modifier.fillMaxSize())
        }
    }

}

/**
 * Draws the header, picking its content from the sheet value: the icon row while not Expanded, and
 * the title pair only while Expanded and the item was unscratched at first composition.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CollapsedHeaderComponent(
    isNotScratched: Boolean,
    isScratchCompleted: Boolean,
    bottomSheetState: BottomSheetScaffoldState,
    state: VelreNiaItemUIState.VelreNiaRtoItemUIState,
) {

    // Collapsed header content
    AnimatedVisibility(
        visible = bottomSheetState.bottomSheetState.currentValue != SheetValue.Expanded,
        enter = fadeIn(animationSpec = tween(durationMillis = 800)),
        exit = fadeOut(animationSpec = tween(durationMillis = 100)),
    ) {
            Box(
                modifier = Modifier.fillMaxWidth()
                    .wrapContentHeight()
                    .padding(bottom = 16.dp)
                    .padding(end = 6.dp),
                contentAlignment = Alignment.Center
            ) {
                Row(
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The icon follows the status scratched in this session, but the text below
                // follows state.isScratched. For example, after a tap reveal, the icon turns
                // static while the text stays subHeader until the item state itself changes.
                if(isScratchCompleted) {
                    RImageView(
                        imageModel = RContent(
                            type = RContentType.LOCAL_ID,
                            source = R.drawable.bus_offer,
                            scaleType = ContentScale.Fit,
                        ),
                        modifier = Modifier
                            .size(56.dp, 48.dp),
                        scale = ContentScale.Fit,
                    )
                }
                else{
                    // With Int.MAX_VALUE iterations, the Lottie loops for as long as the card
                    // stays unrevealed.
                    RImageView(
                        imageModel = RContent(
                            type = RContentType.LOTTIE_RAW,
                            source = R.raw.rto_lottie,
                            scaleType = ContentScale.Fit,
                            animIteration = Int.MAX_VALUE,
                        ),
                        modifier = Modifier
                            .size(56.dp, 48.dp),
                        scale = ContentScale.Fit,
                        iterations = Int.MAX_VALUE,
                    )
                }

                RText(
                    text = if(state.isScratched) state.headerCollapsed else state.subHeader,
                    color = RColor.PRIMARYTEXT.getColor(),
                    style = MaterialTheme.localTypography.body_b
                )
            }
        }
    }

    // This block needs both conditions. An item already scratched at first composition never shows
    // this title pair, and ExpandedReturnTripOfferComponent then uses the smaller 16dp padding
    // instead.
    AnimatedVisibility(
        visible = bottomSheetState.bottomSheetState.currentValue == SheetValue.Expanded && isNotScratched,
        enter = fadeIn(animationSpec = tween(800)),
        exit = fadeOut(animationSpec = tween(100)),
    ) {
        Column(modifier = Modifier.fillMaxWidth().padding(top = 16.dp), horizontalAlignment = Alignment.CenterHorizontally
        ) {
            RText(
                text = state.header,
                color = RColor.ALERT_TWO.getColor(),
                style = MaterialTheme.localTypography.title2_r
            )
            RText(
                text = state.subHeader,
                color = RColor.PRIMARYTEXT.getColor(),
                style = MaterialTheme.localTypography.title2_b
            )
        }
    }
}

/**
 * Draws the coupon card, with a tap-to-reveal overlay and confetti once revealed. It reports
 * completion upward through onCardScratchDone and forwards card actions to onActionClick.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ExpandedReturnTripOfferComponent(
    isNotScratched: Boolean,
    bottomSheetState: BottomSheetScaffoldState,
    isScratchCompleted: Boolean,
    state: VelreNiaItemUIState.VelreNiaRtoItemUIState,
    onActionClick: ((Action) -> Unit)? = null,
    dispatch: (FlywheelAction) -> Unit,
    onCardScratchDone: (ScratchCardStatus) -> Unit,
) {

    // Remembered with no key, so the gradient border colours are computed once per composition
    // lifetime.
    val conffeiBorderColor = remember {
        getReturnTripBorderColors()
    }
    // The padding is 16dp only when the item was already scratched and the sheet is Expanded, with
    // no title pair to clear. In every other case it is 96dp, which leaves room above the card for
    // the header. Changes animate over 400ms.
    val paddingValues =
        animateDpAsState(
            targetValue = if (!isNotScratched && bottomSheetState.bottomSheetState.currentValue == SheetValue.Expanded) 16.dp else 96.dp,
            animationSpec = tween(400),
            label = "",
        )

    if(bottomSheetState.bottomSheetState.currentValue == SheetValue.Expanded) {
        // Because the effect sits inside the Expanded check, it leaves composition when the sheet
        // leaves Expanded. Its Unit key then restarts it on each return, so the clicked event is
        // logged once per expansion.
        LaunchedEffect(key1 = Unit) {
            val flag = state.isScratched
            dispatch(VelreNiaAnalyticsActions.ReturnTripOfferActionEvents("RT_snackbarclicked", flag))
        }
    }

    // The Card's height equals the 200dp used by the inner card and the overlay, so the overlay
    // covers the coupon exactly.
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = paddingValues.value)
            .height(200.dp),
        shape = MaterialTheme.localShapes.shape_16dp,
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth(),
        ) {
            // The arguments are positional, so their order must match ReturnTripOfferCardItem's
            // constructor: title, subtitle, code, issue date, expiry hours.
            val item = ReturnTripOfferCardItem(
                state.title,
                state.subTitle,
                state.offerCodeString,
                state.dateOfIssue,
                state.expiryHours,
            )

            // A null action from the card is dropped, and so is every action when onActionClick is
            // null.
            ReturnTripOfferCard(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(200.dp)
                    .background(RColor.COMPONENT.getColor())
                    .padding(start = 10.dp, end = 10.dp)
                    .background(
                        RColor.ALWAYSWHITE.getColor(),
                        MaterialTheme.localShapes.shape_16dp,
                    )
                    .conditionalBorder(
                        Brush.linearGradient(conffeiBorderColor),
                        1.dp,
                        MaterialTheme.localShapes.shape_16dp,
                    ),
                data = item,
                onclick = {
                    it?.let { action -> onActionClick?.invoke(action) }
                },
            )

            // Scratch card overlay
            this@Card.AnimatedVisibility(
                visible = !isScratchCompleted,
                modifier = Modifier
                    .padding(start = 16.dp, end = 16.dp),
                exit = fadeOut(animationSpec = tween(durationMillis = 1000, easing = LinearOutSlowInEasing)),
            ) {
                // The overlay is a solid component-coloured box that hides the coupon. It uses the
                // ColumnScope overload through the Card's receiver and fades out over 1000ms once
                // the card is revealed.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(200.dp)
                        .background(RColor.COMPONENT.getColor())
                        .pointerInput(Unit) {
                            // Any single tap on the overlay counts as a full scratch. No drag
                            // progress is tracked, so the status goes straight to COMPLETED.
                            detectTapGestures {
                                onCardScratchDone(ScratchCardStatus.COMPLETED)
                            }
                        },
                )
            }

            if (isScratchCompleted) {
                // The confetti Lottie plays once, centred over the card at 200dp.
                RImageView(
                    imageModel = RContent(
                        type = RContentType.LOTTIE_RAW,
                        source = com.belvalix.rubi.crystals.R.raw.confetti_celebration,
                        scaleType = ContentScale.FillBounds,
                        animIteration = 1,
                    ),
                    modifier = Modifier
                        .size(200.dp)
                        .align(Alignment.Center),
                    scale = ContentScale.FillBounds,
                )
                // This call runs on every composition while the card is revealed. The parent's
                // mutableStateOf compares values structurally by default, so writing COMPLETED
                // again does not trigger another recomposition.
                onCardScratchDone(ScratchCardStatus.COMPLETED)
            }
        }
    }
}

/**
 * Handles two kinds of action, a coupon button click and a card item click. Every other action
 * falls through with no effect.
 */
internal fun onClickActionsReturnTripOffer(
    context: Context,
    action: Action,
    function: (FlywheelAction) -> Unit,
) {

        // For a coupon button click, the analytics event is sent before the copy, so it is logged
        // even if the clipboard step fails.
        if (action is CouponViewActions.ActionButtonClicked) {
            function(VelreNiaAnalyticsActions.ReturnTripOfferActionEvents("RT_offercopied"))
            // "clipboard" is the value of Context.CLIPBOARD_SERVICE, so the cast expects the
            // platform ClipboardManager.
            val clipboardManager =
                getSystemService(context, "clipboard") as ClipboardManager
            // The clip label "text" only describes the clip; the pasted content is action.value.
            clipboardManager.setPrimaryClip(ClipData.newPlainText("text", action.value))
            // The toast joins the code and the localised copied_text with a space. For example, a
            // code of RT50 shows as "RT50" followed by that string.
            Toast.makeText(
                context,
                "${action.value} ${context.getString(R.string.copied_text)}",
                Toast.LENGTH_SHORT,
            ).show()
        } else if (action is CardAction.ItemClicked) {
            // Navigation is dispatched first and the booking analytics event second, both through
            // the same dispatch function.
            function(
                VelreNiaAction.NavigateToSearchRtoOfferAction,
            )
            function(VelreNiaAnalyticsActions.ReturnTripOfferActionEvents("RT_bookreturn_clicked"))

    }
}
