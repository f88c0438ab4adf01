/*
 * Shows a user's streaks as a horizontally scrolling row of cards that snaps to card edges, and
 * reports what the user sees and taps through one dispatch callback. The list composable lays out
 * one fixed-size box per StreakItemState and hands each item, its zero-based index and the total
 * down to the container composable. The container sends a "View" analytics event when it enters
 * composition, then picks a completed card for the two completed states and a progress card for
 * every other state. Both cards get an ActionProvider whose click handling turns an item click
 * into a "Click" analytics event plus a follow-up streak action for the item's state.
 */
package com.lorralin.streaks.ui.components.common

import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.foundation.gestures.snapping.rememberSnapFlingBehavior
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.alrovex.flywheel.Action
import com.belvalix.rubi.crystals.cards.CardDataProperties
import com.belvalix.rubi.crystals.cards.CardDesignProperties
import com.belvalix.rubi.crystals.extensions.singleItemMatchParent
import com.belvalix.rubi.crystals.foundation.crystal.Action as CrystalAction
import com.belvalix.rubi.crystals.foundation.crystal.ActionProvider
import com.belvalix.rubi.crystals.tripcards.TripAction
import com.lorralin.streaks.R
import com.lorralin.streaks.entities.actions.StreaksAction
import com.lorralin.streaks.entities.actions.StreaksAnalyticsAction
import com.lorralin.streaks.entities.states.StreakItemState
import com.lorralin.streaks.utils.Constants
import com.lorralin.streaks.utils.UiUtils

/**
 * Renders streakItemState in order as cards in a LazyRow; the same modifier, designProperties,
 * dispatch and total go to every card, and total defaults to 0 when the caller gives none.
 */
@Composable
fun StreaksProgressCardList(
    modifier: Modifier,
    designProperties: CardDesignProperties,
    provider: ActionProvider? = null,
    streakItemState: List<StreakItemState>,
    dispatch: (Action) -> Unit,
    total: Int =0
) {
    // The list state is remembered across recompositions so the scroll position survives, and the
    // snap behaviour below is built from this same state.
    val listState = rememberLazyListState()
    // Because the snap behaviour reads the row's own layout, a fling settles with a card aligned
    // to the row instead of stopping part-way between two cards.
    val snapFlingBehavior: FlingBehavior = rememberSnapFlingBehavior(listState)
    LazyRow(
        state = listState,
        contentPadding = PaddingValues(start = 4.dp, end = 16.dp),
        flingBehavior = snapFlingBehavior
    ) {
        // The item count is read once each time the row content is built and decides the width
        // rule for every card. With 3 items each card is 310dp wide, so the next card shows at the
        // edge. With exactly 1 item the singleItemMatchParent(1) modifier is used instead. Both
        // cases keep a 140dp minimum height.
        var length: Int = streakItemState.size
        // position is the zero-based index of the item in streakItemState. It is sent with every
        // analytics event, so the first card reports 0.
        itemsIndexed(streakItemState) { position, item ->
            Box(
                modifier = (if (length > 1) Modifier.width(310.dp) else singleItemMatchParent(1))
                    .sizeIn(minHeight = 140.dp)
            ) {
                // The caller's modifier goes to the card inside the sized Box, not to the LazyRow
                // itself.
                StreaksProgressVsCompletedContainer(
                    item = item,
                    modifier = modifier,
                    designProperties = designProperties,
                    dispatch = dispatch,
                    position = position,
                    total = total
                )
            }
        }
    }
}

/**
 * Builds one streak card for item and connects its clicks to dispatch; footerIcon defaults to
 * null, and the list above never passes one.
 */
