/*
 * Drives the vouchers screen by publishing one MyVouchersScreenState through LiveData, with items
 * held in a LinkedHashMap keyed by voucher id. getVouchers loads the list through
 * GetMyVoucherItems. checkOrderStatus refreshes a single voucher from GetOrderStatus, and
 * countDownFinishedCallBack also triggers it when a voucher's timer ends. Every update copies the
 * current state, so state must already hold a value before any call, which is why init seeds a
 * default. Status text for toasts goes out through toastEvent, and
 * setupBookingDataStoreForSrpScreen copies a voucher's onward journey into the shared
 * BookingDataStore.
 */
package `in`.redbus.android.payment.myvouchers.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.lorralin.core.entities.common.CityData
import com.lorralin.core.entities.payment.voucher.DBTVoucherStatusResponse
import com.lorralin.core.entities.payment.voucher.DBTVoucherStatusResponse.VoucherStatus
import com.lorralin.core.utils.data.DateOfJourneyData

import `in`.redbus.android.R
import `in`.redbus.android.analytics.RBAnalyticsEventDispatcher
import `in`.redbus.android.base.BaseViewModelK
import `in`.redbus.android.common.SingleLiveEvent
import `in`.redbus.android.data.objects.BookingDataStore
import `in`.redbus.android.payment.myvouchers.domain.GetMyVoucherItems
import `in`.redbus.android.payment.myvouchers.domain.GetOrderStatus

import java.util.Calendar
import java.util.Locale

