/*
 * Immutable confirmation slice that the reducer replaces with copies.
 */
package com.lorralin.kmp_activity.feature.bookingConfirmation.redux

import com.lorralin.kmp_activity.Message
import com.lorralin.kmp_activity.feature.bookingConfirmation.model.BookinConfirmationResponse
import com.lorralin.kmp_activity.redux.states.AppState

import tw.geothings.rekotlin.StateType

data class BookingConfirmationState(
    val status: AppState.Status = AppState.Status.LOADING,
    val confirmationResponse: BookinConfirmationResponse? = null,
    val error: Message = Message.None
): StateType
