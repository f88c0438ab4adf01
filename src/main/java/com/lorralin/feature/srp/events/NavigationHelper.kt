package com.lorralin.feature.srp.events

import android.content.Context
import com.alrovex.flywheel.Action
import com.lorralin.core.entities.srp.AlternateDOJs
import com.lorralin.core.utils.data.DateOfJourneyData
import com.lorralin.feature.srp.entities.actions.SrpScreenAction
import com.lorralin.feature.srp.entities.states.AlternateSelectionType
import com.lorralin.feature.srp.entities.states.SrpScreenState
import com.lorralin.feature.srp.helpers.SrpUtils

/**
 * Singleton class containing navigation helper functions
 */
object NavigationHelper {

    /**
     * Navigate to Rails SRP screen
     * @param state Lambda that provides current SrpScreenState
     * @param context Android context
     * @param data AlternateDOJs containing date of journey information
     * @param src Source location code
     * @param dst Destination location code
     */
    fun navigateToRailsScreen(
        state: () -> SrpScreenState,
        context: Context,
        data: AlternateDOJs,
        src: String,
        dst: String
    ) {
        // When no communicator is set, nothing is launched and the call silently does nothing.
        SrpCLMFunnelEvents.communicator?.let { communicator ->
            // Get source and destination names from state
            val sourceName = state().searchInputState?.sourceLocation?.name ?: ""
            // A missing state or location name is passed on as an empty string rather than
            // skipping the launch.
            val destinationName = state().searchInputState?.destinationLocation?.name ?: ""
            // Remove hyphens from date string
            val doj = data.doj?.replace("-", "") ?: ""
            
            communicator.launchRailsSrpScreen(
                context,
                src,
                dst,
                sourceName,
                destinationName,
                doj
            )
        }
    }

    /**
     * Refresh SRP screen with updated date of journey
     * Updates state, date information, and triggers a refresh
     * @param dispatch Lambda to dispatch actions
     * @param state Lambda that provides current SrpScreenState
     * @param doj Date of journey string
     */
    fun refreshScreen(
        dispatch: (Action) -> Unit,
        state: () -> SrpScreenState,
        doj: String
    ) {
        // The DOJ selection type is dispatched first and always, even when no search input exists
        // to update.
        dispatch(SrpScreenAction.UpdateAlternateSelectionTypeAction(AlternateSelectionType.DOJ))

        // Parse date and set it in booking store
        val dateOfJourney = DateOfJourneyData.parseDate(doj)
        // The booking store gets the parsed date even when the search input state is null below.
        SrpCLMFunnelEvents.communicator?.setDateValueBookingStore(dateOfJourney)

        // Update search input state and trigger refresh
        if (state().searchInputState != null) {
            val updatedSearchInputState = state().searchInputState?.copy(
                journeyDate = dateOfJourney,
            )
            updatedSearchInputState?.journeyDate?.modifyDate(updatedSearchInputState.journeyDate!!.calendar)
            // Update header UI item with formatted toolbar date text
            val updatedHeaderUiItem = state().searchHeaderUiItemState?.copy(
                date = SrpUtils.getToolbarDateText(dateOfJourney)
            )
            // The header is updated before the search input, and only when header state exists.
            updatedHeaderUiItem?.let { dispatch(SrpScreenAction.UpdateHeaderUiItemAction(it)) }
            // State is re-read through the lambda on each access, so these values come from the
            // state before these dispatches.
            updatedSearchInputState?.let { dispatch(SrpScreenAction.UpdateSearchInputAction(it)) }
        }

        // Trigger screen refresh
        dispatch(SrpScreenAction.RefreshSrpScreenAction)
    }
}
