/*
 * Renders a bottom sheet that shows the streak history for one operator, as a vertical timeline of
 * trip cards followed by a free-ticket progress card and a key-points section.
 * OpStreakHistoryBottomSheet decides from StreaksState.historyCardClicked whether to show at all
 * and loads the operator's transactions once into a remembered list. StreakHistoryComponentList
 * draws one AnimatedCardEntry per streak slot, and each entry fills itself from the transaction at
 * its index or falls back to a pending placeholder. Closing the sheet and opening a trip from
 * VelreNiaActivity both dispatch the same ReceivedUserOperatorStreakAction, with opId null,
 * loading false and isSuccess false.
 */
package com.lorralin.streaks.ui.components.common

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Divider
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.alrovex.flywheel.Action
import com.belvalix.rubi.common.gems.bottomsheet.RModalBottomSheetV2
import com.belvalix.rubi.crystals.bottomSheets.BottomSheetAction
import com.belvalix.rubi.crystals.bottomSheets.BottomSheetDataPropertiesV2
import com.belvalix.rubi.crystals.bottomSheets.BottomSheetDesign
import com.belvalix.rubi.crystals.bottomSheets.material3.rememberModalBottomSheetState
import com.belvalix.rubi.crystals.cards.CARD_DEFAULT_FILL_MAX_SIZE
import com.belvalix.rubi.crystals.cards.CARD_DEFAULT_CONTENT_WRAP_SIZE
import com.belvalix.rubi.crystals.cards.CardAction
import com.belvalix.rubi.crystals.cards.CardDataProperties
import com.belvalix.rubi.crystals.cards.CardDesignProperties
import com.belvalix.rubi.crystals.cards.ContentProperties
import com.belvalix.rubi.crystals.extensions.borderAndClip
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.crystals.titles.TitleStyle
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.belvalix.rubi.ions.ui.theme.shadows.localShadow
import com.lorralin.core.entities.streaks.StreakItemResponse
import com.lorralin.core.utils.AppUtils
import com.lorralin.core.utils.DateTimeUtils
import com.lorralin.streaks.R
import com.lorralin.streaks.base.StreaksVault
import com.lorralin.streaks.entities.actions.StreaksAction
import com.lorralin.streaks.entities.actions.StreaksNavigateAction
import com.lorralin.streaks.entities.states.StreakItemState
import com.lorralin.streaks.entities.states.StreaksState
import com.lorralin.streaks.utils.Constants
import com.lorralin.streaks.utils.UiUtils
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Shows one timeline card that appears after a delay based on its position. A slot with a
 * transaction becomes a tappable, shadowed trip card with a success-coloured header, and a slot
 * past the end of data becomes a plain pending card.
 */
