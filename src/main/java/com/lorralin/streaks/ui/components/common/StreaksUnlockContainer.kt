/*
 * Renders a streak unlock section with two visual states, chosen by the remembered flag
 * copyAndTime. While it is true, the section shows an offer card with an unlock button and an
 * optional how-it-works button. Once it is false, the card fades out and a confetti animation with
 * streak counters fades in. Once per composition, the function reads an A/B flag and logs a "View"
 * analytics event. A countdown from the item's unlock deadline feeds the header text and the card
 * footer colour. Card clicks either dispatch consent actions or call the caller's callback, and
 * navigate actions from the vault can open TripRewardActivity.
 */
package com.lorralin.streaks.ui.components.common

import android.app.Activity
import android.content.Intent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.draw.scale
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import com.alrovex.flywheel.Action
import com.belvalix.rubi.common.gems.bottomsheet.apprating.getStreakOpId
import com.belvalix.rubi.crystals.bottomSheets.BottomSheetAction
import com.belvalix.rubi.crystals.cards.CARD_DEFAULT_FILL_MAX_SIZE
import com.belvalix.rubi.crystals.cards.CardAction
import com.belvalix.rubi.crystals.cards.CardActionProperties
import com.belvalix.rubi.crystals.cards.CardDataProperties
import com.belvalix.rubi.crystals.cards.CardDesignProperties
import com.belvalix.rubi.crystals.cards.ContentProperties
import com.belvalix.rubi.crystals.foundation.crystal.Action as CrystalAction
import com.belvalix.rubi.crystals.foundation.crystal.ActionProvider
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.crystals.imageview.RImageView
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.belvalix.rubi.ions.ui.theme.localTypography
import com.lorralin.core.collectActionsLifecycleAware
import com.lorralin.core.utils.DevUiUtils
import com.lorralin.core.utils.communicator.AppCommunicatorHelper
import com.lorralin.streaks.R
import com.lorralin.streaks.base.StreaksVault
import com.lorralin.streaks.entities.actions.StreaksAction
import com.lorralin.streaks.entities.actions.StreaksAnalyticsAction
import com.lorralin.streaks.entities.actions.StreaksNavigateAction
import com.lorralin.streaks.entities.states.StreakItemState
import com.lorralin.streaks.entities.states.StreaksState
import com.lorralin.streaks.ui.screens.TripRewardActivity
import com.lorralin.streaks.utils.Constants
import com.lorralin.streaks.utils.UiUtils

/**
 * Only Qualified items carry an unlock deadline, so the countdown and the alert footer colour
 * apply only to them. The default vault is resolved from the application context during
 * composition.
 */
