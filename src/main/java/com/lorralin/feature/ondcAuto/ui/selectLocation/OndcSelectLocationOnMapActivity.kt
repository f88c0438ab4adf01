/*
 * Hosts a Compose map screen for choosing a location. onCreate reads the starting coordinates and
 * several flags from the launching intent and renders OndcSelectLocationOnMapScreen inside
 * RubiconTheme. The screen reads and changes state only through the shared booking-flow view
 * model, and finishes the activity on back or on a confirmed pick.
 */
package com.lorralin.feature.ondcAuto.ui.selectLocation

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.core.view.WindowCompat
import com.google.gson.Gson
import com.belvalix.rubi.ions.ui.theme.RubiconTheme
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.lorralin.feature.ondcAuto.base.BaseFlywheelViewModel
import com.lorralin.feature.ondcAuto.base.RubiconBaseActivity
import com.lorralin.feature.ondcAuto.base.flywheelViewModels
import com.lorralin.feature.ondcAuto.entities.actions.OndcAutoCommonAction
import com.lorralin.feature.ondcAuto.entities.states.OndcAutoBookingFlowScreenState
import com.lorralin.feature.ondcAuto.helper.OndcAutoBookingFlowDependencyProvider

class OndcSelectLocationOnMapActivity : RubiconBaseActivity<OndcAutoBookingFlowScreenState>() {

    /**
     * Built lazily from OndcAutoBookingFlowDependencyProvider with this activity as argument; the
     * unchecked cast narrows it to this activity's state type.
     */
    override val viewModel: BaseFlywheelViewModel<OndcAutoBookingFlowScreenState> by flywheelViewModels {
        @Suppress("UNCHECKED_CAST")
        OndcAutoBookingFlowDependencyProvider.getViewModelForOndcAutoBookingFlow(this) as BaseFlywheelViewModel<OndcAutoBookingFlowScreenState>
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // getDoubleExtra already returns the default when the extra is missing, and the elvis
        // covers a null intent, so both cases give the same default coordinates.
        val latitude = intent?.getDoubleExtra("latitude", 12.97832) ?: 12.97832
        val longitude = intent?.getDoubleExtra("longitude", 77.570137) ?: 77.570137
        val openInForResultMode = intent?.getBooleanExtra("openInForResultMode", false) ?: false
        var isSocketConnectionRequired = intent?.getBooleanExtra("connectToSocket", false) ?: false
        // Either source turns the flag on: the boolean extra connectToSocket, or the string extra
        // isSocketConnectionRequired. String?.toBoolean() is true only for "true" in any letter
        // case, so "TRUE" gives true while null or "yes" gives false.
        isSocketConnectionRequired =
            isSocketConnectionRequired || intent?.getStringExtra("isSocketConnectionRequired")
                .toBoolean()
        val sessionId = intent?.getStringExtra("sessionId")
        val isSelectFromMap =
            intent?.getBooleanExtra("isSelectFromMap", false) ?: false
        var openSearchScreen =
            intent?.getBooleanExtra("openSearchScreen", false) ?: false
        // Defaults to "NA" when the extra is absent or the intent is null.
        val locationType = intent?.getStringExtra("locationType") ?: "NA"
        // Like the socket flag, the string extra makeSearchCall can also switch this on, for
        // example "true" makes it true even when openSearchScreen is false.
        openSearchScreen =
            openSearchScreen || intent?.getStringExtra("makeSearchCall").toBoolean()
        val isFromOngoingRide = intent?.getStringExtra("isFromOngoingRide").toBoolean()
        
        // Lets content draw behind the system bars, so the window no longer pads the screen for
        // the status and navigation bars.
        WindowCompat.setDecorFitsSystemWindows(window, false)

        // Several intent values reach the screen under other names: openInForResultMode becomes
        // isReadOnly, the socket flag becomes isRideConfirmed, openSearchScreen becomes
        // isFirstLoad, sessionId becomes rideOrderId, isSelectFromMap becomes isDropFlow and
        // isFromOngoingRide becomes isSearchMode.
        setContent {
            RColor.FULLWHITE.let { bgColor ->
                RubiconTheme(
                    bgColor.color,
                    bgColor.color,
                    false,
                    false,
                ) {
                    // Hand the launching intent to the view model before showing the screen
                    viewModel.dispatch(OndcAutoCommonAction.SetIntentAction(intent))
                    // A pick returns RESULT_OK with the location as Gson JSON under
                    // "SELECTED_LOCATION", so callers must parse it with a matching type. onBackPressed
                    // sets no result, so the caller gets RESULT_CANCELED.
                    OndcSelectLocationOnMapScreen(
                        context = this,
                        getState = { viewModel.state() as OndcAutoBookingFlowScreenState },
                        states = viewModel.states,
                        dispatch = { action ->
                            viewModel.dispatch(action)
                        },
                        latitude = latitude,
                        longitude = longitude,
                        isReadOnly = openInForResultMode,
                        isRideConfirmed = isSocketConnectionRequired,
                        isFirstLoad = openSearchScreen,
                        rideOrderId = sessionId,
                        isDropFlow = isSelectFromMap,
                        onBackPressed = {
                            finish()
                        },
                        onUpdatedLocationConfirmed = { location ->
                            val resultIntent = Intent()
                            resultIntent.putExtra("SELECTED_LOCATION",
                                Gson().toJson(location))
                            setResult(Activity.RESULT_OK, resultIntent)
                            finish()
                        },
                        locationType = locationType,
                        isSearchMode = isFromOngoingRide
                    )
                }
            }
        }
    }
}
