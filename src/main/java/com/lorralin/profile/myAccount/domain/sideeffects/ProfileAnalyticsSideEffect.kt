/*
 * Forwards analytics actions from the profile screen's action stream to ProfileAnalyticEvents
 * calls. The init block collects each action and state pair and passes only the action to
 * handleActions. handleActions matches the analytics action types and copies their fields into the
 * matching event call; every other action falls through and is ignored. The state is never read,
 * so this class needs no ordering with other side effects.
 */
package com.lorralin.profile.myAccount.domain.sideeffects

import com.alrovex.flywheel.Action
import com.alrovex.flywheel.StateReserve
import com.alrovex.flywheel.attachments.DispatcherProviderImpl
import com.alrovex.flywheel.attachments.SideEffect
import com.lorralin.profile.myAccount.entities.actions.ProfileAnalyticActions
import com.lorralin.profile.myAccount.entities.states.ProfileScreenState
import com.lorralin.profile.myAccount.events.ProfileAnalyticEvents
import com.lorralin.profile.myAccount.helper.PreferenceType
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch

class ProfileAnalyticsSideEffect(
    stateReserve: StateReserve<ProfileScreenState>,
    dispatchers: DispatcherProviderImpl
) : SideEffect<ProfileScreenState>(stateReserve, dispatchers) {

    init {
        // UNDISPATCHED begins collecting on the constructing thread before init finishes.
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            actionStates.collect { incomingActionState ->
                val action = incomingActionState.action
                handleActions(action)
            }
        }
    }

    /**
     * Runs synchronously inside the collector, so each event call finishes before the next action
     * is taken.
     */
    private fun handleActions(action: Action?) {
        when (action) {
            is ProfileAnalyticActions.UserViewsAd -> ProfileAnalyticEvents.userViewsOnAd()
            is ProfileAnalyticActions.UserClicksOnAd -> ProfileAnalyticEvents.userClicksOnAd()
            is ProfileAnalyticActions.WomenSectionClickedAnalytic -> ProfileAnalyticEvents.userClicksOnWomenSection()
            is ProfileAnalyticActions.WomenKnowMoreSectionClickAnalytic -> ProfileAnalyticEvents.userClicksOnWomenKnowMore()
            is ProfileAnalyticActions.UserOptsForWomenFunnel -> ProfileAnalyticEvents.userOptsForWomen(action.isOpted)
            is ProfileAnalyticActions.SectionItemClickAnalytic -> ProfileAnalyticEvents.userClicksOnSectionItem(
                action.sectionName,
                action.sectionItemName
            )

            is ProfileAnalyticActions.UserChangesPreferenceAnalytic -> ProfileAnalyticEvents.userClicksOnChangePreference(
                action.type.getPreference(),
                action.value
            )

            is ProfileAnalyticActions.OpenScreenEvent -> ProfileAnalyticEvents.openScreenEvent(
                screenName = action.screenName
            )

            is ProfileAnalyticActions.RateAppDisplayed -> ProfileAnalyticEvents.ratingAppIsDisplayed()

            else -> {}
        }
    }
}

/**
 * Maps a preference type to the label sent with the change-preference event; for example, CURRENCY
 * gives "currency selection". The when has no else, so a new PreferenceType constant fails to
 * compile until a label is added here.
 */
private fun PreferenceType.getPreference(): String {
    return when (this) {
        PreferenceType.COUNTRY -> "country selection"
        PreferenceType.LANGUAGE -> "language selection"
        PreferenceType.CURRENCY -> "currency selection"
    }
}
