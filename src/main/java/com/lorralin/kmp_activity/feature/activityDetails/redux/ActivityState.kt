/*
 * Holds the activity-details screen's state as one immutable value for the rekotlin store: loading
 * status, fetched details and metadata, the chosen ticket, suggested activities, add-to-cart
 * outcome, ticket availability and errors. Every field is a val, so any change means a new
 * instance, usually via copy().
 */
package com.lorralin.kmp_activity.feature.activityDetails.redux

import com.lorralin.kmp_activity.Message
import com.lorralin.kmp_activity.feature.activityDetails.model.Activities
import com.lorralin.kmp_activity.feature.activityDetails.model.ActivityDetailsResponse
import com.lorralin.kmp_activity.feature.activityDetails.model.Meta
import com.lorralin.kmp_activity.feature.activityDetails.model.Ticket
import com.lorralin.kmp_activity.feature.activityDetails.model.ttdmetadata.ActivityCMSDataResponse
import com.lorralin.kmp_activity.feature.cart.model.TicketAvailabilityResponse
import com.lorralin.kmp_activity.redux.states.AppState
import tw.geothings.rekotlin.StateType

/**
 * Defaults describe a first load: status is LOADING, nothing is fetched, error is Message.None,
 * ticketSelectionStatus starts at SUCCESS and both flags start false.
 */
data class ActivityState(
    val status: AppState.Status = AppState.Status.LOADING,
    val activityDetails: ActivityDetailsResponse? = null,
    val selectedTicket: Ticket? = null,
    val youMayLikeActivityList: List<Activities?>? = null,
    val addToCartSuccess: Boolean = false,
    val addToCartError: String? = null,
    val availabilityData: TicketAvailabilityResponse? = null,
    val activityMeta: Meta? = null,
    val error: Message = Message.None,
    val ticketSelectionStatus: AppState.Status = AppState.Status.SUCCESS,
    val isBuyNowCtaClicked: Boolean = false,
    val activityCMSDetails: ActivityCMSDataResponse? = null,

    ) : StateType