@Composable
fun AnimatedCardEntry(
    state: StreaksState,
    cardText: String,
    index: Int,
    data: List<StreakItemResponse.Transaction>,
    itemState: StreakItemState,
    dispatch: (Action) -> Unit
) {
    // The application context is used only to read string resources for the card texts.
    val context = LocalContext.current.applicationContext
    // Starts hidden on every new composition, so the cards appear one after another instead of all
    // at once.
    var visible by remember { mutableStateOf(false) }
    // Keyed on cardText, so the delayed reveal runs again whenever the heading passed in for this
    // slot changes.
    LaunchedEffect(cardText) {
        // The delay grows with position: index 0 appears at once, index 2 after 600 ms, index 4
        // after 1200 ms.
        delay(index * 300L)
        visible = true
    }
    // Both this flag and the isShadowApplied check must be true before the level_4 theme shadow is
    // passed to the card design.
    val shadowFlag = remember { mutableStateOf(false) }
    val dpShadow = remember { mutableStateOf(2.dp) }
    animateDpAsState(
        targetValue = dpShadow.value,
        animationSpec = tween(durationMillis = 2400), label = ""
    )
    val dpNormal = remember { mutableStateOf(0.dp) }
    LaunchedEffect(key1 = Unit, block = {
        dpShadow.value = 2.dp

    }
    )
    // The content below is composed only while visible is true, and AnimatedVisibility supplies
    // the enter transition.
    AnimatedVisibility(visible = visible) {
        // The offset targets 0.dp while the card is visible and -100.dp while it is not. The value
        // is applied as a y offset on the card.
        val animatedOffset = animateDpAsState(
            targetValue = if (visible) 0.dp else (-100).dp,
            animationSpec = tween(durationMillis = 1000), label = ""
        )
        // These defaults make the card a pending placeholder: a pending heading and a description
        // built from itemState.relevantDate.
        var cardHeading = context.getString(R.string.pending)
        var cardDescription =
            context.getString(R.string.card_footer_CompletedRedeemable_b, itemState.relevantDate)
        var isShadowApplied: Boolean
        // The slot is filled only when a transaction exists at this index. With 5 slots and 2
        // transactions, indexes 0 and 1 show trips and indexes 2 to 4 stay pending.
        if (index < data.size) {
            // The heading is the journey date reformatted, or an empty string when the date is
            // missing.
            cardHeading = getTransactionDate(data[index].dateOfJourney)
            cardDescription = data[index].source + " to " + data[index].destination
            isShadowApplied = true

        } else {
            isShadowApplied = false
        }
        // isShadowApplied drives the shadow modifier, the card background, the design flag and the
        // header colour (SUCCESS for trips, ALWAYSWHITE for pending). The footer is the one-based
        // position with a "0" prefix, so index 0 gives "01".
        SummaryCardContainer(
            Modifier
                .offset(y = animatedOffset.value)
                .padding(start = 24.dp)
                .then(
                    if (isShadowApplied) Modifier
                        .shadow(
                            3.dp, RoundedCornerShape(16.dp), true
                        ) else Modifier
                )
                .cardBackground(isShadowApplied),
            CardDataProperties(
                title = cardHeading,
                subTitle = cardDescription,
                position = index + 1,
                footerText = "0" + (index + 1),
                headerText = context.getString(R.string.trip)
            ),
            CardDesignProperties(
                CARD_DEFAULT_CONTENT_WRAP_SIZE,
                CARD_DEFAULT_FILL_MAX_SIZE,
                false,
                false,
                false,
                isShadowApplied,
                shadowProperties = if (isShadowApplied && shadowFlag.value) MaterialTheme.localShadow.level_4 else null,
                cardContentProperties = ContentProperties(
                    headerBackgroundColor = if (isShadowApplied) RColor.SUCCESS else RColor.ALWAYSWHITE
                )
            ),
            { action ->
                when (action) {
                    is CardAction.ItemClicked -> {
                        // Taps on pending placeholders are ignored, because there is no
                        // transaction to open.
                        if (index < data.size) {
                            // From VelreNiaActivity, the same reset action the sheet's close path
                            // sends is dispatched before the bus buddy screen is opened.
                            if (state.currentActivityClassName == "VelreNiaActivity") {
                                dispatch(
                                    StreaksAction.FetchUserOperatorStreakAction.ReceivedUserOperatorStreakAction(
                                        loading = false,
                                        opId = null,
                                        isSuccess = false
                                    )
                                )
                            }
                            // Opens the trip screen for this transaction, identified by its uuId.
                            dispatch(StreaksNavigateAction.OpenVelreNiaScreenAction(uuid = data[index].uuId))

                        }
                    }

                    else -> {

                    }
                }
            },
            Constants.StreakOpIdCollection.fromOpId(itemState.id)
        )
    }
}

/**
 * Shows the history sheet only when historyCardClicked has a non-null op id as its first value and
 * true as its second value, and its third value is null or equals the current activity class name.
 * For example, (id, true, null) shows in any activity, (id, true, "X") shows only while
 * currentActivityClassName is "X", and (id, false, _) shows nothing.
 */
