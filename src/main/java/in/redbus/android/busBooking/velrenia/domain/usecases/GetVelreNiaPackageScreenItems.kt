/*
 * Turns a VelreNiaScreenState into the optional item states of a package-booking screen, and each
 * function returns null when its item should be hidden. Most hide their item based on
 * journeyStatus and on whether a ticket is loaded, so a CANCELLED or COMPLETED journey drops the
 * header actions, phone instructions and wake-up item. The functions that build text take a
 * ResourceRepository for localized strings. The object holds no state, so the functions can be
 * called in any order and repeated on each new screen state.
 */
package `in`.redbus.android.busBooking.velrenia.domain.usecases

import android.text.TextUtils
import androidx.annotation.ColorRes
import com.lorralin.core.entities.payment.reqres.KeyValue
import `in`.redbus.android.R
import `in`.redbus.android.base.ResourceRepository
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaItemState
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaScreenState
import `in`.redbus.android.util.DateUtils
import `in`.redbus.android.util.Utils
import java.math.BigDecimal
import java.text.SimpleDateFormat
import java.util.Locale

object GetVelreNiaPackageScreenItems {

    /**
     * Example: policy true and UPCOMING gives canCancel true, enabled true, shown-disabled false.
     * Policy false and UPCOMING gives false, false, true. An unknown policy and UPCOMING gives
     * null, enabled true, shown-disabled false. IN_JOURNEY always gives canCancel false, so cancel
     * is shown disabled.
     */
    fun getHeaderActionItemState(
        state: VelreNiaScreenState,
        @ColorRes tintColor: Int
    ): VelreNiaItemState.HeaderActionItemState? {
        if (
            state.journeyStatus == VelreNiaScreenState.JourneyStatus.CANCELLED ||
            state.journeyStatus == VelreNiaScreenState.JourneyStatus.COMPLETED
        ) {
            return null
        }

        // A missing ticket hides the header as well, even for an active journey.
        val ticket = state.ticketDetailState?.ticket ?: return null

        // When the policy reports a value, cancel is allowed only if it is true and the status is
        // UPCOMING. When
        // it is unknown, IN_JOURNEY gives false and every other status gives null, meaning
        // undecided.
        val canCancel = state.cancellationPolicyState.isTicketCancellable?.let {
            it && state.journeyStatus == VelreNiaScreenState.JourneyStatus.UPCOMING
        } ?: when (state.journeyStatus) {
            VelreNiaScreenState.JourneyStatus.IN_JOURNEY -> false
            else -> null
        }

        // A null canCancel counts as allowed here, so an undecided policy leaves cancel enabled.
        val isCancelEnabled = (canCancel == null || canCancel == true) &&
            (state.journeyStatus == VelreNiaScreenState.JourneyStatus.UPCOMING || state.journeyStatus == VelreNiaScreenState.JourneyStatus.IN_JOURNEY)

        // This is true only when a definite false is known for an active journey. Any status other
        // than UPCOMING or IN_JOURNEY leaves both flags false.
        val isCancelionShownDisabled =
            canCancel != null && canCancel != true && (
                state.journeyStatus == VelreNiaScreenState.JourneyStatus.UPCOMING ||
                    state.journeyStatus == VelreNiaScreenState.JourneyStatus.IN_JOURNEY
                )

        return VelreNiaItemState.HeaderActionItemState(
            canCancel,
            false,
            isCancelEnabled,
            isCancelionShownDisabled,
            tintColor,
            state.cancellationPolicyForTicketResponse?.reschedule != null,
            null,
            state.cancellationPolicyForTicketResponse?.rescheduleError,
            null,
        )
    }

    fun getVelreNiaPackageInfoState(
        state: VelreNiaScreenState,
    ): VelreNiaItemState.VelreNiaPackageInfoState? {
        // The returned value is a fixed object that does not depend on the state.
        return VelreNiaItemState.VelreNiaPackageInfoState
    }

    fun getVelreNiaPackageDetailState(
        state: VelreNiaScreenState,
    ): VelreNiaItemState.VelreNiaPackageDetailState? {
        return VelreNiaItemState.VelreNiaPackageDetailState
    }

