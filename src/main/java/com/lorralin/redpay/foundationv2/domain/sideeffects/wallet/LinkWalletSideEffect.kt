/*
 * Turns wallet actions from the shared action-state stream into further dispatched actions, plus
 * one repository call that links a wallet. A single collector, started in init, keeps only
 * RedPayWalletAction values and launches work in scope for each type of action.
 * RequestLinkWalletAction either selects the instrument or starts Amazon Pay linking.
 * LinkWalletAction builds a JSON body, calls linkWallet, and then dispatches a web view,
 * WalletLinkedAction or ErrorLinkingWalletAction. The WalletLinkedAction handler dispatches
 * ClearWalletBalancesStateAction, and that action's own handler here dispatches
 * RefreshPaymentInstrumentStatesAction.
 */
package com.lorralin.redpay.foundationv2.domain.sideeffects.wallet

import com.lorralin.kmp_activity.feature.activityDetails.repository.buildErrorMessage
import com.lorralin.redpay.foundationv2.R
import com.lorralin.redpay.foundationv2.base.RedPayServices
import com.lorralin.redpay.foundationv2.base.RedPaySideEffect
import com.lorralin.redpay.foundationv2.communicators.RedPayThirdPartySdkCommunicator
import com.lorralin.redpay.foundationv2.di.NetworkProvider
import com.lorralin.redpay.foundationv2.entities.actions.AmazonPayAction.StartAmazonPayWalletLinkingAction
import com.lorralin.redpay.foundationv2.entities.actions.RedPayNavigateAction
import com.lorralin.redpay.foundationv2.entities.actions.RedPayPaymentInstrumentAction.PaymentInstrumentSelectedAction
import com.lorralin.redpay.foundationv2.entities.actions.RedPayPaymentInstrumentAction.RefreshPaymentInstrumentStatesAction
import com.lorralin.redpay.foundationv2.entities.actions.RedPayUiAction.ShowSnackBarAction
import com.lorralin.redpay.foundationv2.entities.actions.RedPayUiAction.ShowToastAction
import com.lorralin.redpay.foundationv2.entities.actions.RedPayUiAction.ToggleProgressBarAndMessageAction
import com.lorralin.redpay.foundationv2.entities.actions.RedPayWalletAction
import com.lorralin.redpay.foundationv2.entities.actions.RedPayWalletAction.ClearWalletBalancesStateAction
import com.lorralin.redpay.foundationv2.entities.actions.RedPayWalletAction.ErrorLinkingWalletAction
import com.lorralin.redpay.foundationv2.entities.actions.RedPayWalletAction.LinkWalletAction
import com.lorralin.redpay.foundationv2.entities.actions.RedPayWalletAction.RequestLinkWalletAction
import com.lorralin.redpay.foundationv2.entities.actions.RedPayWalletAction.WalletLinkedAction
import com.lorralin.redpay.foundationv2.entities.data.WalletStatus
import com.lorralin.redpay.foundationv2.repository.RedPayRepository
import com.lorralin.redpay.foundationv2.repository.ResourceRepository
import com.lorralin.redpay.foundationv2.utilities.RedPayUtilities
import com.skydoves.sandwich.ApiResponse
import com.skydoves.sandwich.StatusCode
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

/**
 * Side effect that needs the third-party SDK communicator, the repository for the link call and
 * the string resources, and passes redPayServices to the base class, which provides scope,
 * actionStates and dispatch.
 */
