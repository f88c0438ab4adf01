/*
 * Builds the confirmation content for cancelling a streak ticket: a logo, a headline and subtext
 * chosen by the operator collection, a fixed trip-cancel notice, and a full-width confirm button.
 * The composable only picks text and lays it out. What cancellation actually does is left to the
 * caller through onClickConfirm, which the button calls on each tap.
 */
package com.lorralin.streaks.ui.components.cancel

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.belvalix.rubi.crystals.button.RButton
import com.belvalix.rubi.crystals.button.RButtonDefaults
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.ions.ui.theme.getLocalTypography
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.lorralin.core.utils.AppUtils
import com.lorralin.streaks.R
import com.lorralin.streaks.ui.components.common.StreakLogoComponent
import com.lorralin.streaks.utils.Constants

@Composable
fun TicketCancelConfirmComponent(
    streakOpIdCollection: Constants.StreakOpIdCollection,
    onClickConfirm: () -> Unit
) {

    // PRIMO gets its own pair of strings, and every other collection value falls to the generic
    // pair, so a new enum constant needs no branch here. In each pair, first is the bold headline
    // and second is the subtext below it.
    val titleText = when(streakOpIdCollection) {
        Constants.StreakOpIdCollection.PRIMO -> Pair(AppUtils.getStringResource(R.string.streak_cancel_earning_msg_primo),AppUtils.getStringResource(R.string.streak_cancel_primo))
        else -> Pair(AppUtils.getStringResource(R.string.streak_cancel_earning_msg),AppUtils.getStringResource(R.string.streak_cancel))
    }

    // The outer column holds the padded text block and the button. The button carries its own 16dp
    // start, end and bottom padding, so it lines up with the inner block's 16dp padding.
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Column(modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally) {
            // The logo gets the same collection as the text, so both describe one operator, and
            // isActive is passed as false.
            StreakLogoComponent(modifier = Modifier.width(94.dp), size = 22.dp, isActive = false, streakOpIdCollection = streakOpIdCollection)
            Spacer(Modifier.height(8.dp))
            // Only the headline sets an explicit colour; the two texts after it pass none.
            RText(text = titleText.first,
                style = MaterialTheme.getLocalTypography().title2_b,
                textAlign = TextAlign.Center,
                color = RColor.PRIMARYTEXT.getColor(),
            )
            Spacer(Modifier.height(8.dp))
            RText(text = titleText.second,
                style = MaterialTheme.getLocalTypography().subhead_r,
                textAlign = TextAlign.Center)
            Spacer(Modifier.height(8.dp))
            // This notice is the same for every collection and is read with stringResource, unlike
            // the other strings here, which go through AppUtils.getStringResource.
            RText(text = stringResource(id = R.string.trip_cancel),
                style = MaterialTheme.getLocalTypography().subhead_r,
                textAlign = TextAlign.Center)
            Spacer(modifier = Modifier.height(16.dp))
        }

        //Widgets
        RButton(buttonText = AppUtils.getStringResource(R.string.confirm_cancellation),
            modifier = Modifier
                .padding(start = 16.dp, end = 16.dp, bottom = 16.dp)
                .fillMaxWidth(),
            colors = RButtonDefaults.buttonDefaultColors(
                backgroundColor = RColor.PRIMARY,
                contentColor = RColor.BACKGROUND
            ),
            enabled = true,
            onClick = { onClickConfirm() }
        )
    }
}
