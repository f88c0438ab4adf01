/*
 * Watches the action/state stream inherited from BasePaymentSideEffect for web payment actions.
 * When the user backs out of a web payment, it saves the pending booking as JSON in
 * SharedPreferences. Trip details come from BookingDataStore, while the amount and order id come
 * from the action itself.
 */
package com.lorralin.payment.domain.sideeffects.web

import android.content.SharedPreferences
import com.alrovex.flywheel.attachments.DispatcherProvider
import com.alrovex.flywheel.StateReserve
import com.lorralin.payment.entities.states.RedPaymentScreenState
import com.lorralin.redpay.core.base.BasePaymentSideEffect
import com.lorralin.redpay.foundation.base.RedPayServices
import com.lorralin.redpay.foundation.entities.actions.WebPaymentAction
import `in`.redbus.android.App
import `in`.redbus.android.data.objects.BookingDataStore
import `in`.redbus.android.data.objects.payments.PendingBookingStatusData
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch

/**
 * countryName picks the preferences key and currencyName is stored in the record, so both must
 * match the booking being paid.
 */
class WebPaymentSideEffect(
    private val countryName: String,
    private val currencyName: String,
    private val bookingDataStore: BookingDataStore,
    private val sharedPreferences: SharedPreferences,
    redPayServices: RedPayServices,
    stateReserve: StateReserve<RedPaymentScreenState>,
    dispatchers: DispatcherProvider
) : BasePaymentSideEffect<RedPaymentScreenState>(redPayServices, stateReserve, dispatchers) {

    init {
        // UNDISPATCHED runs the collector on the constructing thread until its first suspension,
        // so it starts listening during construction instead of waiting for the dispatcher.
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            actionStates
                .filter { it.action is WebPaymentAction }
                .collect { always ->
                    val action = always.action as WebPaymentAction
                    val state = always.state

                    // Only a back press is handled; every other web payment action is ignored.
                    when (action) {

                        is WebPaymentAction.UserPressedBackAction -> {
                            // Store the unfinished booking so its status can be checked later
                            scope.launch {
                                val webPaymentData = action.webPaymentData
                                // The key is per country, so with countryName "India" the record
                                // lands under "BOOKING_STATUS_India" and a later back press
                                // overwrites it. A null travelsName is stored as an empty string,
                                // and apply() updates memory at once while writing to disk in the
                                // background.
                                sharedPreferences.edit().putString(
                                    "BOOKING_STATUS_" + countryName,
                                    App.provideGson().toJson(
                                        PendingBookingStatusData(
                                            bookingDataStore.sourceCity.name,
                                            bookingDataStore.destCity.name,
                                            webPaymentData.amount,
                                            bookingDataStore.dateOfJourneyData,
                                            bookingDataStore.boardingPoint.timeInString,
                                            bookingDataStore.selectedBus.travelsName ?: "",
                                            webPaymentData.orderId,
                                            currencyName
                                        )
                                    )
                                ).apply()
                            }
                        }
                        else -> {}
                    }
                }
        }
    }
}
