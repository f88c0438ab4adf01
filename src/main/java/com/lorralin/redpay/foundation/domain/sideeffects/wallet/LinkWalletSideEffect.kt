/*
 * Handles wallet-linking actions taken from the shared action stream, each paired with the state
 * snapshot it arrived with. A link request either starts Amazon Pay SDK linking, shows an error
 * toast, or re-dispatches as an instrument selection. A link action builds a JSON body, posts it
 * through the repository, and turns the reply into one of three outcomes: a WalletLinkedAction
 * carrying a WalletStatus, a web view navigation, or an error action. Linked and error actions
 * then show a toast and hide the progress bar, and a linked wallet goes on to trigger a refresh of
 * the payment instrument states.
 */
package com.lorralin.redpay.foundation.domain.sideeffects.wallet

import com.lorralin.kmp_activity.feature.activityDetails.repository.buildErrorMessage
import com.lorralin.redpay.foundation.R
import com.lorralin.redpay.foundation.base.RedPayServices
import com.lorralin.redpay.foundation.base.RedPaySideEffect
import com.lorralin.redpay.foundation.communicators.RedPayThirdPartySdkCommunicator
import com.lorralin.redpay.foundation.data.repository.RedPayRepository
import com.lorralin.redpay.foundation.data.repository.ResourceRepository
import com.lorralin.redpay.foundation.di.NetworkProvider
import com.lorralin.redpay.foundation.entities.actions.AmazonPayAction
import com.lorralin.redpay.foundation.entities.actions.RedPayNavigateAction
import com.lorralin.redpay.foundation.entities.actions.RedPayPaymentInstrumentAction
import com.lorralin.redpay.foundation.entities.actions.RedPayUiAction
import com.lorralin.redpay.foundation.entities.actions.RedPayWalletAction
import com.lorralin.redpay.foundation.entities.data.WalletStatus
import com.lorralin.redpay.foundation.entities.reqres.WalletBalanceResponse
import com.lorralin.redpay.foundation.entities.states.RedPayState
import com.lorralin.redpay.foundation.utilities.RedPayUtilities
import com.skydoves.sandwich.ApiResponse
import com.skydoves.sandwich.StatusCode
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

/**
 * The communicator is used only to check whether Amazon Pay is available. The repository makes the
 * link call, and the resource repository supplies the toast and label strings.
 */
