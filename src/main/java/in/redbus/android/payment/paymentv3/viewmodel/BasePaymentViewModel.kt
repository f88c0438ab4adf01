/*
 * Forwards UI actions from the payment screens to a screen navigator. processAction takes an
 * Action and launches the Google Pay SDK for OpenGooglePaySdkAction. It passes any other
 * NavigateAction to processNavigateAction, which tests the concrete type in one if/else chain and
 * calls one PaymentScreenNavigator method with that action's fields. The navigator and the web
 * payment processor are nullable fields set from outside and cleared in onCleared. While
 * mNavigator is null, every action handled here is dropped without error, and actions of any other
 * type are ignored. The three LiveData holders are only declared and exposed here; nothing in this
 * class posts to them.
 */
package `in`.redbus.android.payment.paymentv3.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.alrovex.flywheel.Action
import com.alrovex.flywheel.EventAction
import com.alrovex.flywheel.NavigateAction
import `in`.redbus.android.base.BaseViewModelK
import `in`.redbus.android.common.SingleLiveEvent
import com.lorralin.feature.payment.entities.states.OpenWebBrowserAction
import `in`.redbus.android.payment.paymentv3.data.actions.PaymentScreenAction.GooglePayAction.OpenGooglePaySdkAction
import `in`.redbus.android.payment.paymentv3.data.actions.PaymentScreenAction.NavigateAction.OpenAdditionalServiceRemoveBottomSheet
import `in`.redbus.android.payment.paymentv3.data.actions.PaymentScreenAction.NavigateAction.OpenAirportTransferScreenAction
import `in`.redbus.android.payment.paymentv3.data.actions.PaymentScreenAction.NavigateAction.OpenAirportTransferSearchScreen
import `in`.redbus.android.payment.paymentv3.data.actions.PaymentScreenAction.NavigateAction.OpenAllBankScreen
import `in`.redbus.android.payment.paymentv3.data.actions.PaymentScreenAction.NavigateAction.OpenAmazonPay
import `in`.redbus.android.payment.paymentv3.data.actions.PaymentScreenAction.NavigateAction.OpenVelreNiaScreenAction
import `in`.redbus.android.payment.paymentv3.data.actions.PaymentScreenAction.NavigateAction.OpenBusOrderDetailScreenAction
import `in`.redbus.android.payment.paymentv3.data.actions.PaymentScreenAction.NavigateAction.OpenCashOnDeliveryTrackingScreen
import `in`.redbus.android.payment.paymentv3.data.actions.PaymentScreenAction.NavigateAction.OpenCouponTicketConfirmationScreenAction
import `in`.redbus.android.payment.paymentv3.data.actions.PaymentScreenAction.NavigateAction.OpenCreditDebitScreen
import `in`.redbus.android.payment.paymentv3.data.actions.PaymentScreenAction.NavigateAction.OpenDirectBankTransferScreenAction
import `in`.redbus.android.payment.paymentv3.data.actions.PaymentScreenAction.NavigateAction.OpenFerryScreenAction
import `in`.redbus.android.payment.paymentv3.data.actions.PaymentScreenAction.NavigateAction.OpenOfflinePaymentVoucherScreenAction
import `in`.redbus.android.payment.paymentv3.data.actions.PaymentScreenAction.NavigateAction.OpenOfflineVoucherBottomSheet
import `in`.redbus.android.payment.paymentv3.data.actions.PaymentScreenAction.NavigateAction.OpenOfflineVoucherScreenAction
import `in`.redbus.android.payment.paymentv3.data.actions.PaymentScreenAction.NavigateAction.OpenOpenTicketConfirmationScreenAction
import `in`.redbus.android.payment.paymentv3.data.actions.PaymentScreenAction.NavigateAction.OpenPSEPayNowBottomSheet
import `in`.redbus.android.payment.paymentv3.data.actions.PaymentScreenAction.NavigateAction.OpenPassOrderDetailsScreenAction
import `in`.redbus.android.payment.paymentv3.data.actions.PaymentScreenAction.NavigateAction.OpenPayAtBusScreenAction
import `in`.redbus.android.payment.paymentv3.data.actions.PaymentScreenAction.NavigateAction.OpenPayNowAtBankOrStoreBottomSheet
import `in`.redbus.android.payment.paymentv3.data.actions.PaymentScreenAction.NavigateAction.OpenPayNowBottomSheet
import `in`.redbus.android.payment.paymentv3.data.actions.PaymentScreenAction.NavigateAction.OpenPaymentInstrumentAdditionalField
import `in`.redbus.android.payment.paymentv3.data.actions.PaymentScreenAction.NavigateAction.OpenPaymentInstrumentDisableBottomSheet
import `in`.redbus.android.payment.paymentv3.data.actions.PaymentScreenAction.NavigateAction.OpenPaymentTimeOutScreenAction
import `in`.redbus.android.payment.paymentv3.data.actions.PaymentScreenAction.NavigateAction.OpenPaymentWebViewScreenAction
import `in`.redbus.android.payment.paymentv3.data.actions.PaymentScreenAction.NavigateAction.OpenPgSpecificOfferErrorScreen
import `in`.redbus.android.payment.paymentv3.data.actions.PaymentScreenAction.NavigateAction.OpenPhoneVerificationBottomSheet
import `in`.redbus.android.payment.paymentv3.data.actions.PaymentScreenAction.NavigateAction.OpenPlayStoreAppPage
import `in`.redbus.android.payment.paymentv3.data.actions.PaymentScreenAction.NavigateAction.OpenRbiNudgeBottomSheet
import `in`.redbus.android.payment.paymentv3.data.actions.PaymentScreenAction.NavigateAction.OpenSavedCardBottomSheet
import `in`.redbus.android.payment.paymentv3.data.actions.PaymentScreenAction.NavigateAction.OpenSeatLayoutScreen
import `in`.redbus.android.payment.paymentv3.data.actions.PaymentScreenAction.NavigateAction.OpenSignInDialogAction
import `in`.redbus.android.payment.paymentv3.data.actions.PaymentScreenAction.NavigateAction.OpenTentativeFailureBottomSheet
import `in`.redbus.android.payment.paymentv3.data.actions.PaymentScreenAction.NavigateAction.OpenTngLinkWalletBottomSheetAction
import `in`.redbus.android.payment.paymentv3.data.actions.PaymentScreenAction.NavigateAction.OpenTransactionProcessingPubSubAction
import `in`.redbus.android.payment.paymentv3.data.actions.PaymentScreenAction.NavigateAction.OpenUpiProgressDialogAction
import `in`.redbus.android.payment.paymentv3.data.actions.PaymentScreenAction.NavigateAction.OpenUpiScreen
import `in`.redbus.android.payment.paymentv3.data.actions.PaymentScreenAction.NavigateAction.ShowOfferFailureDialogAction
import `in`.redbus.android.payment.paymentv3.data.actions.PaymentScreenAction.NavigateAction.ShowOfferRestrictionBottomSheetAction
import `in`.redbus.android.payment.paymentv3.data.actions.PaymentScreenAction.NavigateAction.ShowOfferSuccessDialogAction
import `in`.redbus.android.payment.paymentv3.data.actions.PaymentScreenAction.NavigateAction.ShowWftErrorBottomSheetAction
import `in`.redbus.android.payment.paymentv3.data.actions.PaymentScreenAction.NavigateAction.StartInstallmentFlowAction
import `in`.redbus.android.payment.paymentv3.data.actions.PaymentScreenAction.OpenHomeScreenAction
import `in`.redbus.android.payment.paymentv3.data.actions.PaymentScreenAction.OpenSearchScreenAction
import `in`.redbus.android.payment.paymentv3.data.actions.PaymentScreenAction.ShowRebookDialogAction
import `in`.redbus.android.payment.paymentv3.processor.web.WebPaymentProcessor
import `in`.redbus.android.payment.paymentv3.ui.activity.PaymentScreenNavigator
import java.util.Date