    fun getVelreNiaPhoneInstructionItemState(
        state: VelreNiaScreenState,
        resourceRepository: ResourceRepository,
    ): VelreNiaItemState.VelreNiaPhoneInstructionItemState? {
        val ticketDetail = state.ticketDetailState?.ticket
        if (ticketDetail == null ||
            state.journeyStatus == VelreNiaScreenState.JourneyStatus.CANCELLED ||
            state.journeyStatus == VelreNiaScreenState.JourneyStatus.COMPLETED
        ) {
            return null
        }

        // isGPSEnabled picks between the two instruction strings. The true/false branches cover
        // every case, so no else branch is needed.
        return VelreNiaItemState.VelreNiaPhoneInstructionItemState(
            message = when (ticketDetail.isGPSEnabled) {
                true -> resourceRepository.getString(R.string.bus_extra_text)
                false -> resourceRepository.getString(R.string.bus_extra_text_without_gps)
            },
            phoneNumber = ticketDetail.mobileNo,
            showBackground = true,
        )
    }

    fun getVelreNiaPackageInfoAndBreakupItemState(
        state: VelreNiaScreenState,
        resourceRepository: ResourceRepository,
    ): VelreNiaItemState.VelreNiaPackageInfoAndBreakupItemState? {
        // Every field falls back to an empty string, 0, 0.0 or an empty list, so this item is
        // built even when no ticket is loaded.
        return VelreNiaItemState.VelreNiaPackageInfoAndBreakupItemState(
            passengerNumber = state.ticketDetailState?.ticket?.mobileNo ?: "",
            ticketNumber = "${resourceRepository.getString(R.string.tin)} : ${state.ticketDetailState?.ticket?.ticketNo ?: ""}",
            senderName = state.ticketDetailState?.ticket?.let {
                val packageInfo = it.packageInfo ?: return@let null
                when (TextUtils.isEmpty(packageInfo.name)) {
                    false -> packageInfo.name
                    true -> it.itineraryData?.boName
                }
            } ?: state.ticketDetailState?.ticket?.itineraryData?.boName ?: "",
            senderSubTitle = state.ticketDetailState?.ticket?.travelsName ?: "",
            nights = (state.ticketDetailState?.ticket?.itineraryData?.durationNights ?: 0).let {
                if (it > 1) String.format(resourceRepository.getString(R.string.nights), it) else String.format(resourceRepository.getString(R.string.night), it)
            },
            days = (state.ticketDetailState?.ticket?.itineraryData?.durationDays ?: 0).let {
                if (it > 1) "$it ${resourceRepository.getString(R.string.days_camel)}" else "$it ${resourceRepository.getString(R.string.day)}"
            },
            firstCity = state.ticketDetailState?.ticket?.itineraryData?.tripRoute?.let {
                it[0].city
            } ?: "",
            secondCity = state.ticketDetailState?.ticket?.itineraryData?.tripRoute?.let {
                it[1].city
            } ?: "",
            thirdCity = state.ticketDetailState?.ticket?.itineraryData?.tripRoute?.let {
                // With only two stops the third city repeats the first. The third date below
                // repeats the second, which is index 1, not 0.
                when (it.size > 2) {
                    true -> it[2].city
                    false -> it[0].city
                }
            } ?: "",
            startDate = state.ticketDetailState?.ticket?.itineraryData?.tripRoute?.let {
                // Dates arrive as yyyy-MM-dd and are reformatted to day and short month in
                // English.
                DateUtils.formatDate(
                    it[0].date,
                    SimpleDateFormat(
                        "yyyy-MM-dd",
                        Locale.ENGLISH
                    ),
                    SimpleDateFormat("dd MMM", Locale.ENGLISH),
                )
            } ?: "",
            secondDate = state.ticketDetailState?.ticket?.itineraryData?.tripRoute?.let {
                DateUtils.formatDate(
                    it[1].date,
                    SimpleDateFormat(
                        "yyyy-MM-dd",
                        Locale.ENGLISH
                    ),
                    SimpleDateFormat("dd MMM", Locale.ENGLISH),
                )
            } ?: "",
            thirdDate = state.ticketDetailState?.ticket?.itineraryData?.tripRoute?.let {
                val index = if (it.size <= 2) 1 else 2
                DateUtils.formatDate(
                    it[index].date,
                    SimpleDateFormat(
                        "yyyy-MM-dd",
                        Locale.ENGLISH
                    ),
                    SimpleDateFormat("dd MMM", Locale.ENGLISH),
                )
            } ?: "",
            bpTime = state.ticketDetailState?.ticket?.bPDetails?.time?.let {
                // The text before the first "(" is kept and then lowercased. For example, "10:30
                // PM (Tue)" becomes "10:30 pm " with its trailing space.
                if (it.contains("(")) it.substring(0, it.indexOf("(")) else it
            }?.lowercase(
                Locale.ENGLISH,
            ) ?: "",
            // The dropping time is trimmed the same way as the boarding time
            dpTime = state.ticketDetailState?.ticket?.dPDetails?.time?.let {
                if (it.contains("(")) it.substring(0, it.indexOf("(")) else it
            }?.lowercase(
                Locale.ENGLISH,
            ) ?: "",
            bpLocation = state.ticketDetailState?.ticket?.bPDetails?.location ?: "",
            dpLocation = state.ticketDetailState?.ticket?.dPDetails?.location ?: "",
            totalFare = state.ticketDetailState?.ticket?.let {
                // The amount goes through its string form into BigDecimal before it is turned back
                // into a Double.
                BigDecimal(it.totalAmountPaid.toString()).toDouble()
            } ?: 0.0,
            fareBreakup = state.ticketDetailState?.ticket?.let { ticket ->
                buildList {
                    // Each price component becomes one entry, named by Utils.getComponentName, in
                    // the order of customerPriceBreakUp.
                    ticket.customerPriceBreakUp?.forEach {
                        add(
                            KeyValue().apply {
                                key = Utils.getComponentName(it.componentName)
                                value = BigDecimal(it.value.toString()).toDouble()
                            },
                        )
                    }
                    // A discount is added as a final "Discount" entry only when it is positive, so
                    // a zero discount adds no row.
                    if (ticket.discount > 0.0) {
                        add(
                            KeyValue().apply {
                                key = "Discount"
                                value = BigDecimal(ticket.discount.toString()).toDouble()
                            },
                        )
                    }
                }
            } ?: listOf(),
        )
    }

