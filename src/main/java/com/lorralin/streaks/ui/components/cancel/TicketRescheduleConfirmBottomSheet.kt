/*
 * Renders the confirmation content of a bottom sheet shown before a ticket is rescheduled,
 * choosing the layout from the streak item currently selected in StreaksVault.
 * TicketRescheduleConfirmBottomSheet reads that item once and sends a Redeemed item to
 * RedeemedTicketRescheduleConfirmComponent and any other non-null item to
 * TicketRescheduleConfirmComponent, along with the caller's callbacks. Both components resolve the
 * operator from the item id to pick PRIMO-specific or default strings, then emit a column of text
 * followed by a filled confirm button and an outlined secondary button. The non-redeemed layout
 * also shows the streak count dropping by one after a pause.
 */
package com.lorralin.streaks.ui.components.cancel

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.foundation.layout.Spacer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.belvalix.rubi.crystals.button.RButtonDefaults
import com.belvalix.rubi.crystals.button.RButton
import com.belvalix.rubi.crystals.button.ROutlineButton
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.ions.ui.theme.localTypography
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.lorralin.core.utils.AppUtils
import com.lorralin.core.utils.DevUiUtils
import com.lorralin.streaks.R
import com.lorralin.streaks.base.StreaksVault
import com.lorralin.streaks.entities.states.StreakItemState
import com.lorralin.streaks.ui.components.common.StreakComponentVariant
import com.lorralin.streaks.ui.components.common.StreakLogoComponent
import com.lorralin.streaks.ui.components.common.StreaksProgressComponent
import com.lorralin.streaks.utils.Constants
import kotlinx.coroutines.delay

/**
 * Entry point of the sheet; sourceEntryBottomSheet is only forwarded to the vault to decide which
 * selected item is read, and date is used only by the non-redeemed layout.
 */
@Composable
fun TicketRescheduleConfirmBottomSheet(
    date: String,
    sourceEntryBottomSheet: Boolean,
    onClickConfirm: () -> Unit,
    changeDate: () -> Unit,
    exit: () -> Unit
) {

    // The vault is looked up with the application context rather than the composition's own
    // context.
    val context = LocalContext.current.applicationContext

    // Inside remember, the vault is read once on first composition, so a later change of the
    // selected item in the vault does not switch the layout while this sheet stays composed.
    val selectedStreakItemState = remember {
        mutableStateOf(
            StreaksVault.getInstance(context).state().getSelectedOperatorItemState(
                sourceEntryBottomSheet
            )
        )
    }

    Column(
        modifier = Modifier
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Redeemed is tested before the catch-all, so a redeemed item never reaches the progress
        // layout.
        when(selectedStreakItemState.value) {
            is StreakItemState.Redeemed -> {
                RedeemedTicketRescheduleConfirmComponent(
                    selectedStreakItemState.value as StreakItemState.Redeemed,
                    onConfirm = onClickConfirm,
                    onKeepBenefit = exit
                )
            }
            // Column is an inline composable, so this return leaves the whole
            // TicketRescheduleConfirmBottomSheet function and the sheet emits only an empty
            // column.
            null -> {
                // nothing selected, nothing to show
                return
            }
            else -> {
                // The null case has already returned above, which is why the value is asserted
                // non-null here.
                TicketRescheduleConfirmComponent(selectedStreakItemState.value!!, date, onClickConfirm, changeDate)
            }
        }

    }


}

/**
 * Layout for an item whose benefit is already redeemed: confirming calls onConfirm, while the
 * outlined button calls onKeepBenefit, which the sheet wires to exit.
 */
@Composable
fun RedeemedTicketRescheduleConfirmComponent(
    streakItem: StreakItemState.Redeemed,
    onConfirm: () -> Unit,
    onKeepBenefit: () -> Unit
) {

    // Only the title depends on the operator; both branches build the message from the same
    // resource. Its argument is the app currency symbol with offerAmount appended, so an
    // offerAmount of 50 yields that symbol followed by 50.
    val (streakRewardBenefitTitle, streakRewardBenefitMsg) = when (Constants.StreakOpIdCollection.fromOpId(streakItem.id)) {
        Constants.StreakOpIdCollection.PRIMO -> {
            Pair(
                AppUtils.getStringResource(R.string.trip_reward_benefit_alert_primo),
                AppUtils.getStringResource(
                    R.string.trip_reschedule_streak_benefit_alert_primo,
                    AppUtils.getAppCurrencyUnicode() + streakItem.offerAmount
                )
            )
        } else -> {
        Pair(
            AppUtils.getStringResource(R.string.trip_reward_benefit_alert),
            AppUtils.getStringResource(
                R.string.trip_reschedule_streak_benefit_alert_primo,
                AppUtils.getAppCurrencyUnicode() + streakItem.offerAmount
            )
        )
        }
    }

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The logo is given the same operator resolved from the item id that picked the strings
        // above.
        StreakLogoComponent(Modifier.width(94.dp), 22.dp, false, Constants.StreakOpIdCollection.fromOpId(streakItem.id))
        Spacer(modifier = Modifier.height(8.dp))
        RText(
            text = streakRewardBenefitTitle,
            color = RColor.PRIMARYTEXT.color,
            textAlign = TextAlign.Center,
            style = MaterialTheme.localTypography.subhead_b
        )
        Spacer(modifier = Modifier.height(8.dp))
        RText(
            text = streakRewardBenefitMsg,
            textAlign = TextAlign.Center,
            style = MaterialTheme.localTypography.subhead_r
        )
        Spacer(modifier = Modifier.height(16.dp))
    }
    // These buttons sit outside this function's Column, so they are emitted into the caller's
    // layout, which is the sheet's outer Column, stacked below this text block.
    RButton(
        modifier =
        Modifier
            .padding(start = 16.dp, end = 16.dp, bottom = 16.dp)
            .fillMaxWidth(),
        colors = RButtonDefaults.buttonDefaultColors(RColor.PRIMARY, RColor.BACKGROUND),
        onClick = { onConfirm() },
        buttonText = AppUtils.getStringResource(R.string.yes_reschedule)
    )
    ROutlineButton(
        modifier =
        Modifier
            .padding(start = 16.dp, end = 16.dp, bottom = 16.dp)
            .fillMaxWidth(),
        onClick = { onKeepBenefit() },
        buttonText = AppUtils.getStringResource(R.string.no_keep_benefit),
    )
}

