/*
 * Builds the ride details screen state in three steps. A loading action records the ride id and
 * the cancelled flag, the loaded action copies the ticket details into display fields, and two
 * receipt actions turn receiptDownloading on and off. The loading and loaded actions also clear
 * receiptDownloading. Any other action returns the state unchanged.
 */
package com.lorralin.feature.ondcAuto.domain.reducers

import com.alrovex.flywheel.Action
import com.lorralin.feature.ondcAuto.core.utils.DateUtils
import com.lorralin.feature.ondcAuto.entities.actions.OndcAutoTicketDetailsScreenAction
import com.lorralin.feature.ondcAuto.entities.states.OndcAutoTicketDetailsScreenState

val ticketDetailsScreenRecuder: (
    Action, OndcAutoTicketDetailsScreenState
) -> OndcAutoTicketDetailsScreenState =
    { action: Action, ondcTicketDetailsScreenState: OndcAutoTicketDetailsScreenState ->
        var updatedState = ondcTicketDetailsScreenState
        if (action is OndcAutoTicketDetailsScreenAction) {
            // Only OndcAutoTicketDetailsScreenAction values reach this when; any other action
            // leaves updatedState as given.
            when (action) {
                is OndcAutoTicketDetailsScreenAction.onTicketDetailsLoadingAction -> {
                    updatedState = ondcTicketDetailsScreenState.copy(
                        isLoading = true,
                        rideId = action.rideId,
                        isCancelled = action.isCancelled,
                        receiptDownloading = false
                    )
                }

                is OndcAutoTicketDetailsScreenAction.onTicketDetailsLoadedAction -> {
                    // A null doj is passed to formatDateTime as an empty string, while the doj
                    // field below keeps the null.
                    val dateTimeResults = DateUtils.formatDateTime(action.ticketDetails.doj ?: "")
                    // date drops the text after its last space, so "a b c" becomes "a b", and text
                    // with no space is kept whole. weekday keeps the first three characters of
                    // day, so "Monday" would become "Mon". When driver_info, start or end is null,
                    // the fields read from it are stored as null.
                    updatedState =
                        ondcTicketDetailsScreenState.copy(
                            isLoading = false,
                            ridePrice = action.ticketDetails.total_price,
                            driverName = action.ticketDetails.driver_info?.name,
                            date = dateTimeResults.date.substringBeforeLast(" "),
                            pickupPointAddress = action.ticketDetails.start?.location,
                            dropPointAddress = action.ticketDetails.end?.location,
                            pickupPoint = action.ticketDetails.start?.address,
                            dropPoint = action.ticketDetails.end?.address,
                            time = dateTimeResults.time,
                            weekday = dateTimeResults.day.substring(0, 3),
                            fareBreakUp = action.ticketDetails.breakup,
                            lob = action.ticketDetails.vehicleDisplayName,
                            provider = action.ticketDetails.providerId,
                            providerLogoPath = action.ticketDetails.provider_logopath,
                            lobLogoPath = action.ticketDetails.logo_path,
                            doj = action.ticketDetails.doj,
                            receiptDownloading = false,
                            refundMetaData = action.ticketDetails.refundData
                        )
                }

                is OndcAutoTicketDetailsScreenAction.OnDownloadReceiptAction -> {
                    // This flag is set here and cleared by OnReceiptDownloadCompleteAction or by
                    // either ticket details action.
                    updatedState =
                        ondcTicketDetailsScreenState.copy(receiptDownloading = true)
                }

                is OndcAutoTicketDetailsScreenAction.OnReceiptDownloadCompleteAction -> {
                    updatedState =
                        ondcTicketDetailsScreenState.copy(receiptDownloading = false)
                }

                else -> {}
            }
        }
        updatedState
    }
