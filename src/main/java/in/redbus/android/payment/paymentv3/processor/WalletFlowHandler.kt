/*
 * Fetches wallet balances and links wallets through the passed-in GetWalletBalances and LinkWallet
 * objects, and reports every outcome only by calling dispatchAction. Fetched balance maps feed two
 * updaters. One rewrites wallet instrument states inside the wallet section item. The other
 * rewrites wallet status on the preferred-instrument list. Both read the current screen items from
 * live data keyed by item id, and both build each new WalletStatus through getWalletStatus, which
 * also sends analytics events. No screen state is written here except the section map's entries;
 * callers apply the dispatched actions.
 */
package `in`.redbus.android.payment.paymentv3.processor

import androidx.lifecycle.MutableLiveData
import com.alrovex.flywheel.Action
import com.lorralin.core.utils.currency.CurrencyUtils
import `in`.redbus.android.R
import `in`.redbus.android.analytics.bus.PaymentV3ScreenEvents
import `in`.redbus.android.base.ResourceRepository
import `in`.redbus.android.busBooking.search.SearchUtils
import `in`.redbus.android.payment.paymentv3.common.PaymentV3Utils
import `in`.redbus.android.payment.paymentv3.data.CommonPaymentInstrumentData
import `in`.redbus.android.payment.paymentv3.data.PaymentInstrumentState.WalletState.WalletStatus
import `in`.redbus.android.payment.paymentv3.data.PaymentScreenItemState
import `in`.redbus.android.payment.paymentv3.data.PaymentScreenItemState.PaymentSectionState.WalletSectionState
import `in`.redbus.android.payment.paymentv3.data.PaymentScreenItemState.PreferredInstrumentState
import `in`.redbus.android.payment.paymentv3.data.PaymentScreenState
import `in`.redbus.android.payment.paymentv3.data.actions.PaymentScreenAction.ShowErrorToastAction
import `in`.redbus.android.payment.paymentv3.data.actions.PaymentScreenAction.ShowProgressBarMessageAction
import `in`.redbus.android.payment.paymentv3.data.actions.PaymentScreenAction.WalletAction.UpdatePreferredInstrumentWalletStateAction
import `in`.redbus.android.payment.paymentv3.data.actions.PaymentScreenAction.WalletAction.UpdateWalletSectionStateAction
import `in`.redbus.android.payment.paymentv3.data.actions.PaymentScreenAction.WalletAction.WalletBalancesLoadedAction
import `in`.redbus.android.payment.paymentv3.data.actions.PaymentScreenAction.WalletAction.WalletLinkedAction
import `in`.redbus.android.payment.paymentv3.data.poko.LinkWalletRequestBody
import `in`.redbus.android.payment.paymentv3.data.poko.WalletBalanceResponse

object WalletFlowHandler {

    private const val TAG = "WalletFlowHandler"
    private const val EventInsufficient = "walletAmountInsufficient"

    fun getWalletBalances(
        paymentScreenState: PaymentScreenState?,
        amountToPay: String,
        balances: GetWalletBalances,
        dispatchAction: (Action) -> Unit
    ) {
        // When the screen state or its instrument data is null, no request is made and nothing is
        // dispatched.
        paymentScreenState?.paymentInstrumentData?.let { paymentInstrumentData ->
            val body =
                GetWalletBalances.getWalletBalanceRequestBody(paymentInstrumentData, amountToPay)

            balances.execute(body) { result ->
                val exception = result.exceptionOrNull()
                if (exception == null) {
                    val data = result.getOrThrow()
                    // An empty result dispatches nothing. Entries with a null key are dropped, so
                    // a result of {null: A, "128": B} is dispatched as {"128": B}.
                    if (data.isNotEmpty()) {
                        dispatchAction(WalletBalancesLoadedAction(data.entries.mapNotNull { (key, value) -> key?.let { it to value } }.toMap()))
                    }
                } else {
                    // A failed fetch is only printed; no action reaches the screen.
                    exception.printStackTrace()
                }
            }
        }
    }

    fun linkWallet(
        request: LinkWalletRequestBody,
        wallet: LinkWallet,
        resourceRepository: ResourceRepository,
        dispatchAction: (Action) -> Unit
    ) {
        // The success value is a pair whose second element is passed as the position and whose
        // first element is the linked wallet's balance response.
        wallet.execute(request) { result ->
            val exception = result.exceptionOrNull()
            if (exception == null) {
                val data = result.getOrThrow()
                val walletBalanceResponse = data.first
                val position = data.second
                dispatchAction(
                    WalletLinkedAction(
                        position,
                        walletBalanceResponse
                    )
                )
            } else {
                // On failure the error toast is dispatched first, then a progress-bar message
                // action with false and empty text, and then the stack trace is printed.
                dispatchAction(
                    ShowErrorToastAction(
                        resourceRepository.getString(
                            R.string.error_linking_account
                        )
                    )
                )
                dispatchAction(ShowProgressBarMessageAction(Pair(false, "")))
                exception.printStackTrace()
            }
        }
    }

