/*
 * Defines the closed set of navigation requests the RedPay flow can dispatch, each one both a
 * RedPayAction and a flywheel NavigateAction. Payload-free requests are singleton objects matched
 * by type. Requests that carry ids, URLs or payment responses are classes whose fields hold
 * everything the handler needs. Several members also implement RedPayUiAction, SkipReducer,
 * ErrorAction or RedPayTimerAction, so a single dispatched instance can be matched by handlers of
 * each of those types. Because the root is sealed, a `when` over its direct subtypes can be
 * exhaustive.
 */
package com.lorralin.redpay.foundationv2.entities.actions

import android.net.Uri
import com.alrovex.flywheel.ErrorAction
import com.alrovex.flywheel.NavigateAction
import com.alrovex.flywheel.SkipReducer
import com.lorralin.redpay.foundationv2.entities.data.KredivoInstallmentModel
import com.lorralin.redpay.foundationv2.entities.reqres.MinimalPaymentInstrumentData
import com.lorralin.redpay.foundationv2.entities.reqres.PaasFormPostResponse
import com.lorralin.redpay.foundationv2.entities.reqres.dortarix.WebPaymentData
import com.lorralin.redpay.foundationv2.entities.states.RedPayState

sealed interface RedPayNavigateAction : RedPayAction, NavigateAction {

    /**
     * Back-press steps share this sealed sub-hierarchy and are all RedPayUiAction. Only
     * OnBackPressedAction lacks the SkipReducer marker, so type checks can tell it apart from the
     * other three.
     */
    sealed interface BackAction : RedPayNavigateAction, RedPayUiAction {
        object OnBackPressedAction : BackAction
        object InvokeBackPressAction : BackAction, SkipReducer
        object HandleBackPressAction : BackAction, SkipReducer
        object BackPressHandledAction : BackAction, SkipReducer
    }

    object PopScreenBackStackAction : RedPayNavigateAction, RedPayUiAction
    object DismissDialogAction : RedPayNavigateAction, RedPayUiAction
    object DismissBottomSheetAction : RedPayNavigateAction, RedPayUiAction
    /**
     * The destination is required. The name and subtitle default to null, so a plain navigation
     * needs only the destination.
     */
    data class SetDestinationAction(
        val destination: RedPayState.RedPayUiState.Destination,
        val name: String? = null,
        val subtitle: String? = null
    ) : RedPayNavigateAction

    object ShowTransactionStepsExitConfirmationDialogAction : RedPayNavigateAction

    data class OpenExternalBrowserAction(
        val orderId: String,
        val url: String
    ) : RedPayNavigateAction

    /**
     * Unlike the other optional fields here, bottomImageURL defaults to an empty string rather
     * than null. Code that reads it must treat both empty and null as possible values.
     */
    data class ShowGenericBottomSheetAction(
        val subTitle: String?,
        val sectionId: Int,
        val instrumentId: Int,
        val amount: String? = null,
        val instrumentName: String? = null,
        val bottomImageURL: String? = ""
    ) : RedPayNavigateAction

    data class ShowPayByAnyUPIDialogAction(
        val sectionID: Int
    ) : RedPayNavigateAction

    object ShowPaymentInstrumentDisabledDialogAction : RedPayNavigateAction

    object ShowWhatIsCvvDialogAction : RedPayNavigateAction
    object ShowPhoneNumberVerificationDialogAction : RedPayNavigateAction
    object OpenAddCardScreenAction : RedPayNavigateAction
    object OpenAddUpiScreenAction : RedPayNavigateAction
    object OpenNetBankingScreenAction : RedPayNavigateAction
    object GoToPaymentHomeScreenAction : RedPayNavigateAction
    object CloseTransactionStepsScreenAction : RedPayNavigateAction
    object ShowOfflineVoucherConfirmationDialogAction : RedPayNavigateAction
    object OpenTransactionStepsScreenAction : RedPayNavigateAction
    object OpenVerifyUserDocumentsScreenAction : RedPayNavigateAction
    object OpenVerifyOTPScreenAction : RedPayNavigateAction
    object ShowPayNowAtBankOrStoreDialogAction : RedPayNavigateAction

    /**
     * Only the section and instrument ids are required. The title, amount, button text and item
     * list are nullable and default to null, so handlers need a fallback for each of them.
     */
    data class ShowPayAtBusConfirmationDialogAction(
        val sectionId: Int,
        val instrumentId: Int,
        val title: String? = null,
        val amount: String? = null,
        val buttonText: String? = null,
        val items: List<String>? = null
    ) : RedPayNavigateAction

    data class ShowPaymentInstrumentConfirmationAction(
        val sectionId: Int,
        val instrumentId: Int
    ) : RedPayNavigateAction


    /**
     * This is a plain class, not a data class, so equality is by identity. Two instances with the
     * same sectionId and instrumentId are not equal, and no copy or field-based toString is
     * generated.
     */
    class NetBankingSelectedAction(
        val sectionId: Int,
        val instrumentId: Int
    ) : RedPayNavigateAction

    /**
     * Only orderId and timeRemaining have no default. The orderId may still be null. The PAAS
     * response is nullable independently of isPaasApiFLowEnabled, so the flag being true does not
     * guarantee a response is present.
     */
    data class OpenIntlWalletStatusCheckScreen(
        val orderId: String?,
        val timeRemaining : Long,
        val shouldMoveToSrpWhenClosed : Boolean = false,
        val isPaasApiFLowEnabled : Boolean = false,
        val paasFormPostResponse: PaasFormPostResponse? = null
    ) : RedPayNavigateAction