@Composable
fun StreaksUnlockContainer(
    dispatch: (Action) -> Unit,
    item: StreakItemState,
    state: StreaksState,
    modifier: Modifier = Modifier,
    isConsentEnabled: Boolean = true,
    onCardClick: (() -> Unit)? = null,
    onSecondaryAction: (() -> Unit)? = null,
    isCompleted: Boolean = false,
    isAnimationEnabled: Boolean = false,
    hideHowItWorks: Boolean = false,
    vault: StreaksVault = StreaksVault.getInstance(LocalContext.current.applicationContext)
) {
    // The composition context is used both for string lookups and for starting the activity, so it
    // must stay the local context rather than the application context.
    val context = LocalContext.current
    // Navigate actions are collected at the RESUMED lifecycle state. Only OpenHowItWorksAction is
    // handled, and any other action type falls through the when and is ignored.
    vault.getNavigateActions().collectActionsLifecycleAware(Lifecycle.State.RESUMED) {
        when (it) {
            is StreaksNavigateAction.OpenHowItWorksAction -> {
                // The activity is started only when the local context is an Activity; otherwise
                // the action is dropped with no fallback.
                if (context is Activity) {
                    context.startActivity(
                        Intent(
                            context,
                            TripRewardActivity::class.java
                        ).apply {
                            // The action's isPrimo flag is forwarded under the extra key
                            // "IS_PRIMO".
                            putExtra("IS_PRIMO", it.isPrimo)
                        }
                    )
                }
            }
        }
    }
    // For any item that is not Qualified this is null, which skips the countdown block further
    // down.
    val unlockBeforeText = if(item is StreakItemState.Qualified)
        item.unlockBefore
    else null

    // Both Qualified and Inactive items expose streakEndDate; every other state yields null.
    val endTime = if(item is StreakItemState.Qualified)
        item.streakEndDate
    else if(item is StreakItemState.Inactive)
        item.streakEndDate
    else null

    // Remember to avoid recreation of object and to hold its state
    // when called multiple times in a composable function.
    var if_tr_copy_v2_ab_check by remember { mutableStateOf(false) }
    // True selects the offer card; false selects the celebration view. Nothing in this function
    // sets it back to true, so once it flips, the celebration stays for the life of this
    // composition.
    var copyAndTime by remember { mutableStateOf(true) }
    // This is re-evaluated on every recomposition, so a completed item with animation enabled is
    // forced into the celebration view even though the initial value was true.
    if(isAnimationEnabled && isCompleted){
        copyAndTime = false
    }
    // If the item's consent UUID is already in the state's updated consent list, the card is
    // skipped and the celebration is shown directly.
    val checkIfRemovedFromClientConsent = state.updatedConsentList.contains(item.consentUuid)
    if(checkIfRemovedFromClientConsent){
        copyAndTime = false
    }
    
    var headerData by
        remember { mutableStateOf(context.getString(R.string.unlock_header_A)) }
    // Passed as state holders so that the countdown can update them
    val timeLeftText = remember { mutableStateOf("") }
    // This receives the numeric progress value written by the countdown helper alongside the text.
    val timeForProgress = remember { mutableStateOf(0L) }
    // The countdown runs only for a non-empty deadline, so null or "" leaves timeLeftText empty
    // and the header at variant A.
    if (!unlockBeforeText.isNullOrEmpty()) {
        // The Unit key starts this effect once per composition and never restarts it, even if
        // unlockBeforeText later changes.
        LaunchedEffect(Unit) {
            UiUtils.updateTimeLeft(
                unlockBeforeText,
                timeLeftText, timeForProgress
            )
        }
        // Reading timeLeftText.value here subscribes this composable to the countdown, so each
        // tick recomposes and rebuilds the header. Non-empty text produces variant B with the time
        // inserted; empty text falls back to variant A.
        if (timeLeftText.value.isNotEmpty()) {
            headerData =
                context.getString(
                    R.string.unlock_header_B, timeLeftText.value
                )
        } else {
            headerData = context.getString(R.string.unlock_header_A)
        }
    }
    // This runs once when the composable enters composition: it picks the analytics type, reads
    // the A/B flag, then dispatches the "View" event.
    LaunchedEffect(Unit) {
        // The PRIMO op id maps to the PRIMO analytics type; every other id is reported as BO.
        val unlockScreenAB = if (item.id == Constants.StreakOpIdCollection.PRIMO.opId) Constants.StreakGAType.PRIMO else Constants.StreakGAType.BO
        // The flag is true only when the value is exactly "V2". A missing communicator or a
        // missing value compares null to "V2", which gives false.
        if_tr_copy_v2_ab_check = (AppCommunicatorHelper.getCoreCommunicatorInstance()?.getNullablePokusValue("CI_TR_COPY_AB") == "V2")
        dispatch(
            StreaksAnalyticsAction.UnlockAnalyticsAction(
                item,
                "View",
                unlockScreenAB
            )
        )
    }

    Column(
        modifier = modifier
            .padding(top = 16.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp),
        horizontalAlignment = Alignment.Start
    ) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The op id is derived from the item and the op id collection, and the same derivation
            // is repeated for the card and for each counter.
            val opId = getStreakOpId(item, Constants.StreakOpIdCollection)
            // The logo is drawn at 48.dp and then scaled visually by 1.5, which does not change
            // the space it takes up in layout.
            StreakLogoComponent(Modifier.scale(1.5f), 48.dp, false, opId)

            Spacer(modifier = Modifier.height(12.dp))
            // Title C goes through hashtag-bold processing, while title B is used as a plain
            // string.
            RText(
                text = if (copyAndTime) DevUiUtils.getBoldTextBetweenHashtags(context.getString(R.string.unlock_title_C)) else context.getString(R.string.unlock_title_B),
                style = MaterialTheme.localTypography.title2_b,
                color = RColor.PRIMARYTEXT.getColor(),
            )
            RText(
                text = if (copyAndTime) {
                    // There are four cases, PRIMO or not, crossed with offer or celebration. For
                    // example, with maximumCount 5 the offer strings receive "5", while the
                    // celebration strings receive "4" (maximumCount - 1). The non-PRIMO variants
                    // also insert item.name.
                    if (item.id == Constants.StreakOpIdCollection.PRIMO.opId)
                        DevUiUtils.getBoldTextBetweenHashtags(context.getString(R.string.unlock_desc_primo, item.maximumCount.toString()))
                    else
                        DevUiUtils.getBoldTextBetweenHashtags(context.getString(R.string.unlock_desc, item.maximumCount.toString(), item.name))
                }
                else
                    if(item.id == Constants.StreakOpIdCollection.PRIMO.opId)
                        DevUiUtils.getBoldTextBetweenHashtags(context.getString(R.string.unlock_sub_B_primo,(item.maximumCount -1).toString()))
                    else
                        DevUiUtils.getBoldTextBetweenHashtags(
                        context.getString(
                            R.string.unlock_sub_B,
                            (item.maximumCount - 1).toString(),
                            item.name
                        )
                    ),
                textAlign = TextAlign.Center,
                style = MaterialTheme.localTypography.subhead_r,
                color = RColor.PRIMARYTEXT.getColor(),
            )
        }
        // Both AnimatedVisibility blocks sit in one Box, so the fading card and the fading-in
        // celebration overlap in the same space during the transition.
        Box(modifier = Modifier.wrapContentSize()) {
            val stateMap= mapOf(
                context.getString(R.string.unlock_tag_title_A) to   context.getString(R.string.unlock_tag_sub_A),
                context.getString(R.string.unlock_tag_title_B) to   context.getString(R.string.unlock_tag_sub_B)
            )

            // The card is shown while copyAndTime is true and fades out over 500 ms when it flips.
            // No enter transition is given, so the default applies.
            this@Column.AnimatedVisibility(
                visible = copyAndTime,
                exit = fadeOut(animationSpec = tween(500)),                ) {
                Spacer(modifier = Modifier.height(8.dp))
                // When the A/B flag is on, the card uses the V2 action text and drops the opt-in
                // footer. Its height is 276.dp when how-it-works is hidden, otherwise 190.dp with
                // the flag on and 216.dp without it. The footer is ALERT_TWO while countdown text
                // exists and SUCCESS otherwise.
                RCardUnLockV2(
                    modifier = Modifier,
                    data = CardDataProperties(
                        title = context.getString(R.string.unlock_desc_C, item.maximumCount.toString()),
                        subTitle = context.getString(R.string.unlock_desc_D, item.name),
                        actionText = if(if_tr_copy_v2_ab_check) context.getString(R.string.unlock_v2) else context.getString(R.string.unlock),
                        position = item.maximumCount,
                        footerText = if (!if_tr_copy_v2_ab_check) context.getString(R.string.opt_in_tr) else null
                    ),
                    designProperties = CardDesignProperties(
                        height = if (hideHowItWorks) 276.dp else if (if_tr_copy_v2_ab_check == true) 190.dp else 216.dp,
                        CARD_DEFAULT_FILL_MAX_SIZE,
                        cardContentProperties = ContentProperties(
                            footerTextColor = RColor.ALWAYSWHITE,
                            footerBackgroundColor = if (timeLeftText.value.isNotEmpty()) RColor.ALERT_TWO else RColor.SUCCESS
                        ),
                        cardActionProperties = CardActionProperties(
                            displayActionContainer = true
                        )
                    ),
                    provider = object : ActionProvider {
                        // Every card click first logs a "Click" event, using the same PRIMO/BO
                        // choice as the view event.
                        override fun performedAction(action: CrystalAction) { when (action) {
                            is CardAction.ItemClicked -> {
                                val unlockAB_GA = if (item.id == Constants.StreakOpIdCollection.PRIMO.opId) Constants.StreakGAType.PRIMO else Constants.StreakGAType.BO
                                dispatch(StreaksAnalyticsAction.UnlockAnalyticsAction(item, "Click", unlockAB_GA))
                                // In the consent path, a null consentUuid means only the analytics
                                // event is sent. Otherwise two actions go out in order:
                                // ReceivedUserConsentAction with true for that UUID, then
                                // UpdateUserConsentAction with the item's entry from state.items
                                // (which may be null) and the current activity class name.
                                if(isConsentEnabled) {
                                    item.consentUuid?.let { consentUuid ->
                                        dispatch(
                                            StreaksAction.UpdateUserConsentAction.ReceivedUserConsentAction(
                                                true,
                                                consentUuid,
                                                false,
                                                null
                                            )
                                        )
                                        dispatch(
                                            StreaksAction.UpdateUserConsentAction.UpdateUserConsentAction(
                                                item.consentUuid,
                                                state.items[item.id],
                                                state.currentActivityClassName
                                            )
                                        )
                                    }
                                }
                                else {
                                    // Without consent handling, a click does nothing unless a
                                    // callback was supplied. When one is, the view is switched to
                                    // the celebration first and then the callback runs.
                                    onCardClick?.let {
                                        copyAndTime = false
                                        onCardClick()
                                    }
                                }
                            }
                            is BottomSheetAction.BottomSheetSecondaryActionTab -> {
                                // The secondary tab simply forwards to the optional callback; with
                                // null, nothing happens.
                                onSecondaryAction?.invoke()
                            }
                        }
                    } },
                    isEnabled = state.consentApiLoading,
                    showSecondaryActions = hideHowItWorks,
                    streakOpIdCollection = getStreakOpId(item, Constants.StreakOpIdCollection)
                )
            }
            // The celebration fades in over 1500 ms when copyAndTime becomes false.
            this@Column.AnimatedVisibility(
                visible = !copyAndTime,
                enter = fadeIn(animationSpec = tween(1500)),
            ) {
                Box {
                    // The confetti Lottie is set to Int.MAX_VALUE iterations in both the content
                    // model and the view. It is shifted up 36.dp behind the counters and clipped
                    // to its 96.dp height.
                    RImageView(
                        imageModel = RContent(
                            type = RContentType.LOTTIE_RAW,
                            source = R.raw.confetti_celebration,
                            scaleType = ContentScale.Crop,
                            animIteration = Int.MAX_VALUE
                        ),
                        modifier = Modifier
                            .offset(y = (-36).dp) // Move up
                            .padding(start = 24.dp, end = 24.dp)
                            .height(96.dp)
                            .align(Alignment.Center)
                            .clipToBounds(),
                        scale = ContentScale.Crop,
                        iterations = Int.MAX_VALUE,
                    )
                    Column(
                        modifier = Modifier.fillMaxWidth(),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {

                        Spacer(modifier = Modifier.height(2.dp))
                        Row(
                            modifier = Modifier,
                            horizontalArrangement = Arrangement.spacedBy(4.dp),
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            (1..item.maximumCount).forEach { streakCount ->
                                StreakCounter(
                                    isEnabled = streakCount == 1,
                                    value = streakCount.toString(),
                                    isExpanded = true,
                                    streakOpIdCollection = getStreakOpId(item, Constants.StreakOpIdCollection)
                                )
                            }
                        }

                        // The footer inserts the item's completeStreakBefore value into the unlock
                        // footer string.
                        RText(
                            text = context.getString(
                                R.string.unlock_footer,
                                item.completeStreakBefore
                            ),
                            modifier = Modifier.padding(top = 16.dp),
                            style = MaterialTheme.localTypography.subhead_r,
                            color = RColor.PRIMARYTEXT.getColor(),
                        )
                    }
                }
            }

        }
        // The how-it-works button appears only in the offer state and only when it is not hidden.
        // It dispatches a fetch action with shouldOpen true; the activity launch itself happens
        // only if the vault later emits OpenHowItWorksAction to the collector above.
        if(copyAndTime && !hideHowItWorks) {
            StreaksHowItWorkButton(
                onClick = {
                    dispatch(
                        StreaksAction.FetchHowItWorksAction.OpenHowItWorksAction(
                            item,
                            shouldOpen = true
                        )
                    )
                },
                modifier = Modifier.align(Alignment.CenterHorizontally),
            )
        }
        else {
            // In the celebration state, or when the button is hidden, this small spacer takes the
            // button's place so the bottom of the column keeps some space.
            Spacer(modifier = Modifier.height(4.dp))
        }
    }
}
