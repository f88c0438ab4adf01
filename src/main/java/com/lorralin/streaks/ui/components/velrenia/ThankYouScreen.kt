/*
 * Decides from the launch intent and the streak state whether a thank-you page is due, and if so
 * draws it as a white full-screen column: the claimed-ticket content takes all the space above a
 * full-width button. Streak state is collected from the vault with lifecycle awareness, so an
 * update recomposes and the decision is made again. Dismissal lives in saveable state, so the page
 * stays hidden after a configuration change.
 */
package com.lorralin.streaks.ui.components.velrenia

import android.content.Intent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.belvalix.rubi.crystals.button.RButton
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.lorralin.core.utils.AppUtils
import com.lorralin.streaks.R
import com.lorralin.streaks.base.StreaksVault
import com.lorralin.streaks.ui.screens.FreeTicketClaimedComponent
import com.lorralin.streaks.ui.screens.FreeTicketClass
import com.lorralin.streaks.utils.Constants.StreakOpIdCollection
import com.lorralin.streaks.utils.UiUtils
import com.belvalix.rubi.common.gems.bottomsheet.apprating.getStreakOpId

/**
 * Full-screen streak thank-you page over the trip screen, shown once after a booking (not from My
 * Trips) that completes a streak or redeems a free ticket. The button hides it and calls
 * onButtonClick; when no page is required nothing is composed.
 */
@Composable
fun ThankYouScreen(
    intent: Intent?,
    onButtonClick: () -> Unit,
    vault: StreaksVault = StreaksVault.getInstance(LocalContext.current.applicationContext)
) {
    // Seeded with vault.state(), so the first composition already has data; by default, collection
    // pauses while the lifecycle is below STARTED.
    val streaksState by vault.states.collectAsStateWithLifecycle(vault.state())
    // Starts true, and is restored by rememberSaveable when the activity is recreated.
    var isVisible by rememberSaveable { mutableStateOf(true) }
    // A null result means no page is required for this intent and state.
    val itemState = UiUtils.isStreakThankYouPageRequired(
        intent,
        streaksState,
        streaksState.streakPaymentData?.streakDiscount,
        streaksState.streakPaymentData?.isPrimo
    )
    // Either case composes nothing.
    if (itemState == null || !isVisible) return

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(RColor.FULLWHITE.color)
    ) {
        // weight(1f) gives the content every bit of height the button leaves, which keeps the
        // button at the bottom.
        Box(modifier = Modifier.weight(1f)) {
            // A missing title becomes an empty string, while the body text is passed as it comes.
            FreeTicketClaimedComponent(
                data = FreeTicketClass(
                    title = UiUtils.getTitleTextToDisplayBasedOnStatus(itemState).orEmpty(),
                    bodyText = UiUtils.getFooterTextToDisplayBasedOnStatus(itemState),
                    streakOpIdCollection = getStreakOpId(itemState, StreakOpIdCollection.Companion)
                )
            )
        }
        // The page is hidden before onButtonClick runs.
        RButton(
            modifier = Modifier
                .padding(16.dp)
                .fillMaxWidth(),
            buttonText = AppUtils.getStringResource(R.string.thank_you_cta_text),
            onClick = {
                isVisible = false
                onButtonClick()
            }
        )
    }
}