@Composable
fun StreaksProgressVsCompletedContainer(
    item: StreakItemState,
    modifier: Modifier,
    designProperties: CardDesignProperties,
    dispatch: (Action) -> Unit,
    position : Int,
    footerIcon: Int? = null,
    total: Int = 0
){
    // With Unit as the key, the effect starts once each time this card enters composition and is
    // not restarted when the card recomposes. In a lazy row a card scrolled out and back in is
    // composed again, so "View" can be sent more than once for the same item.
    LaunchedEffect(Unit) {
        // Each analytics event uses PRIMO as its type when item.id equals the PRIMO opId and BO
        // for any other id. The click handlers below make the same choice.
        dispatch(
            StreaksAnalyticsAction.SendProgressCardEvent(
                streaksItemState = item,
                "View",
                position,
                total,
                if(item.id == Constants.StreakOpIdCollection.PRIMO.opId)Constants.StreakGAType.PRIMO else Constants.StreakGAType.BO
            )
        )
    }

    // Only CompletedRedeemable and CompletedNotRedeemable get the completed card. Every other
    // state, including InProgress, Qualified and Completing, falls through to the progress card in
    // the else branch.
    if (item is StreakItemState.CompletedRedeemable || item is StreakItemState.CompletedNotRedeemable){
        // Title and footer come from the same UiUtils helpers in both branches, so the text for
        // each state is decided there and not in this composable.
        val title = UiUtils.getTitleTextToDisplayBasedOnStatus(item)
        val footerText = UiUtils.getFooterTextToDisplayBasedOnStatus(item)
        // The subtitle is a formatted string resource with item.name as its argument, read through
        // the application context.
        val completedText =
            LocalContext.current.applicationContext.getString(
                R.string.StreakCompletedCard_opname,
                item.name
            )
        // The completed card has no tag, unlike the progress card below; the item is also passed
        // as streakItemState alongside the prepared CardDataProperties.
        StreakCompletedCard(
            modifier = modifier,
            CardDataProperties(
                title = title,
                subTitle = completedText,
                footerText = footerText,
                footerIcon = footerIcon,
            ),
            designProperties,
            object : ActionProvider {
                // Called by the card library for card actions. Only TripAction.ItemClicked leads
                // to any dispatch, and every other action is ignored.
                override fun performedAction(action: CrystalAction) {
                    if (action is TripAction.ItemClicked) {
                        // Each arm sends a "Click" analytics event with the same position, total
                        // and type as the view event. States not listed fall into the empty else
                        // arm and dispatch nothing.
                        when (item) {
                            is StreakItemState.InProgress -> {
                                // The analytics event is dispatched before the streak action, so a
                                // handler sees the click logged before the item's streak update
                                // arrives.
                                dispatch(
                                    StreaksAnalyticsAction.SendProgressCardEvent(
                                        streaksItemState = item,
                                        "Click",
                                        position,
                                        total,
                                        if(item.id == Constants.StreakOpIdCollection.PRIMO.opId)Constants.StreakGAType.PRIMO else Constants.StreakGAType.BO
                                    )
                                )
                                // Passes false as the first argument, the item's id as opId and
                                // isSuccess as true; InProgress, CompletedNotRedeemable,
                                // Completing and CompletedRedeemable all dispatch this same
                                // action.
                                dispatch(
                                    StreaksAction.FetchUserOperatorStreakAction.ReceivedUserOperatorStreakAction(
                                        false,
                                        opId = item.id,
                                        isSuccess = true
                                    )
                                )
                            }

                            is StreakItemState.Qualified -> {
                                // For a Qualified item the unlock bottom sheet action, with true
                                // and the item, is dispatched before the click analytics. This is
                                // the reverse of the order in the other arms.
                                dispatch(StreaksAction.UnlockBottomSheetAction(true, item))
                                dispatch(
                                    StreaksAnalyticsAction.SendProgressCardEvent(
                                        streaksItemState = item,
                                        "Click",
                                        position,
                                        total,
                                        if(item.id == Constants.StreakOpIdCollection.PRIMO.opId)Constants.StreakGAType.PRIMO else Constants.StreakGAType.BO
                                    )
                                )
                            }

                            is StreakItemState.CompletedNotRedeemable -> {
                                // Same two dispatches as InProgress: the click analytics event
                                // first, then the streak action.
                                dispatch(
                                    StreaksAnalyticsAction.SendProgressCardEvent(
                                        streaksItemState = item,
                                        "Click",
                                        position,
                                        total,
                                        if(item.id == Constants.StreakOpIdCollection.PRIMO.opId)Constants.StreakGAType.PRIMO else Constants.StreakGAType.BO
                                    )
                                )
                                // The opId carried here is the clicked card's id, so any handler
                                // acts only on that streak.
                                dispatch(
                                    StreaksAction.FetchUserOperatorStreakAction.ReceivedUserOperatorStreakAction(
                                        false,
                                        opId = item.id,
                                        isSuccess = true
                                    )
                                )
                            }

                            is StreakItemState.Completing -> {
                                // Completing clicks are handled the same way as InProgress ones.
                                dispatch(
                                    StreaksAnalyticsAction.SendProgressCardEvent(
                                        streaksItemState = item,
                                        "Click",
                                        position,
                                        total,
                                        if(item.id == Constants.StreakOpIdCollection.PRIMO.opId)Constants.StreakGAType.PRIMO else Constants.StreakGAType.BO
                                    )
                                )
                                dispatch(
                                    StreaksAction.FetchUserOperatorStreakAction.ReceivedUserOperatorStreakAction(
                                        false,
                                        opId = item.id,
                                        isSuccess = true
                                    )
                                )
                            }

                            is StreakItemState.CompletedRedeemable -> {
                                // CompletedRedeemable also sends only analytics and the streak
                                // action; no separate redeem action is dispatched from this card.
                                dispatch(
                                    StreaksAnalyticsAction.SendProgressCardEvent(
                                        streaksItemState = item,
                                        "Click",
                                        position,
                                        total,
                                        if(item.id == Constants.StreakOpIdCollection.PRIMO.opId)Constants.StreakGAType.PRIMO else Constants.StreakGAType.BO
                                    )
                                )
                                dispatch(
                                    StreaksAction.FetchUserOperatorStreakAction.ReceivedUserOperatorStreakAction(
                                        false,
                                        opId = item.id,
                                        isSuccess = true
                                    )
                                )

                            }
                            else -> {}
                        }
                    }
                }
            },
            streakItemState = item
        )
    } else {
        // The progress card uses the same title and footer helpers as the completed card, so each
        // state's text comes from UiUtils.
        val title = UiUtils.getTitleTextToDisplayBasedOnStatus(item)
        val footerText = UiUtils.getFooterTextToDisplayBasedOnStatus(item)
        // Only a Qualified item supplies a tag, its unlockBefore value. For every other state the
        // tag is null.
        val unlockTime: String? = when (item) {
            is StreakItemState.Qualified -> item.unlockBefore
            else -> {
                null
            }
        }
        // The modifier is passed positionally here, while the completed card names it. Both cards
        // take CardDataProperties, the design properties and an ActionProvider in the same order.
        StreakProgressCard(
            modifier,
            CardDataProperties(
                title = title,
                tag = unlockTime,
                footerText = footerText,
                footerIcon = footerIcon
            ),
            designProperties,
            object : ActionProvider {
                // Click handling matches the completed card's provider exactly, so changes to
                // click behaviour have to be made in both providers.
                override fun performedAction(action: CrystalAction) {
                    // Non-click actions from the progress card are ignored, as in the completed
                    // card.
                    if (action is TripAction.ItemClicked) {
                        when (item) {
                            is StreakItemState.InProgress -> {
                                // Analytics first, then the streak action for the clicked id, the
                                // same sequence as the completed card's InProgress arm.
                                dispatch(
                                    StreaksAnalyticsAction.SendProgressCardEvent(
                                        streaksItemState = item,
                                        "Click",
                                        position,
                                        total,
                                        if(item.id == Constants.StreakOpIdCollection.PRIMO.opId)Constants.StreakGAType.PRIMO else Constants.StreakGAType.BO
                                    )
                                )
                                // The arguments are the same as every other
                                // ReceivedUserOperatorStreakAction in this file: false, the item's
                                // id and isSuccess true.
                                dispatch(
                                    StreaksAction.FetchUserOperatorStreakAction.ReceivedUserOperatorStreakAction(
                                        false,
                                        opId = item.id,
                                        isSuccess = true
                                    )
                                )
                            }

                            is StreakItemState.Qualified -> {
                                // A Qualified progress card opens the unlock bottom sheet with
                                // this item before logging the click.
                                dispatch(StreaksAction.UnlockBottomSheetAction(true, item))
                                dispatch(
                                    StreaksAnalyticsAction.SendProgressCardEvent(
                                        streaksItemState = item,
                                        "Click",
                                        position,
                                        total,
                                        if(item.id == Constants.StreakOpIdCollection.PRIMO.opId)Constants.StreakGAType.PRIMO else Constants.StreakGAType.BO
                                    )
                                )
                            }

                            is StreakItemState.CompletedNotRedeemable -> {
                                // CompletedNotRedeemable follows the same
                                // analytics-then-streak-action order as InProgress.
                                dispatch(
                                    StreaksAnalyticsAction.SendProgressCardEvent(
                                        streaksItemState = item,
                                        "Click",
                                        position,
                                        total,
                                        if(item.id == Constants.StreakOpIdCollection.PRIMO.opId)Constants.StreakGAType.PRIMO else Constants.StreakGAType.BO
                                    )
                                )
                                dispatch(
                                    StreaksAction.FetchUserOperatorStreakAction.ReceivedUserOperatorStreakAction(
                                        false,
                                        opId = item.id,
                                        isSuccess = true
                                    )
                                )
                            }

                            is StreakItemState.Completing -> {
                                // Completing is handled the same as InProgress: a click event,
                                // then the streak action for this id.
                                dispatch(
                                    StreaksAnalyticsAction.SendProgressCardEvent(
                                        streaksItemState = item,
                                        "Click",
                                        position,
                                        total,
                                        if(item.id == Constants.StreakOpIdCollection.PRIMO.opId)Constants.StreakGAType.PRIMO else Constants.StreakGAType.BO
                                    )
                                )
                                dispatch(
                                    StreaksAction.FetchUserOperatorStreakAction.ReceivedUserOperatorStreakAction(
                                        false,
                                        opId = item.id,
                                        isSuccess = true
                                    )
                                )
                            }

                            is StreakItemState.CompletedRedeemable -> {
                                // The click event carries the type chosen from item.id, PRIMO or
                                // BO, as in every other arm.
                                dispatch(
                                    StreaksAnalyticsAction.SendProgressCardEvent(
                                        streaksItemState = item,
                                        "Click",
                                        position,
                                        total,
                                        if(item.id == Constants.StreakOpIdCollection.PRIMO.opId)Constants.StreakGAType.PRIMO else Constants.StreakGAType.BO
                                    )
                                )
                                // The last arm dispatches the same streak action as the others.
                                // Any state not matched above takes the empty else arm and sends
                                // nothing on click.
                                dispatch(
                                    StreaksAction.FetchUserOperatorStreakAction.ReceivedUserOperatorStreakAction(
                                        false,
                                        opId = item.id,
                                        isSuccess = true
                                    )
                                )
                            }

                            else -> {}
                        }
                    }
                }
            },
            streakItemState = item,
        )
    }
}