    fun setWalletBalanceDataInPaymentInstrument(
        paymentScreenState: PaymentScreenState?,
        totalPayable: Double,
        walletData: Map<String, WalletBalanceResponse>,
        resourceRepository: ResourceRepository,
        paymentV3ScreenEvents: PaymentV3ScreenEvents,
        dispatchAction: (Action) -> Unit
    ) {
        // 75 is the key of the wallet section item
        val wsLiveData =
            paymentScreenState?.paymentScreenItemsState?.value?.get(75)

        // The item is used only if it exists, holds a value, passes SearchUtils'
        // WalletSectionState check and is a MutableLiveData; the type argument itself is not
        // checked at runtime. Otherwise the method ends without dispatching.
        val paymentScreenItemState =
            if (paymentScreenState != null && wsLiveData != null && wsLiveData.value != null &&
                SearchUtils.isLiveDataOfType(wsLiveData, WalletSectionState::class.java) &&
                wsLiveData is MutableLiveData<PaymentScreenItemState>
            ) {
                wsLiveData
            } else {
                null
            }

        paymentScreenItemState?.value?.let { sectionState ->
            if (sectionState is WalletSectionState) {
                // The section's own map is modified in place by the indexed writes below, and that
                // same map object is then sent in the action.
                val paymentInstrumentStates = sectionState.paymentInstrumentStates

                // only instrument ids 128 and 215 are updated here
                val map = walletData.filter {
                    // Keys are compared as strings, so the later toInt calls only ever see "128"
                    // or "215".
                    it.key == "128" || it.key == "215"
                }

                map.forEach { entry ->
                    val paymentInstrumentState = paymentInstrumentStates[entry.key.toInt()]

                    // A wallet id with no matching instrument in the section is skipped and leaves
                    // the map unchanged.
                    paymentInstrumentState?.let {
                        val walletStatus = getWalletStatus(
                            totalPayable,
                            entry.value,
                            it.walletStatus,
                            resourceRepository,
                            paymentV3ScreenEvents,
                            entry.key
                        )
                        // Only walletStatus is replaced; the other fields of the instrument state
                        // are kept by copy.
                        paymentInstrumentStates[entry.key.toInt()] =
                            it.copy(walletStatus = walletStatus)
                    }
                }

                // Dispatched whenever a wallet section state exists, even when no wallet entry
                // matched.
                dispatchAction(UpdateWalletSectionStateAction(paymentInstrumentStates = paymentInstrumentStates))
            }
        }
    }

    fun setWalletBalanceDataInPreferredPaymentInstrument(
        paymentScreenState: PaymentScreenState?,
        totalPayable: Double,
        walletData: Map<String, WalletBalanceResponse>?,
        resourceRepository: ResourceRepository,
        paymentV3ScreenEvents: PaymentV3ScreenEvents,
        dispatchAction: (Action) -> Unit
    ) {
        // 81 is the key of the preferred instrument item
        val psLiveData =
            paymentScreenState?.paymentScreenItemsState?.value?.get(81)

        val paymentScreenItemState =
            if (paymentScreenState != null && psLiveData != null && psLiveData.value != null &&
                SearchUtils.isLiveDataOfType(psLiveData, PreferredInstrumentState::class.java) &&
                psLiveData is MutableLiveData<PaymentScreenItemState>
            ) {
                psLiveData
            } else {
                null
            }

        val preferredInstruments =
            (paymentScreenItemState?.value as? PreferredInstrumentState)?.preferredInstrument
        // Nothing is dispatched unless both the wallet data and the preferred instrument list are
        // present.
        if (walletData != null && preferredInstruments != null) {
            // Preferred instruments whose instrument is not CommonPaymentInstrumentData are left
            // out here and so are missing from the dispatched list. When two share an
            // instrumentId, the later one wins.
            val commonInstrumentDataMap =
                preferredInstruments.filter { it.instrument is CommonPaymentInstrumentData }
                    .associateBy { (it.instrument as CommonPaymentInstrumentData).instrumentId }
                    .toMutableMap()
            // Only wallet "128" is applied. getWalletStatus is then called without an id, so the
            // default empty id follows the non-215 rules.
            val walletDataMap = walletData.filter { it.key == "128" }

            walletDataMap.forEach { entry ->
                val preferredInstrument = commonInstrumentDataMap[entry.key.toInt()]

                preferredInstrument?.let {
                    val walletStatus = getWalletStatus(
                        totalPayable,
                        entry.value,
                        it.walletStatus,
                        resourceRepository,
                        paymentV3ScreenEvents
                    )
                    // Reassigning an existing key keeps its position, so the dispatched list keeps
                    // the original order of the preferred instruments.
                    commonInstrumentDataMap[entry.key.toInt()] =
                        it.copy(walletStatus = walletStatus)
                }
            }

            dispatchAction(
                UpdatePreferredInstrumentWalletStateAction(
                    commonInstrumentDataMap.values.toList()
                )
            )
        }
    }

