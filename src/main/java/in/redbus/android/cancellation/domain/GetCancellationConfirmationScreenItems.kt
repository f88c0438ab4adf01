/*
 * Builds the data for the cancellation confirmation screen from the passengers and addons the user
 * selected and the server's cancellation breakup policy. execute reads the selections from its
 * params and sends one request through the repository. It then turns the response into two ordered
 * maps of item states and a formatted refund total. The request runs on the io scheduler, the
 * mapping on the computation scheduler, and the callback on the main scheduler. Server error codes
 * become typed CancelException failures, while any other error in the chain reaches the callback
 * as a failed Result.
 */
package `in`.redbus.android.cancellation.domain

import `in`.redbus.android.R
import `in`.redbus.android.base.BaseProcessor
import `in`.redbus.android.base.ResourceRepository
import `in`.redbus.android.cancellation.data.CancellationRepository
import `in`.redbus.android.cancellation.entities.CancelException
import `in`.redbus.android.cancellation.entities.CancellationPolicyScreenData
import `in`.redbus.android.cancellation.entities.CancellationScreenState
import `in`.redbus.android.cancellation.entities.poko.CancellationBreakUpPolicyResponse
import `in`.redbus.android.cancellation.entities.poko.CancellationBreakupPolicyErrorResponse
import `in`.redbus.android.cancellation.entities.poko.CancellationBreakupPolicyRequestBody
import `in`.redbus.android.cancellation.entities.poko.CancellationItem
import com.lorralin.core.networkcommon.data.NetworkResponse
import com.lorralin.core.utils.data.MemCache
import `in`.redbus.android.utilities.CurrencyUtils
import `in`.redbus.android.utilities.DateTimeUtils

import io.reactivex.Scheduler

import java.util.LinkedHashMap
import java.util.Locale

import kotlin.random.Random

/**
 * Keeps no state of its own besides the constructor dependencies; the three schedulers decide
 * where each stage of execute runs, and subscriptions are handed to the base processor through
 * addDisposable.
 */
