/*
 * Turns a cancellation-details response into the ordered list of sections for the cancellation
 * home screen, or into a failure `Result`. `execute` reads the ticket details from
 * `CancellationRepository`, then branches on the kind of `NetworkResponse`. For a ticket that is
 * not yet cancelled, `createItemStates` and `getJourneySummary` build the screen data. The request
 * runs on `ioScheduler`, the mapping runs on `computationScheduler`, and the callback is invoked
 * on `mainScheduler`.
 */
package `in`.redbus.android.cancellation.domain

import `in`.redbus.android.R
import `in`.redbus.android.base.BaseProcessor
import `in`.redbus.android.base.ResourceRepository
import `in`.redbus.android.cancellation.data.CancellationRepository
import `in`.redbus.android.cancellation.entities.CancelException
import `in`.redbus.android.cancellation.entities.CancellationHomeScreenData
import `in`.redbus.android.cancellation.entities.CancellationScreenState
import `in`.redbus.android.cancellation.entities.poko.CancellationBreakupPolicyErrorResponse
import `in`.redbus.android.cancellation.entities.poko.CancellationDetailRequestBody
import `in`.redbus.android.cancellation.entities.poko.CancellationDetailResponse
import com.lorralin.core.networkcommon.data.NetworkResponse
import `in`.redbus.android.payment.paymentv3.data.OrderItem
import `in`.redbus.android.utilities.DateTimeUtils
import io.reactivex.Scheduler
import java.util.Locale

/**
 * `warningMessage` is optional: when it is non-null it adds a message section right after the
 * header. The three schedulers set which thread does the network call, the mapping and the
 * callback.
 */
