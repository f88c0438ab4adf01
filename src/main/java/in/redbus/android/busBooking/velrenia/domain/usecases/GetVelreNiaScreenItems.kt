/*
 * Builds the ordered set of item states for the ticket-detail screen from one VelreNiaScreenState.
 * execute takes the state from its params array, runs getItems inside an RxJava Single and passes
 * the outcome to the callback as a Result, so thrown errors arrive as failures. getItems picks one
 * of two item lists, a package list or a regular list. It calls many small builders, each of which
 * returns an item or null based on journey status, ticket fields and flags, and collects the
 * non-null items in a map keyed by item type. A final pass copies the map into a LinkedHashSet and
 * can move one item in front of another. No builder modifies the state it reads.
 */
package `in`.redbus.android.busBooking.velrenia.domain.usecases

import android.text.TextUtils

import androidx.annotation.ColorRes

import `in`.redbus.android.App
import `in`.redbus.android.R
import `in`.redbus.android.base.BaseProcessor
import `in`.redbus.android.base.ResourceRepository
import `in`.redbus.android.busBooking.velrenia.VelreNiaViewModelHelper
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaAction
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaItemState
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaScreenState
import `in`.redbus.android.common.ErrorReporter
import `in`.redbus.android.payment.common.KeyValue
import com.lorralin.core.utils.data.MemCache
import `in`.redbus.android.util.DateUtils
import `in`.redbus.android.util.Utils
import `in`.redbus.android.utilities.CurrencyUtils
import `in`.redbus.android.utilities.DateTimeUtils

import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.disposables.Disposable

import java.text.SimpleDateFormat
import java.util.LinkedHashMap
import java.util.LinkedHashSet
import java.util.Locale

import kotlin.Result

/**
 * Stores the resource repository and the two feature flags that execute passes to getItems on
 * every call. The flags are fixed at construction, so changing either one needs a new instance.
 */
