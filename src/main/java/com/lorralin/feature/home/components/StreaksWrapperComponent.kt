/*
 * Renders the streaks section of the home feed from a generic UI state: success draws the section,
 * loading draws shimmer placeholders, and other states draw nothing. On first composition the item
 * component reads the first streak item's how-it-works type, may dispatch a collapsed-view flag to
 * StreaksVault, and enables a bottom spacer after a delay. Navigation actions from the section
 * open the trip reward screen or go through the core communicator to the VelreNia screen. Card
 * clicks go to the event provider.
 */
package com.lorralin.feature.home.components

import android.app.Activity
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.belvalix.rubi.crystals.loading.LoadingShimmerView
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.lorralin.core.entities.home.StreaksData
import com.lorralin.core.entities.payment.reqres.VelreNiaV3LaunchInfo
import com.lorralin.core.uistate.GenericUIState
import com.lorralin.core.utils.AppUtils
import com.lorralin.core.utils.communicator.AppCommunicatorHelper
import com.lorralin.feature.home.events.BaseEventProvider
import com.lorralin.feature.home.uiState.StreaksModel
import com.lorralin.streaks.base.StreaksVault
import com.lorralin.streaks.entities.actions.StreaksAction
import com.lorralin.streaks.entities.actions.StreaksNavigateAction
import com.lorralin.streaks.ui.components.home.StreaksHomeScreenSectionComponent
import com.lorralin.streaks.ui.screens.TripRewardActivity
import kotlinx.coroutines.delay

/**
 * The success payload is cast to StreaksModel, so a payload of any other type throws
 * ClassCastException. A card click reports the section title, this section's index and the card
 * rank to the event provider.
 */
@Composable
fun StreaksWrapperComponent(
    uiState: GenericUIState,
    eventProvider: BaseEventProvider,
    index: Int
) {
    when (uiState) {
        is GenericUIState.Success<*> -> {
            val data = uiState.successData as StreaksModel
            // Seeded with the section score under sectionRank, and the click callback adds
            // cardRank to it.
            val map: HashMap<String, Int> = hashMapOf("sectionRank" to data.sectionData.score)
            StreaksItemComponent(
                index,
                data
            ) { cardRank, _ ->
                map["cardRank"] = cardRank
                eventProvider.cardClickedEvent(data.title.toString(), index, cardRank, data.title)
            }
        }

        is GenericUIState.Loading -> {
            StreaksLoadingComponent()
        }

        is GenericUIState.Error<*> -> {
        }

        else -> {

        }
    }
}

/**
 * Draws one streak section: update holds the last value passed through showTitle, and req decides
 * whether the trailing 24dp spacer is drawn.
 */
@Composable
fun StreaksItemComponent(
    index: Int,
    model: StreaksModel,
    function: (cardRank: Int, model: StreaksData) -> Unit
) {
    val context = LocalContext.current
    val update = remember {
        mutableStateOf(true)
    }
    val req = remember {
        mutableStateOf(false)
    }

    // Keyed on Unit, so this runs once when the component enters composition and is not restarted
    // by recomposition or by a new model.
    LaunchedEffect(Unit) {
        // first() throws NoSuchElementException on an empty list, so the model must hold at least
        // one streak item, and only that first item's type is checked.
        val streakType = model.streakItems.first().howItWorksType
        // A null type or a name without COLLAPSED dispatches nothing, and this code only ever sets
        // the flag to true.
        if (streakType != null && streakType.name.contains("COLLAPSED")) {
            StreaksVault.getInstance(context).dispatch(StreaksAction.SetStreakCollapsedViewRequired(
                true))
        }
        // Show the bottom spacer only after a short delay
        delay(800)
        req.value = true
    }
    Column(
        modifier = Modifier
            .background(RColor.FULLWHITE.color),
        verticalArrangement = Arrangement.Top
    ) {
        // When the first item carries nested streak items, the spacer is enabled during
        // composition without waiting for the 800 ms delay.
        if (model.streakItems.first().streakItems != null) {
            req.value = true
        }
        StreaksHomeScreenSectionComponent(
            title = model.sectionData.header ?: "",
            streakItems = model.streakItems,
            showTitle = {
                update.value = it
            },
            provider = StreaksActionProvider(context),
            navigateActions = { action ->
                if (action is StreaksNavigateAction.OpenHowItWorksAction) {
                    // Starting the activity is skipped when the composition's context is not an
                    // Activity.
                    if (context is Activity) {
                        val intent = Intent(context, TripRewardActivity::class.java)
                        intent.putExtra("IS_PRIMO", action.isPrimo)
                        context.startActivity(intent)
                    }
                } else if (action is StreaksNavigateAction.OpenVelreNiaScreenAction) {

                    // The launch info carries the action's uuid as the onward id, no return id,
                    // Streaks as the source screen, and the current app country.
                    val velreNiaInfo =
                        VelreNiaV3LaunchInfo(
                            "tin",
                            isUpcoming = false,
                            isFromMyTrips = false,
                            countryISO = AppUtils.getAppCountryISO(),
                            isOfferApplicable = false,
                            isScratchCardEarned = false,
                            null,
                            sourceScreen = "Streaks",
                            onwardUuid = action.uuid,
                            returnUuid = null
                        )
                    if (context is Activity) {
                        // If no core communicator instance is set, the safe call makes this a
                        // no-op.
                        AppCommunicatorHelper.coreCommunicatorInstance?.navigateToVelreNiaScreen(
                            context as AppCompatActivity,
                            velreNiaInfo
                        )
                    }
                }
            },
            position = index
        )

        if (req.value)
            Spacer(modifier = Modifier.height(24.dp))
    }
}

/**
 * Placeholder shown while loading: three shimmer boxes of 296 by 304 dp in a row, each given 1000
 * as its second argument.
 */
@Composable
fun StreaksLoadingComponent() {
    Column(
        modifier = Modifier
            .background(RColor.FULLWHITE.color)
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp)
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            LoadingShimmerView(
                Modifier
                    .size(296.dp, 304.dp),
                1000
            )
            LoadingShimmerView(
                Modifier
                    .size(296.dp, 304.dp),
                1000
            )
            LoadingShimmerView(
                Modifier
                    .size(296.dp, 304.dp),
                1000
            )
        }
    }
}
