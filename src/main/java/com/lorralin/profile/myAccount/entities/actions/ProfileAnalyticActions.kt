/*
 * Defines the closed set of profile analytics events as Action types, so a `when` over them can be
 * exhaustive; data classes carry an event's details, and objects stand for events that need none.
 */
package com.lorralin.profile.myAccount.entities.actions

import com.alrovex.flywheel.Action
import com.lorralin.profile.myAccount.helper.PreferenceType

internal sealed interface ProfileAnalyticActions : Action {
    /**
     * The value is always a String, whatever the preference type, so callers must turn other
     * values into text first.
     */
    data class UserChangesPreferenceAnalytic(val type: PreferenceType, val value : String) :
        ProfileAnalyticActions

    data class SectionItemClickAnalytic(
        val sectionName: String, val sectionItemName: String
    ) : ProfileAnalyticActions


    object WomenSectionClickedAnalytic : ProfileAnalyticActions

    object WomenKnowMoreSectionClickAnalytic : ProfileAnalyticActions

    object UserViewsAd : ProfileAnalyticActions

    object UserClicksOnAd : ProfileAnalyticActions


    object RateAppDisplayed : ProfileAnalyticActions

    data class UserOptsForWomenFunnel(val isOpted : Boolean): ProfileAnalyticActions

    data class OpenScreenEvent(val screenName: String): ProfileAnalyticActions
}