/**
 * Open base for payment view models. Subclasses can override processAction to add their own action
 * types, and can still delegate to this version for Google Pay and navigation. The navigator
 * reference lives here rather than in each subclass, so onCleared can drop it in one place.
 */
open class BasePaymentViewModel : BaseViewModelK() {
    /**
     * Must be set by the hosting screen before actions can do anything. Each branch below checks
     * it for null first, so an action sent before assignment or after onCleared is lost, not
     * queued. The nullable var is read with !! after the check; this relies on calls arriving on
     * one thread, since nothing here locks it.
     */
    var mNavigator: PaymentScreenNavigator? = null

    /**
     * Only held and cleared in this class; no method here reads it.
     */
    var webPaymentProcessor: WebPaymentProcessor? = null

    /**
     * A mutable list of strings that this class neither fills nor reads. Because it is a var, a
     * subclass or caller may replace the whole list as well as add to it.
     */
    var trackAllActions: MutableList<String> = ArrayList()
    /**
     * Holder for EventAction values. Observers attach to it directly, since it is a public val;
     * the producers are outside this class.
     */
    val eventLiveData = SingleLiveEvent<EventAction>()
    /**
     * Holder for NavigateAction values, separate from processAction. An action posted here reaches
     * the navigator only if some observer feeds it back into processAction.
     */
    val navigateLiveData = SingleLiveEvent<NavigateAction>()
    /**
     * The writable side of actionLiveData. It is public, so outside code can also set values on it
     * directly.
     */
    val mutableActionLiveData = MutableLiveData<Action>()

