/*
 * Turns fetched payment-instrument data into screen state. It dispatches the warning and the data,
 * wraps each item state in its own LiveData under the input's key, and collects follow-up SDK and
 * eligibility actions. Some actions go out immediately on the calling thread. The collected set,
 * plus a wallet-balance request, is posted to the main looper and dispatched on a later turn. A
 * section with id 94 runs through the Cred Pay checks and is left out of the section map when
 * PaymentV3Utils.shouldRemoveCredPay() is true.
 */
package `in`.redbus.android.payment.paymentv3.processor

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.alrovex.flywheel.Action
import com.lorralin.core.utils.L
import `in`.redbus.android.analytics.RBAnalyticsEventDispatcher
import `in`.redbus.android.payment.paymentv3.common.PaymentV3Utils
import `in`.redbus.android.payment.paymentv3.data.PaymentInstrumentData
import `in`.redbus.android.payment.paymentv3.data.PaymentScreenItemState
import `in`.redbus.android.payment.paymentv3.data.PaymentScreenState
import `in`.redbus.android.payment.paymentv3.data.actions.PaymentScreenAction
import java.util.LinkedHashMap

object ProcessPaymentInstrument {

    fun processPaymentInstrumentData(
        paymentInstrumentData: PaymentInstrumentData,
        amountToPay: String,
        isUserSignedIn: Boolean?,
        dispatchAction: (Action) -> Unit
    ) {
        dispatchAction(PaymentScreenAction.ShowWarningMessageAction(paymentInstrumentData.infoMessage))
        dispatchAction(PaymentScreenAction.UpdatePaymentInstrumentDataAction(paymentInstrumentData))
        // LinkedHashMap keeps the input's iteration order, so sections are listed in the order of
        // paymentScreenItemStates.
        val paymentInstrumentSectionLiveDataHashMap = LinkedHashMap<Int, LiveData<PaymentScreenItemState>>()
        // mutableSetOf keeps insertion order and drops equal actions, so an action queued twice is
        // dispatched once.
        val actionsSet = mutableSetOf<Action>()
        paymentInstrumentData.paymentScreenItemStates.forEach {
            val key = it.key
            val value = it.value
            // Reset for each item; only the section-94 path, with removal in effect, clears it.
            var shouldAddToPaymentSectionList = true
            when (value) {
                is PaymentScreenItemState.SavedCardState -> {
                    // Dispatched immediately rather than queued, and the saved-card item is still
                    // added to the map.
                    dispatchAction(PaymentScreenAction.GetUserSpecificPaymentInstrumentsAction)
                }

                is PaymentScreenItemState.PaymentSectionState<*> -> {
                    when (value) {
                        is PaymentScreenItemState.PaymentSectionState.UpiSectionState -> {
                            // When the UPI section's instrument map has key 188, a status reset to
                            // UNKNOWN is queued ahead of the Google Pay SDK check, and the set
                            // keeps that order.
                            value.paymentInstrumentStates[188]?.let {
                                L.d("Check Google Pay SDK status")
                                actionsSet.add(
                                    PaymentScreenAction.UpdateSdkStatusAction(
                                        value.commonPaymentSectionData.sectionId,
                                        188,
                                        PaymentScreenState.SdkStatus.UNKNOWN
                                    )
                                )
                                actionsSet.add(PaymentScreenAction.GooglePayAction.CheckGooglePaySdkStatusAction(key))
                            }

                            // The same pattern applies for key 164, but the PhonePe check carries
                            // both the item key and the instrument id 164.
                            value.paymentInstrumentStates[164]?.let {
                                L.d("Check PhonePe SDK status")
                                actionsSet.add(
                                    PaymentScreenAction.UpdateSdkStatusAction(
                                        value.commonPaymentSectionData.sectionId,
                                        164,
                                        PaymentScreenState.SdkStatus.UNKNOWN
                                    )
                                )
                                actionsSet.add(PaymentScreenAction.PhonePeAction.CheckPhonePeSdkStatusAction(key, 164))
                            }
                        }

                        is PaymentScreenItemState.PaymentSectionState.IndependentSectionState -> {
                            // If paymentInstrumentState or its common data is null, nothing is
                            // queued, no event is sent and the section stays in the map.
                            if (value.commonPaymentSectionData.sectionId == 94) {
                                value.paymentInstrumentState?.commonPaymentInstrumentData?.let {
                                    // When removal applies, the status is NA and the section is
                                    // excluded from the map; otherwise the status is UNKNOWN and
                                    // an eligibility check is queued next.
                                    val sdkStatus = if (PaymentV3Utils.shouldRemoveCredPay()) {
                                        shouldAddToPaymentSectionList = false
                                        PaymentScreenState.SdkStatus.NA
                                    } else
                                        PaymentScreenState.SdkStatus.UNKNOWN

                                    actionsSet.add(
                                        PaymentScreenAction.UpdateSdkStatusAction(it.sectionId, it.instrumentId, sdkStatus)
                                    )
                                    if (sdkStatus == PaymentScreenState.SdkStatus.UNKNOWN) {
                                        actionsSet.add(
                                            PaymentScreenAction.CredPayAction.CheckCredUserEligibilityAction(
                                                it.sectionId, it.instrumentId, it.name
                                            )
                                        )
                                    }
                                    // Sent whether or not the section is removed, with the install
                                    // check's result appended to the label.
                                    RBAnalyticsEventDispatcher.getInstance().paymentV3ScreenEvents.sendCredEvent(
                                        "Cred Pay",
                                        "App Presence Check_${PaymentV3Utils.isCredPayInstalled()}"
                                    )
                                }
                            }
                        }
                        else -> {}
                    }
                }
                else -> {}
            }

            if (shouldAddToPaymentSectionList) {
                val paymentInstrumentsSectionData = MutableLiveData<PaymentScreenItemState>().apply {
                    // postValue sets the value asynchronously on the main thread, so observers may
                    // receive it only after this method returns.
                    this.postValue(value)
                }
                paymentInstrumentSectionLiveDataHashMap[key] = paymentInstrumentsSectionData
            }
        }
        // The section map is dispatched synchronously, before any of the posted actions run.
        dispatchAction.invoke(PaymentScreenAction.UpdatePaymentInstrumentSectionsStateAction(paymentInstrumentSectionLiveDataHashMap))
        dispatchAction(PaymentScreenAction.UpdateSecondaryProgressBarStateAction(false))
        // Added last, so it is dispatched after every queued SDK and eligibility action.
        actionsSet.add(PaymentScreenAction.WalletAction.GetWalletBalancesAction)
        // Posting defers the queued actions to a later main-looper turn, after this method and the
        // synchronous dispatches above have finished.
        Handler(Looper.getMainLooper()).post {
            for (action in actionsSet) {
                dispatchAction(action)
            }
        }
    }

    // The posted task of processPaymentInstrumentData, for bpdpSelection's DispatchRunnable (kind 17).
    @JvmStatic
    fun dispatchActions(actionsSet: Set<Action>, dispatchAction: (Action) -> Unit) {
        // Runs synchronously on the calling thread, in the set's iteration order.
        for (action in actionsSet) {
            dispatchAction(action)
        }
    }
}
