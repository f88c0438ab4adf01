/*
 * Shows the single-lady seat quota as a sentence whose underlined middle part opens an explanatory
 * coach mark, next to a switch that toggles the quota. SingleLadyQuotaComponent keeps a saveable
 * flag that chooses between the plain clickable text and ShowCoachMarkOnClick.
 * ShowCoachMarkOnClick wraps the same text in an RCoachMark balloon, shows it once it is composed,
 * and clears the flag when the balloon is dismissed or its primary button is pressed. Switch
 * changes go out as a screen action, then an analytics action, then a toast; for return bookings
 * only a separate toast is shown.
 */
package com.lorralin.feature.srp.country.india.components

import android.content.Context
import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.alrovex.flywheel.Action
import com.belvalix.rubi.common.gems.coachMarks.CoachMarkActions
import com.belvalix.rubi.common.gems.coachMarks.CoachMarkDataProperties
import com.belvalix.rubi.common.gems.coachMarks.CoachMarkDesign
import com.belvalix.rubi.common.gems.coachMarks.CoachMarkTypeTwo
import com.belvalix.rubi.crystals.coachmark.RCoachMark
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.belvalix.rubi.ions.ui.theme.localTypography
import com.lorralin.feature.srp.R
import com.lorralin.feature.srp.entities.actions.SrpAnalyticsAction
import com.lorralin.feature.srp.entities.actions.SrpScreenAction
import com.lorralin.feature.srp.entities.states.BookingType
import com.lorralin.feature.srp.helpers.SrpUtils
import com.skydoves.balloon.compose.BalloonWindow

/**
 * Shows the underlined text built by SrpUtils, and a tap anywhere on it calls onActionClicked.
 */
@Composable
fun CoachMarkText(onActionClicked: () -> Unit) {
    RText(
        text = SrpUtils.getSingleSeatAnnotatedUnderlineText(),
        modifier = Modifier
            .clickable(onClick = onActionClicked),
        style = MaterialTheme.localTypography.subhead_m
    )
}

@Composable
fun ShowCoachMarkOnClick(onDismissClicked: () -> Unit) {
    // Plain local that the content lambda assigns with the balloon window, so the balloon's
    // primary button can dismiss that same window before clearing the caller's flag.
    var coachMarkWindow: BalloonWindow? = null
    // Either route, the balloon's own dismiss or its primary button, ends by calling
    // onDismissClicked, which the caller uses to leave this composable.
    RCoachMark(
        cornerRadius = 5F,
        onDismiss = onDismissClicked,
        balloonContent = {
            ShowSingleLadyCoachMark(primaryActionClicked = {
                coachMarkWindow?.dismiss()
                onDismissClicked()
            })
        },
        content = { balloonWindow ->
            coachMarkWindow = balloonWindow
            CoachMarkText(onActionClicked = {})
            LaunchedEffect(Unit) {
                // LaunchedEffect(Unit) runs once each time this composable enters composition, so
                // the balloon opens once below the text, 2 units lower, and the text's click is a
                // no-op while it is up.
                balloonWindow.showAlignBottom(yOff = 2)
            }
        }
    )
}

@Composable
fun ShowSingleLadyCoachMark(primaryActionClicked: () -> Unit) {
    // Builds the balloon body from three string resources, with the default CoachMarkDesign.
    CoachMarkTypeTwo(
        data = CoachMarkDataProperties(
            title = stringResource(id = R.string.single_lady_quota_text_2),
            description = stringResource(R.string.if_opted_single_lady_quota_seats),
            primaryBtnText = stringResource(R.string.srp_got_it_text)
        ),
        design = CoachMarkDesign(),
        actions = { interactionEvent ->
            if (interactionEvent == CoachMarkActions.PrimaryAction) {
                // Only the primary action is handled, and any other interaction event is ignored.
                primaryActionClicked()
            }
        }
    )
}

/**
 * The switch is controlled: it shows the caller's checked value and only changes once the caller
 * feeds back a new one. A null bookingType is not RETURN, so it allows toggling; a null onAction
 * skips both actions but still shows the toast.
 */
@Composable
fun SingleLadyQuotaComponent(
    checked: Boolean,
    bookingType: BookingType? = BookingType.NONE,
    onAction: ((Action) -> Unit)? = null
) {
    // Saveable, so an open coach mark is restored after activity recreation and the balloon is
    // shown again.
    var showCoachMark by rememberSaveable { mutableStateOf(false) }
    val context = LocalContext.current
    Box(
        modifier = Modifier
            .testTag("singleLadyUiId")
            .fillMaxWidth(),
    ) {
        Row(
            modifier = Modifier
                .background(color = RColor.FULLWHITE.color)
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 8.dp)
                .padding(end = 16.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            // The text row takes 90% of the width and at most 48dp of height, which leaves room
            // for the switch.
            Row(
                modifier = Modifier
                    .heightIn(max = 48.dp)
                    .fillMaxWidth(.9F)
                    .padding(8.dp),
                horizontalArrangement = Arrangement.Start,
            ) {
                RText(
                    text = stringResource(id = R.string.single_lady_quota_text_1),
                    style = MaterialTheme.localTypography.subhead_m,
                )
                // Flipping to true swaps in the balloon-wrapped text, and its launched effect then
                // opens the balloon.
                if (showCoachMark) {
                    ShowCoachMarkOnClick(onDismissClicked = { showCoachMark = false })
                } else {
                    //Text (clickable - for coach mark)
                    CoachMarkText(onActionClicked = { showCoachMark = true })
                }
                RText(
                    text = stringResource(id = R.string.single_lady_quota_text_3),
                    style = MaterialTheme.localTypography.subhead_m,
                )
            }
            Spacer(modifier = Modifier.weight(1F))
            // toggle
            Switch(
                checked = checked,
                onCheckedChange = {
                    if (bookingType != BookingType.RETURN) {
                        // The new value is sent as the state change first, then as the analytics
                        // event, then shown as a toast.
                        onAction?.invoke(SrpScreenAction.SetLadySingleSeatCheckedAction(context, it))
                        onAction?.invoke(SrpAnalyticsAction.SingleLadyToggleEventAction(it))
                        showToast(context, it)
                    } else {
                        // For return bookings no action is emitted, so the caller's checked value
                        // and the switch stay as they were.
                        Toast.makeText(
                            context,
                            context.getString(R.string.single_lady_seats_quota_editing),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                },
                modifier = Modifier.wrapContentSize(),
                colors = SwitchDefaults.colors(
                    checkedTrackColor = RColor.PRIMARY.color
                )
            )

        }
    }
}

// Tells the user whether the lady seats quota was switched on or off
private fun showToast(context: Context, isEnabled: Boolean) {
    // Picks the enabled or disabled message from the switch's new value.
    Toast.makeText(
        context,
        context.getString(
            if (isEnabled) {
                R.string.single_lady_quota_seats_enabled
            } else {
                R.string.single_lady_quota_seats_disabled
            }
        ),
        Toast.LENGTH_SHORT
    ).show()
}