class MyVouchersViewModel(
    private val getMyVoucherItems: GetMyVoucherItems,
    private val getOrderStatus: GetOrderStatus
) : BaseViewModelK() {

    /**
     * Only this class writes the backing value, and observers read it through state.
     */
    private val myVouchersScreenState = MutableLiveData<MyVouchersScreenState>()

    val state: LiveData<MyVouchersScreenState>
        get() = myVouchersScreenState

    /**
     * Receives the payment status text from checkOrderStatus when shouldShowVoucherStatusToast
     * allows it.
     */
    val toastEvent = SingleLiveEvent<String>()

    /**
     * Given a voucher id when that voucher's countdown ends, it re-queries that voucher's order
     * status.
     */
    val countDownFinishedCallBack: (String) -> Unit = {
        checkOrderStatus(it)
    }

    init {
        // Seeds the defaults (loading true, no items), because each later copy on a null value
        // would leave state null.
        myVouchersScreenState.value = MyVouchersScreenState()
    }

    /**
     * Sends the same status name as two separate analytics events.
     */
    private fun sendVoucherStatusEvents(voucherStatus: DBTVoucherStatusResponse.VoucherStatus) {
        RBAnalyticsEventDispatcher.getInstance().busScreenEvents.sendVoucherStatusEvent(voucherStatus.name)
        RBAnalyticsEventDispatcher.getInstance().busScreenEvents.sendVoucherCompleteAfterEvent(voucherStatus.name)
    }

    /**
     * Replaces the whole item map and clears loading, refreshing and any earlier error in one
     * update.
     */
    private fun setupVouchers(vouchers: LinkedHashMap<String, MyVoucherItem>?) {

        myVouchersScreenState.value = state.value?.copy(
            myVoucherItems = vouchers,
            loading = false,
            refreshing = false,
            exception = null
        )
    }

    /**
     * With no else branch, a new VoucherStatus value forces a choice here. Only INITIATED, ACTIVE
     * and INPROGRESS produce a toast.
     */
    private fun shouldShowVoucherStatusToast(voucherStatus: DBTVoucherStatusResponse.VoucherStatus): Boolean =
        when (voucherStatus) {
            DBTVoucherStatusResponse.VoucherStatus.EXPIRED,
            DBTVoucherStatusResponse.VoucherStatus.GFT,
            DBTVoucherStatusResponse.VoucherStatus.CONFIRM,
            DBTVoucherStatusResponse.VoucherStatus.NONE,
            -> false

            DBTVoucherStatusResponse.VoucherStatus.INITIATED,
            DBTVoucherStatusResponse.VoucherStatus.ACTIVE,
            DBTVoucherStatusResponse.VoucherStatus.INPROGRESS,
            -> true
        }

    /**
     * Marks one voucher expired without a network call: red status text, hidden timer, zero
     * remaining time and the EXPIRED button state. An unknown id leaves the map as it was but
     * still republishes state.
     */
    private fun updateExpiredVoucherInList(id: String) {
        if (state.value?.myVoucherItems == null) return
        val myVouchers = state.value!!.myVoucherItems!!
        val voucher = myVouchers.get(id)
        val updatedVoucher = voucher?.copy(
            voucherStatusText_color_visibility = Triple(
                first = getMyVoucherItems.getPaymentStatusText(
                VoucherStatus.EXPIRED
            ), second = R.color.red_d8, third = true),
            voucherExpiryTimerVisibility = false,
            paymentExpiresInMilliSeconds = 0L,
            payButtonTextWithEnabled = getMyVoucherItems.getCallToActionButtonTextWithState(
                VoucherStatus.EXPIRED
            )
        )
        // Writes into the same map instance held by the current state, then republishes it.
        if (updatedVoucher != null) myVouchers.put(updatedVoucher.id, updatedVoucher)
        myVouchersScreenState.value = state.value?.copy(myVoucherItems = myVouchers)
    }

    fun checkOrderStatus(id: String) {
        // Does nothing until a list has loaded.
        if (state.value?.myVoucherItems == null) return
        val myVouchers = state.value!!.myVoucherItems!!
        val voucher = myVouchers.get(id)
        if (voucher != null) {
            // The flag is published before the request so the item can show that a check is
            // running.
            val actualVoucher = voucher.copy(checkingOrderStatus = true)
            myVouchers.put(actualVoucher.id, actualVoucher)

            myVouchersScreenState.value = state.value?.copy(
                myVoucherItems = myVouchers
            )

            // The callback builds from the captured voucher, so the copy it writes back carries
            // the checkingOrderStatus value from before the check, not the true set above.
            getOrderStatus.execute(voucher.orderId) { voucherState ->
                voucherState.onSuccess { voucherStatusResponse ->
                    val voucherStatus = voucherStatusResponse.statusValue
                    sendVoucherStatusEvents(voucherStatus)

                    val paymentStatusText = getMyVoucherItems.getPaymentStatusText(voucherStatus)

                    // Red for GFT, EXPIRED and NONE; green for every other status.
                    val color = when (voucherStatus) {

                        VoucherStatus.GFT,
                        VoucherStatus.EXPIRED,
                        VoucherStatus.NONE -> R.color.red_d8

                        VoucherStatus.INITIATED,
                        VoucherStatus.ACTIVE,
                        VoucherStatus.INPROGRESS,
                        VoucherStatus.CONFIRM -> R.color.track_green_dark
                    }

                    // A NONE status hides the status box through the Triple's third value.
                    val shouldPaymentBoxShown = (voucherStatus != VoucherStatus.NONE)

                    // A ticket number replaces the journey's only when both the journey and the
                    // response TIN exist. For example, with no return journey, returnTin stays
                    // null even if ReturnTIN is present.
                    val onwardTin = if (voucher.onwardJourney != null && voucherStatusResponse.OnwardTIN != null) {
                        voucher.onwardJourney?.copy(
                            ticketNumber = voucherStatusResponse.OnwardTIN,
                        )
                    } else voucher.onwardJourney
                    val returnTin = if (voucher.returnJourney != null && voucherStatusResponse.ReturnTIN != null) {
                        voucher.returnJourney?.copy(
                            ticketNumber = voucherStatusResponse.ReturnTIN,
                        )
                    } else voucher.returnJourney

                    val callToActionButtonTextWithState = getMyVoucherItems.getCallToActionButtonTextWithState(voucherStatus)

                    val voucherCountTimerVisibility = getMyVoucherItems.getVoucherCountTimerVisibility(voucherStatus)

                    val newVoucher = voucher.copy(
                        voucherStatusText_color_visibility = Triple(
                            first = paymentStatusText,
                            second = color,
                            third = shouldPaymentBoxShown
                        ),
                        onwardJourney = onwardTin,
                        returnJourney = returnTin,
                        voucherExpiryTimerVisibility = voucherCountTimerVisibility,
                        payButtonTextWithEnabled = callToActionButtonTextWithState
                    )

                    myVouchers.put(newVoucher.id, newVoucher)

                    // The toast is sent before the state update, and the text is the same one
                    // shown on the item.
                    if (shouldShowVoucherStatusToast(voucherStatus)) {
                        toastEvent.value = paymentStatusText
                    }

                    myVouchersScreenState.value = state.value?.copy(myVoucherItems = myVouchers)

                }.onFailure {
                    // On failure only the checking flag is reset; the status text, colour and
                    // button keep their previous values.
                    val retriedVoucher = voucher.copy(checkingOrderStatus = false)
                    myVouchers.put(retriedVoucher.id, retriedVoucher)
                    myVouchersScreenState.value = state.value?.copy(myVoucherItems = myVouchers)
                    RBAnalyticsEventDispatcher.getInstance().busScreenEvents.sendVoucherErrorEvent()
                    it.printStackTrace()
                }
            }
        }
    }

    fun getVouchers() {
        // Registers the use case with the base class before running it.
        addProcessor(getMyVoucherItems)

        getMyVoucherItems.execute {
            it.onSuccess { vouchers ->
                setupVouchers(vouchers)
            }.onFailure { exception ->
                myVouchersScreenState.value = (state.value)?.copy(
                    loading = false,
                    refreshing = false,
                    exception = when (exception) {
                        is Exception -> exception
                        else -> null
                    },
                )
                exception.printStackTrace()
            }
        }
    }

    fun refreshVouchers() {
        getVouchers()
        // The refreshing flag is set after the load is started; setupVouchers and the failure path
        // both clear it.
        myVouchersScreenState.value = state.value?.copy(refreshing = true)
    }

    /**
     * Does nothing when the voucher has no onward journey.
     */
    fun setupBookingDataStoreForSrpScreen(voucher: MyVoucherItem) {

        val journey = voucher.onwardJourney ?: return
        val source = CityData(journey.sourceId.toLong(), journey.sourceName)
        val destination = CityData(journey.destinationId.toLong(), journey.destinationName)

        val calendar = Calendar.getInstance(Locale.ENGLISH)
        // A journey time in the past is replaced by the current time. For example, yesterday's
        // journey yields today's date, while a future time is kept.
        calendar.timeInMillis =
            if (journey.journeyDateTime < System.currentTimeMillis()) System.currentTimeMillis() else journey.journeyDateTime

        // Calendar.MONTH is zero-based, so January is passed as 0.
        val validDateOfJourney = DateOfJourneyData(
            calendar[Calendar.DAY_OF_MONTH],
            calendar[Calendar.MONTH],
            calendar[Calendar.YEAR],
            calendar[Calendar.DAY_OF_WEEK],
        )

        with(BookingDataStore.getInstance()) {
            setSourceCity(source)
            setDestCity(destination)
            setDateOfJourneyData(validDateOfJourney)
        }
    }
}
