/*
 * Sealed hierarchy of every action the auto-booking home screen dispatches through the flywheel
 * `Action` type: requests to load personalised content, serviceability checks, active-booking
 * fetches, loader, error and bottom-sheet flags, and analytics events. Parameterless cases are
 * singleton objects, and cases that carry a payload are data classes.
 */
package com.lorralin.feature.ondcAuto.entities.actions

import com.alrovex.flywheel.Action
import com.lorralin.feature.ondcAuto.entities.data.OndcAutoActiveBookingResponse
import com.lorralin.feature.ondcAuto.entities.data.OndcAutoHomePerzResponse
import com.lorralin.feature.ondcAuto.entities.data.OndcLocationRequestData
import com.lorralin.feature.ondcAuto.entities.data.OndcServiceablityResponse

/**
 * Because the class is sealed, a `when` over these actions can be exhaustive without an `else`, so
 * adding a subclass makes such handlers fail to compile until it is covered.
 */
sealed class OndcAutoHomeActions : Action {
    object CallOndcAutoPerz : OndcAutoHomeActions()

    /**
     * Both lists are nullable, so consumers must treat null apart from an empty list.
     */
    data class PerzHomeCallLoadedAction(
        val response: List<OndcAutoHomePerzResponse.Details>?,
        val valueProps: List<String>?
    ) : OndcAutoHomeActions()

    object PerzHomeCallErrorAction : OndcAutoHomeActions()

    data class UpdateIfLocationIsServiceableAction(val response: OndcServiceablityResponse?) :
        OndcAutoHomeActions()

    data class UpdateLocationIsNotServiceableAction(val isServiceable: Boolean) :
        OndcAutoHomeActions()

    /**
     * Data-class equality includes the `onSuccess` lambda, so two actions with equal locations but
     * different lambda instances compare unequal.
     */
    data class CheckIfSelectedLocationIsServiceableAction(
        val location: OndcLocationRequestData,
        val onSuccess: (lat: String) -> Unit
    ) :
        OndcAutoHomeActions()

    data class GetActiveBookingResponseAction(val rideType: String) : OndcAutoHomeActions()
    data class GetActiveBookingResponseLoadedAction(val response: OndcAutoActiveBookingResponse?) : OndcAutoHomeActions()

    data class OpenTNCBottomSheet(val shouldOpen: Boolean) : OndcAutoHomeActions()

    data class OnOndcAutoHomePageLoadAnalyticAction(
        val isOngoingCard: Boolean,
        val cityName: String,
        val tripType: String
    )  : OndcAutoHomeActions()

    data class SearchWidgetAnalyticAction(val isSourceTapped: Boolean) : OndcAutoHomeActions()

    data class OnOngoingHomeCardDisplayedAnalyticAction(
        val rideType: String
    ) : OndcAutoHomeActions()

    /**
     * `count` is a String rather than a number.
     */
    data class OnRecentSearchesDisplayedAnalyticAction(
        val count: String,
        val cityName: String,
        val isViewMore: Boolean
    ) : OndcAutoHomeActions()

    data class OnRecentSearchesClickedAnalyticAction(
        val cityName: String,
        val index: String
    ) : OndcAutoHomeActions()

    data class UpdateHomeScreenLoaderAction(val showLoader: Boolean) : OndcAutoHomeActions()

    data class SetActiveBookingResponseErrorAction(val isError: Boolean) : OndcAutoHomeActions()

    data class OnViewMoreActionClickedAnalyticAction(
        val isViewMore: Boolean,
        val cityName: String
    ) : OndcAutoHomeActions()

    /**
     * Unlike `OnOndcAutoHomePageLoadAnalyticAction`, this singleton carries no ongoing-card, city
     * or trip fields.
     */
    object HomePageLoadAnalyticAction: OndcAutoHomeActions()
}
