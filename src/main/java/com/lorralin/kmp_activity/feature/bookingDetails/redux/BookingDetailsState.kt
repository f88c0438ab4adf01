/*
 * Holds the booking details screen state: fetch status, fetched response, ticket download flags
 * and the PDF channel. The defaults mean loading, with no data and Message.None.
 */
package com.lorralin.kmp_activity.feature.bookingDetails.redux

import com.lorralin.kmp_activity.Message
import com.lorralin.kmp_activity.feature.bookingDetails.model.BookingDetailsResponse
import com.lorralin.kmp_activity.redux.states.AppState
import io.ktor.utils.io.ByteReadChannel
import tw.geothings.rekotlin.StateType

data class BookingDetailsState (
val status: AppState.Status = AppState.Status.LOADING,

val bookingDetailsResponse: BookingDetailsResponse? = null,
val downloading: Boolean = false,
val pdfFile: ByteReadChannel? = null,
val downloadCompleted: Boolean = false,
val viewShareAction: Boolean = false,
val error: Message = Message.None
): StateType