@Composable
fun OpStreakHistoryBottomSheet(
    state: StreaksState, dispatch: (Action) -> Unit,
    vault: StreaksVault = StreaksVault.getInstance(LocalContext.current.applicationContext)
) {
    if ((state.historyCardClicked?.third == null || state.historyCardClicked?.third == state.currentActivityClassName) && (state.historyCardClicked?.first != null && state.historyCardClicked.second)) {
        // No sheet is drawn when no item state matches the clicked op id.
        UiUtils.getItemStateFromOpId(state.historyCardClicked.first!!, state)?.let { itemState ->
            val data = remember {
                mutableStateListOf<StreakItemResponse.Transaction>()
            }
            // Keyed on Unit, so the transactions are added once while the sheet stays in
            // composition and are not reloaded when state changes.
            LaunchedEffect(key1 = Unit) {
                data.addAll(
                    UiUtils.getTransactionDataFromOpId(itemState.id, state)
                )
            }
            // The scope is bound to this composition and is used to run the suspending hide
            // animation from the click callbacks.
            val coroutineScope = rememberCoroutineScope()
            // Skipping the partial state means the sheet is only fully expanded or hidden.
            val modalBottomSheetState =
                rememberModalBottomSheetState(skipPartiallyExpanded = true)
            // The header has an empty title, and its only content is the cross icon that sends the
            // close tap.
            RModalBottomSheetV2(
                sheetState = modalBottomSheetState,
                bottomSheetData = BottomSheetDataPropertiesV2(
                    BottomSheetDataPropertiesV2.Header(
                        "",
                        null,
                        null,
                        RContent(RContentType.LOCAL_ID, com.belvalix.rubi.crystals.R.drawable.rubi_ic_cross_icon)
                    )
                ),
                design = BottomSheetDesign(titleStyle = TitleStyle.LARGE),
                onClick = { action ->
                    when (action) {
                        is BottomSheetAction.BottomSheetCloseTap -> {
                            // The sheet is hidden first and the reset is dispatched only after the
                            // hide job completes. The isVisible check keeps the reset from being
                            // sent if the sheet is still showing when the job ends.
                            coroutineScope.launch {
                                modalBottomSheetState.hide()
                            }.invokeOnCompletion {
                                if (!modalBottomSheetState.isVisible) {
                                    dispatch(
                                        StreaksAction.FetchUserOperatorStreakAction.ReceivedUserOperatorStreakAction(
                                            loading = false,
                                            opId = null,
                                            isSuccess = false
                                        )
                                    )
                                }
                            }
                        }

                        is BottomSheetAction.BottomSheetDismissRequest -> {
                            // A dismiss request, such as a swipe down or a tap outside the sheet,
                            // ends the same way as a tap on the cross icon.
                            coroutineScope.launch {
                                modalBottomSheetState.hide()
                            }.invokeOnCompletion {
                                if (!modalBottomSheetState.isVisible) {
                                    dispatch(
                                        StreaksAction.FetchUserOperatorStreakAction.ReceivedUserOperatorStreakAction(
                                            loading = false,
                                            opId = null,
                                            isSuccess = false
                                        )
                                    )
                                }
                            }
                        }

                        else -> {

                        }
                    }
                },
                content = {
                    val scrollState = rememberScrollState()
                    Column(
                        modifier = Modifier
                            .height(600.dp)
                            .verticalScroll(scrollState)
                            .fillMaxWidth()
                            .wrapContentHeight()
                            .background(RColor.ALWAYSWHITE.getColor())
                    ) {
                        // The streak header uses the CARD variant and sends its how-it-works
                        // clicks straight to dispatch.
                        Box(
                            modifier = Modifier
                                .background(RColor.ALWAYSWHITE.getColor())
                                .padding(start = 16.dp, bottom = 16.dp, end = 16.dp)
                        ) {
                            StreakHeaderComponent(
                                modifier = Modifier,
                                variant = StreakHeaderComponentVariant.CARD,
                                state = itemState,
                                onHowItWorksClick = dispatch,
                            )
                        }
                        // toList passes a plain snapshot of the state list, so the history
                        // composable receives an ordinary List.
                        if (data.isNotEmpty()) StreakHistoryComponentList(
                            state,
                            data.toList(),
                            itemState,
                            dispatch
                        )
                        // The key points come from the operator collection that the item's op id
                        // maps to.
                        KeysToRememberSection(
                            keyPoints = UiUtils.getStaticKeyPoints(
                                Constants.StreakOpIdCollection.fromOpId(
                                    itemState.id
                                )
                            )
                        )
                        Spacer(modifier = Modifier.height(16.dp))
                    }
                }
            )

        }

    }
}

/**
 * Lays out the timeline: a thin vertical divider behind a column that holds one card per streak
 * slot, followed by the free-ticket progress card.
 */
