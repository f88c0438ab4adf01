/*
 * Turns a VelreNiaScreenState into an ordered map of ticket-detail screen items, keyed by item id,
 * and hands it to a callback as a Result. execute reads the state from params[0] and builds the
 * items on the computation scheduler. It then delivers success or failure on the main scheduler.
 * buildScreenItems calls the private builders in a fixed sequence, and because a LinkedHashMap
 * keeps insertion order, that sequence is the order of the items in the map. Each builder returns
 * null when its item does not apply, and that item is then left out.
 */
package `in`.redbus.android.busBooking.velrenia.domain.usecases

import `in`.redbus.android.R
import `in`.redbus.android.base.BaseProcessor
import `in`.redbus.android.base.ResourceRepository
import `in`.redbus.android.busBooking.velrenia.VelreNiaUtilsV3
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaItemState
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaScreenState
import `in`.redbus.android.data.objects.velrenia.v3.AddonOrderDetailResponse
import com.lorralin.core.entities.velrenia.TicketDetailPoko
import `in`.redbus.android.utilities.CurrencyUtils
import io.reactivex.Scheduler
import io.reactivex.Single
import java.util.LinkedHashMap

/**
 * Processor whose result type is the item map; the resource repository supplies every string and
 * plural used in the items.
 */
@Deprecated("Use SideEffects")
class GetTicketDetailScreenItems(
    private val resourceRepository: ResourceRepository,
    private val computationScheduler: Scheduler,
    private val mainScheduler: Scheduler
) : BaseProcessor<LinkedHashMap<String, VelreNiaItemState>>() {

    override fun execute(
        params: Array<Any?>,
        callback: (Result<LinkedHashMap<String, VelreNiaItemState>>) -> Unit
    ) {
        // Cast and index access happen before the Single is built, so an empty array or a wrong
        // type throws straight from execute instead of reaching the callback as a failure.
        val screenState = params[0] as VelreNiaScreenState

        val disposable = Single.create<Result<LinkedHashMap<String, VelreNiaItemState>>> { emitter ->
            val ticket = screenState.ticketDetailState?.ticket ?: throw NullPointerException()
            emitter.onSuccess(Result.success(buildScreenItems(ticket, screenState, resourceRepository)))
        }
            .subscribeOn(computationScheduler)
            .onErrorReturn { if (it is Exception) Result.failure(it) else Result.failure(Exception(it)) }
            .observeOn(mainScheduler)
            .subscribe { result -> callback(result) }

        addDisposable(disposable)
    }

    companion object {
        private fun buildScreenItems(
            poko: TicketDetailPoko,
            screenState: VelreNiaScreenState,
            repository: ResourceRepository
        ): LinkedHashMap<String, VelreNiaItemState> {
            val itemStates = LinkedHashMap<String, VelreNiaItemState>()

            // Insertion order matters: loading, refund banner, ticket, phone instructions,
            // cancelled seats, addon header, then addons. Re-putting an existing id replaces its
            // value but keeps its first position.
            GetVelreNiaScreenItems.getLoadingItemState(screenState)?.apply { itemStates[id] = this }

            buildModifiedCancelledItemState(screenState, repository)?.apply { itemStates[id] = this }

            buildTicketDetailItem(screenState)?.apply { itemStates[id] = this }

            // Phone to contact instructions item
            if (screenState.journeyStatus == VelreNiaScreenState.JourneyStatus.UPCOMING) {
                // Chooses between two instruction texts from the ticket's GPS flag; the item is
                // only added while the journey is upcoming.
                val instructionText = if (poko.isGPSEnabled) {
                    repository.getString(R.string.bus_extra_text)
                } else {
                    repository.getString(R.string.bus_extra_text_without_gps)
                }
                val state =
                    VelreNiaItemState.VelreNiaPhoneInstructionItemState(instructionText, poko.mobileNo, false)
                itemStates[state.id] = state
            }

            buildCancelledPassengersItem(screenState, repository)?.apply { itemStates[id] = this }

            // The header goes in before the addon rows, and both builders read the same existing
            // addon list, so the header is absent exactly when there are no rows.
            buildAddonsHeaderItem(poko, screenState, repository)?.apply {
                itemStates[id] = this
            }
            buildAddonItems(screenState, repository)?.forEach { itemStates[it.id] = it }

            return itemStates
        }

        private fun buildModifiedCancelledItemState(
            screenState: VelreNiaScreenState,
            repository: ResourceRepository
        ): VelreNiaItemState.VelreNiaModifiedCancelledItemState? {
            // A cancelled journey always yields the banner, even without refund data; then the
            // date falls back to an empty string and the amount stays null.
            return if (screenState.journeyStatus == VelreNiaScreenState.JourneyStatus.CANCELLED) {
                VelreNiaItemState.VelreNiaModifiedCancelledItemState(
                    screenState.refundData?.dateTime ?: "",
                    screenState.refundData?.refundAmount,
                    repository.getString(R.string.ticket_has_been_cancelled),
                    repository.getString(R.string.refund_to_original_payment_method),
                    tin = null,
                    uuId = null,
                    orderUuid = null,
                    hasTicketToShow = screenState.ticketDetailState?.ticket != null,
                )
            } else {
                // For any other status the banner exists only when refund data is present. A
                // non-null tin marks a modified ticket and carries tin, uuId and orderUuid.
                // Without a tin the cancelled text is used with those ids null.
                screenState.refundData?.let {
                    val hasTicketToShow = screenState.ticketDetailState?.ticket != null
                    if (it.tin != null) {
                        VelreNiaItemState.VelreNiaModifiedCancelledItemState(
                            it.dateTime,
                            it.refundAmount,
                            repository.getString(R.string.ticket_has_been_modified),
                            repository.getString(R.string.refund_to_original_payment_method),
                            tin = it.tin,
                            uuId = it.uuId,
                            orderUuid = it.orderUuid,
                            hasTicketToShow,
                        )
                    } else {
                        VelreNiaItemState.VelreNiaModifiedCancelledItemState(
                            it.dateTime,
                            it.refundAmount,
                            repository.getString(R.string.ticket_has_been_cancelled),
                            repository.getString(R.string.refund_to_original_payment_method),
                            tin = null,
                            uuId = null,
                            orderUuid = null,
                            hasTicketToShow,
                        )
                    }
                }
            }
        }

        private fun buildCancelledPassengersItem(
            screenState: VelreNiaScreenState,
            repository: ResourceRepository
        ): VelreNiaItemState.TicketDetailCancelledPassengersItemState? {
            // No cancelled-passenger map means no item. An empty map still yields an item with
            // count 0. Pairs follow the map's iteration order, and the plural is chosen by their
            // count, e.g. two entries select the plural form for 2.
            return screenState.refundData?.cancelledPassengers?.let {
                val cancelledPassengers = ArrayList<Pair<String, String>>()
                it.forEach { passenger ->
                    cancelledPassengers.add(Pair(passenger.key, passenger.value))
                }
                VelreNiaItemState.TicketDetailCancelledPassengersItemState(
                    repository.getQuantityString(
                        R.plurals.following_seat_has_been_cancelled,
                        cancelledPassengers.size
                    ),
                    cancelledPassengers
                )
            }
        }

        private fun buildTicketDetailItem(
            screenState: VelreNiaScreenState
        ): VelreNiaItemState.TicketDetailItemState? {
            return screenState.ticketDetailState?.ticket?.let { ticket ->
                val cancelledPax = screenState.refundData?.cancelledPassengers
                // Passengers whose seat number is a key of the cancelled map are dropped, e.g.
                // seats A1 and A2 with A2 cancelled leave only A1.
                val availablePassengers = if (cancelledPax == null) ticket.passengerDetails else {
                    ticket.passengerDetails.filterNot {
                        cancelledPax.containsKey(
                            it.seatNumber
                        )
                    }
                }
                // The seat string passed here joins all passengers' seats, cancelled ones
                // included, while the passenger rows use only the filtered list. The PNR is kept
                // only for RTC tickets or country SGP/MYS, and the trip id only for SGP/MYS. When
                // rbProgram is 2, the colour is navy blue and insurance details are shown; a free
                // date change also shows them.
                VelreNiaItemState.TicketDetailItemState(
                    VelreNiaUtilsV3.getDateAndMonth(ticket.bPDetails.dateTimeValue),
                    VelreNiaUtilsV3.getDayOfTheWeek(ticket.bPDetails.dateTimeValue),
                    ticket.travelsName,
                    ticket.busType,
                    VelreNiaUtilsV3.getTime(ticket.bPDetails.dateTimeValue),
                    VelreNiaUtilsV3.getAmPm(ticket.bPDetails.dateTimeValue),
                    VelreNiaUtilsV3.getTime(ticket.dPDetails.dateTimeValue),
                    VelreNiaUtilsV3.getAmPm(ticket.dPDetails.dateTimeValue),
                    ticket.travelDuration,
                    ticket.source,
                    ticket.destination,
                    ticket.bPDetails.location,
                    ticket.dPDetails.location,
                    ticket.passengerDetails.joinToString(",") { it.seatNumber },
                    availablePassengers.map { passenger ->
                        VelreNiaItemState.TicketDetailItemState.PassengerItemState(
                            passenger.seatNumber, passenger.name
                        )
                    },
                    ticket.ticketNo,
                    pnrNo = if (ticket.isRtc || ticket.country == "SGP" || ticket.country == "MYS") ticket.pnrNo else null,
                    ticket.qrCodeUrl,
                    CurrencyUtils.getFormattedFareWithCurrencySymbol(ticket.ticketFare.amount.toDouble()),
                    color = if (ticket.rbProgram != 2)
                        R.color.primaryColor
                    else
                        R.color.navy_blue,
                    showInsuranceDetails = ticket.rbProgram == 2 || screenState.isFreeDateChange,
                    tripId = if (ticket.country == "SGP" || ticket.country == "MYS") ticket.tripId else null,
                    isFreeDateChange = screenState.isFreeDateChange,
                    isRescheduled = ticket.isRescheduled,
                )
            }
        }

        private fun buildAddonItems(
            screenState: VelreNiaScreenState,
            repository: ResourceRepository
        ): List<VelreNiaItemState.TicketDetailAddonItemState>? {

            // Local extension so the quantity text can use the repository; an adult count of zero
            // or below gives no text.
            fun AddonOrderDetailResponse.requestQuantityText(): String? {
                return adultCount.takeIf { it > 0 }?.let {
                    repository.getString(
                        R.string.qty_semicolon_template,
                        adultCount.toString()
                    )
                }
            }

            // One addon row per order detail, in response order; a null list gives null, which the
            // caller's safe call skips.
            return screenState.addonState?.existingAddonState?.addonOrderDetailResponse?.mapIndexed { index, addonOrderDetail ->
                val addonUuId = addonOrderDetail.orderItemUUID ?: "addon${index}"
                val addonTitle = addonOrderDetail.title ?: "NA"
                val subtitle = addonOrderDetail.subtitle
                val requestedQuantity = addonOrderDetail.requestQuantityText()

                // status, tin and pnrs are vals assigned once in every branch of the when below,
                // so a new status branch must set each of them.
                val status: Pair<String, Int>?
                var errorMessage: String?
                var isModificationEnabled = false
                // Both flags stay false unless the CONFIRMED branch enables them.
                var isCancellationEnabled = false

                val tin: String?
                val pnrs: String?
                when (addonOrderDetail.status) {
                    "DISCARDED", "CONFIRMATION_FAILURE" -> {
                        // DISCARDED and CONFIRMATION_FAILURE share this branch.
                        status = Pair(
                            repository.getString(R.string.confirmation_failed_addon),
                            R.color.primaryColor
                        )
                        // The response's own error message wins; the generic text is used only
                        // when it is null.
                        errorMessage = addonOrderDetail.errorMessage
                            ?: repository.getString(R.string.oops_something_went_wrong)
                        tin = null
                        pnrs = null
                    }

                    "CANCELLATION_SUCCESSFUL" -> {
                        // A cancelled addon shows a status label but no error, tin or PNRs.
                        status = Pair(
                            repository.getString(R.string.cancelled_addon),
                            R.color.primaryColor
                        )
                        tin = null
                        errorMessage = null
                        pnrs = null
                    }

                    "CONFIRMED" -> {
                        // Confirmed addons keep their tin and PNRs whatever the journey status.
                        tin = addonOrderDetail.tin
                        // An empty PNR list becomes null rather than an empty string, e.g.
                        // ["P1","P2"] gives "P1,P2".
                        pnrs =
                            addonOrderDetail.pnrs?.takeIf { it.isNotEmpty() }?.joinToString(",")
                        // Only upcoming journeys get the green confirmed label and the
                        // modification flag; cancellation still depends on the response's own
                        // flag. Other journey statuses show no status label.
                        if (screenState.journeyStatus == VelreNiaScreenState.JourneyStatus.UPCOMING) {
                            status = Pair(
                                repository.getString(R.string.confirmed),
                                R.color.track_green_dark
                            )
                            isModificationEnabled = true
                            isCancellationEnabled = addonOrderDetail.isCancellationEnabled
                            errorMessage = null
                        } else {
                            status = null
                            errorMessage = null
                        }
                    }

                    else -> {
                        // Any other status string, including null, gives a row with no status,
                        // error, tin or PNRs.
                        status = null
                        errorMessage = null
                        tin = null
                        pnrs = null
                    }

                }
                VelreNiaItemState.TicketDetailAddonItemState(
                    addonUuId,
                    addonTitle,
                    subtitle,
                    requestedQuantity,
                    tin = tin,
                    pnrs = pnrs,
                    status,
                    errorMessage,
                    isModificationEnabled,
                    isCancellationEnabled
                )
            }
        }

        private fun buildAddonsHeaderItem(
            poko: TicketDetailPoko,
            screenState: VelreNiaScreenState,
            repository: ResourceRepository
        ): VelreNiaItemState.TicketDetailAddonsHeaderItemState? {
            val existingAddons =
                screenState.addonState?.existingAddonState?.addonOrderDetailResponse
            // The header exists only when existing addon orders are non-empty, but its plural
            // count comes from the ticket's addons list, treated as 0 when null. The addon is
            // marked refundable when the ticket's addon id list is non-empty.
            return if (existingAddons.isNullOrEmpty()) {
                null
            } else {
                VelreNiaItemState.TicketDetailAddonsHeaderItemState(
                    text = repository.getQuantityString(
                        R.plurals.additional_services_booked,
                        poko.addons?.size ?: 0
                    ),
                    isAddonRefundable = !poko.addonIds.isNullOrEmpty()
                )
            }
        }
    }
}