    /**
     * This nested interface is not sealed, so classes outside this file may implement it. A `when`
     * over it cannot be proven exhaustive and needs an else branch.
     */
    interface InternationalWalletAction : RedPayNavigateAction {
        data class OpenTNGWalletIntent(
            val paasFormPostResponse: PaasFormPostResponse,
            val token : String? = null
        ) : InternationalWalletAction

        data class OpenGoPayWalletIntent(
            val paasFormPostResponse: PaasFormPostResponse
        ) : InternationalWalletAction

        /**
         * Both Boost flags default to false, so a caller that passes only the response gets
         * neither the app flow nor the web-view-only behaviour.
         */
        data class OpenBoostWalletIntent(
            val paasFormPostResponse: PaasFormPostResponse,
            val isBoostAppFlowEnabled : Boolean = false,
            val isBoostOnlyWebViewEnabled : Boolean = false
        ) : InternationalWalletAction

        data class OpenShopeePayIntent(
            val paasFormPostResponse: PaasFormPostResponse,
        ) : InternationalWalletAction
    }

    /**
     * Web payment screen transitions are grouped here so that a `when` over this sealed interface
     * can cover all four cases.
     */
    sealed interface WebPaymentScreenAction : RedPayNavigateAction {

        object OpenWebPaymentScreenAction : WebPaymentScreenAction

        object CloseWebPaymentScreenAction : WebPaymentScreenAction

        /**
         * The uri is nullable here. The error counterpart below requires a non-null uri.
         */
        data class OpenExternalPaymentAppAction(
            val uri: Uri?,
            val webPaymentData: WebPaymentData,
            val instrumentId: Int? = null
        ) : WebPaymentScreenAction

        /**
         * Carries the failed uri and payment data along with the exception. The exception
         * overrides the ErrorAction property, so generic error handling can read it without
         * knowing this type.
         */
        data class ErrorOpeningExternalPaymentAppAction(
            val uri: Uri,
            val webPaymentData: WebPaymentData,
            override val exception: Exception
        ) : WebPaymentScreenAction, ErrorAction

    }

    data class ShowWebExitConfirmationDialogAction(
        val webPaymentData: WebPaymentData
    ) : RedPayNavigateAction

    object OpenAdditionalFieldsInputScreenAction : RedPayNavigateAction
    object ShowPgSpecificOfferErrorDialogAction : RedPayNavigateAction

    data class OpenNativeWebViewAction(
        val webViewData: WebPaymentData?
    ) : RedPayNavigateAction

    data class OpenCredAppAction(
        val intentUrl: String
    ) : RedPayNavigateAction

    data class OpenPlayStoreAction(
        val appPackageName: String
    ) : RedPayNavigateAction

    data class OpenKredivoRegistrationScreenAction(
        val kredivoData: KredivoInstallmentModel
    ) : RedPayNavigateAction

    data class OpenKredivoInstallmentScreenAction(
        val kredivoData: KredivoInstallmentModel
    ) : RedPayNavigateAction

    object ShowSavedCardInputDialogAction : RedPayNavigateAction

    object ShowWalletLinkWithPhoneBottomSheetAction : RedPayNavigateAction
    // Sent by corev2 LinkWalletWithPhoneBottomSheetContent when its sheet is dismissed.
    object LinkWalletWithPhoneNumberDismissAction : RedPayNavigateAction

    object ShowLinkWalletDialogAction : RedPayNavigateAction

    data class OpenSimplActivityAction(
        val orderId: String,
        val url: String
    ) : RedPayNavigateAction

    object ShowUpiPaymentProgressAction : RedPayNavigateAction

    object ShowRbiNudgeAction : RedPayNavigateAction

    // Sent by corev2 RedPayNavigationGraph's destination listener.
    object HandleDestinationPopup : RedPayNavigateAction
    data class HandleDestinationChange(val route: String) : RedPayNavigateAction
    data class TriggerDispatch(val shouldDispatch: Boolean) : RedPayNavigateAction
    object ResetCommonDismissConfimationDestination : RedPayNavigateAction
    data class NavigateToScreen(val destination: RedPayState.RedPayUiState.Destination) : RedPayNavigateAction
    object UiResetDestinationNavigation : RedPayNavigateAction
    object ShowUiResetDestination : RedPayNavigateAction

    object OpenBankTransferPseScreenAction : RedPayNavigateAction
    /**
     * This single object is a navigation action, a UI action and a timer action at once, so
     * handlers matching any of those three types receive it.
     */
    object ShowTimeoutDialogAction : RedPayNavigateAction, RedPayUiAction, RedPayTimerAction

    /**
     * isForWalletLinking is a nullable Boolean defaulting to false. An explicit null is a third
     * state that checks written as `== true` treat like false.
     */
    data class OpenWebViewAction(
        val isForWalletLinking: Boolean? = false,
        val redirectionUrl: String,
        val sUrl: String
    ) : RedPayNavigateAction

    data class OpenUpiAppAction(
        val url: String,
        val appPackageName: String
    ) : RedPayNavigateAction

    data class OpenExternalAppAction(
        val appPackageName: String,
        val intentUrl: String
    ) : RedPayNavigateAction

    /**
     * Every field is non-null and has no default, so the sender must supply the instrument data,
     * token, process URL, post body and the remaining time in milliseconds together.
     */
    data class OpenExternalScreenActionAction(
        val minimalPaymentInstrumentData: MinimalPaymentInstrumentData,
        val orderId: String,
        val token: String,
        val processPaymentUrl: String,
        val postData: String,
        val remainingTimeInMilliSeconds: Long
    ) : RedPayNavigateAction

}
