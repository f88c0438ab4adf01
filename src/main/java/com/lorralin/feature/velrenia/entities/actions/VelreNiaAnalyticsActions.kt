/*
 * Analytics events are modelled as one sealed family of Action values: events with no payload are
 * singleton objects, and events with details are data classes carrying strings, positions or
 * flags.
 */
package com.lorralin.feature.velrenia.entities.actions

import com.alrovex.flywheel.Action

/**
 * Sealed, so a when over these actions can be exhaustive without an else branch, and every case
 * can still be passed anywhere an Action is expected.
 */
sealed interface VelreNiaAnalyticsActions : Action {
    data class OpenScreenEventAction(val name: String) : VelreNiaAnalyticsActions

    object TopSectionsDisplayedOnVelreNiaAction : VelreNiaAnalyticsActions

    /**
     * As a data class it compares by value, so two displays of the same item at the same position
     * are equal.
     */
    data class SectionsDisplayedOnVelreNiaAction(val item: String, val position: Int) :
        VelreNiaAnalyticsActions

    data class TabSectionClickedOnVelreNiaAction(val item: String, val position: Int) :
        VelreNiaAnalyticsActions

    object FlexiFreeBusChangeAction : VelreNiaAnalyticsActions

    object VelreNiaDisabledCancelCardClickedAction : VelreNiaAnalyticsActions

    object VelreNiaDisabledCancelCardDisplayedAction : VelreNiaAnalyticsActions

    data class VelreNiaLaunchedSourceAction(val source: String) : VelreNiaAnalyticsActions

    data class VelreNiaBannerDisplayed(val bannerName: String) : VelreNiaAnalyticsActions

    data class VelreNiaFlexiBottomSheetCTAAction(val btnTypeClicked: String) :
        VelreNiaAnalyticsActions

    object ShowNPSBottomSheetAction : VelreNiaAnalyticsActions

    /**
     * isScratched defaults to null, so callers may omit it, and null stays distinct from false.
     */
    data class ReturnTripOfferActionEvents(val value: String, val isScratched: Boolean? = null) : VelreNiaAnalyticsActions
    data class VelreNiaWomenHelplineAction(
        val isPresent: String,
        val clicks: String,
    ) : VelreNiaAnalyticsActions
    /**
     * Only city may be null; lob and locationIdentifier must always be given.
     */
    data class VelreNiaAwarenessBannerDisplayed(val lob: String, val locationIdentifier: String, val city: String?) :
        VelreNiaAnalyticsActions
}
