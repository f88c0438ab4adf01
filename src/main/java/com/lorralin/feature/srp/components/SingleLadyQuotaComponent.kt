/*
 * Builds a white row that shows a single lady quota label and a switch, plus a tappable inline
 * text that opens an explanatory coach mark. SingleLadyQuotaComponent keeps a saveable flag. While
 * the flag is false it draws CoachMarkText, and tapping that text sets the flag. While it is true
 * it draws ShowCoachMarkOnClick instead, which wraps the text in an RCoachMark balloon and passes
 * ShowSingleLadyCoachMark as its second toast content. That coach mark's primary button dismisses
 * the balloon and clears the flag. Switch changes go out through onAction and are confirmed with a
 * toast.
 */
package com.lorralin.feature.srp.components

import android.content.Context
import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.alrovex.flywheel.Action
import com.belvalix.rubi.common.gems.coachMarks.CoachMarkActions
import com.belvalix.rubi.common.gems.coachMarks.CoachMarkDataProperties
import com.belvalix.rubi.common.gems.coachMarks.CoachMarkDesign
import com.belvalix.rubi.common.gems.coachMarks.CoachMarkTypeTwo
import com.belvalix.rubi.crystals.coachmark.RCoachMark
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.ions.ui.theme.localTypography
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.lorralin.feature.srp.R
import com.lorralin.feature.srp.entities.actions.SrpAnalyticsAction
import com.lorralin.feature.srp.entities.actions.SrpScreenAction
import com.lorralin.feature.srp.entities.states.BookingType
import com.lorralin.feature.srp.helpers.SrpUtils
import com.skydoves.balloon.compose.BalloonWindow

/**
 * Draws the underlined quota text from SrpUtils with the whole text clickable, and the callback
 * receives no argument.
 */
@Composable
fun CoachMarkText(
    onActionClicked: () -> Unit
) {
    RText(
        text = SrpUtils.getSingleSeatAnnotatedUnderlineText(),
        modifier = Modifier.clickable { onActionClicked() },
        style = MaterialTheme.localTypography.subhead_m
    )
}

@Composable
fun ShowCoachMarkOnClick(
    onDismissClicked: () -> Unit
) {
    // Holds the balloon so the coach mark's primary action can dismiss it
    var balloon: BalloonWindow? = null
    // The 20dp vertical offset is turned into pixels with the current screen density, so the
    // balloon sits at the same visual distance on any display.
    RCoachMark(
        onDismissToastId = onDismissClicked,
        yOffset = with(LocalDensity.current) { 20.dp.toPx() },
        cornerRadius = 5f,
        onClickSecondToastId = {
            ShowSingleLadyCoachMark {
                // The balloon is only assigned once toastContent has run, so the safe call skips
                // the dismiss while it is still null and only the callback fires.
                balloon?.dismiss()
                onDismissClicked()
            }
        },
        toastContent = { balloonWindow ->
            balloon = balloonWindow
            CoachMarkText(onActionClicked = {})
            LaunchedEffect(Unit) {
                // LaunchedEffect keyed on Unit runs once each time this content enters
                // composition, so recompositions do not call showAlignBottom again.
                balloonWindow.showAlignBottom(yOff = 2)
            }
        }
    )
}

@Composable
fun ShowSingleLadyCoachMark(
    primaryActionClicked: () -> Unit
) {
    // titleMaxLines set to Integer.MAX_VALUE keeps the title from being cut off, and onAction
    // ignores every action except PrimaryAction.
    CoachMarkTypeTwo(
        properties = CoachMarkDataProperties(
            title = stringResource(id = R.string.single_lady_quota_text_2),
            subtitle = stringResource(id = R.string.if_opted_single_lady_quota_seats),
            primaryActionButtonTitle = stringResource(id = R.string.srp_got_it_text)
        ),
        design = CoachMarkDesign(
            titleMaxLines = Integer.MAX_VALUE
        ),
        onAction = { action ->
            if (action == CoachMarkActions.PrimaryAction) {
                primaryActionClicked()
            }
        }
    )
}

/**
 * The switch is controlled: it shows the caller's checked value and only reports requested
 * changes. A null type is not RETURN, so toggling still proceeds. With a null onAction no actions
 * are sent, but the toast still appears.
 */
@Composable
fun SingleLadyQuotaComponent(
    checked: Boolean,
    type: BookingType? = BookingType.NONE,
    onAction: ((Action) -> Unit)? = null
) {
    // rememberSaveable keeps the open coach mark across configuration changes such as rotation.
    var showCoachmark by rememberSaveable {
        mutableStateOf(false)
    }
    val context = LocalContext.current

    Box(modifier = Modifier.fillMaxWidth()) {
        Row(
            modifier = Modifier
                .background(RColor.FULLWHITE.color)
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 8.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Row(modifier = Modifier, horizontalArrangement = Arrangement.Start) {
                RText(
                    text = stringResource(R.string.single_lady_quota_text_1),
                    style = MaterialTheme.localTypography.subhead_m,
                )
                // While the balloon is shown, its inner CoachMarkText has a no-op click, so
                // tapping the text again does nothing until the coach mark is dismissed.
                if (showCoachmark) {
                    ShowCoachMarkOnClick {
                        showCoachmark = false
                    }
                } else {
                    CoachMarkText(onActionClicked = { showCoachmark = true })
                }
                RText(
                    text = stringResource(R.string.single_lady_quota_text_3),
                    style = MaterialTheme.localTypography.subhead_m,
                )
            }
            // The weighted spacer takes the leftover width, which pushes the switch to the row's
            // end edge.
            Spacer(modifier = Modifier.weight(1f))
            Switch(
                checked = checked,
                onCheckedChange = { value ->
                    if (type != BookingType.RETURN) {
                        // The screen action goes first, then the analytics event, then the toast.
                        // Each one carries the requested value, not the current checked value.
                        onAction?.invoke(SrpScreenAction.SetLadySingleSeatChecked(context, value))
                        onAction?.invoke(SrpAnalyticsAction.SingleLadyToggleEvent(value))
                        showToast(context, value)
                    } else {
                        // The quota can't be toggled for return bookings
                        Toast.makeText(
                            context,
                            context.getString(R.string.single_lady_seats_quota_editing),
                            Toast.LENGTH_SHORT,
                        ).show()
                    }
                },
                modifier = Modifier.wrapContentSize(),
                colors =
                    SwitchDefaults.colors(checkedTrackColor = RColor.PRIMARY.color),
            )
        }
    }
}

/**
 * Chooses the enabled or disabled message from the new switch value and shows it for the short
 * duration.
 */
private fun showToast(context: Context, enabled: Boolean) {
    Toast.makeText(
        context,
        context.getString(
            if (enabled) {
                R.string.single_lady_quota_seats_enabled
            } else {
                R.string.single_lady_quota_seats_disabled
            }
        ),
        Toast.LENGTH_SHORT,
    ).show()
}