    // Created on first use; forwards every action to processAction
    open val actionCallback: (Action) -> Unit by lazy { { action: Action -> processAction(action) } }

    /**
     * Returns the same MutableLiveData instance, typed as LiveData, so code that only has this
     * property can observe but not post values.
     */
    val actionLiveData: LiveData<Action>
        get() = mutableActionLiveData

    /**
     * Dispatch entry point, and the target of actionCallback. The Google Pay check runs first, so
     * an OpenGooglePaySdkAction never enters the navigation chain. Any action that is neither that
     * type nor a NavigateAction falls through and does nothing, with no log or error.
     */
    open fun processAction(action: Action) {
        if (action is OpenGooglePaySdkAction) {
            if (mNavigator != null) {
                // Hands the payments client and the SDK input JSON carried by the action straight
                // to the navigator. Building the request and handling the result are left to the
                // navigator.
                mNavigator!!.launchGooglePaySdk(action.paymentsClient, action.googlePaySdkInputJson)
            }
        } else if (action is NavigateAction) {
            // All screen, dialog and bottom-sheet actions go through this call. The types tested
            // in processNavigateAction are reached only if they are NavigateAction subtypes.
            processNavigateAction(action)
        }
    }

    /**
     * Linear type test: the first matching branch wins, and an unmatched NavigateAction is
     * ignored. When adding a new action type, add a branch here with the same null check on
     * mNavigator. If no branch matches it, the action is dropped silently. A type placed after one
     * of its own supertypes in this chain would never be reached.
     */
    private fun processNavigateAction(action: NavigateAction) {
        if (action is OpenAirportTransferSearchScreen) {
            if (mNavigator != null) {
                // Passes source, destination and doj through in that order, without checks.
                mNavigator!!.navigateToAirportTransferSearch(action.source, action.destination, action.doj)
            }
        } else if (action is OpenSeatLayoutScreen) {
            if (mNavigator != null) {
                // Only the bus, failure flag, message and input parameters come from the action.
                // The first flag is always false, the fifth argument is always null and the sixth
                // flag is always false on this path.
                mNavigator!!.navigateToSeatLayoutScreen(false, action.selectedBus, action.failure, action.message, null, false, action.inputParams)
            }
        } else if (action is OpenPaymentInstrumentDisableBottomSheet) {
            if (mNavigator != null) {
                mNavigator!!.openPaymentInstrumentDisableBottomSheet(action.paymentInstrumentState)
            }
        } else if (action is OpenPaymentInstrumentAdditionalField) {
            if (mNavigator != null) {
                mNavigator!!.openPaymentInstrumentCustomField(action.paymentInstrumentState, action.amountToPay)
            }
        } else if (action is OpenOfflineVoucherBottomSheet) {
            if (mNavigator != null) {
                mNavigator!!.openOfflineVoucherBottomSheet(action.paymentInstrumentState, action.payerName)
            }
        } else if (action is OpenAdditionalServiceRemoveBottomSheet) {
            if (mNavigator != null) {
                mNavigator!!.openAdditionalServiceRemoveBottomSheet(action.response, action.paymentInstrumentState, action.payerName)
            }
        } else if (action is OpenUpiScreen) {
            if (mNavigator != null) {
                mNavigator!!.openUpiFragment(action.paymentInstrumentState, action.amountToPay)
            }
        } else if (action is OpenCreditDebitScreen) {
            if (mNavigator != null) {
                mNavigator!!.openCreditDebitFragment(action.state)
            }
        } else if (action is OpenSavedCardBottomSheet) {
            if (mNavigator != null) {
                // Forwards the tokenization flags, the card, the preferred-section flag and the
                // Visa eligibility data, in the order the navigator expects.
                mNavigator!!.openSavedCardBottomSheet(action.showTokenizationNudge, action.defaultTokenization, action.card, action.isFromPreferredSection, action.visaEligibilityCheckData)
            }
        } else if (action is OpenRbiNudgeBottomSheet) {
            if (mNavigator != null) {
                // The CardSavedState field is read with its capitalised name as declared on the
                // action. The card view model instance from the action is passed along with it.
                mNavigator!!.openRbiNudgeBottomSheet(action.CardSavedState, action.savedCard, action.isFromPreferredSection, action.cardType, action.cardViewModelInstance)
            }
        } else if (action is OpenPayNowBottomSheet) {
            if (mNavigator != null) {
                mNavigator!!.openPayNowBottomSheet(action.commonPaymentInstrumentData, action.action)
            }
        } else if (action is OpenTngLinkWalletBottomSheetAction) {
            if (mNavigator != null) {
                mNavigator!!.openTngLinkWalletBottomSheet(action.commonPaymentInstrumentData, action.action)
            }
        } else if (action is OpenPhoneVerificationBottomSheet) {
            if (mNavigator != null) {
                mNavigator!!.openPhoneVerificationBottomSheet(action.paymentInstrumentState)
            }
        } else if (action is OpenTentativeFailureBottomSheet) {
            if (mNavigator != null) {
                // The unblock result and the failure message both come from the action, so the
                // sheet shows what the caller decided.
                mNavigator!!.openTentativeFailureBottomSheet(action.travelName, action.isUnblockSuccessful, action.failureMessage)
            }
        } else if (action is OpenPgSpecificOfferErrorScreen) {
            if (mNavigator != null) {
                mNavigator!!.openPgSpecificOfferErrorDialog(action.errorMsg, action.isBinBasedOffer)
            }
        } else if (action is OpenBusOrderDetailScreenAction) {
            if (mNavigator != null) {
                mNavigator!!.openBusOrderSummaryScreen()
            }
        } else if (action is OpenAllBankScreen) {
            if (mNavigator != null) {
                mNavigator!!.openAllBanksScreen(action.state)
            }
        } else if (action is OpenSignInDialogAction) {
            if (mNavigator != null) {
                mNavigator!!.openSignInDialog(action.requestCode, action.paymentInstrumentId)
            }
        } else if (action is OpenPayNowAtBankOrStoreBottomSheet) {
            if (mNavigator != null) {
                mNavigator!!.openPayAtBankOrStoreBottomSheet(action.selectedPaymentInstrument, action.bankOrStoreLogoUrls)
            }
        } else if (action is OpenAmazonPay) {
            if (mNavigator != null) {
                // The same navigator call serves wallet linking and payment, chosen by the
                // forWalletLinking flag on the action.
                mNavigator!!.launchAmazonPay(action.forWalletLinking, action.orderId, action.transactionId, action.payUrl)
            }
        } else if (action is OpenUpiProgressDialogAction) {
            if (mNavigator != null) {
                mNavigator!!.showUpiProgressDialog(action.token, action.upiId, action.orderId, action.onwardItemUuid)
            }
        } else if (action is OpenVelreNiaScreenAction) {
            if (mNavigator != null) {
                // This action type opens the ticket detail screen with the onward and return
                // identifiers. Either return value is forwarded as the action carries it.
                mNavigator!!.openTicketDetailScreen(action.instrumentName, action.tinOrVoucher, action.returnBookingTin, action.onwardItemUuid, action.returnItemUuid)
            }
        } else if (action is OpenPaymentTimeOutScreenAction) {
            if (mNavigator != null) {
                mNavigator!!.openTimeOutScreen(action.orderId, action.remainingTimeInMilliSeconds)
            }
        } else if (action is OpenCouponTicketConfirmationScreenAction) {
            if (mNavigator != null) {
                // The booking date is whatever the action supplies. Compare the open-ticket branch
                // further down, which builds its own date string.
                mNavigator!!.openCouponTicketConfirmationScreen(action.orderId, action.dateOfBooking)
            }
        } else if (action is OpenPSEPayNowBottomSheet) {
            if (mNavigator != null) {
                mNavigator!!.openPSEBankTransferBottomSheet(action.selectedPaymentInstrument, action.passengerData)
            }
        } else if (action is OpenPlayStoreAppPage) {
            if (mNavigator != null) {
                mNavigator!!.navigateToPlayStore(action.packageName)
            }
        } else if (action is OpenCashOnDeliveryTrackingScreen) {
            if (mNavigator != null) {
                mNavigator!!.openCashOnDeliveryTrackingScreen(action.orderId)
            }
        } else if (action is OpenDirectBankTransferScreenAction) {
            if (mNavigator != null) {
                // Six values, including the isBusPass flag, are copied from the action. The
                // navigator decides how the bus-pass and bus-ticket cases differ.
                mNavigator!!.openDirectBankTransferScreen(action.orderId, action.paymentMethod, action.transactionId, action.paymentGatewayId, action.dbtId, action.isBusPass)
            }
        } else if (action is OpenPayAtBusScreenAction) {
            if (mNavigator != null) {
                mNavigator!!.openPayAtBusVoucherScreen(action.orderId, action.voucherId, action.timestamp)
            }
        } else if (action is OpenOfflinePaymentVoucherScreenAction) {
            if (mNavigator != null) {
                // The argument order here is voucherId before orderId, unlike several other calls
                // in this chain. Keep it matched to the navigator signature when editing.
                mNavigator!!.openOfflinePaymentVoucherScreen(action.voucherId, action.orderId,
                        action.paymentMethod, action.offlineBlockDuration)
            }
        } else if (action is OpenOfflineVoucherScreenAction) {
            if (mNavigator != null) {
                mNavigator!!.openOfflineVoucherScreen(action.voucherId, action.orderId, action.paymentMethod, action.bankId, action.isBusPass)
            }
        } else if (action is OpenPaymentWebViewScreenAction) {
            if (mNavigator != null) {
                // The fifth argument is always null from this path. Only the url, ids, amount and
                // title come from the action.
                mNavigator!!.openWebPaymentScreen(action.url, action.orderId, action.transactionId, action.amount, null, action.title)
            }
        } else if (action is OpenAirportTransferScreenAction) {
            if (mNavigator != null) {
                mNavigator!!.openAirportTransferTicketDetailsScreen(action.tin)
            }
        } else if (action is OpenFerryScreenAction) {
            if (mNavigator != null) {
                mNavigator!!.openFerryTicketDetailsScreen(action.tin)
            }
        } else if (action is OpenPassOrderDetailsScreenAction) {
            if (mNavigator != null) {
                mNavigator!!.openBusPassOrderDetailsScreen(action.addonOrderId, action.inFunnelPassMsg)
            }
        } else if (action is OpenOpenTicketConfirmationScreenAction) {
            if (mNavigator != null) {
                // Reuses the coupon confirmation screen for open tickets. It passes the add-on
                // order id and the current time, formatted by Date.toString in the device's
                // default time zone, as the booking date.
                mNavigator!!.openCouponTicketConfirmationScreen(action.addonOrderId, Date().toString())
            }
        }else if (action is ShowWftErrorBottomSheetAction){
            if(mNavigator != null){
                // No data travels with this action; the navigator shows a fixed bottom sheet.
                mNavigator!!.showWftErrorBottomSheet()
            }
        }else if (action is OpenWebBrowserAction){
            if (mNavigator != null) {
                mNavigator!!.openWebBrowser(action.url)
            }
        } else if (action is ShowRebookDialogAction){
            if (mNavigator != null){
                // Only the input parameters are passed on; whether a rebook happens is left to the
                // navigator.
                mNavigator!!.showRebookDialog(action.inputParams)
            }
        } else if (action is OpenSearchScreenAction){
            if (mNavigator != null){
                // The first and third arguments are always false and the second is always null
                // here. Only inputParams varies with the action.
                mNavigator!!.navigateToSearchScreen(false, null, false, action.inputParams)
            }
        }
        else if (action is OpenHomeScreenAction){
            if (mNavigator != null){
                // Takes no arguments, so whatever screen state is needed must already be held by
                // the navigator.
                mNavigator!!.openHomeScreen()
            }
        }else if (action is OpenTransactionProcessingPubSubAction) {
            if (mNavigator != null) {
                // Forwards the processing steps, the amount, the order id and the selected
                // instrument name unchanged.
                mNavigator!!.openTransactionProcessingScreen(
                    action.transactionProcessingSteps, action.amountToPay,
                    action.orderId, action.selectedPaymentInstrumentIdName
                )
            }
        }else if (action is ShowOfferSuccessDialogAction){
            if (mNavigator!=null){
                // The whole action object is passed, not its fields, so the dialog reads whatever
                // it needs from the action.
                mNavigator!!.showOfferSuccessDialog(action)
            }
        }else if (action is ShowOfferFailureDialogAction){
            if (mNavigator!=null){
                mNavigator!!.showOfferFailureDialog(action)
            }
        }else if (action is ShowOfferRestrictionBottomSheetAction){
            if(mNavigator!=null){
                // The whole action is passed, as for the offer dialogs above.
                mNavigator!!.ShowOfferRestrictionBottomSheet(action)
            }
        }else if (action is StartInstallmentFlowAction) {
            if (mNavigator!=null){
                // The whole action is handed over; the installment flow reads its inputs from it.
                mNavigator!!.launchInstallmentFlow(action)
            }
        }
    }

    /**
     * Nulls both references before the base cleanup runs, so the cleared view model keeps no link
     * to the screen. Any processAction call after this point finds mNavigator null and does
     * nothing, unless the field is assigned again.
     */
    override fun onCleared() {
        mNavigator = null
        webPaymentProcessor = null
        super.onCleared()
    }
}
