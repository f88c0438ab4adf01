/*
 * Shows a full-screen trip-reward story carousel with a how-it-works bottom sheet, driven by the
 * shared StreaksVault state. onCreate reads an IS_PRIMO extra, fixes a PRIMO or DEFAULT op id and
 * picks which how-it-works item to render. The carousel reports progress through a callback that
 * only raises the stored story count. When the composition leaves, that count is dispatched as a
 * StoryViewedClosed analytics action. Nothing is drawn unless the item has a bottom sheet with a
 * trip reward URL.
 */
package com.lorralin.streaks.ui.screens

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.lorralin.streaks.base.StreaksVault
import com.lorralin.streaks.entities.actions.StreaksAnalyticsAction
import com.lorralin.streaks.ui.components.common.CarouselProgressBar
import com.lorralin.streaks.ui.components.common.HowItWorksBottomSheet
import com.lorralin.streaks.utils.Constants
import com.lorralin.streaks.utils.StreakSharedPrefManager

class TripRewardActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Null when the intent or its extras are missing; later checks use == true, so null
        // behaves like false.
        val isPrimo = intent?.extras?.getBoolean("IS_PRIMO", false)
        setContent {
            val vault = StreaksVault.getInstance(LocalContext.current.applicationContext)
            // Seeding with vault.state() gives the first frame the current snapshot before the
            // flow emits.
            val state by vault.states.collectAsStateWithLifecycle(initialValue = vault.state())
            // Furthest story reached, reported when the screen closes
            var socialShareBtnState by remember {
                mutableStateOf(1)
            }
            // This sits in the composable body, so it runs again on every recomposition.
            StreakSharedPrefManager.setHowItWorkedClicked()
            val opId = remember {
                // remember has no keys, so the op id is decided once from the first state seen;
                // later changes to howItWorksType do not switch it.
                if(state.perzDataState.data?.howItWorksType?.name?.contains("PRIMO") == true || isPrimo == true) mutableStateOf(Constants.StreakOpIdCollection.PRIMO) else mutableStateOf(
                    Constants.StreakOpIdCollection.DEFAULT)
            }

            // Keyed on Unit, so onDispose runs once when the content leaves and reads the count as
            // it is then; any op id other than PRIMO reports as BO.
            DisposableEffect(Unit) {
                onDispose {
                    vault.dispatch(
                        StreaksAnalyticsAction.StoryViewedClosed(
                            count = socialShareBtnState,
                            streakGAType = if (opId.value == Constants.StreakOpIdCollection.PRIMO) Constants.StreakGAType.PRIMO else Constants.StreakGAType.BO
                        )
                    )
                }
            }
            // The PRIMO map entry is used only when the extra is true and the key exists;
            // otherwise the default data is shown, even if opId is PRIMO.
            val item = if(isPrimo == true && state.howItWorksDataMap.containsKey(Constants.StreakOpIdCollection.PRIMO.opId)) state.howItWorksDataMap[Constants.StreakOpIdCollection.PRIMO.opId] else state.howItWorksDataState?.data

            item?.howItWorks?.bottomSheet?.let { bottomSheet ->
                bottomSheet.tripRewardUrl?.let {
                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                            .background(RColor.ALWAYSBLACK.color),
                        contentAlignment = Alignment.TopStart
                    ) {
                        // The callback keeps the maximum: reports of 3 then 2 leave the count at
                        // 3.
                        CarouselProgressBar(
                            activity = this@TripRewardActivity,
                            tripRewardUrl = it,
                            streakOpIdCollection = opId.value,
                            howItWorksType = state.perzDataState.data?.howItWorksType,
                            updateMaxStoryCount = {
                                onDone ->
                                if (onDone>socialShareBtnState)
                                    socialShareBtnState = onDone
                            }
                        )
                    }
                    // Being inside both let blocks, the sheet appears only with a non-null trip
                    // reward URL.
                    HowItWorksBottomSheet(bottomSheet, opId.value)
                }
            }
        }
    }
}