class LinkWalletSideEffect(
    private val redPayThirdPartySdkCommunicator: RedPayThirdPartySdkCommunicator,
    private val redPayRepository: RedPayRepository,
    private val resourceRepository: ResourceRepository,
    redPayServices: RedPayServices,
) : RedPaySideEffect(redPayServices) {

    override val TAG = "RED_PAY_SE_LW"

    init {
        // UNDISPATCHED runs this coroutine on the current thread up to its first suspension, so
        // the collector is attached before the constructor returns rather than on a later
        // dispatch.
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            // Each element pairs an action with a state snapshot, and only wallet actions get past
            // the filter, which is why the cast below cannot fail.
            actionStates
                .filter { it.action is RedPayWalletAction }
                .collect { always ->
                    val action = always.action as RedPayWalletAction
                    val state = always.state
                    when (action) {
                        is RequestLinkWalletAction -> {
                            // Each request gets its own child coroutine, so the collector can take
                            // the next action while this one is still being handled.
                            scope.launch {

                                // Looks up the section, then the instrument inside it. If any step
                                // is missing, checkNotNull throws IllegalStateException and this
                                // child coroutine fails.
                                val paymentInstrumentData = checkNotNull(
                                    state.paymentInstrumentsState.paymentItems?.get(action.sectionId)
                                        ?.paymentInstrumentStates?.get(action.instrumentId)?.paymentInstrumentData,
                                )
                                if (paymentInstrumentData.isDisabled) {
                                    // Do Nothing
                                    return@launch
                                }
                                // The branch is chosen by the instrument id stored in the data,
                                // not by action.instrumentId, which is the key used to find it.
                                when (paymentInstrumentData.instrumentId) {
                                    // For these three ids, requesting a link only selects the
                                    // instrument. The web-view redirect for them happens later, in
                                    // the LinkWalletAction success path.
                                    201, 226, 252,
                                    -> {
                                        dispatch(
                                            PaymentInstrumentSelectedAction(
                                                action.instrumentId,
                                                action.sectionId,
                                            ),
                                        )
                                    }

                                    128 -> {
                                        // Amazon Pay linking starts only when the instrument is
                                        // SDK-backed and a communicator exists. If either is
                                        // missing, the user gets an error toast instead.
                                        if (paymentInstrumentData.isSdk && redPayThirdPartySdkCommunicator.amazonPayCommunicator != null) {
                                            dispatch(StartAmazonPayWalletLinkingAction)
                                        } else {
                                            dispatch(ShowToastAction(resourceRepository.getString(R.string.error_wallet_linking)))
                                        }
                                    }

                                    else -> {
                                        TODO()
                                    }
                                }
                            }
                        }

                        is LinkWalletAction -> {
                            scope.launch {
                                // The request body is built in layers: WalletId first, then every
                                // key from additionalData, then PhoneNo. JSONObject.put replaces
                                // earlier values, so additionalData can override WalletId, and
                                // phoneNumber overrides any PhoneNo in additionalData.
                                val jsonObject = JSONObject()

                                jsonObject.put("WalletId", action.instrumentId)

                                val additionalData = action.additionalData
                                val keys = additionalData.keys()
                                while (keys.hasNext()) {
                                    val key = keys.next()
                                    jsonObject.put(key, additionalData.get(key))
                                }

                                // A null phoneNumber leaves whatever PhoneNo additionalData
                                // supplied.
                                if (action.phoneNumber != null) jsonObject.put("PhoneNo", action.phoneNumber)

                                // Email and Name are required only when the action flags them. A
                                // failed check throws IllegalStateException before any network
                                // call is made.
                                check(if (action.isEmailRequired) jsonObject.has("EmailId") else true)

                                check(if (action.isNameRequired) jsonObject.has("Name") else true)

                                // PhoneNo must always be present, from either source. For example,
                                // a null phoneNumber and no PhoneNo in additionalData stops the
                                // request here.
                                check(jsonObject.has("PhoneNo"))

                                val body = jsonObject.toString().toRequestBody(NetworkProvider.mediaType)

                                val response = redPayRepository.linkWallet(body)

                                // The progress bar is hidden before the response type is examined,
                                // so it is cleared on success and on both failure kinds.
                                dispatch(ToggleProgressBarAndMessageAction(false))

                                when (response) {
                                    is ApiResponse.Success -> {
                                        // The success handling depends on action.instrumentId, the
                                        // id that was sent as WalletId.
                                        val id = action.instrumentId;
                                        val wallet = response.data
                                        when (id) {
                                            // Redirect-based wallets continue linking in a web view
                                            201, 226, 252 -> {
                                                // SUrl is read from the action's own additionalData
                                                // and is passed to the web view together with the
                                                // redirect URL.
                                                val sUrl =
                                                    if (additionalData.has("SUrl")) additionalData.getString(
                                                        "SUrl",
                                                    ) else ""
                                                val actionResponse = wallet.actionResponse
                                                if (actionResponse != null) {
                                                    // Nothing is dispatched for these ids when
                                                    // actionResponse is null or has no non-empty
                                                    // redirectUrl.
                                                    if (actionResponse.redirectUrl?.isNotEmpty() == true) {
                                                        dispatch(
                                                            RedPayNavigateAction.OpenWebViewAction(
                                                                true,
                                                                actionResponse.redirectUrl,
                                                                sUrl,
                                                            ),
                                                        )
                                                    }
                                                }
                                            }

                                            else -> {
                                                // For id 215, the balance and call-to-action stay
                                                // null whatever the link state. For other ids,
                                                // linked=true shows the amount, while linked=false
                                                // leaves the amount null and shows the link_account
                                                // text.
                                                val linked = wallet.isLinked && id != 215
                                                val walletAmount = if (linked) wallet.amount else null
                                                val availableBalanceText = if (linked) wallet.amount.toString() else null
                                                val cta =
                                                    if (!wallet.isLinked && id != 215) resourceRepository.getString(
                                                        R.string.link_account,
                                                    ) else null
                                                val trustText = RedPayUtilities.getSubTitleTextColor(wallet.colourCode)
                                                var trustTextPair: Pair<String, Int>? = null
                                                // A message paired with its colour is attached only
                                                // when the message is not blank, and otherwise stays
                                                // null.
                                                if (!wallet.message.isNullOrBlank()) {
                                                    trustTextPair = Pair(wallet.message, trustText)
                                                }

                                                // isDisabled is true only when wallet 215 is linked
                                                // but not eligible. The linked icon shows only for a
                                                // linked 215.
                                                val status = WalletStatus(
                                                    isLinked = wallet.isLinked,
                                                    balanceAmount = walletAmount,
                                                    formattedBalanceAmount = availableBalanceText,
                                                    callToActionText = cta,
                                                    messageWithColor = trustTextPair,
                                                    isDisabled = id == 215 && wallet.isLinked && !wallet.isEligible,
                                                    displayLinkedIcon = id == 215 && wallet.isLinked,
                                                    isWalletLinkingEnabled = wallet.isEnabled,
                                                )
                                                dispatch(
                                                    WalletLinkedAction(
                                                        id,
                                                        wallet,
                                                        status,
                                                    ),
                                                )
                                            }
                                        }
                                    }
                                    else -> {}
                                }

                                // A second pass over the same response handles the failure kinds.
                                // Success was handled above, so the else branch here does nothing.
                                when (response) {
                                    is ApiResponse.Failure.Exception -> {
                                        response.exception.printStackTrace()
                                        // A Throwable that is not an Exception is wrapped, so
                                        // ErrorLinkingWalletAction always receives an Exception.
                                        val throwable = response.exception
                                        dispatch(
                                            ErrorLinkingWalletAction(
                                                throwable as? Exception ?: Exception(throwable),
                                            ),
                                        )
                                    }

                                    is ApiResponse.Failure.Error -> {
                                        // Two status codes map to fixed names. Any other status
                                        // code gets its message from buildErrorMessage.
                                        val error =
                                            when (response.statusCode) {
                                                StatusCode.InternalServerError -> "InternalServerError"
                                                StatusCode.BadGateway -> "BadGateway"
                                                else -> {
                                                    response.buildErrorMessage(StringBuilder(), '(', "): ", response)
                                                }
                                            }
                                        dispatch(ErrorLinkingWalletAction(Exception(error)))
                                    }
                                    else -> {}
                                }
                            }
                        }

                        is WalletLinkedAction -> {
                            scope.launch {
                                // Once the snackbar and progress bar are handled, clearing the
                                // balances leads to the refresh handled further down.
                                dispatch(ShowSnackBarAction(resourceRepository.getString(R.string.walled_linked), type = 1))
                                dispatch(ToggleProgressBarAndMessageAction(false))
                                dispatch(ClearWalletBalancesStateAction)
                            }
                        }

                        is ErrorLinkingWalletAction -> {
                            // Unlike the other handlers, this one dispatches directly inside the
                            // collector instead of launching a child coroutine.
                            dispatch(ShowToastAction(resourceRepository.getString(R.string.error_linking_account)))
                            dispatch(ToggleProgressBarAndMessageAction(false))
                        }

                        is ClearWalletBalancesStateAction -> {
                            // Clearing the wallet balances results in only one thing: a refresh of
                            // all payment instrument states.
                            scope.launch {
                                dispatch(RefreshPaymentInstrumentStatesAction())
                            }
                        }

                        else -> {}
                    }
                }
        }
    }
}
