/*
 * Builds the booking details part of AppState by copying the current part and changing only the
 * fields each known action touches. Detail fetches move status through LOADING, SUCCESS or ERROR.
 * Ticket downloads set the downloading and completion flags and hold the PDF channel until
 * PdfSaved clears it.
 */
package com.lorralin.kmp_activity.feature.bookingDetails.redux

import com.lorralin.kmp_activity.redux.states.AppState
import tw.geothings.rekotlin.Action

fun BookingDetailsReducer(action: Action, state: AppState): BookingDetailsState {
    // Any action not matched below returns this same instance unchanged.
    var bookingDetail = state.bookingDetail

    when (action) {
        is BookingDetailRequest.FetchBookingDetail -> {
            // Only status changes, so an earlier response and error stay in place while reloading.
            bookingDetail =
                bookingDetail.copy(
                    status = AppState.Status.LOADING
                )
        }
        is BookingDetailRequest.FetchBookingDetail.Success -> {
            bookingDetail =
                bookingDetail.copy(
                    status = AppState.Status.SUCCESS,
                    bookingDetailsResponse = action.result
                )
        }
        is BookingDetailRequest.FetchBookingDetail.Failure -> {
            bookingDetail =
                bookingDetail.copy(
                    status = AppState.Status.ERROR,
                    error = action.message
                )
        }
        // Ticket download
        is BookingTicketDownloadRequest.downloadBookingTicket -> {
            // Status is forced to SUCCESS, so a download started after a failed fetch clears the
            // ERROR status but keeps the old error message.
            bookingDetail =
                bookingDetail.copy(
                    status = AppState.Status.SUCCESS,
                    downloading = true
                )
        }
        is BookingTicketDownloadRequest.downloadBookingTicket.Success -> {
            // viewShareAction copies the request's viewPdf, for example false when the default was
            // used.
            bookingDetail = bookingDetail.copy(
                status = AppState.Status.SUCCESS,
                downloading = false,
                pdfFile = action.result,
                downloadCompleted = true,
                viewShareAction = action.viewPdf
            )
        }
        is BookingTicketDownloadRequest.downloadBookingTicket.Failure -> {
            // pdfFile and viewShareAction from an earlier success are left as they were.
            bookingDetail =
                bookingDetail.copy(
                    status = AppState.Status.ERROR,
                    downloading = false,
                    downloadCompleted = false,
                    error = action.message
                )
        }

        is BookingTicketDownloadRequest.PdfSaved ->{
            // Status and viewShareAction are kept; only the file and the two download flags reset.
            bookingDetail =
                bookingDetail.copy(
                    downloading = false,
                    pdfFile = null,
                    downloadCompleted = false
                )
        }
    }

    return bookingDetail
}
