/*
 * Shows a full-screen list of streak cards read from the StreaksVault, with a centred top bar and
 * two bottom sheets driven by the same vault state. onCreate collects the vault's state with
 * lifecycle awareness and listens for navigate actions to open the VelreNia screen. On first
 * composition it dispatches one analytics action that classifies which op ids are present. Cards
 * and sheets send their actions back through vault::dispatch. Back presses push an account
 * analytics event only when the launching intent carried the isFromAccounts flag.
 */
package com.lorralin.streaks.ui.screens

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.snapping.rememberSnapFlingBehavior
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Scaffold
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.alrovex.flywheel.Action
import com.belvalix.rubi.common.gems.topappbar.RTopAppBar
import com.belvalix.rubi.common.gems.topappbar.RTopAppBarDataProperties
import com.belvalix.rubi.common.gems.topappbar.actions.RTopAppBarActions
import com.belvalix.rubi.crystals.cards.CARD_DEFAULT_CONTENT_WRAP_SIZE
import com.belvalix.rubi.crystals.cards.CARD_DEFAULT_FILL_MAX_SIZE
import com.belvalix.rubi.crystals.cards.CardDesignProperties
import com.belvalix.rubi.crystals.foundation.crystal.ActionProvider
import com.belvalix.rubi.crystals.topappbar.RTopAppBarDefaults
import com.belvalix.rubi.crystals.topappbar.RTopAppBarDesignProperties
import com.belvalix.rubi.ions.ui.theme.RubiconTheme
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.belvalix.rubi.ions.ui.theme.shadows.localShadow
import com.lorralin.analytics.AnalyticsEngine
import com.lorralin.core.collectActionsLifecycleAware
import com.lorralin.core.entities.payment.reqres.VelreNiaV3LaunchInfo
import com.lorralin.core.utils.AppUtils
import com.lorralin.core.utils.AuthUtil
import com.lorralin.core.utils.communicator.AppCommunicatorHelper
import com.lorralin.streaks.R
import com.lorralin.streaks.base.StreaksVault
import com.lorralin.streaks.entities.actions.StreaksAnalyticsAction
import com.lorralin.streaks.entities.actions.StreaksNavigateAction
import com.lorralin.streaks.entities.states.StreakItemState
import com.lorralin.streaks.ui.components.common.OpStreakHistoryBottomSheet
import com.lorralin.streaks.ui.components.common.StreaksProgressVsCompletedContainer
import com.lorralin.streaks.ui.components.common.TripRewardsUnlockBottomSheet
import com.lorralin.streaks.utils.Constants

class ViewAllStreaksActivity : ComponentActivity() {