internal class LinkWalletSideEffect internal constructor(
    private val thirdPartySdkCommunicator: RedPayThirdPartySdkCommunicator,
    private val redPayRepository: RedPayRepository,
    private val resourceRepository: ResourceRepository,
    redPayServices: RedPayServices
) : RedPaySideEffect(redPayServices) {

    override val TAG: String
        get() = "RED_PAY_SE_LW"

    init {
        // UNDISPATCHED runs the coroutine on the current thread up to its first suspension, so
        // collection begins before the constructor returns instead of waiting for the dispatcher.
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            actionStates.filter { it.action is RedPayWalletAction }
                .collect {
                    // The cast cannot fail because the filter above passes only wallet actions.
                    handle(it.action as RedPayWalletAction, it.state)
                }
        }
    }

    /**
     * This runs inside the collector. Most branches launch a new coroutine so that a slow lookup
     * or network call does not hold up collection of later actions.
     */
    private fun handle(action: RedPayWalletAction, state: RedPayState) {
        when (action) {
            is RedPayWalletAction.RequestLinkWalletAction -> {
                scope.launch {
                    // Every step of the lookup must be non-null. A missing section, instrument or
                    // data object throws an IllegalStateException inside the launched coroutine,
                    // and nothing is dispatched.
                    val instrumentData = checkNotNull(state.paymentInstrumentsState.paymentItems?.get(action.sectionId)?.paymentInstrumentStates?.get(action.instrumentId)?.paymentInstrumentData)

                    // A disabled instrument is dropped silently, without a toast.
                    if (instrumentData.isDisabled)
                        return@launch

                    when (instrumentData.instrumentId) {
                        128 -> {
                            // Both conditions are needed. An instrument flagged isSdk still gets
                            // the error toast when no Amazon Pay communicator is present.
                            if (instrumentData.isSdk && thirdPartySdkCommunicator.amazonPayCommunicator != null)
                                dispatch(AmazonPayAction.StartAmazonPayWalletLinkingAction)
                            else
                                dispatch(RedPayUiAction.ShowToastAction(resourceRepository.getString(R.string.error_wallet_linking)))
                        }

                        // These are the same ids that processWalletBalanceResponse treats as
                        // web-view wallets, so the two lists must change together.
                        201,
                        226,
                        252 -> {
                            dispatch(
                                RedPayPaymentInstrumentAction.PaymentInstrumentSelectedAction(
                                    instrumentId = action.instrumentId,
                                    sectionId = action.sectionId
                                )
                            )
                        }

                        else -> TODO()
                    }
                }
            }

            is RedPayWalletAction.LinkWalletAction -> {
                scope.launch {

                    // WalletId is written first, so an additionalData entry with the key
                    // "WalletId" replaces it, because JSONObject.put overwrites an existing key.
                    val jsonObject = JSONObject()
                    jsonObject.put("WalletId", action.instrumentId)

                    val additionalDataKeysIterator = action.additionalData.keys()
                    while (additionalDataKeysIterator.hasNext()) {
                        val key = additionalDataKeysIterator.next()
                        jsonObject.put(key, action.additionalData.get(key))
                    }

                    // Written after the copy loop, a non-null phoneNumber wins over any "PhoneNo"
                    // that came in additionalData.
                    if (action.phoneNumber != null)
                        jsonObject.put("PhoneNo", action.phoneNumber)

                    // Email and name are checked only when their flags are set, but a phone number
                    // is always required. For example, a null phoneNumber with no PhoneNo in
                    // additionalData throws here, before any request is sent.
                    check(!action.isEmailRequired || jsonObject.has("EmailId"))
                    check(!action.isNameRequired || jsonObject.has("Name"))
                    check(jsonObject.has("PhoneNo"))

                    val requestBody = jsonObject.toString()
                        .toRequestBody(NetworkProvider.mediaType)

                    val response = redPayRepository.linkWallet(requestBody)

                    // The progress bar is hidden before the response is examined, so it is hidden
                    // on success and on both failure types.
                    dispatch(RedPayUiAction.ToggleProgressBarAndMessageAction(false))

                    when (response) {
                        is ApiResponse.Success -> {
                            // optString gives an empty string when "SUrl" is absent, since only
                            // web-view wallets use it.
                            processWalletBalanceResponse(
                                action.instrumentId,
                                response.data,
                                action.additionalData.optString("SUrl")
                            )
                        }

                        is ApiResponse.Failure.Error -> {
                            // 502 and 500 get fixed short messages. Any other status code goes
                            // through buildErrorMessage.
                            val errorMessage = when (response.statusCode) {
                                StatusCode.BadGateway -> "BadGateway"
                                StatusCode.InternalServerError -> "InternalServerError"
                                else -> response.buildErrorMessage(StringBuilder(), '(', "): ", response)
                            }

                            dispatch(
                                RedPayWalletAction.ErrorLinkingWalletAction(
                                    Exception(
                                        errorMessage
                                    )
                                )
                            )
                        }

                        is ApiResponse.Failure.Exception -> {
                            // A Throwable that is not an Exception, such as an Error, is wrapped
                            // so that the error action always receives an Exception.
                            response.exception.printStackTrace()
                            dispatch(
                                RedPayWalletAction.ErrorLinkingWalletAction(
                                    response.exception as? Exception ?: Exception(response.exception)
                                )
                            )
                        }
                    }
                }
            }

            is RedPayWalletAction.WalletLinkedAction -> {
                scope.launch {
                    // After the toast and hiding the progress bar, ClearWalletBalancesStateAction
                    // is dispatched. This class handles it itself by requesting a refresh of the
                    // instrument states.
                    dispatch(
                        RedPayUiAction.ShowToastAction(
                            resourceRepository.getString(R.string.walled_linked)
                        )
                    )
                    dispatch(RedPayUiAction.ToggleProgressBarAndMessageAction(false))
                    dispatch(RedPayWalletAction.ClearWalletBalancesStateAction)
                }
            }

            is RedPayWalletAction.ErrorLinkingWalletAction -> {
                // This branch dispatches directly from the collector, without launching a
                // coroutine.
                dispatch(
                    RedPayUiAction.ShowToastAction(
                        resourceRepository.getString(R.string.error_linking_account)
                    )
                )
                dispatch(RedPayUiAction.ToggleProgressBarAndMessageAction(false))
            }

            is RedPayWalletAction.ClearWalletBalancesStateAction -> {
                scope.launch {
                    dispatch(RedPayPaymentInstrumentAction.RefreshPaymentInstrumentStatesAction)
                }
            }

            else -> {
                // ignore
            }
        }
    }

    /**
     * Called only after a successful link response. Web-view wallets are sent on to a web view,
     * and all other wallets get a WalletStatus.
     */
    private fun processWalletBalanceResponse(
        instrumentId: Int,
        walletBalanceResponse: WalletBalanceResponse,
        sUrl: String
    ) {
        // These wallets finish linking in a web view
        val isWebViewAction: Boolean = when (instrumentId) {
            226,
            201,
            252 -> true

            else -> false
        }

        // Example: for instrument 215 that is linked and not eligible, both amounts and the action
        // label are null, isDisabled is true and displayLinkedIcon is true. For any other
        // instrument that is not linked, both amounts are null and the label reads as the
        // link-account string.
        if (!isWebViewAction) {
            // Instrument 215 never shows an amount. WalletStatus.balanceAmount gets the raw amount
            // and formattedBalanceAmount gets its string form.
            val description = if (walletBalanceResponse.isLinked && instrumentId != 215)
                walletBalanceResponse.amount
            else null

            val balance = if (walletBalanceResponse.isLinked && instrumentId != 215)
                walletBalanceResponse.amount.toString()
            else null

            // The link prompt appears only for an unlinked wallet, and never for instrument 215.
            val actionLabel =
                if (walletBalanceResponse.isLinked || instrumentId == 215) null
                else resourceRepository.getString(R.string.link_account)

            // The colour is always computed from colourCode, but the pair is kept only when the
            // message is non-null and not blank. Otherwise no message is shown.
            val info = RedPayUtilities.getSubTitleTextColor(walletBalanceResponse.colourCode).let { color ->
                if (walletBalanceResponse.message?.isNotBlank() == true && walletBalanceResponse.message.isNotEmpty())
                    return@let (walletBalanceResponse.message to color)
                else return@let null
            }

            // showRedPoints is passed on as isDisabled and showConvertToRedPoints as
            // displayLinkedIcon.
            val showRedPoints = instrumentId == 215
                    && walletBalanceResponse.isLinked
                    && !walletBalanceResponse.isEligible

            val showConvertToRedPoints = instrumentId == 215
                    && walletBalanceResponse.isLinked

            dispatch(
                RedPayWalletAction.WalletLinkedAction(
                    instrumentId = instrumentId,
                    response = walletBalanceResponse,
                    walletStatus = WalletStatus(
                        isLinked = walletBalanceResponse.isLinked,
                        balanceAmount = description,
                        formattedBalanceAmount = balance,
                        callToActionText = actionLabel,
                        messageWithColor = info,
                        isDisabled = showRedPoints,
                        displayLinkedIcon = showConvertToRedPoints,
                        isWalletLinkingEnabled = walletBalanceResponse.isEnabled
                    )
                )
            )
        } else {
            // This formatted success string is shown as the web view's success toast.
            val walletName = resourceRepository.getString(
                R.string.e_wallet_linked_successfully,
                walletBalanceResponse.walletName
            )

            val actionData = walletBalanceResponse.actionResponse
            // With no action response, or an empty redirect URL, this branch dispatches nothing:
            // no navigation, no toast and no linked action. The sUrl passed along may be the empty
            // string from optString.
            if (actionData != null && !actionData.redirectUrl.isNullOrEmpty()) {
                dispatch(
                    RedPayNavigateAction.OpenWebViewAction(
                        redirectionUrl = actionData.redirectUrl,
                        sUrl = sUrl,
                        successToastText = walletName
                    )
                )
            }
        }
    }
}
