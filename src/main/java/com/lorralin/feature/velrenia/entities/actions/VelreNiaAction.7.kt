package com.lorralin.feature.velrenia.entities.actions

import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.compose.runtime.internal.StabilityInferred
import com.alrovex.flywheel.Action
import com.alrovex.flywheel.NavigateAction
import com.lorralin.core.entities.velrenia.TicketDetailPoko
import com.lorralin.core.utils.flywheelUtils.UserAction
import com.lorralin.feature.velrenia.entities.states.VelreNiaItemUIState

sealed interface VelreNiaAction : Action {

    /**
     * Either coordinate may be null, and isBpCardClicked may be null as well as true or false.
     */
    data class NavigateToBpDpWithGoogleMapsAppAction(val latLng: Pair<Double?, Double?>, val isBpCardClicked: Boolean?) : VelreNiaAction, UserAction, NavigateAction
    data class NavigateTo360ViewAction(val link: String, val isBpCardClicked: Boolean) : VelreNiaAction, UserAction, NavigateAction
    data class OpenBoardingPointFullScreenImageViewerAction(val position: Int) : VelreNiaAction, UserAction, NavigateAction
    data class NavigateToExpandedTicketAction(val ticket: TicketDetailPoko) : VelreNiaAction, UserAction, NavigateAction
    /**
     * Implements only NavigateAction, not VelreNiaAction, so it sits outside this sealed hierarchy
     * and a when over VelreNiaAction never matches it.
     */
    object NavigateToSearchRtoOfferAction : NavigateAction
    object NoInternetErrorAction : VelreNiaAction
    /**
     * Not a UserAction; data may be null.
     */
    data class OnActivityResultAction(
        val requestCode: Int,
        val resultCode: Int,
        val data: Intent?
    ) : VelreNiaAction
    data class OpenBusSearchScreenForReturnTripAction(val intent: Intent) : VelreNiaAction, UserAction, NavigateAction
    data class OpenBusAmenitiesScreenAction(val facilities: List<Triple<Int, String, String>>) : VelreNiaAction, UserAction, NavigateAction

    data class OpenCalendarScreenForReturnTripRedDealAction(val state: VelreNiaItemUIState.VelreNiaReturnTripRedDealItemUIState, val resultLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>) : VelreNiaAction, UserAction, NavigateAction
    /**
     * A NavigateAction but not a UserAction; the list and both members of each pair may be null.
     */
    data class OpenCallDialogBottomSheet(val phoneNumbers: List<Pair<String?, String?>>?) : VelreNiaAction, NavigateAction
}