    /**
     * Lays out the given item states in a vertically snapping LazyColumn. The modifier argument is
     * applied to each card rather than to the column, which builds its own fill-size,
     * white-background modifier.
     */
    @Composable
    fun RStreaksProgressCardViewAll(
        modifier: Modifier,
        designProperties: CardDesignProperties,
        provider: ActionProvider? = null,
        streakItemState: List<StreakItemState>,
        dispatch: (Action) -> Unit,
        paddingValues: PaddingValues
    ) {
        val listState = rememberLazyListState()
        // Snapping is bound to the same list state as the column, so a fling settles on an item
        // boundary instead of stopping mid-card.
        val snapBehavior = rememberSnapFlingBehavior(lazyListState = listState)
        val scope = rememberCoroutineScope()

        // The column's content padding has an end inset of 16dp but no start inset. The start side
        // comes from the per-card modifier's 16dp start padding, so cards end up 16dp from both
        // edges.
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .background(color = RColor.ALWAYSWHITE.color),
            state = listState,
            contentPadding = PaddingValues(top = 20.dp, bottom = 36.dp, end = 16.dp),
            flingBehavior = snapBehavior,
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            // With a null key, items are identified by position, and each card also receives its
            // index in the filtered list.
            itemsIndexed(
                key = null,
                items = streakItemState,
            ) { index, item ->
                StreaksProgressVsCompletedContainer(item, modifier, designProperties, dispatch, index)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent() {
            // The vault is looked up with the application context, so the lookup is not tied to
            // this activity's context.
            val vault = StreaksVault.getInstance(LocalContext.current.applicationContext)
            // Seeding the collection with vault.state() gives the first frame the vault's current
            // snapshot before the flow emits anything.
            val streaksMfState = vault.states.collectAsStateWithLifecycle(initialValue = vault.state())
            // Navigate actions are collected with RESUMED as the lifecycle threshold, so they are
            // handled while this screen is in front.
            vault.getNavigateActions().collectActionsLifecycleAware(Lifecycle.State.RESUMED) { action ->
                when (action) {
                    is StreaksNavigateAction.OpenVelreNiaScreenAction -> {
                        // If no core communicator instance is available, the safe call skips the
                        // navigation without any error. The only per-action value in the launch
                        // info is action.uuid, passed as onwardUuid; the return-leg fields are
                        // null.
                        AppCommunicatorHelper.getCoreCommunicatorInstance()
                            ?.navigateToVelreNiaScreen(
                                this,
                                VelreNiaV3LaunchInfo(
                                    tin = "tin",
                                    isUpcoming = false,
                                    isFromMyTrips = false,
                                    countryISO = AppUtils.getAppCountryISO(),
                                    isOfferApplicable = false,
                                    isScratchCardEarned = false,
                                    returnBookingTin = null,
                                    sourceScreen = "Streaks",
                                    onwardUuid = action.uuid,
                                    returnUuid = null
                                )
                            )
                    }
                }
            }
            // Keyed on Unit, this runs once when it enters composition and reads whatever state
            // value is current then, which may still be the initial vault.state() snapshot.
            LaunchedEffect(key1 = Unit){
                val opSize = streaksMfState.value.itemStates.keys.size
                val opId = Constants.StreakOpIdCollection.PRIMO
                // Worked cases: keys {PRIMO, other} give size 2, so the result is BOTH. Keys
                // {PRIMO} alone give PRIMO. Keys {other}, or an empty map, give BO.
                val type = when {
                    streaksMfState.value.itemStates.keys.contains(opId.opId) && opSize > 1 -> Constants.StreakGAType.BOTH
                    streaksMfState.value.itemStates.keys.contains(opId.opId) -> Constants.StreakGAType.PRIMO
                    !streaksMfState.value.itemStates.keys.contains(opId.opId) -> Constants.StreakGAType.BO
                    else -> Constants.StreakGAType.NONE
                }
                // The classification is sent through the vault's own dispatch, the same path the
                // cards use.
                val viewAllClickedAction = StreaksAnalyticsAction.ViewAllClicked(type)
                vault.dispatch(viewAllClickedAction)

            }


            RubiconTheme(statusBarColor = RColor.FULLWHITE.color, navigationBarColor = RColor.FULLWHITE.color, false, false) {
                // The list receives the item-state map values in the map's iteration order, with
                // UnKnown and Inactive entries removed.
                Scaffold(
                    modifier = Modifier.fillMaxSize(),
                    topBar = {
                        RTopAppBar(
                            dataProperties = RTopAppBarDataProperties(title = getString(R.string.trips_rewards_title)),
                            colors = RTopAppBarDefaults.topAppBarColors(
                                backgroundColor = RColor.ALWAYSWHITE,
                                navigationIconContentColor = RColor.ALWAYSBLACK,
                                titleContentColor = RColor.ALWAYSBLACK
                            ),
                            designProperties = RTopAppBarDesignProperties(isTitleCenterAligned = true),
                            actionProvider = { action ->
                                when (action) {
                                    is RTopAppBarActions.NavigationItemClicked -> {
                                        // The top bar's navigation icon goes through
                                        // onBackPressed, so the accounts analytics in the override
                                        // also fires for this tap, not just for the system back
                                        // action.
                                        this.onBackPressed()
                                    }
                                    else -> {}
                                }
                            },
                        )
                    },
                    backgroundColor = RColor.BACKGROUND.color
                ) { paddingValues ->
                    RStreaksProgressCardViewAll(
                        modifier = Modifier.padding(start = 16.dp),
                        designProperties = CardDesignProperties(
                            CARD_DEFAULT_CONTENT_WRAP_SIZE,
                            CARD_DEFAULT_FILL_MAX_SIZE,
                            shadowProperties = MaterialTheme.localShadow.level_2
                        ),
                        streakItemState = streaksMfState.value.itemStates.values.filterNot { it is StreakItemState.UnKnown} .filterNot{it is StreakItemState.Inactive},
                        dispatch = vault::dispatch,
                        paddingValues = paddingValues
                    )

                    // Both sheets get the whole unfiltered state and the same vault dispatch as
                    // the cards.
                    TripRewardsUnlockBottomSheet(streaksMfState.value, vault::dispatch)
                    OpStreakHistoryBottomSheet(streaksMfState.value, vault::dispatch)
                }
            }
        }

    }
    /**
     * super.onBackPressed runs first. The intent extra is still readable afterwards, so the
     * analytics event is built after the default back handling.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        // A missing extra defaults to false, so launches from other screens push no event.
        if (intent.getBooleanExtra("isFromAccounts", false)) {
            // Event payload: a fixed lob of "bus", the app's current country, the user type from
            // AuthUtil, a fixed click label, and the localized screen title used in the top bar.
            val map = hashMapOf<String, Any>("lob" to "bus")
            map["selected_country"] = AppUtils.getAppCountry()
            map["userType"] = AuthUtil.getUserType()
            map["my_account_clicks"] = "back button tapped"
            map["my_account_values"] = getString(R.string.trips_rewards_title)
            // Sent under the my_account_event name via the shared AnalyticsEngine instance.
            AnalyticsEngine.getInstance().pushEvent("my_account_event", map)
        }

    }

}
