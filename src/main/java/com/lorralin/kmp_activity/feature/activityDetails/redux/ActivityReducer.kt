/*
 * Reduces the activity slice of AppState for activity details, activity lists, option info,
 * availability, CMS content and add-to-cart actions. Each branch copies state.activities with the
 * changed fields, and any action not listed returns the slice unchanged. The page-level status and
 * ticketSelectionStatus are tracked separately: option-info fetches and add-to-cart both drive
 * ticketSelectionStatus while pinning status to SUCCESS. The add-to-cart success branch also
 * writes the top-level cartResponse, so this reducer has a side effect outside its return value.
 */
package com.lorralin.kmp_activity.feature.activityDetails.redux

import com.lorralin.kmp_activity.feature.cart.redux.AddToCartAPIRequest
import com.lorralin.kmp_activity.redux.cartResponse
import com.lorralin.kmp_activity.redux.states.AppState
import com.lorralin.kmp_activity.redux.states.AppState.Status.ERROR
import com.lorralin.kmp_activity.redux.states.AppState.Status.LOADING
import com.lorralin.kmp_activity.redux.states.AppState.Status.SUCCESS
import tw.geothings.rekotlin.Action

fun activityReducer(action: Action, state: AppState): ActivityState {
    // Every branch replaces this local copy, and the final value is returned. If no branch
    // matches, the result is the same slice that came in.
    var activityState = state.activities
    when (action) {
        is ActivityDetailsRequest.FetchActivityDetails -> {
            // Only starting a details fetch sets the page to LOADING. The fetches that follow keep
            // status at SUCCESS so the page stays visible.
            activityState = activityState.copy(status = LOADING)
        }

        is ActivityDetailsRequest.UpdateSelectedTicket -> {
            activityState = activityState.copy(
                selectedTicket = action.ticket
            )
        }

        is ActivityDetailsRequest.FetchActivityDetails.Success -> {
            activityState = activityState.copy(
                status = SUCCESS,
                activityDetails = action.activityDetails
            )
        }

        is ActivityDetailsRequest.FetchActivityDetails.Failure -> {
            activityState = activityState.copy(
                status = ERROR, error = action.message
            )
        }

        is ActivityListRequest.FetchActivityList.Success -> {
            // Only activityList and the response meta are stored. The action's trendingActivities
            // and the status are left untouched.
            val youMayLikeActivities = action.activityList
            activityState = activityState.copy(
                youMayLikeActivityList = youMayLikeActivities,
                activityMeta = action.activityResponse.meta
            )
        }

        //Add To cart event start
        is AddToCartAPIRequest.CheckAvailabilityAndAddToCartCart -> {
            // Page status is forced to SUCCESS here. Add-to-cart progress is tracked only in
            // ticketSelectionStatus, so the page-level status never goes to LOADING.
            activityState = activityState.copy(
                status = SUCCESS,
                ticketSelectionStatus = AppState.Status.LOADING
            )
        }

        is AddToCartAPIRequest.CheckAvailabilityAndAddToCartCart.Success -> {
            // This assignment updates shared state outside ActivityState, so other readers of
            // cartResponse see the new cart as soon as this action is reduced.
            cartResponse = action.cartResponse
            activityState = activityState.copy(
                status = SUCCESS,
                addToCartSuccess = true,
                ticketSelectionStatus = AppState.Status.SUCCESS,
                isBuyNowCtaClicked = action.isBuyNowCtaClicked
            )
        }

        is AddToCartAPIRequest.CheckAvailabilityAndAddToCartCart.Failure -> {
            // Failure leaves status and addToCartSuccess as they were and records only the error
            // and ticketSelectionStatus = ERROR.
            activityState = activityState.copy(
                addToCartError = action.message,
                ticketSelectionStatus = AppState.Status.ERROR
            )
        }

        is AddToCartAPIRequest.UpdateAddedToCartState -> {
            // Both fields are overwritten with whatever the action carries, so a caller can set or
            // clear the success flag and error together.
            activityState = activityState.copy(
                addToCartSuccess = action.showSnackBar,
                addToCartError = action.errorMessage
            )
        }
        //Add To cart event end

        //Added ticket event start
        is ActivityDetailsRequest.FetchActivityOptionsInfoDetails -> {
            // Fetching option info reuses ticketSelectionStatus as its loading flag and shares it with
            // the add-to-cart flow.
            activityState = activityState.copy(
                status = SUCCESS,
                ticketSelectionStatus = AppState.Status.LOADING
            )
        }

        is ActivityDetailsRequest.FetchActivityOptionsInfoDetails.Success -> {
            activityState = activityState.copy(
                status = SUCCESS,
                selectedTicket = action.ticket,
                ticketSelectionStatus = AppState.Status.SUCCESS
            )
        }

        is ActivityDetailsRequest.FetchActivityOptionsInfoDetails.Failure -> {
            // Unlike add-to-cart failure, an option-info failure also sets the page-level status
            // to ERROR and writes the shared error field.
            activityState = activityState.copy(
                status = ERROR, error = action.message, ticketSelectionStatus = AppState.Status.ERROR
            )
        }
        //Added ticket event end

        is ActivityDetailsRequest.FetchAvailabilityOfActivity.Success -> {
            // Only the success of an availability fetch is handled here. Its start and failure
            // leave the slice unchanged.
            activityState = activityState.copy(
                status = SUCCESS, availabilityData = action.availabilityData
            )
        }

        is ActivityDetailsRequest.FetchActivityCMSDetails -> {
            // Clearing the previous CMS details at request start means an earlier activity's
            // content is not kept while the new one loads.
            activityState = activityState.copy(
                status = SUCCESS, activityCMSDetails = null
            )
        }

        is ActivityDetailsRequest.FetchActivityCMSDetails.Success -> {
            activityState = activityState.copy(
                status = SUCCESS, activityCMSDetails = action.activityCMSDetails
            )
        }

        is ActivityDetailsRequest.FetchActivityCMSDetails.Failure -> {
            // CMS failure writes the same error and page status fields used by details and
            // option-info failures, so the last failure reduced wins.
            activityState = activityState.copy(
                status = ERROR, error = action.message
            )
        }
    }
    return activityState
}