    fun getVelreNiaWakeUpItemState(
        state: VelreNiaScreenState,
    ): VelreNiaItemState.VelreNiaWakeUpItemState? {
        // If the ticket is missing, the -1 comparison is false, so the item can still appear with
        // an empty phone number. It is hidden when the boarding/dropping item reports an error.
        if (
            state.journeyStatus == VelreNiaScreenState.JourneyStatus.CANCELLED ||
            state.ticketDetailState?.ticket?.wakeUpCallStatus == -1 ||
            (state.journeyStatus != VelreNiaScreenState.JourneyStatus.UPCOMING && state.journeyStatus != VelreNiaScreenState.JourneyStatus.IN_JOURNEY) ||
            state.wakeUpItemData == null ||
            state.velreNiaBpDpItemState?.errorMessage != null
        ) {
            return null
        }

        // The wakeUpItemData null check above lets isWakeUpCallEnabled be read here without a safe
        // call.
        return VelreNiaItemState.VelreNiaWakeUpItemState(
            phoneNumber = state.ticketDetailState?.ticket?.mobileNo ?: "",
            isWakeUpCallEnabled = state.wakeUpItemData.isWakeUpCallEnabled,
        )
    }

    fun getVelreNiaPackageBusTrackingItemState(
        state: VelreNiaScreenState,
    ): VelreNiaItemState.VelreNiaPackageBusTrackingItemState? {
        // Bus tracking appears only during the journey, and its toggle starts unchecked.
        if (state.journeyStatus != VelreNiaScreenState.JourneyStatus.IN_JOURNEY) return null

        return VelreNiaItemState.VelreNiaPackageBusTrackingItemState(
            checked = false,
        )
    }
}