class GetVelreNiaScreenItems(
    private val resourceRepository: ResourceRepository,
    private val isPilgrimagePackageEnabled: Boolean,
    private val shouldShowPostFunnelAddons: Boolean,
    computationScheduler: Scheduler, mainScheduler: Scheduler
) :
    BaseProcessor<LinkedHashSet<VelreNiaItemState>>() {
    /**
     * Delivers exactly one Result to the callback per subscription. It is a success holding the
     * built set, or a failure when the state is missing or a builder throws.
     */
    override fun execute(
        params: Array<out Any?>,
        callback: (Result<LinkedHashSet<VelreNiaItemState>>) -> Unit
    ) {
        // params must hold at least one element. An empty array throws here, outside the Single,
        // so it is not turned into a failure result. Anything other than a VelreNiaScreenState in
        // slot 0 yields a NullPointerException failure.
        val state: VelreNiaScreenState? = params[0] as? VelreNiaScreenState
        // Single.create runs its block at subscription time. No scheduler operators are applied in
        // this chain, so getItems and the callback both run on the thread that called execute.
        // Anything thrown inside the block reaches onErrorReturn below.
        val disposable: Disposable = Single.create<Result<LinkedHashSet<VelreNiaItemState>>> { emitter ->
            if (state != null && !emitter.isDisposed) {
                emitter.onSuccess(
                    Result.success(
                        getItems(
                            state, isPilgrimagePackageEnabled, shouldShowPostFunnelAddons,
                            resourceRepository
                        )
                    )
                )
            } else if (!emitter.isDisposed) {
                // A missing or wrongly typed state is reported as a value rather than a Single
                // error, so it skips onErrorReturn and reaches the callback directly.
                emitter.onSuccess(Result.failure(NullPointerException()))
            }
        }
            .onErrorReturn {
                it.printStackTrace()
                // Non-Exception throwables, such as Errors, are wrapped so that the Result always
                // holds an Exception.
                Result.failure(if (it is Exception) it else Exception(it))
            }
            .subscribe {
                callback.invoke(it)
            }
        // The subscription is handed to BaseProcessor via addDisposable rather than kept here.
        addDisposable(disposable)
    }

    companion object {

        fun getItems(
            state: VelreNiaScreenState,
            isPilgrimagePackageEnabled: Boolean,
            shouldShowPostFunnelAddons: Boolean,
            resourceRepository: ResourceRepository
        ): LinkedHashSet<VelreNiaItemState> {

            // mutableMapOf creates a LinkedHashMap, so the order of the builder calls below is the
            // order in which items come out. Writing a key that is already present replaces the
            // item but keeps the key's first position.
            val map: MutableMap<Any, VelreNiaItemState> = mutableMapOf()

            // This single check chooses between two disjoint item lists. No item from the regular
            // list is built for a package ticket.
            val isPackage = checkIsTicketIsForPackageAndPilgrimage(state, isPilgrimagePackageEnabled)
            if (isPackage) {
                // Package list order: info and fare breakup first, then phone instructions,
                // modified or cancelled notice, the two fixed package items, in-journey tracking,
                // wake-up call and the header actions.
                getVelreNiaPackageInfoAndBreakupItemState(state, resourceRepository)?.let {
                    map[it.type] = it
                }
                getVelreNiaPhoneInstructionItemState(state, resourceRepository)?.let {
                    map[it.type] = it
                }
                getVelreNiaModifiedCancelledItemState(state, resourceRepository)?.let {
                    map[it.type] = it
                }
                getVelreNiaPackageInfoState(state)?.let {
                    map[it.type] = it
                }
                getVelreNiaPackageDetailState(state)?.let {
                    map[it.type] = it
                }
                getVelreNiaPackageBusTrackingItemState(state)?.let {
                    map[it.type] = it
                }
                // Unlike the regular list, the package list adds the wake-up item without the
                // country check.
                getVelreNiaWakeUpItemState(state)?.let {
                    map[it.type] = it
                }
                // The header actions are tinted with reschedule_bg here and with primaryColor in
                // the regular list.
                getHeaderActionItemState(state, R.color.reschedule_bg)?.let {
                    map[it.type] = it
                }
            } else {
                // The loading item is inserted first, so while the full ticket is still loading it
                // comes before every other item.
                getLoadingItemState(state)?.let {
                    map[it.type] = it
                }
                getVelreNiaPhoneInstructionItemState(state, resourceRepository)?.let {
                    map[it.type] = it
                }
                getHeaderActionItemState(state, R.color.primaryColor)?.let {
                    map[it.type] = it
                }
                getVelreNiaMessageItemState(state)?.let {
                    map[it.type] = it
                }
                getVelreNiaModifiedCancelledItemState(state, resourceRepository)?.let {
                    map[it.type] = it
                }
                getVelreNiaSafetyPlusAuditItemState(state)?.let {
                    map[it.type] = it
                }
                getVelreNiaSocialDistanceItemState(state)?.let {
                    map[it.type] = it
                }
                getVelreNiaSafetyPlusItemState(state)?.let {
                    map[it.type] = it
                }
                getVelreNiaAddToCalendarItemState(state)?.let {
                    map[it.type] = it
                }
                // The RedBuddy builder never returns null, so for a ticket with country "IND" this
                // item is always present.
                if (isIndianCountryForRedBuddy(state.ticketDetailState?.ticket?.country)) {
                    getVelreNiaRedBuddyItemState(state).let {
                        map[it.type] = it
                    }
                }
                getVelreNiaOnTimeGuaranteeItemState(state)?.let {
                    map[it.type] = it
                }
                // The Primo and return-trip builders are each called twice with the flag flipped,
                // and at most one call of each pair returns an item. With more than 60 minutes
                // left, the item lands at this earlier position. With 60 or fewer, the first call
                // gives null and the later call inserts it further down the list.
                getVelreNiaPrimoItemState(state, true)?.let {
                    map[it.type] = it
                }
                getVelreNiaReturnTripRedDealItemState(state, resourceRepository, true)?.let {
                    map[it.type] = it
                }

                // The before-journey item is built only for tickets whose country is exactly
                // "IND".
                if (isIndianCountry(state.ticketDetailState?.ticket?.country)) {
                    getVelreNiaBeforeJourneyItemState(state, resourceRepository)?.let {
                        map[it.type] = it
                    }
                }
                getVelreNiaQrCodeRefInstructionsState(state)?.let {
                    map[it.type] = it
                }
                getVelreNiaBpDpItemState(state)?.let {
                    map[it.type] = it
                }
                getVelreNiaBoardingPointImagesItemState(state)?.let {
                    map[it.type] = it
                }
                // This item appears only when the constructor flag is set and the screen state
                // holds post-funnel addon data.
                getVelreNiaPostFunnelAddonsItemState(
                    state,
                    shouldShowPostFunnelAddons,
                    resourceRepository
                )?.let {
                    map[it.type] = it
                }
                getVelreNiaGroupChatEntryItemState(state)?.let {
                    map[it.type] = it
                }
                getVelreNiaPrimoItemState(state, false)?.let {
                    map[it.type] = it
                }
                getVelreNiaReturnTripRedDealItemState(state, resourceRepository, false)?.let {
                    map[it.type] = it
                }
                // The wake-up item in the regular list is limited to country "IND", and it sits
                // after the Primo and return-trip items.
                if (isIndianCountryForWakeUp(state.ticketDetailState?.ticket?.country)) {
                    getVelreNiaWakeUpItemState(state)?.let {
                        map[it.type] = it
                    }
                }
                getVelreNiaBusAmenitiesItemState(state)?.let {
                    map[it.type] = it
                }
                getVelreNiaTravelTipsItemState(state)?.let {
                    map[it.type] = it
                }
                getVelreNiaRestStopsItemState(state)?.let {
                    map[it.type] = it
                }
                getVelreNiaInsuranceItemState(state, resourceRepository)?.let {
                    map[it.type] = it
                }
                getVelreNiaRatedTripItemState(state)?.let {
                    map[it.type] = it
                }
            }
            val itemsList: LinkedHashSet<VelreNiaItemState> = LinkedHashSet<VelreNiaItemState>()
            // The index of 6 in velreNiaItemOrder is compared against positions in the map's
            // iteration order below. A missing order list or a missing 6 gives -1, which no
            // position matches, so no reordering happens.
            val indexOfSafetyPlusAudit =
                (state.ticketDetailState?.ticket?.velreNiaItemOrder?.indexOf(6) ?: -1)
            var orderInd = 0
            // The item of type 8 is placed right before the item at the ordered position of type 6
            map.values.forEach {
                // Worked example: the order list gives index 2 and the map iterates A, B, C, D,
                // where D is the item under key 8. Step 0 adds A, step 1 adds B, step 2 adds D and
                // then C, and step 3 skips D. The result is A, B, D, C.
                if (orderInd == indexOfSafetyPlusAudit) {
                    // map[8] looks up the Int key 8. When no builder put an item under that key,
                    // the current item is added alone and nothing moves.
                    if (map[8] != null) {
                        itemsList.add(map[8]!!)
                        itemsList.add(it)
                    } else {
                        itemsList.add(it)
                    }
                } else {
                    // The contains check stops the key-8 item from being added a second time when
                    // the loop reaches its original position. If that item came earlier than the
                    // target position, it was already added and stays where it is.
                    if (!itemsList.contains(it)) {
                        itemsList.add(it)
                    }
                }
                ++orderInd
            }
            return itemsList
        }

        /**
         * True only when the flag is on, packageInfo exists with an id above 0, and itineraryData
         * exists. Any missing piece, including a missing ticket, falls back to the regular list.
         */
        fun checkIsTicketIsForPackageAndPilgrimage(
            state: VelreNiaScreenState,
            isPilgrimagePackageEnabled: Boolean
        ): Boolean {
            if (isPilgrimagePackageEnabled) {
                if (state.ticketDetailState?.ticket?.packageInfo != null && state.ticketDetailState?.ticket!!.packageInfo!!.id > 0 && state.ticketDetailState?.ticket!!.itineraryData != null) {
                    return true
                }
            }
            return false
        }

        /**
         * Returns the same object whatever the state, so the package list always contains this
         * item.
         */
        fun getVelreNiaPackageDetailState(state: VelreNiaScreenState): VelreNiaItemState.VelreNiaPackageDetailState? {
            return VelreNiaItemState.VelreNiaPackageDetailState
        }

        /**
         * Tracking shows only while the journey is IN_JOURNEY. The item is always built with
         * false.
         */
        fun getVelreNiaPackageBusTrackingItemState(state: VelreNiaScreenState): VelreNiaItemState.VelreNiaPackageBusTrackingItemState? {
            return if (state.journeyStatus == VelreNiaScreenState.JourneyStatus.IN_JOURNEY) {
                VelreNiaItemState.VelreNiaPackageBusTrackingItemState(false)
            } else {
                null
            }
        }

        /**
         * Turns ticket and itinerary data into the package summary and fare breakup.
         * Preconditions: the itinerary's trip route, when present, has at least two stops. When
         * bPDetails is present, its time is non-null, and dPDetails and its time are also present.
         * A ticket with no discount value fails at the discount check.
         */
        fun getVelreNiaPackageInfoAndBreakupItemState(
            state: VelreNiaScreenState,
            resourceRepository: ResourceRepository
        ): VelreNiaItemState.VelreNiaPackageInfoAndBreakupItemState? {
            val mobileNumber = state.ticketDetailState?.ticket?.mobileNo ?: ""
            val tin = "${resourceRepository.getString(R.string.tin)} : ${
                state.ticketDetailState?.ticket?.ticketNo ?: ""
            }"
            // Uses the package name unless it is empty, then falls back to the itinerary's boName.
            // The not-null assertion relies on the package check having already required
            // itineraryData.
            val tripName = state.ticketDetailState?.ticket?.packageInfo?.let {
                if (TextUtils.isEmpty(it.name)) state.ticketDetailState?.ticket?.itineraryData!!.boName
                else it.name
            } ?: state.ticketDetailState?.ticket?.itineraryData?.boName ?: ""
            val travelsName = state.ticketDetailState?.ticket?.travelsName ?: ""
            val nights = state.ticketDetailState?.ticket?.itineraryData?.durationNights ?: 0
            val days = state.ticketDetailState?.ticket?.itineraryData?.durationDays ?: 0
            // Counts above 1 use the plural resource, so 0 and 1 both get the singular text. For
            // example, 3 nights uses the nights format, while 1 night or 0 nights uses night. Days
            // follow the same rule but are joined as plain text, such as "3 " followed by the days
            // string.
            val durationNight =
                if (nights > 1) String.format(
                    resourceRepository.getString(R.string.nights),
                    nights
                ) else String.format(resourceRepository.getString(R.string.night), nights)
            val durationDay =
                if (days > 1) "$days ${resourceRepository.getString(R.string.days_camel)}" else "$days ${
                    resourceRepository.getString(
                        R.string.day
                    )
                }"
            val tripRoute = state.ticketDetailState?.ticket?.itineraryData?.tripRoute
            // The first two stops are read by index, so a route with fewer than two entries throws
            // instead of yielding empty cities.
            val cityOne = tripRoute?.get(0)?.city ?: ""
            val cityTwo = tripRoute?.get(1)?.city ?: ""
            // The third city is the third stop when the route has more than two, otherwise the
            // first stop again. For example, route A, B, C gives C, while route A, B gives A.
            val cityThree =
                if (tripRoute?.size ?: 0 > 2) tripRoute?.get(2)?.city ?: "" else tripRoute?.get(0)?.city
                    ?: ""
            var dateOne = ""
            var dateTwo = ""
            var dateThree = ""
            if (tripRoute != null) {
                // Stop dates are parsed as yyyy-MM-dd and handed to DateUtils.formatDate together
                // with the dd MMM output format.
                val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
                val formatter = SimpleDateFormat("dd MMM", Locale.ENGLISH)
                dateOne = DateUtils.formatDate(tripRoute?.get(0)?.date, dateFormat, formatter)
                dateTwo = DateUtils.formatDate(tripRoute?.get(1)?.date, dateFormat, formatter)
                // The third date mirrors the third city's index only when there are more than two
                // stops. For a two-stop route it takes stop 1's date, while the third city repeats
                // stop 0.
                dateThree = DateUtils.formatDate(
                    tripRoute?.get(if (tripRoute?.size ?: 0 > 2) 2 else 1)?.date,
                    dateFormat, formatter
                )
            }
            var boardingPointTime = ""
            var droppingPointTime = ""
            if (state.ticketDetailState?.ticket?.bPDetails != null) {
                var temp = state.ticketDetailState?.ticket?.bPDetails?.time
                // Drops everything from the first "(" onward and lowercases the rest without
                // trimming. For example, "10:30 PM (Mon)" becomes "10:30 pm " with its trailing
                // space.
                if (temp?.contains("(")!!) {
                    val tillSrtip = temp.indexOf("(")
                    temp = temp.substring(0, tillSrtip)
                }
                boardingPointTime = temp.lowercase(Locale.ENGLISH)
                temp = state.ticketDetailState?.ticket?.dPDetails?.time
                if (temp?.contains("(")!!) {
                    val tillSrtip = temp.indexOf("(")
                    temp = temp.substring(0, tillSrtip)
                }
                droppingPointTime = temp.lowercase(Locale.ENGLISH)
            }
            val boardingPoint = state.ticketDetailState?.ticket?.bPDetails?.location ?: ""
            val droppingPoint = state.ticketDetailState?.ticket?.dPDetails?.location ?: ""
            val priceBreakup = ArrayList<KeyValue>()
            // Each component's name is mapped through Utils.getComponentName. Its value goes
            // through its string form into BigDecimal and then Double, so a value of 150 becomes
            // 150.0.
            state.ticketDetailState?.ticket?.customerPriceBreakUp?.forEach {
                val keyValue = KeyValue().apply {
                    key = Utils.getComponentName(it.componentName)
                    value = it.value.toString().toBigDecimal().toDouble()
                }
                priceBreakup.add(keyValue)
            }
            // A positive discount is appended after all components under the literal key
            // "Discount". Zero or negative discounts add no row.
            if (state.ticketDetailState?.ticket != null && state.ticketDetailState?.ticket?.discount!! > 0) {
                val keyValue = KeyValue().apply {
                    key = "Discount"
                    value = state.ticketDetailState?.ticket?.discount.toString().toBigDecimal().toDouble()
                }
                priceBreakup.add(keyValue)
            }
            // The total comes from totalAmountPaid by the same string-to-BigDecimal route. It is
            // 0.0 when there is no ticket.
            val totalFare = state.ticketDetailState?.ticket?.let {
                it.totalAmountPaid.toString().toBigDecimal().toDouble()
            } ?: 0.0
            return VelreNiaItemState.VelreNiaPackageInfoAndBreakupItemState(
                mobileNumber,
                tin,
                tripName,
                travelsName,
                durationNight,
                durationDay,
                cityOne,
                cityTwo,
                cityThree,
                dateOne,
                dateTwo,
                dateThree,
                boardingPointTime,
                droppingPointTime,
                boardingPoint,
                droppingPoint,
                totalFare,
                priceBreakup
            )
        }

        fun getVelreNiaPackageInfoState(state: VelreNiaScreenState): VelreNiaItemState.VelreNiaPackageInfoState? {
            return VelreNiaItemState.VelreNiaPackageInfoState
        }

        /**
         * A CANCELLED journey always yields the notice, even without refund data, in which case
         * the time is empty and the amount may be null. Any other status yields a notice only when
         * refund data exists.
         */
        fun getVelreNiaModifiedCancelledItemState(
            state: VelreNiaScreenState,
            resourceRepository: ResourceRepository
        ): VelreNiaItemState.VelreNiaModifiedCancelledItemState? {
            return when (state.journeyStatus) {
                VelreNiaScreenState.JourneyStatus.CANCELLED -> {
                    VelreNiaItemState.VelreNiaModifiedCancelledItemState(
                        state.refundData?.dateTime ?: "",
                        state.refundData?.refundAmount,
                        resourceRepository.getString(R.string.ticket_has_been_cancelled),
                        resourceRepository.getString(R.string.refund_to_original_payment_method),
                        null,
                        null,
                        null,
                        hasCreatedPackageFromTicket = state.ticketDetailState?.ticket != null
                    )
                }

                else -> {
                    if (state.refundData != null) {
                        // A refund carrying a tin is treated as a modification and passes tin,
                        // uuId and orderUuid along. Without a tin it gets the cancelled text and
                        // those three are null.
                        if (state.refundData!!.tin != null) {
                            VelreNiaItemState.VelreNiaModifiedCancelledItemState(
                                state.refundData!!.dateTime,
                                state.refundData!!.refundAmount,
                                resourceRepository.getString(R.string.ticket_has_been_modified),
                                resourceRepository.getString(R.string.refund_to_original_payment_method),
                                state.refundData!!.tin,
                                state.refundData!!.uuId,
                                state.refundData!!.orderUuid,
                                hasCreatedPackageFromTicket = state.ticketDetailState?.ticket != null
                            )
                        } else {
                            VelreNiaItemState.VelreNiaModifiedCancelledItemState(
                                state.refundData!!.dateTime,
                                state.refundData!!.refundAmount,
                                resourceRepository.getString(R.string.ticket_has_been_cancelled),
                                resourceRepository.getString(R.string.refund_to_original_payment_method),
                                null,
                                null,
                                null,
                                hasCreatedPackageFromTicket = state.ticketDetailState?.ticket != null
                            )
                        }
                    } else {
                        null
                    }
                }
            }
        }

        fun getVelreNiaPhoneInstructionItemState(
            state: VelreNiaScreenState,
            resourceRepository: ResourceRepository
        ): VelreNiaItemState.VelreNiaPhoneInstructionItemState? {
            // Phone instructions need a loaded ticket and are hidden once the journey is cancelled
            // or completed.
            return if (state.ticketDetailState?.ticket != null && state.journeyStatus != VelreNiaScreenState.JourneyStatus.CANCELLED && state.journeyStatus !=
                VelreNiaScreenState.JourneyStatus.COMPLETED
            ) {
                // The instruction text depends only on the ticket's GPS flag.
                val text = if (state.ticketDetailState?.ticket!!.isGPSEnabled) {
                    resourceRepository.getString(R.string.bus_extra_text)
                } else {
                    resourceRepository.getString(R.string.bus_extra_text_without_gps)
                }
                return VelreNiaItemState.VelreNiaPhoneInstructionItemState(
                    text,
                    state.ticketDetailState?.ticket?.mobileNo,
                    true
                )
            } else
                null
        }

        private fun getVelreNiaRedBuddyItemState(state: VelreNiaScreenState): VelreNiaItemState.VelreNiaRedBuddyItemState {
            return VelreNiaItemState.VelreNiaRedBuddyItemState
        }

        fun getVelreNiaWakeUpItemState(state: VelreNiaScreenState): VelreNiaItemState.VelreNiaWakeUpItemState? {
            // A missing ticket makes wakeUpCallStatus null, which is unequal to -1, so the feature
            // counts as enabled here. Only an explicit -1 disables it.
            val isWakeUpEnabled = state.ticketDetailState?.ticket?.wakeUpCallStatus != -1
            return if (isWakeUpEnabled && (state.journeyStatus == VelreNiaScreenState.JourneyStatus.UPCOMING || state.journeyStatus ==
                        VelreNiaScreenState.JourneyStatus.IN_JOURNEY)
            ) {
                // The item is also dropped when wake-up data is missing or the boarding/dropping
                // item holds an error message.
                if (state.wakeUpItemData != null && state.velreNiaBpDpItemState?.errorMessage == null) VelreNiaItemState.VelreNiaWakeUpItemState(
                    state.ticketDetailState?.ticket?.mobileNo ?: "",
                    state.wakeUpItemData!!.isWakeUpCallEnabled
                ) else null
            } else {
                null
            }
        }

        private fun getVelreNiaOnTimeGuaranteeItemState(state: VelreNiaScreenState): VelreNiaItemState.VelreNiaOnTimeGuaranteeItemState? {
            // Requires a non-cancelled journey, isOTGEnable exactly true, and rbProgram equal to
            // 1.
            return if (state.journeyStatus != VelreNiaScreenState.JourneyStatus.CANCELLED && state.ticketDetailState?.ticket != null && state.ticketDetailState?.ticket!!.isOTGEnable == true && state.ticketDetailState?.ticket!!.rbProgram != null && state.ticketDetailState?.ticket!!.rbProgram == 1) {
                VelreNiaItemState.VelreNiaOnTimeGuaranteeItemState
            } else {
                null
            }
        }

        private fun isIndianCountryForRedBuddy(country: String?): Boolean {
            // These three checks are identical. Each matches only the exact, case-sensitive string
            // "IND", and null gives false.
            return country != null && country == "IND"
        }

        private fun isIndianCountry(country: String?): Boolean {
            return country != null && country == "IND"
        }

        private fun isIndianCountryForWakeUp(country: String?): Boolean {
            return country != null && country == "IND"
        }

        private fun getVelreNiaMessageItemState(state: VelreNiaScreenState): VelreNiaItemState.VelreNiaMessageItemState? {
            return if (state.journeyStatus == VelreNiaScreenState.JourneyStatus.UPCOMING || state.journeyStatus ==
                VelreNiaScreenState.JourneyStatus.IN_JOURNEY
            ) {
                // A message item is built only for UPCOMING or IN_JOURNEY journeys that carry a
                // non-null ticket message.
                if (state.ticketDetailState?.ticket?.message != null) VelreNiaItemState.VelreNiaMessageItemState(
                    state.ticketDetailState?.ticket!!.message
                ) else null
            } else {
                null
            }
        }

        private fun getVelreNiaPrimoItemState(
            state: VelreNiaScreenState,
            before_six_hr: Boolean
        ): VelreNiaItemState.VelreNiaPrimoItemState? {
            // Requires rbProgram equal to 2, a non-cancelled status, and UPCOMING or IN_JOURNEY. A
            // null timeLeftForTripToStartInMinutes gives null for both calls.
            return if (state.journeyStatus != VelreNiaScreenState.JourneyStatus.CANCELLED && state.ticketDetailState?.ticket?.rbProgram != null && state.ticketDetailState?.ticket!!.rbProgram == 2) {
                if (state.journeyStatus == VelreNiaScreenState.JourneyStatus.UPCOMING || state.journeyStatus ==
                    VelreNiaScreenState.JourneyStatus.IN_JOURNEY
                ) {
                    // The two branches split at 60 minutes with no overlap. For example, 61
                    // minutes left passes only the true call, and 60 passes only the false call.
                    if (before_six_hr) {
                        if (state.timeLeftForTripToStartInMinutes != null && state.timeLeftForTripToStartInMinutes!! > 60) VelreNiaItemState.VelreNiaPrimoItemState(
                            state.primoTrip
                        ) else
                            null
                    } else {
                        if (state.timeLeftForTripToStartInMinutes != null && state.timeLeftForTripToStartInMinutes!! <= 60) VelreNiaItemState.VelreNiaPrimoItemState(
                            state.primoTrip
                        ) else
                            null
                    }
                } else
                    null
            } else {
                null
            }
        }

        private fun getVelreNiaBusAmenitiesItemState(state: VelreNiaScreenState): VelreNiaItemState.VelreNiaBusAmenitiesItemState? {
            // Shown for UPCOMING or IN_JOURNEY journeys with at least one amenity. The
            // feedback-button flag is passed through from the state.
            return if (state.journeyStatus != VelreNiaScreenState.JourneyStatus.CANCELLED && (state.journeyStatus ==
                        VelreNiaScreenState.JourneyStatus.UPCOMING || state.journeyStatus ==
                        VelreNiaScreenState.JourneyStatus.IN_JOURNEY) && !state.amenities.isNullOrEmpty()
            ) VelreNiaItemState.VelreNiaBusAmenitiesItemState(
                state.amenities,
                state.showAmenityFeedbackButton
            ) else null
        }

        private fun getVelreNiaTravelTipsItemState(state: VelreNiaScreenState): VelreNiaItemState.VelreNiaTravelTipsItemState? {
            // Only the second element of the travelTips pair is checked for content, but the whole
            // pair goes into the item.
            return if (state.journeyStatus != VelreNiaScreenState.JourneyStatus.CANCELLED && (state.journeyStatus ==
                        VelreNiaScreenState.JourneyStatus.UPCOMING || state.journeyStatus ==
                        VelreNiaScreenState.JourneyStatus.IN_JOURNEY) && !state.travelTips?.second.isNullOrEmpty()
            ) VelreNiaItemState.VelreNiaTravelTipsItemState(state.travelTips) else null
        }

        private fun getVelreNiaRestStopsItemState(state: VelreNiaScreenState): VelreNiaItemState.VelreNiaRestStopsItemState? {
            // Needs a non-empty restStops list and an UPCOMING or IN_JOURNEY journey.
            return if (state.journeyStatus != VelreNiaScreenState.JourneyStatus.CANCELLED && (state.journeyStatus ==
                        VelreNiaScreenState.JourneyStatus.UPCOMING || state.journeyStatus ==
                        VelreNiaScreenState.JourneyStatus.IN_JOURNEY) && !state.restStops.isNullOrEmpty()
            ) VelreNiaItemState.VelreNiaRestStopsItemState(state.restStops) else null
        }

        private fun getVelreNiaPostFunnelAddonsItemState(
            state: VelreNiaScreenState,
            shouldShowPostFunnelAddons: Boolean,
            resourceRepository: ResourceRepository
        ): VelreNiaItemState.VelreNiaPostFunnelAddonsItemState? {
            // Both the constructor flag and the post-funnel addon state must be present. The title
            // and subtitle are read from the application context's resources.
            return if (shouldShowPostFunnelAddons && state.addonState?.postFunnelAddonState != null) {
                VelreNiaItemState.VelreNiaPostFunnelAddonsItemState(
                    App.getContext().resources.getString(R.string.additional_services),
                    App.getContext().resources.getString(R.string.check_out_addons),
                    state.addonState!!.postFunnelAddonState!!.addonInsurance,
                    state.addonState!!.postFunnelAddonState!!.response,
                    LinkedHashMap(state.addonState!!.postFunnelAddonState!!.postFunnelAddonItemStates)
                )
            } else {
                null
            }
        }

        private fun getVelreNiaInsuranceItemState(
            state: VelreNiaScreenState,
            resourceRepository: ResourceRepository
        ): VelreNiaItemState.VelreNiaInsuranceItemState? {
            // The provider name must be non-blank as well as non-null. A name made only of spaces
            // shows no insurance item.
            return if (state.journeyStatus != VelreNiaScreenState.JourneyStatus.CANCELLED && (state.journeyStatus ==
                        VelreNiaScreenState.JourneyStatus.UPCOMING || state.journeyStatus ==
                        VelreNiaScreenState.JourneyStatus.IN_JOURNEY) && state.ticketDetailState?.ticket?.insuranceProviderName != null && state.ticketDetailState?.ticket!!.insuranceProviderName?.isNotBlank() == true
            ) {
                // The text uses the capitalized provider name, while the image path is built from
                // the raw name followed by ".png".
                VelreNiaItemState.VelreNiaInsuranceItemState(
                    resourceRepository.getString(
                        R.string.text_insured_with,
                        state.ticketDetailState?.ticket!!.insuranceProviderName?.capitalize()
                    ),
                    "https://static.example/images/insurance/${state.ticketDetailState?.ticket!!.insuranceProviderName}.png"
                )
            } else {
                null
            }
        }

        private fun getVelreNiaReturnTripRedDealItemState(
            state: VelreNiaScreenState,
            resourceRepository: ResourceRepository,
            before_six_hr: Boolean
        ): VelreNiaItemState.VelreNiaReturnTripRedDealItemState? {
            // The offer is shown only if it has not been applied, its details exist, and its
            // expiry passes isValidJourneyDate. An unparsable or null expiry therefore hides the
            // offer.
            return if (state.journeyStatus != VelreNiaScreenState.JourneyStatus.CANCELLED && state.ticketDetailState?.ticket != null && !state.ticketDetailState?.ticket!!.isReturnOfferApplied &&
                state.ticketDetailState?.ticket!!.returnOfferDetail != null && isValidJourneyDate(
                    state.ticketDetailState?.ticket!!.returnOfferDetail?.returnOfferExpiry
                )
            ) {
                // Discount type 1 renders the offer as a percentage, so an offer of 10 becomes
                // "10%". Type 2 renders it as the currency symbol, a space and the amount. Any
                // other type leaves the discount text empty.
                val discount = when (state.ticketDetailState?.ticket!!.returnOfferDetail!!.rtoDiscountType) {
                    1 -> resourceRepository.getString(
                        R.string.return_trip_discount,
                        "${state.ticketDetailState?.ticket!!.returnOfferDetail!!.rtoOffer}%"
                    )

                    2 -> resourceRepository.getString(
                        R.string.return_trip_discount,
                        CurrencyUtils.getCurrencySymbol() + " " + "${state.ticketDetailState?.ticket!!.returnOfferDetail!!.rtoOffer}"
                    )

                    else -> ""
                }
                // The route is shown reversed, destination first and source second.
                val routeName = "${state.ticketDetailState?.ticket!!.destination} ➔ ${
                    state.ticketDetailState?.ticket!!.source
                }"
                val travelName = state.ticketDetailState?.ticket!!.travelsName
                var returnOfferExpiry = ""
                // If the expiry can't be formatted, the error is printed and the validity text
                // stays empty. The offer item is still built.
                try {
                    val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm", Locale.ENGLISH)
                    returnOfferExpiry = resourceRepository.getString(
                        R.string.return_trip_offer_validity,
                        DateTimeUtils.getDate(
                            state.ticketDetailState?.ticket!!.returnOfferDetail!!.returnOfferExpiry,
                            format = sdf.toPattern()
                        )
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // Uses the same 60-minute split as the Primo item, so each return-trip call pair
                // yields at most one item.
                if (before_six_hr) {
                    if (state.timeLeftForTripToStartInMinutes != null && state.timeLeftForTripToStartInMinutes!! > 60) VelreNiaItemState.VelreNiaReturnTripRedDealItemState(
                        discount,
                        routeName,
                        travelName,
                        returnOfferExpiry
                    ) else
                        null
                } else {
                    if (state.timeLeftForTripToStartInMinutes != null && state.timeLeftForTripToStartInMinutes!! <= 60) VelreNiaItemState.VelreNiaReturnTripRedDealItemState(
                        discount,
                        routeName,
                        travelName,
                        returnOfferExpiry
                    ) else
                        null
                }
            } else {
                null
            }
        }

        private fun getVelreNiaQrCodeRefInstructionsState(state: VelreNiaScreenState): VelreNiaItemState.VelreNiaQrCodeRefInstructionsState? {
            // Returns null only when the QR URL, terminal reference number and instruction set are
            // all empty. If any of them has content, a ticket exists, which is what the assertions
            // below rely on.
            return if (state.ticketDetailState?.ticket?.qrCodeUrl.isNullOrEmpty() && state.ticketDetailState?.ticket?.terminalRefNo.isNullOrEmpty() && state.ticketDetailState?.ticket?.terminalRefInstructionSet.isNullOrEmpty()) {
                null
            } else {
                VelreNiaItemState.VelreNiaQrCodeRefInstructionsState(
                    state.ticketDetailState?.ticket!!.terminalRefNo,
                    state.ticketDetailState?.ticket!!.terminalRefInstructionSet,
                    state.ticketDetailState?.ticket!!.qrCodeUrl
                )
            }
        }

        private fun getVelreNiaRatedTripItemState(state: VelreNiaScreenState): VelreNiaItemState.VelreNiaRatedTripItemState? {
            return if (state.journeyStatus == VelreNiaScreenState.JourneyStatus.COMPLETED && state.isTripRated) {
                // A completed, rated trip shows this item only when the feature config enables
                // trip feedback and the ticket is loaded.
                if (MemCache.getFeatureConfig().isVelreNiaTripFeedbackEnabled) {
                    if (state.ticketDetailState?.ticket != null) VelreNiaItemState.VelreNiaRatedTripItemState(
                        state.ticketDetailState?.ticket!!
                    ) else null
                } else {
                    null
                }
            } else {
                null
            }
        }

        private fun getVelreNiaSocialDistanceItemState(state: VelreNiaScreenState): VelreNiaItemState.VelreNiaSocialDistanceItemState? {
            return if (state.journeyStatus == VelreNiaScreenState.JourneyStatus.UPCOMING || state.journeyStatus ==
                VelreNiaScreenState.JourneyStatus.IN_JOURNEY
            ) {
                if (state.ticketDetailState?.ticket?.socialDistance != null) {
                    // ".png" is appended to the social-distance image URL, while slImageURL is
                    // passed through unchanged.
                    VelreNiaItemState.VelreNiaSocialDistanceItemState(
                        state.ticketDetailState?.ticket!!.socialDistance!!.title,
                        "${
                            state.ticketDetailState?.ticket!!.socialDistance!!.imageUrl
                        }.png",
                        state.ticketDetailState?.ticket!!.socialDistance!!.description,
                        state.ticketDetailState?.ticket!!.socialDistance!!.type,
                        state.ticketDetailState?.ticket!!.slImageURL
                    )
                } else {
                    null
                }
            } else {
                null
            }
        }

        private fun getVelreNiaAddToCalendarItemState(state: VelreNiaScreenState): VelreNiaItemState.VelreNiaAddToCalendarItemState? {
            // The add-to-calendar item is never shown
            return null
        }

        private fun getVelreNiaSafetyPlusItemState(state: VelreNiaScreenState): VelreNiaItemState.VelreNiaSafetyPlusItemState? {
            return if (state.journeyStatus == VelreNiaScreenState.JourneyStatus.UPCOMING || state.journeyStatus ==
                VelreNiaScreenState.JourneyStatus.IN_JOURNEY
            ) {
                // Returns the item already prepared in the state, which may itself be null, for
                // UPCOMING or IN_JOURNEY journeys only.
                return state.velreNiaSafetyPlusItemState
            } else {
                null
            }
        }

        private fun getVelreNiaSafetyPlusAuditItemState(state: VelreNiaScreenState): VelreNiaItemState.GenericOneItemState? {
            // Unlike most builders, this one ignores journey status. Any ticket carrying audit
            // data gets the item.
            return if (state.ticketDetailState?.ticket?.safetyPlusAudit != null) {
                val audit = state.ticketDetailState!!.ticket!!.safetyPlusAudit!!
                // Built as a generic card with the fixed id "safetyPlusAudit", an action that
                // opens the audit screen, and fixed colour resources.
                return VelreNiaItemState.GenericOneItemState(
                    "safetyPlusAudit",
                    audit.title,
                    audit.caption,
                    "${audit.imageUrl}.png",
                    audit.buttonText,
                    VelreNiaAction.OpenSafetyPlusAuditScreenAction,
                    null,
                    R.color.charcoal_grey,
                    R.color.charcoal_grey,
                    R.color.white,
                    R.color.floral_white,
                    R.color.dusky_blue
                )
            } else {
                null
            }
        }

        private fun getVelreNiaGroupChatEntryItemState(state: VelreNiaScreenState): VelreNiaItemState.VelreNiaGroupChatEntryItemState? {
            // Needs a signed-in user, where a null sign-in state counts as not signed in. It also
            // needs in-app chat enabled on the ticket's group chat details and an UPCOMING or
            // IN_JOURNEY journey.
            return if (state.journeyStatus != VelreNiaScreenState.JourneyStatus.CANCELLED && state.isUserSignedIn == true && state.ticketDetailState?.ticket != null && state.ticketDetailState?.ticket?.groupChatDetails?.isInAppChat == true && (state.journeyStatus == VelreNiaScreenState.JourneyStatus.UPCOMING || state.journeyStatus == VelreNiaScreenState.JourneyStatus.IN_JOURNEY)
            ) {
                VelreNiaItemState.VelreNiaGroupChatEntryItemState(
                    state.ticketDetailState?.ticket!!.groupChatDetails
                )
            } else {
                null
            }
        }

        private fun getVelreNiaBeforeJourneyItemState(
            state: VelreNiaScreenState,
            resourceRepository: ResourceRepository
        ): VelreNiaItemState.VelreNiaBeforeJourneyItemState? {
            // Time left is recomputed from the ticket through VelreNiaViewModelHelper rather than
            // read from the state. The item appears only with at least 12 × 60 = 720 minutes
            // remaining before an upcoming trip.
            return if (state.journeyStatus != VelreNiaScreenState.JourneyStatus.CANCELLED && state.journeyStatus ==
                VelreNiaScreenState.JourneyStatus.UPCOMING && state.ticketDetailState?.ticket != null && VelreNiaViewModelHelper.getTimeLeftForTripToStartInMinutes(
                    state.ticketDetailState?.ticket!!
                ) >= 12 * 60
            ) {
                VelreNiaItemState.VelreNiaBeforeJourneyItemState
            } else {
                null
            }
        }

        private fun getVelreNiaBpDpItemState(state: VelreNiaScreenState): VelreNiaItemState.VelreNiaBpDpItemState? {
            return if (state.journeyStatus != VelreNiaScreenState.JourneyStatus.CANCELLED && (state.journeyStatus ==
                        VelreNiaScreenState.JourneyStatus.UPCOMING || state.journeyStatus ==
                        VelreNiaScreenState.JourneyStatus.IN_JOURNEY)
            ) {
                // Passes through the prepared boarding/dropping item for UPCOMING or IN_JOURNEY
                // journeys.
                state.velreNiaBpDpItemState
            } else {
                null
            }
        }

        private fun getVelreNiaBoardingPointImagesItemState(state: VelreNiaScreenState): VelreNiaItemState.VelreNiaBoardingPointImagesItemState? {
            // Boarding point images are shown only before the trip starts, meaning an UPCOMING
            // status, and only when image data exists.
            return if (state.journeyStatus != VelreNiaScreenState.JourneyStatus.CANCELLED && state.journeyStatus ==
                VelreNiaScreenState.JourneyStatus.UPCOMING && state.boardingPointImagesPoko != null
            ) {
                VelreNiaItemState.VelreNiaBoardingPointImagesItemState(state.boardingPointImagesPoko)
            } else {
                null
            }
        }

        /**
         * True when the time is still ahead or falls on today's date. An expiry earlier today
         * therefore still counts as valid.
         */
        private fun isValidJourneyDate(journeyDateOfTripString: String?): Boolean {
            if (journeyDateOfTripString == null)
                return false
            val journeyDateOfTripFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm", Locale.ENGLISH)
            try {
                // SimpleDateFormat.parse(String) reads from the start of the text and can ignore
                // trailing characters, so seconds or a zone after HH:mm don't cause a failure.
                val journeyDateOfTrip = journeyDateOfTripFormat.parse(journeyDateOfTripString)
                val currentTimeMillis = System.currentTimeMillis()
                return currentTimeMillis <= journeyDateOfTrip.time || DateUtils.isToday(
                    journeyDateOfTrip
                )
            } catch (e: Exception) {
                // Parse failures are logged and treated as invalid.
                ErrorReporter.logException(e)
            }
            return false
        }

        fun getLoadingItemState(state: VelreNiaScreenState): VelreNiaItemState.LoadingItemState? {
            // Shown while the state is anything other than full ticket data, including a null
            // ticketDetailState, unless an exception has been recorded.
            return if (state.ticketDetailState !is VelreNiaScreenState.TicketDetailState.FullTicketDetailData
                && state.exception == null
            )
                VelreNiaItemState.LoadingItemState
            else null
        }

        fun getHeaderActionItemState(
            state: VelreNiaScreenState,
            @ColorRes tintColor: Int
        ): VelreNiaItemState.HeaderActionItemState? {
            // Header actions exist only for loaded tickets whose journey is neither cancelled nor
            // completed.
            return if (state.journeyStatus != VelreNiaScreenState.JourneyStatus.CANCELLED && state.journeyStatus != VelreNiaScreenState.JourneyStatus.COMPLETED
            ) {
                if (state.ticketDetailState?.ticket != null) {
                    // Cancellability is three-valued. An unknown policy gives false during the
                    // journey and null otherwise. A known policy gives true only if it allows
                    // cancellation and the journey is UPCOMING.
                    val isTicketCancellable: Boolean? =
                        when (state.cancellationPolicyState.isTicketCancellable) {
                            null -> {
                                if (state.journeyStatus == VelreNiaScreenState.JourneyStatus.IN_JOURNEY)
                                    false else null
                            }

                            else -> {
                                state.cancellationPolicyState.isTicketCancellable == true && state.journeyStatus == VelreNiaScreenState.JourneyStatus.UPCOMING
                            }
                        }
                    // Rescheduling is offered only before the journey starts and when the ticket
                    // allows it.
                    val isTicketRescheduleable =
                        state.journeyStatus == VelreNiaScreenState.JourneyStatus.UPCOMING && state.ticketDetailState?.ticket!!.isReschedulable
                    // For UPCOMING or IN_JOURNEY journeys, exactly one of need-help and share is
                    // true. For example, IN_JOURNEY with an unknown policy gives cancel false and
                    // reschedule false, so share is true. UPCOMING with an unknown policy gives
                    // cancel null, so need-help is true. isPackage reflects whether the reschedule
                    // response carries reschedule data.
                    VelreNiaItemState.HeaderActionItemState(
                        isCancelAvailable = isTicketCancellable,
                        isRescheduleAvailable = isTicketRescheduleable,
                        isNeedHelpAvailable = (isTicketCancellable == null || isTicketCancellable || isTicketRescheduleable) && (state.journeyStatus
                                == VelreNiaScreenState.JourneyStatus.UPCOMING || state.journeyStatus ==
                                VelreNiaScreenState.JourneyStatus.IN_JOURNEY),
                        isShareAvailable = isTicketCancellable != null && !isTicketCancellable && !isTicketRescheduleable && (state.journeyStatus
                                == VelreNiaScreenState.JourneyStatus.UPCOMING || state.journeyStatus ==
                                VelreNiaScreenState.JourneyStatus.IN_JOURNEY),
                        tintColor = tintColor,
                        isPackage = state.rescheduleFlowFullResponse?.reschedule != null,
                        null,
                        rescheduleFlowErrorTitle = state.rescheduleFlowFullResponse?.rescheduleError,
                        rescheduleFullFlowData = state.rescheduleFlowFullResponse
                    )
                } else null
            } else {
                null
            }
        }
    }
}