/**
 * Layout for an item that is not redeemed: onConfirm reschedules anyway, and onChangeDate lets the
 * user pick another date.
 */
@Composable
fun TicketRescheduleConfirmComponent(
    streakItem: StreakItemState,
    date: String,
    onConfirm: () -> Unit,
    onChangeDate: () -> Unit
) {

    // This local copy of currentCount drives the progress indicator, so the drop can be shown
    // without changing the item itself.
    val mutCurrentCount = remember {
        mutableStateOf(streakItem.currentCount)
    }

    val (streakRewardEarningTitle, streakRewardEarningMsg) = when (Constants.StreakOpIdCollection.fromOpId(streakItem.id)) {
        Constants.StreakOpIdCollection.PRIMO -> {
            Pair(
                AppUtils.getStringResource(R.string.streak_reschedulw_earning_title_primo),
                AppUtils.getStringResource(R.string.trip_reschedule_streak_alert_primo)
            )
        } else -> {
            Pair(
                AppUtils.getStringResource(R.string.streak_reschedulw_earning_title),
                AppUtils.getStringResource(R.string.trip_reschedule_streak_alert)
            )
        }
    }

    // after a short pause, show the streak count going down by one
    LaunchedEffect(Unit) {
        // Keyed on Unit, the effect runs once when the component enters composition and is
        // cancelled if it leaves before the delay ends.
        delay(1500)
        // The count never goes below 1 here: a count of 3 is shown as 3 and then 2 after 1.5
        // seconds, while a count of 1 stays at 1.
        if (mutCurrentCount.value > 1) {
            mutCurrentCount.value -= 1
        }
    }

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        RText(
            text = streakRewardEarningTitle,
            color = RColor.PRIMARYTEXT.color,
            textAlign = TextAlign.Center,
            style = MaterialTheme.localTypography.subhead_b
        )
        Spacer(modifier = Modifier.height(8.dp))
        // activeCount reads the mutable state, so the decrement above recomposes this indicator;
        // totalCount stays at the item's maximumCount.
        StreaksProgressComponent(
            sizeCategory = StreakComponentVariant.SizeCategory.L,
            tintCategory = StreakComponentVariant.TintCategory.UNSPECIFIED,
            activeCount = mutCurrentCount.value,
            totalCount = streakItem.maximumCount,
            streakOpIdCollection = Constants.StreakOpIdCollection.fromOpId(streakItem.id)
        )
        Spacer(modifier = Modifier.height(8.dp))
        // The date is wrapped in ## markers before formatting, so getBoldTextBetweenHashtags can
        // pick it out as the span between the markers in the final sentence.
        RText(
            text = DevUiUtils.getBoldTextBetweenHashtags(
                stringResource(
                    R.string.you_selected_date,
                    "##$date##"
                )
            ),
            textAlign = TextAlign.Center,
            style = MaterialTheme.localTypography.subhead_r
        )
        Spacer(modifier = Modifier.height(8.dp))
        RText(
            text = streakRewardEarningMsg,
            textAlign = TextAlign.Center,
            style = MaterialTheme.localTypography.subhead_r
        )
        Spacer(modifier = Modifier.height(16.dp))
    }
    RButton(
        modifier =
        Modifier
            .padding(start = 16.dp, end = 16.dp, bottom = 16.dp)
            .fillMaxWidth(),
        colors = RButtonDefaults.buttonDefaultColors(RColor.PRIMARY, RColor.BACKGROUND),
        onClick = { onConfirm() },
        buttonText = AppUtils.getStringResource(R.string.reschedule_anyway)
    )
    ROutlineButton(
        modifier =
        Modifier
            .padding(start = 16.dp, end = 16.dp, bottom = 16.dp)
            .fillMaxWidth(),
        onClick = { onChangeDate() },
        buttonText = AppUtils.getStringResource(R.string.change_date),
    )
}