    /**
     * Derives display fields from one balance response. Example: id "128", linked, amount 300,
     * total 500 gives balance 300 with its formatted text, no link action, and sends
     * walletBalanceShown and walletAmountInsufficient. The same wallet unlinked gives a null
     * balance, link-account text and linkOptionDisplayed. Id "215", linked and not eligible, gives
     * no balance and no action, with isDisabled and displayLinkedIcon both true.
     */
    private fun getWalletStatus(
        totalPayable: Double,
        data: WalletBalanceResponse,
        existingWalletStatus: WalletStatus?,
        resourceRepository: ResourceRepository,
        paymentV3ScreenEvents: PaymentV3ScreenEvents,
        paymentInstrumentId: String = ""
    ): WalletStatus {
        // instrument id 215 shows no balance and no link action
        val balanceAmount =
            if (data.isLinked && paymentInstrumentId != "215") {
                data.amount
            } else {
                null
            }

        val balanceAmountToDisplay =
            if (data.isLinked && paymentInstrumentId != "215") {
                CurrencyUtils.getFormattedFareWithCurrencySymbol(data.amount)
            } else {
                null
            }

        val action =
            if (data.isLinked || paymentInstrumentId == "215") {
                null
            } else {
                resourceRepository.getString(R.string.link_account)
            }

        val walletMessage =
            if (data.message.isNullOrBlank() || data.message.isNullOrEmpty()) {
                null
            } else {
                Pair(
                    data.message,
                    PaymentV3Utils.getSubTitleTextColor(data.colourCode)
                )
            }

        when {
            // At most one of these two events is sent per call. For a linked "215" wallet neither
            // is sent, because its balance and action are both null.
            action != null && !data.isLinked -> {
                paymentV3ScreenEvents.sendEvent(
                    "linkOptionDisplayed", mapOf("name" to data.walletName)
                )
            }
            balanceAmount != null && data.isLinked -> {
                paymentV3ScreenEvents.sendEvent(
                    "walletBalanceShown", mapOf("name" to data.walletName)
                )
            }
        }

        // Sent independently of the events above, so a linked "215" wallet can still report an
        // insufficient balance.
        if (data.isLinked && data.amount < totalPayable) {
            paymentV3ScreenEvents.sendEvent(
                EventInsufficient, mapOf("name" to data.walletName)
            )
        }

        // isDisabled is true only for a linked "215" wallet that is not eligible.
        val isZeroBalanceGooglePay =
            paymentInstrumentId == "215" && data.isLinked && !data.isEligible

        val isSecondOfferEligible = (paymentInstrumentId == "215") && data.isLinked

        // With an existing status, every field not listed here keeps its previous value. Otherwise
        // a new WalletStatus is built from the same eight values.
        return if (existingWalletStatus != null) {
            existingWalletStatus.copy(
                isLinked = data.isLinked,
                balanceAmount = balanceAmount,
                formattedBalanceAmount = balanceAmountToDisplay,
                callToActionText = action,
                messageWithColor = walletMessage,
                isDisabled = isZeroBalanceGooglePay,
                displayLinkedIcon = isSecondOfferEligible,
                isWalletLinkingEnabled = data.isEnabled
            )
        } else {
            WalletStatus(
                isLinked = data.isLinked,
                balanceAmount = balanceAmount,
                formattedBalanceAmount = balanceAmountToDisplay,
                callToActionText = action,
                messageWithColor = walletMessage,
                isDisabled = isZeroBalanceGooglePay,
                displayLinkedIcon = isSecondOfferEligible,
                isWalletLinkingEnabled = data.isEnabled
            )
        }
    }
}
