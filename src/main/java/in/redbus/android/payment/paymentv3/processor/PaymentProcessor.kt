/*
 * Runs a fraud check on the selected payment instrument before payment starts and turns the result
 * into screen actions. Bus passengers from the journey and fields from the order info feed two
 * fraud-check parameter objects, which go to DoFraudCheck along with the merchant id and the
 * instrument's client id. A clean result stores the returned ids in the transient container and
 * starts the payment flow. A fraud verdict or a failure shows an error instead, and every screen
 * change goes out through dispatchAction in code order.
 */
package `in`.redbus.android.payment.paymentv3.processor

import com.alrovex.flywheel.Action
import com.lorralin.core.utils.L
import `in`.redbus.android.R
import `in`.redbus.android.base.ResourceRepository
import `in`.redbus.android.payment.bus.booking.createOrder.BusCreteOrderRequest
import `in`.redbus.android.payment.paymentv3.data.CyberSourceFraudCheckParams
import `in`.redbus.android.payment.paymentv3.data.OrderInfoState
import `in`.redbus.android.payment.paymentv3.data.PaymentScreenState
import `in`.redbus.android.payment.paymentv3.data.FenbenorFraudCheckParams
import `in`.redbus.android.payment.paymentv3.data.TransientPaymentDataContainer
import `in`.redbus.android.payment.paymentv3.data.actions.PaymentScreenAction

object PaymentProcessor {
    fun checkForFraud(transientPaymentDataContainer: TransientPaymentDataContainer,
                      journey: PaymentScreenState.Journey?,
                      orderInfoState: OrderInfoState?,
                      doFraudCheck: DoFraudCheck,
                      resourceRepository: ResourceRepository,
                      fraudCheckMerchantId: String?,
                      dispatchAction: (Action) -> Unit) {
        // Without a selected instrument the whole check is skipped and no action is dispatched, so
        // callers must set the instrument in the container first.
        transientPaymentDataContainer.selectedPaymentInstrument?.let { paymentInstrument ->
            val passengerList = journey?.journeyPassengers?.let { journeyPassengers ->
                journeyPassengers.filterIsInstance<PaymentScreenState.Journey.Passenger.Bus>().map { passengerData ->
                    BusCreteOrderRequest.Passenger().apply {
                        // Fields are copied one-to-one from each Bus passenger, since
                        // filterIsInstance drops other passenger kinds; a null journey or
                        // passenger list gives an empty list instead of skipping the check.
                        setIsPrimaryPassenger(passengerData.isPrimaryPassenger)
                        seatNumber = passengerData.onwardSelectedSeatNumbers
                        paxList = passengerData.paxList
                        citizenof = passengerData.citizenOf
                        isDetailsValid = passengerData.isDetailsValid
                        lastUpdatedTime = passengerData.lastUpdatedTime
                        solrId = passengerData.solrId
                    }
                }
            } ?: emptyList()
            // Missing order info does not stop the call: fare falls back to 0.0 and the order UUID
            // and creation time to empty strings, while the other fields pass through as null.
            // Both parameter objects get the same passenger list and instrument.
            doFraudCheck.execute(params = arrayOf(
                    CyberSourceFraudCheckParams(fare = (orderInfoState?.response?.orderFareSplitResponse?.totalPayable
                            ?: 0.0),
                            passengers = passengerList,
                            selectedPaymentInstrument = paymentInstrument, offerCode = orderInfoState?.response?.offerResponse?.offerData?.code),
                    FenbenorFraudCheckParams(itemInfo = orderInfoState?.response?.itemInfo,
                            selectedPaymentInstrument = paymentInstrument,
                            offerInfo = orderInfoState?.response?.offerResponse, orderUUID = orderInfoState?.response?.orderUuId
                            ?: "",
                            orderCreationTime = orderInfoState?.response?.orderCreationTimeUTC
                                    ?: "",
                            passengers = passengerList,
                            orderFareSplitResponse = orderInfoState?.response?.orderFareSplitResponse,
                            walletInfo = orderInfoState?.response?.walletResponse,
                            customerInfo = orderInfoState?.response?.customerInfo,
                            insuranceInfo = orderInfoState?.response?.insuranceInfo),
                    fraudCheckMerchantId,
                    paymentInstrument.clientId
            )) {
                // True only when the allowed-payment list exists and has at least one entry, so a
                // null offer response counts as having no PG-specific offers.
                val hasPgSpecificOffers = orderInfoState?.response?.offerResponse?.pgOfferAllowedPayment?.isNotEmpty() == true
                it.onSuccess {
                    // On a fraud verdict the progress message is hidden first, then exactly one
                    // error path runs, and PG-specific offers take precedence over the merchant-id
                    // check. For example, with offers present and merchant id "1", the user sees
                    // the PG-specific toast, not the invalid-card error.
                    if (it.isFraud) {
                        dispatchAction(PaymentScreenAction.ShowProgressBarMessageAction(Pair(false, "")))
                        if (hasPgSpecificOffers) {
                            dispatchAction(PaymentScreenAction.ShowErrorToastAction(resourceRepository.getString(R.string.fraud_check_pg_specific_error)))
                        } else {
                            if (fraudCheckMerchantId == "1") {
                                dispatchAction(PaymentScreenAction.ShowInvalidCardErrorAction(resourceRepository.getString(R.string.invalid_card)))
                                // The container is replaced by a copy with isSavedCardSelected set
                                // to true, while its fraud-check id and checksum keep their old
                                // values.
                                dispatchAction(PaymentScreenAction.UpdateTransientPaymentDataContainerAction(transientPaymentDataContainer.copy(isSavedCardSelected = true,)))
                            } else
                                dispatchAction(PaymentScreenAction.ShowErrorToastAction(resourceRepository.getString(R.string.fraud_check_detected)))
                        }
                    } else {
                        // The container is updated with the fraud check's bookingId and checkSum before
                        // StartPaymentFlowAction is dispatched, so the update is queued ahead of
                        // the start action.
                        dispatchAction(PaymentScreenAction.UpdateTransientPaymentDataContainerAction(transientPaymentDataContainer.copy(
                                fraudCheckId = it.bookingId, checkSum = it.checkSum)))
                        // Unlike the fraud and failure paths, this path dispatches no progress-bar
                        // action.
                        dispatchAction(PaymentScreenAction.StartPaymentFlowAction)
                    }
                }
                // A failure is shown with a fixed message rather than a resource string, and the
                // exception is both logged and printed.
                it.onFailure {
                    dispatchAction(PaymentScreenAction.ShowErrorToastAction("Something went wrong, Please try again"))
                    dispatchAction(PaymentScreenAction.ShowProgressBarMessageAction(Pair(false, "")))
                    L.e("Unable to complete fraud check: $it")
                    it.printStackTrace()
                }
            }
        }
    }
}
