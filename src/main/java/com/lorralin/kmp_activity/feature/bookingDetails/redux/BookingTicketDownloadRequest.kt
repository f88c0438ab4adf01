/*
 * Downloads a booking ticket of the given type through the shared repository and dispatches the
 * outcome to the store. Success carries the body as a ByteReadChannel and the request's viewPdf
 * flag, which the reducer copies into viewShareAction.
 */
package com.lorralin.kmp_activity.feature.bookingDetails.redux

import com.lorralin.kmp_activity.Message
import com.lorralin.kmp_activity.Request
import com.lorralin.kmp_activity.ToastAction
import com.lorralin.kmp_activity.network.ApiResponse
import com.lorralin.kmp_activity.redux.store
import io.ktor.utils.io.ByteReadChannel
import tw.geothings.rekotlin.Action

class BookingTicketDownloadRequest {
    /**
     * viewPdf defaults to false when the caller does not set it.
     */
    class downloadBookingTicket(val itemUuId: String?, val ticketType: String, val viewPdf : Boolean = false) : Request() {
        data class Success(val result: ByteReadChannel, val viewPdf: Boolean) : Action
        data class Failure(override val message: Message) : ToastAction

        val repository = sharedBookingDetailsRepository
        override suspend fun execute() {
            val result: ApiResponse<*, *> = repository.getTicketDownload(itemUuId, ticketType)
            // NetworkError is checked before the general Error branch so it maps to NoConnection.
            val action = when (result) {
                is ApiResponse.Success -> Success(result.body as ByteReadChannel, viewPdf)
                is ApiResponse.Error.NetworkError -> Failure(Message.NoConnection)
                is ApiResponse.Error -> Failure(Message.None)
            }
            store.dispatch(action)
        }
    }

    /**
     * On this action the reducer sets pdfFile to null and clears downloading and
     * downloadCompleted.
     */
    object PdfSaved : Action
}