class GetCancellationHomeScreenItems(
        private val cancellationRepository: CancellationRepository,
        private val resourceRepository: ResourceRepository,
        private val warningMessage: String?,
        private val ioScheduler: Scheduler,
        private val computationScheduler: Scheduler,
        private val mainScheduler: Scheduler
) : BaseProcessor<CancellationHomeScreenData>() {

    /**
     * `params` must hold three Strings, in the order ticket number, `pnr`, `contactNumber`. With
     * fewer than three, or with a non-String value, the cast or the index throws here, before any
     * request is made.
     */
    override fun execute(vararg params: Any?, callback: (Result<CancellationHomeScreenData>) -> Unit) {
        val ticketNumber = params[0] as String
        val pnr = params[1] as String
        val contactNumber = params[2] as String
        // The view model passes (ticket number, email id, uuid) in these three slots.
        val request = CancellationDetailRequestBody(email = pnr, tin = ticketNumber, uuid = contactNumber)
        // The subscription is handed to `addDisposable`, so `BaseProcessor` holds on to it, and
        // `callback` gets exactly one `Result` per call.
        addDisposable(
            cancellationRepository.getCancellationDetails(request)
            .subscribeOn(ioScheduler)
            .observeOn(computationScheduler)
            .map {
                // `NetworkError` and `InternalError` are rethrown. `onErrorReturn` below then
                // catches them and wraps them as the cause of a new `Exception`, so the callback
                // gets a failure instead of a stream error.
                when (it) {
                    is NetworkResponse.Success -> {
                        val details = (it.body as CancellationDetailResponse)
                        // Any status other than `"CANCELLATION_SUCCESSFUL"` builds the screen. A
                        // ticket that is already cancelled becomes a
                        // `TicketAlreadyCancelledException` carrying the localized message.
                        if (details.status != "CANCELLATION_SUCCESSFUL") {
                            val itemStates = createItemStates(ticketNumber, details, warningMessage)
                            // The screen-level selection flag copies the response's partial-cancel
                            // flag unchanged.
                            val isSelected = details.isPartiallyCancellable
                            val journeySummary = getJourneySummary(details)
                            val result = CancellationHomeScreenData(itemStates, isSelected, journeySummary)
                            Result.success(result)
                        } else {
                            Result.failure(CancelException.TicketAlreadyCancelledException(resourceRepository.getString(R.string.ticket_already_cancelled)))
                        }
                    }
                    is NetworkResponse.ServerError -> {
                        // The error body may be null. In that case the failure `Exception` has a
                        // null message.
                        val errorResponse = it.body as CancellationBreakupPolicyErrorResponse?
                        Result.failure(Exception(errorResponse?.detailedMessage))
                    }
                    is NetworkResponse.NetworkError -> throw it.error
                    is NetworkResponse.InternalError -> throw it.throwable
                }
            }
            .onErrorReturn { Result.failure(Exception(it)) }
            .observeOn(mainScheduler)
            .subscribe(callback)
        )

    }

    /**
     * The map keeps insertion order, which gives the section order: header, optional warning,
     * journey details, passengers, then add-ons if there are any. Each section is stored under its
     * own `id`, so a repeated id would replace the earlier entry.
     */
    private fun createItemStates(
            ticketNumber: String,
            details: CancellationDetailResponse,
            warningMessage: String?
    ): LinkedHashMap<String, CancellationScreenState.ItemState> {
        val itemStates = LinkedHashMap<String, CancellationScreenState.ItemState>()

        // Boarding date and time come from `bpTime`, and the other date and time come from
        // `dpTime`. Both are parsed with the `"yyyy-MM-dd HH:mm:ss"` pattern. The summary's
        // `seats` and `travels` are left empty, and the operator name is passed to the header
        // separately.
        val itemState = CancellationScreenState.ItemState.HeaderItemState(
            OrderItem.OrderItemDetail.OrderSummary.BusOrderSummary(
                src = details.src,
                dst = details.dst,
                boardingDate = DateTimeUtils.getDate(details.bpTime, pattern = "yyyy-MM-dd HH:mm:ss"),
                date = DateTimeUtils.getDate(details.dpTime, pattern = "yyyy-MM-dd HH:mm:ss"),
                boardingTime = DateTimeUtils.getTime(details.bpTime, pattern = "yyyy-MM-dd HH:mm:ss"),
                time = DateTimeUtils.getTime(details.dpTime, pattern = "yyyy-MM-dd HH:mm:ss"),
                seats = "",
                travels = ""
            ),
            details.travels
        )
        itemStates[itemState.id] = itemState
        // Without a warning message this section is skipped entirely.
        warningMessage?.let {
            val itemStateWarning = CancellationScreenState.ItemState.MessageItemState(it)
            itemStates[itemStateWarning.id] = itemStateWarning
        }

        // True when there is a single passenger or the ticket is partially cancellable.
        val canPartialCancel = details.passengers.size == 1 || details.isPartiallyCancellable

        // Passengers keyed by seat, in response order.
        val passengers = details.passengers.map {
            // Gender is lowercased and then capitalized, so `"MALE"` becomes `"Male"`, and a null
            // gender becomes `""`. A passenger starts checked from its own flag, but can only be
            // toggled when the whole ticket is partially cancellable.
            CancellationScreenState.Passenger(
                title = "",
                name = it.name,
                seatId = it.seat,
                gender = it.gender?.lowercase(Locale.ENGLISH)?.capitalize() ?: "",
                age = resourceRepository.getString(R.string.template_years, it.age.toString()),
                isSelected = it.isPartiallyCancellable,
                isEnabled = details.isPartiallyCancellable,
                isCancellable = canPartialCancel
        ) }.associateBy { it.seatId }

        // The ticket-number label is lowercased and then has its first letter capitalized. A
        // missing PNR shows as `"NA"`.
        val itemStateJourneyDetails = CancellationScreenState.ItemState.JourneyDetailsItemState(
            title = resourceRepository.getString(R.string.journey_details_caps),
            ticketNumber = resourceRepository.getString(R.string.ticket_number).lowercase().capitalize() to ticketNumber,
            pnr = resourceRepository.getString(R.string.pnr) to (details.pnr ?: "NA")
        )
        itemStates[itemStateJourneyDetails.id] = itemStateJourneyDetails

        // The passengers are copied into a `LinkedHashMap`, which keeps them in response order.
        val itemStatePassengers = CancellationScreenState.ItemState.PassengersItemState(
            title = resourceRepository.getString(R.string.select_passengers_caps),
            message = getPassengerItemStateMessage(details.isPartiallyCancellable, details.passengers),
            passengers = LinkedHashMap(passengers),
            shouldShowCheckBoxes = true,
            tcpPromotionalText = details.tcpPromotionalText ?: ""
        )
        itemStates[itemStatePassengers.id] = itemStatePassengers

        // A null add-on list leaves `addons` null. All add-ons share the ticket's partial-cancel
        // flag for `isSelected` and `isEnabled`, and `isCancellable` is its negation.
        val addons = details.addOns?.map {
            CancellationScreenState.Addon(
                id = it.uuid,
                title = it.title,
                description = it.subTitle,
                quantity = it.quantity to resourceRepository.getString(R.string.template_quantity, it.quantity.toString()),
                isSelected = details.isPartiallyCancellable,
                isEnabled = details.isPartiallyCancellable,
                isCancellable = !details.isPartiallyCancellable)
        }?.associateBy { it.id }

        // The add-ons section is added only when there is at least one add-on. Its note is shown
        // only when the ticket is not partially cancellable.
        if(!addons.isNullOrEmpty()) {
            val itemState = CancellationScreenState.ItemState.AddonsItemState(
                title = resourceRepository.getString(R.string.title_additional_services_caps),
                message = if(details.isPartiallyCancellable) null else resourceRepository.getString(R.string.msg_partial_passenger_cancellation_not_supported_addons),
                addons = LinkedHashMap(addons),
                shouldShowCheckBoxes = true)
            itemStates[itemState.id] = itemState
        }
        return itemStates
    }

    /**
     * Chooses the note shown above the passenger list, or null for no note.
     */
    private fun getPassengerItemStateMessage(
            isPartiallyCancellable: Boolean,
            passengers: List<CancellationDetailResponse.Passenger>
    ) =
            when {
                // A single passenger never gets a note, whatever the partial-cancel flag says.
                passengers.size == 1 -> null
                isPartiallyCancellable -> {
                    // Not partial cancelable.
                    val notCancelableSeats = passengers.filter { !(it.isPartiallyCancellable) }.map { it.seat }
                    // Uses the default ", " separator, so seats L1 and L2 give "L1, L2". With no
                    // such seats there is no message.
                    val seatsText = notCancelableSeats.joinToString { it }
                    // For example, with three passengers where only L1 is not partially
                    // cancellable, the plural string is picked for quantity 1 and formatted with
                    // `"L1"`.
                    if (notCancelableSeats.isEmpty()) null
                    else resourceRepository.getQuantityString(R.plurals.note_partial_cancellable_seat, notCancelableSeats.size, seatsText)
                }
                else -> {
                    // With several passengers on a ticket that is not partially cancellable, the
                    // note says that partial passenger cancellation is not supported.
                    resourceRepository.getString(R.string.msg_partial_passenger_cancellation_not_supported)
                }
            }

    /**
     * Returns source, destination and boarding date. The date is parsed by `DateTimeUtils.getDate`
     * without the explicit pattern used in `createItemStates`.
     */
    private fun getJourneySummary(response: CancellationDetailResponse): Triple<String, String, String> {
        return Triple(
                response.src,
                response.dst,
                DateTimeUtils.getDate(response.bpTime)
        )
    }
}