@Composable
fun StreakHistoryComponentList(
    state: StreaksState,
    data: List<StreakItemResponse.Transaction>,
    itemState: StreakItemState,
    dispatch: (Action) -> Unit
) {
    val context = LocalContext.current.applicationContext
    // IntrinsicSize.Min gives the Box a definite height taken from its content, so the divider's
    // fillMaxHeight(0.9f) is measured against the height of the card column.
    Box(
        modifier = Modifier
            .background(RColor.BACKGROUND.getColor())
            .height(IntrinsicSize.Min)
            .padding(start = 16.dp, top = 24.dp, end = 16.dp, bottom = 24.dp),
        contentAlignment = Alignment.TopStart
    ) {
        // The divider is shifted 20.dp down and covers 90% of the height, which draws the line
        // that links the cards.
        Divider(
            modifier = Modifier
                .width(1.dp)
                .offset(y = 20.dp)
                .fillMaxHeight(0.9f),
            color = RColor.TERTIARYTEXT.getColor()
        )
        Column(
            modifier = Modifier.wrapContentHeight(),
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            // The loop runs itemState.maximumCount times no matter how many transactions exist.
            // Slots past data.size render as pending cards.
            repeat(itemState.maximumCount) { index ->
                var cardHeading = context.getString(R.string.pending)
                var cardDescription =
                    context.getString(R.string.card_footer_CompletedRedeemable_b, itemState.relevantDate)
                if (index < data.size) {
                    val date = data[index].dateOfJourney
                    // Uses the same input and output date patterns as getTransactionDate. A null
                    // or empty date gives an empty heading.
                    cardHeading =
                        if (!date.isNullOrEmpty()) DateTimeUtils.getDate(
                            date,
                            "yyyy-MM-dd HH:mm:ss",
                            "dd MMM yyyy \u00b7 h:mm a"
                        ) else ""
                    cardDescription = data[index].source + " to " + data[index].destination
                }
                // Only the heading is passed on, as the reveal key. AnimatedCardEntry works out
                // its own heading and description again from data and index.
                AnimatedCardEntry(
                    state,
                    cardHeading,
                    index,
                    data,
                    itemState,
                    dispatch
                )

            }
            // The progress card has rounded corners on three sides only, leaving the top-start
            // corner square.
            StreakProgressCard_B(
                modifier = Modifier.borderAndClip(
                    borderStroke = BorderStroke(1.dp, RColor.TERTIARYTEXT.getColor()),
                    shape = RoundedCornerShape(
                        topEnd = 16.dp,
                        bottomEnd = 16.dp,
                        bottomStart = 16.dp
                    )
                ),
                cardDataProperties = CardDataProperties(
                    title = (if (Constants.StreakOpIdCollection.fromOpId(
                            itemState.id
                        ) == Constants.StreakOpIdCollection.PRIMO
                    ) AppUtils.getStringResource(
                        R.string.free_ticket_primo
                    ) else AppUtils.getStringResource(R.string.free_ticket)) + ' ' + (if (itemState is StreakItemState.CompletedRedeemable) context.getString(
                        R.string.unlocked
                    ) else ""),
                    subTitle = UiUtils.getFooterTextToDisplayBasedOnStatus_B(
                        itemState
                    ),
                    footerIcon = if (itemState is StreakItemState.CompletedRedeemable) null else R.drawable.ic_lock,
                ),
                designProperties = CardDesignProperties(
                    CARD_DEFAULT_CONTENT_WRAP_SIZE,
                    CARD_DEFAULT_FILL_MAX_SIZE,
                    backgroundBrush = StreaksBrush.gradient(
                        2,
                        4,
                        Constants.StreakOpIdCollection.fromOpId(itemState.id)
                    )
                ),
                streakOpIdCollection = Constants.StreakOpIdCollection.fromOpId(itemState.id)
            )
        }
    }
}

/**
 * Converts a "yyyy-MM-dd HH:mm:ss" timestamp into the "dd MMM yyyy · h:mm a" display form. Null or
 * empty input gives an empty string, so a missing date is never passed to the parser.
 */
private fun getTransactionDate(date: String?): String =
    if (date.isNullOrEmpty()) "" else DateTimeUtils.getDate(date, "yyyy-MM-dd HH:mm:ss", "dd MMM yyyy \u00b7 h:mm a")