class GetCancellationConfirmationScreenItems(
        private val cancellationRepository: CancellationRepository,
        private val resourceRepository: ResourceRepository,
        private val ioScheduler: Scheduler,
        private val computationScheduler: Scheduler,
        private val mainScheduler: Scheduler
) : BaseProcessor<CancellationPolicyScreenData>() {

    /**
     * Params 0 to 2 use hard casts, so a missing or non-String value throws before any request is
     * made; params 3 and 4 use safe casts, so a value of another type becomes null instead of
     * failing.
     */
    override fun execute(vararg params: Any?, callback: (Result<CancellationPolicyScreenData>) -> Unit) {
        val ticketInstanceId = params[0] as String
        val serviceType = params[1] as String
        val ticketHeaderId = params[2] as String
        // When this is null, seatIds and selectedPassengers stay null and totalPassengersCount
        // later falls back to 0.
        val passengers = params[3] as? LinkedHashMap<String, CancellationScreenState.Passenger>
        // Keeps only passengers with isSelected set, in the map's insertion order, dropping the
        // keys.
        val selectedPassengers = passengers
                ?.mapNotNull {
                    val passenger = it.value
                    if (passenger.isSelected) passenger else null
                }
        // For selected seats A1 and B2 this gives "A1,B2"; a map with nothing selected gives an
        // empty string rather than null.
        val seatIds = selectedPassengers?.joinToString(",") { it.seatId }
        // Same filtering as for passengers, applied to the addon map in param 4.
        val selectedAddons = (params[4] as? LinkedHashMap<String, CancellationScreenState.Addon>)
                ?.mapNotNull {
                    val addon = it.value
                    if (addon.isSelected) addon else null
                }
        // Joins the selected addon ids with commas in the same way as seatIds.
        val addonIds = selectedAddons?.joinToString(",") { it.id }
        // The request field names do not follow the local names: param 2 fills emailId, param 0
        // fills ticketId and param 1 fills uuid.
        val cancellationBreakupPolicyRequestBody = CancellationBreakupPolicyRequestBody(
                // The view model passes (ticket number, uuid, email id) as params 0-2.
                emailId = ticketHeaderId,
                ticketId = ticketInstanceId,
                uuid = serviceType,
                selectedSeats = seatIds,
                selectedAddons = addonIds
        )
        // Network and internal errors are rethrown inside map, so they and any exception raised
        // while building items are turned into a failed Result by onErrorReturn before reaching
        // the callback on the main scheduler.
        val disposable = cancellationRepository.getCancellationPolicyDetails(cancellationBreakupPolicyRequestBody)
                .subscribeOn(ioScheduler)
                .observeOn(computationScheduler)
                .map {
                    // Each branch yields a Result, so the callback sees success or failure and
                    // never an error signal from the stream.
                    when (it) {
                        is NetworkResponse.Success -> {
                            // The overview and breakup items are built from the already filtered
                            // selections, so unselected passengers and addons do not appear on the
                            // confirmation list.
                            val overviewItemStates = buildItemStates(
                                    selectedPassengers as? List<CancellationScreenState.Passenger>?,
                                    selectedAddons as? List<CancellationScreenState.Addon>?,
                                    it.body as CancellationBreakUpPolicyResponse
                            )
                            // Policy tables are built from the same response items, as a separate
                            // map for the policy part of the screen.
                            val policiesStates = getCancellationPolicyItems(
                                    (it.body as CancellationBreakUpPolicyResponse).tcpPromotionalText,
                                    (it.body as CancellationBreakUpPolicyResponse).items,
                                    resourceRepository)
                            val amountToRefund = CurrencyUtils.getFormattedFareWithCurrencySymbol((it.body as CancellationBreakUpPolicyResponse).refundAmount)
                            // totalPassengersCount counts every passenger in the map, selected or
                            // not.
                            val policyScreenData = CancellationPolicyScreenData(
                                    confirmationScreenItems = overviewItemStates,
                                    cancellationPolicyScreenItems = policiesStates,
                                    totalRefundableAmount = amountToRefund,
                                    totalPassengersCount = passengers?.size ?: 0,
                                    response = it.body as CancellationBreakUpPolicyResponse
                            )
                            Result.success(policyScreenData)
                        }
                        is NetworkResponse.ServerError -> {
                            // The error body may be null; then code is null and the message falls
                            // back to the generic error string.
                            val body = it.body as CancellationBreakupPolicyErrorResponse?
                            val code = body?.code
                            val message = body?.detailedMessage ?: resourceRepository.getString(R.string.something_wrong)
                            // Comparing as a Double lets codes such as 1000.07 be matched by
                            // value; a null code goes to the else branch and gives a plain
                            // Exception with the message.
                            when (code?.toDouble()) {
                                400.49, 400.56 -> Result.failure(CancelException.TicketCancellationPolicyException(message))
                                400.25, 1000.08 -> Result.failure(CancelException.TicketAlreadyCancelledException(message))
                                // The downtime failure carries two texts, the local downtime
                                // string and the server's message.
                                1000.07 -> Result.failure(CancelException.CancellationDownTimeException(resourceRepository.getString(R.string.rtc_downtime), message))
                                else -> Result.failure(Exception(message))
                            }
                        }
                        is NetworkResponse.NetworkError -> throw it.error
                        is NetworkResponse.InternalError -> throw it.throwable
                    }
                }
                .onErrorReturn { Result.failure(Exception(it)) }
                .observeOn(mainScheduler)
                .subscribe(callback)
        // Registering the subscription lets the base processor dispose it, so a pending request
        // need not outlive the processor.
        addDisposable(disposable)
    }

    /**
     * Fills the confirmation list in a fixed order: the total refund row first, then the selection
     * overview, then the fare breakup items from getBreakUpItems.
     */
    private fun buildItemStates(
            selectedPassengers: List<CancellationScreenState.Passenger>?,
            selectedAddons: List<CancellationScreenState.Addon>?,
            response: CancellationBreakUpPolicyResponse
    ): LinkedHashMap<String, CancellationScreenState.ItemState> {

        // A LinkedHashMap keeps insertion order, which is the display order; putting an item whose
        // id is already present replaces the value but keeps its original position.
        val itemStates = LinkedHashMap<String, CancellationScreenState.ItemState>()
        // The third text is upper-cased with the no-argument uppercase, which does not depend on
        // the device locale.
        val totalBreakUpItem = CancellationScreenState.ItemState.TotalRefundItemState(
                resourceRepository.getString(R.string.total_refund_amount),
                CurrencyUtils.getFormattedFareWithCurrencySymbol(response.refundAmount),
                resourceRepository.getString(R.string.why_this_amount).uppercase()
        )
        itemStates[totalBreakUpItem.id] = totalBreakUpItem

        // The title is only made when at least one passenger is selected; with two seats the
        // plural resource picks its form for a count of 2.
        val selectedPassengersTitle = if (selectedPassengers?.isNotEmpty() == true) {
            selectedPassengers.size.let { size ->
                val format = resourceRepository.getQuantityString(R.plurals.seats_to_be_cancelled, size)
                format
            }
        } else null
        // Each pair holds the seat id and a heading such as "A1 - " followed by the passenger
        // name.
        val selectedPassengersTicketHeadings = selectedPassengers?.map {
            Pair(it.seatId, "${it.seatId} - ${it.name}")
        }
        // Gives an addon title only when at least one addon is selected, as for passengers.
        val selectedAddonsTitle = if (selectedAddons?.isNotEmpty() == true) {
            selectedAddons.size.let { size ->
                val format = resourceRepository.getQuantityString(R.plurals.addons_to_be_cancelled, size)
                format
            }
        } else null
        // The pair's first element is the quantity label, so an addon with quantity.first of 2
        // gives ("(x2)", "<title> (x2)").
        val selectedAddonsTicketHeadings = selectedAddons?.map {
            Pair("(x${it.quantity.first})", "${it.title} (x${it.quantity.first})")
        }
        val overviewItemState = CancellationScreenState.ItemState.OverviewItemState(
                passengerTitle = selectedPassengersTitle,
                passengers = selectedPassengersTicketHeadings,
                addonTitle = selectedAddonsTitle,
                addons = selectedAddonsTicketHeadings
        )
        itemStates[overviewItemState.id] = overviewItemState

        // The breakup items are appended after the overview, so they appear below it.
        val breakUpItems = getBreakUpItems(response.tcpPromotionalText, response.items, resourceRepository)
        itemStates.putAll(breakUpItems)


        return itemStates
    }

    companion object {
        /**
         * Builds one expandable fare breakup item per BUS item and at most one combined item for
         * all other item types, keyed by item id in that order.
         */
        fun getBreakUpItems(tcpPromotionalText: String?,
                            cancellationItems: List<CancellationItem>,
                            resourceRepository: ResourceRepository): LinkedHashMap<String, CancellationScreenState.ItemState> {
            val itemStates = LinkedHashMap<String, CancellationScreenState.ItemState>()
            //filtering bus items
            val busItems = cancellationItems.filter { it.itemType == "BUS" }

            // BUS items are collected first and only added to the map once all of them are built,
            // so they precede the addon item.
            val ticketFareBreakUpItems = mutableListOf<CancellationScreenState.ItemState.TicketFareBreakUpItemState>()
            // The index counts BUS items only, giving ids busTicket0, busTicket1 and so on.
            busItems.forEachIndexed { index, cancellationItem ->
                val fareBreakUps = mutableListOf<CancellationScreenState.FareBreakUp>()
                // One row per refundBreakUp entry, showing the paid amount and the refundable
                // amount.
                fareBreakUps.addAll(cancellationItem.refundBreakUp.map {
                    CancellationScreenState.FareBreakUp(
                            name = it.displayName,
                            paid = CurrencyUtils.getFormattedFareWithCurrencySymbol(it.amount),
                            refund = CurrencyUtils.getFormattedFareWithCurrencySymbol(it.refundAmount)
                    )
                })
                //handle offerBreakUp
                fareBreakUps.addAll(cancellationItem.offerBreakUp?.map {
                    // Offer rows get a "(-)" suffix, and their refund column shows nonRefundAmount
                    // rather than a refund.
                    CancellationScreenState.FareBreakUp(
                            name = "${it.displayName} (-)",
                            paid = CurrencyUtils.getFormattedFareWithCurrencySymbol(it.amount),
                            refund = CurrencyUtils.getFormattedFareWithCurrencySymbol(it.nonRefundAmount)
                    )
                } ?: emptyList())

                // The total row repeats the item's totalPaid and refundAmount under a capitalized
                // "total" label.
                val totalItem = Triple(
                        first = resourceRepository.getString(R.string.total).capitalize(),
                        second = CurrencyUtils.getFormattedFareWithCurrencySymbol(cancellationItem.totalPaid),
                        third = CurrencyUtils.getFormattedFareWithCurrencySymbol(cancellationItem.refundAmount)
                )
                // The message uses the cancellationString of the first slot marked currentSlot; if
                // cancelPolicy is null or no slot is current, the string template inserts the text
                // null.
                ticketFareBreakUpItems.add(CancellationScreenState.ItemState.TicketFareBreakUpItemState(
                        itemId = "busTicket$index",
                        title = resourceRepository.getString(R.string.bus_ticket).uppercase(Locale.getDefault()),
                        message = "${
                            resourceRepository.getString(R.string.your_cancellation_time_falls)
                        }: ${
                            cancellationItem.cancelPolicy?.firstOrNull { it.currentSlot }?.cancellationString
                        }",
                        paid = resourceRepository.getString(R.string.amount_paid) to CurrencyUtils.getFormattedFareWithCurrencySymbol(cancellationItem.totalPaid),
                        refund = resourceRepository.getString(R.string.refundable_amount) to CurrencyUtils.getFormattedFareWithCurrencySymbol(cancellationItem.refundAmount),
                        fareBreakUpColumnTitles = Triple(
                                first = resourceRepository.getString(R.string.fare_breakup),
                                second = resourceRepository.getString(R.string.paid),
                                third = resourceRepository.getString(R.string.refund)
                        ),
                        fareBreakUps = fareBreakUps,
                        totalBreakUp = totalItem,
                        isExpandCollapseEnabled = cancellationItems.size > 1,
                        buttonText = resourceRepository.getString(R.string.show_fare_breakup),
                        tcpPromotionalText = tcpPromotionalText ?: ""
                ))
            }
            // Items go in under their own ids, in the order the BUS items appeared in the
            // response.
            itemStates.putAll(ticketFareBreakUpItems.map { Pair(it.id, it) }.toList())

            // Every item type other than BUS is treated as an addon.
            val addonItems = cancellationItems.filter { it.itemType != "BUS" }
            if (addonItems.isNotEmpty()) {
                val fareBreakUps = mutableListOf<CancellationScreenState.FareBreakUp>()
                // Both totals are plain sums, so addons paid at 100.0 and 50.5 give a paidTotal of
                // 150.5.
                val paidTotal = addonItems.fold(0.0) { acc, i -> acc.plus(i.totalPaid) }
                val refundTotal = addonItems.fold(0.0) { acc, i -> acc.plus(i.refundAmount) }

                // Each addon adds one row for its own totals, followed by one row per offer entry.
                addonItems.forEach { item ->
                    fareBreakUps.add(
                            CancellationScreenState.FareBreakUp(
                                    name = item.title,
                                    paid = CurrencyUtils.getFormattedFareWithCurrencySymbol(item.totalPaid),
                                    refund = CurrencyUtils.getFormattedFareWithCurrencySymbol(item.refundAmount),
                            )
                    )
                    // map is used only for its side effect here; the offer rows reuse the addon's
                    // title as their name.
                    item.offerBreakUp?.map {
                        fareBreakUps.add(
                                CancellationScreenState.FareBreakUp(
                                        name = item.title,
                                        paid = CurrencyUtils.getFormattedFareWithCurrencySymbol(it.amount),
                                        refund = CurrencyUtils.getFormattedFareWithCurrencySymbol(it.nonRefundAmount),
                                )
                        )
                    }
                }

                // The id comes from a random float, so it differs on every call and never matches
                // a busTicket key.
                val addonBreakUpItem = CancellationScreenState.ItemState.AddonsFareBreakUpItemState(
                        itemId = Random.nextFloat().toString(),
                        title = resourceRepository.getString(R.string.additional_services).uppercase(Locale.getDefault()),
                        message = null,
                        paid = resourceRepository.getString(R.string.amount_paid) to CurrencyUtils.getFormattedFareWithCurrencySymbol(paidTotal),
                        refund = resourceRepository.getString(R.string.refundable_amount) to CurrencyUtils.getFormattedFareWithCurrencySymbol(refundTotal),
                        fareBreakUpColumnTitles = Triple(
                                first = resourceRepository.getString(R.string.quantity),
                                second = resourceRepository.getString(R.string.paid),
                                third = resourceRepository.getString(R.string.refund)
                        ),
                        items = fareBreakUps,
                        buttonText = resourceRepository.getString(R.string.show_fare_breakup)
                )
                // Added last, so the addon breakup sits after all bus ticket items.
                itemStates[addonBreakUpItem.id] = addonBreakUpItem
            }
            return itemStates
        }

        /**
         * Builds the policy tables: a header and one table per BUS item, then a header and one
         * table per addon that has policy slots.
         */
        fun getCancellationPolicyItems(tcpPromotionalText: String?,
                                       cancellationItems: List<CancellationItem>,
                                       resourceRepository: ResourceRepository): LinkedHashMap<String, CancellationScreenState.ItemState> {
            val itemStates = LinkedHashMap<String, CancellationScreenState.ItemState>()
            // The display mode from the cached feature config picks the second column label: 1
            // shows refunds, any other value shows charges.
            val featureConfig = MemCache.getFeatureConfig()
            val cancellationDisplayMode = featureConfig.cancellationPolicyDisplayMode
            val tableColumnLabels =  when (cancellationDisplayMode) {
                1 -> resourceRepository.getString(R.string.text_cancellation_time) to resourceRepository.getString(R.string.canc_refunds)
                else -> resourceRepository.getString(R.string.text_cancellation_time) to resourceRepository.getString(R.string.cancellation_charges)
            }
            //filtering bus items
            val busItems = cancellationItems.filterNot { it.itemType != "BUS" }
            // The filterNot above with a negated test keeps only BUS items; with none, no bus
            // header or bus table is added.
            if (busItems.isNotEmpty()) {

                // Only one header is added for all bus tickets, keyed busTickets, ahead of their
                // tables.
                val policyHeaderItem = CancellationScreenState.ItemState.PolicyHeaderItemState(
                        itemId = "busTickets",
                        title = resourceRepository.getString(R.string.bus_ticket).uppercase(Locale.getDefault()),
                        message = resourceRepository.getString(R.string.cancellation_policy_highlighted_below),
                        tcpPromotionalText = tcpPromotionalText ?: ""
                )
                itemStates[policyHeaderItem.id] = policyHeaderItem

                val busTicketPolicyItems = mutableListOf<CancellationScreenState.ItemState.TicketPolicyItemState>()
                // The index counts BUS items only, giving busTicket0, busTicket1 and so on; these
                // ids live in a separate map from the breakup items.
                busItems.forEachIndexed { index, cancellationItem ->
                    val policies = mutableListOf<CancellationScreenState.Policy>()
                    cancellationItem.cancelPolicy?.forEach {
                        // A slot without endDateTime throws here, which ends the whole build;
                        // inside execute that reaches the callback as a failed Result.
                        val endDateTimeMilli = DateTimeUtils.getTimeInMilliseconds(it.endDateTime!!)
                        // the display mode is read again for every policy slot
                        val policyDisplayMode = MemCache.getFeatureConfig().cancellationPolicyDisplayMode
                        // With mode 1 the amount is refundableAmount and percentage is blank; with
                        // mode 0 both amount and percentage come from the slot; any other mode
                        // leaves both blank while the column header still reads as charges.
                        policies.add(CancellationScreenState.Policy(
                                name = it.cancellationString,
                                amount = when (policyDisplayMode) {
                                    1 -> it.refundableAmount ?: ""
                                    0 -> it.amount ?: ""
                                    else -> ""
                                },
                                percentage = when (policyDisplayMode) {
                                    1 -> ""
                                    0 -> it.percentage ?: ""
                                    else -> ""
                                },
                                isCurrentSlot = it.currentSlot,
                                endDateTimeInMills = endDateTimeMilli)
                        )
                    }
                    // The bus table carries the item's wngMsg as its extra messages.
                    busTicketPolicyItems.add(CancellationScreenState.ItemState.TicketPolicyItemState(
                            itemId = "busTicket$index",
                            columnTitles = tableColumnLabels,
                            policies = policies,
                            otherMessages = cancellationItem.wngMsg
                    ))
                }
                // Collecting first keeps every bus table after the bus header.
                itemStates.putAll(busTicketPolicyItems.map { Pair(it.id, it) }.toList().toMap())
            }
            //handle addon items
            val addonItems = cancellationItems.filterNot { it.itemType == "BUS" }
            // Any non-BUS item triggers the addons header, even if none of them has policy slots.
            if (addonItems.isNotEmpty()) {
                // Unlike the bus header, this header passes null as its promotional text instead
                // of an empty string.
                val policyHeaderItem = CancellationScreenState.ItemState.PolicyHeaderItemState(
                        itemId = "addons",
                        title = resourceRepository.getString(R.string.additional_services).uppercase(Locale.getDefault()),
                        message = resourceRepository.getString(R.string.cancellation_policy_highlighted_below),
                        tcpPromotionalText = null
                )
                itemStates[policyHeaderItem.id] = policyHeaderItem
                val addonPolicyItems = mutableListOf<CancellationScreenState.ItemState.AddonsPolicyItemState>()
                // Addons with a null or empty cancelPolicy get no table, but the index still
                // advances, so ids can skip, for example addon0 then addon2.
                addonItems.forEachIndexed { index, cancellationItem ->
                    if (cancellationItem.cancelPolicy?.isNotEmpty() == true) {
                        val policies = mutableListOf<CancellationScreenState.Policy>()
                        cancellationItem.cancelPolicy?.forEach {
                            // The same endDateTime rule applies as for bus slots.
                            val endDateTimeMilli = DateTimeUtils.getTimeInMilliseconds(it.endDateTime!!)
                            // the display mode is read again for every policy slot
                            val policyDisplayMode = MemCache.getFeatureConfig().cancellationPolicyDisplayMode
                            // Mode handling matches the bus policy rows.
                            policies.add(CancellationScreenState.Policy(
                                    name = it.cancellationString,
                                    amount = when( policyDisplayMode) {
                                        1 -> it.refundableAmount ?: ""
                                        0 -> it.amount ?: ""
                                        else -> ""
                                    },
                                    percentage = when( policyDisplayMode) {
                                        1 -> ""
                                        0 -> it.percentage ?: ""
                                        else -> ""
                                    },
                                    isCurrentSlot = it.currentSlot,
                                    endDateTimeInMills = endDateTimeMilli
                            ))
                        }
                        // Each addon table is labelled with the addon's title.
                        addonPolicyItems.add(CancellationScreenState.ItemState.AddonsPolicyItemState(
                                itemId = "addon$index",
                                name = cancellationItem.title,
                                columnTitles = tableColumnLabels,
                                policies = policies,
                                otherMessages = cancellationItem.wngMsg
                        ))
                    }
                }
                // The addon tables follow the addons header in response order.
                itemStates.putAll(addonPolicyItems.map { Pair(it.id, it) }.toList().toMap())
            }

            // The result order is: bus header, bus tables, addons header, addon tables; a section
            // is left out when it has no items.
            return itemStates
        }
    }
}
