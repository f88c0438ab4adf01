/*
 * Defines the navigation requests of the payment flow as one interface with many members. Members
 * with no data are singleton objects; the others are data classes that carry the ids, URLs, tokens
 * or payloads the target screen, dialog, external app or web page needs. Every member is both a
 * RedPayAction and a flywheel NavigateAction. Some also take on RedPayUiAction, RedPayTimerAction,
 * SkipReducer or ErrorAction, so one value can match several kinds of handler. Back-press and web
 * payment screen actions sit in sealed sub-interfaces, so a `when` over either group can be
 * exhaustive.
 */
package com.lorralin.redpay.foundation.entities.actions

import android.net.Uri
import com.alrovex.flywheel.ErrorAction
import com.alrovex.flywheel.NavigateAction
import com.alrovex.flywheel.SkipReducer
import com.lorralin.redpay.foundation.entities.reqres.MinimalPaymentInstrumentData
import com.lorralin.redpay.foundation.entities.reqres.dortarix.WebPaymentData
import com.lorralin.redpay.foundation.entities.states.RedPayState

/**
 * Not sealed itself, so a `when` over RedPayNavigateAction needs an else branch even though its
 * nested sealed groups do not.
 */
interface RedPayNavigateAction : RedPayAction, NavigateAction {
    object OpenAddCardScreenAction : RedPayNavigateAction
    object OpenVerifyUserDocumentsScreenAction : RedPayNavigateAction
    object OpenBankTransferPseScreenAction : RedPayNavigateAction
    object OpenAdditionalFieldsInputScreenAction : RedPayNavigateAction

    object OpenVerifyOTPScreenAction : RedPayNavigateAction
    object OpenAddUpiScreenAction : RedPayNavigateAction
    object OpenNetBankingScreenAction : RedPayNavigateAction
    data class OpenPlayStoreAction(val appPackageName: String) : RedPayNavigateAction
    data class ShowPaymentInstrumentConfirmationAction(
        val sectionId: Int,
        val instrumentId: Int,
    ) : RedPayNavigateAction

    object ShowPaymentInstrumentDisabledDialogAction : RedPayNavigateAction
    object ShowRbiNudgeAction : RedPayNavigateAction
    data class ShowPayAtBusConfirmationDialogAction(
        val sectionId: Int,
        val instrumentId: Int,
        val title: String? = null,
        val amount: String? = null,
        val buttonText: String? = null,
        val items: List<String>? = null,
    ) : RedPayNavigateAction

    object ShowSavedCardInputDialogAction : RedPayNavigateAction
    object ShowPayNowAtBankOrStoreDialogAction : RedPayNavigateAction
    /**
     * Also a RedPayUiAction, so handlers that match either type will receive it, as with the other
     * dual-typed objects below.
     */
    object DismissDialogAction : RedPayNavigateAction, RedPayUiAction
    object ShowUpiPaymentProgressAction : RedPayNavigateAction
    object DismissBottomSheetAction : RedPayNavigateAction, RedPayUiAction
    object ShowPgSpecificOfferErrorDialogAction : RedPayNavigateAction
    object ShowOfflineVoucherConfirmationDialogAction : RedPayNavigateAction
    object OpenTransactionStepsScreenAction : RedPayNavigateAction

    /**
     * Carries a RedPayState destination value and an optional name, defaulting to null, so callers
     * can set only the destination.
     */
    data class SetDestinationAction(
        val destination: RedPayState.RedPayUiState.Destination,
        val name: String? = null,
    ) : RedPayNavigateAction

    object ShowPhoneNumberVerificationDialogAction : RedPayNavigateAction
    object ShowWalletLinkWithPhoneBottomSheetAction : RedPayNavigateAction
    object GoToPaymentHomeScreenAction : RedPayNavigateAction
    data class OpenUpiAppAction(val url: String, val appPackageName: String) : RedPayNavigateAction
    /**
     * Bundles the instrument, order id, token, processing URL, post body and remaining time in
     * milliseconds for the external screen in one action.
     */
    data class OpenExternalScreenActionAction(
        val minimalPaymentInstrumentData: MinimalPaymentInstrumentData,
        val orderId: String,
        val token: String,
        val processPaymentUrl: String,
        val postData: String,
        val remainingTimeInMilliSeconds: Long,
    ) : RedPayNavigateAction

    /**
     * successToastText defaults, so callers can omit it when they pass only the two URLs.
     */
    data class OpenWebViewAction(
        val redirectionUrl: String,
        val sUrl: String,
        val successToastText: String = "",
    ) : RedPayNavigateAction

    data class OpenExternalBrowserAction(
        val orderId: String,
        val url: String,
    ) : RedPayNavigateAction

    data class OpenKredivoAction(
        val sectionId: Int,
        val instrumentId: Int,
        val instrumentName: String,
        val imageUrls: List<String>?,
        val customerId: String?,
        val additionalData: Map<String, Any>? = null,
    ) : RedPayNavigateAction

    /**
     * Implements three action interfaces at once, so code matching on navigation, UI or timer
     * actions all sees this one object.
     */
    object ShowTimeoutDialogAction : RedPayNavigateAction, RedPayUiAction, RedPayTimerAction
    data class OpenCredAppAction(val intentUrl: String) : RedPayNavigateAction
    object PopScreenBackStackAction : RedPayNavigateAction, RedPayUiAction
    object ShowTransactionStepsExitConfirmationDialogAction : RedPayNavigateAction
    object CloseTransactionStepsScreenAction : RedPayNavigateAction

    data class ShowWebExitConfirmationDialogAction(
        val webPaymentData: WebPaymentData,
    ) : RedPayNavigateAction

    /**
     * Sealed, so these four objects are the only back actions.
     */
    sealed interface BackAction : RedPayNavigateAction, RedPayUiAction {
        /**
         * This and the next two objects also mark SkipReducer; OnBackPressedAction does not.
         */
        object InvokeBackPressAction : BackAction, SkipReducer
        object BackPressHandledAction : BackAction, SkipReducer
        object HandleBackPressAction : BackAction, SkipReducer
        object OnBackPressedAction : BackAction
    }

    object ShowWhatIsCvvDialogAction : RedPayNavigateAction
    object ShowLinkWalletDialogAction : RedPayNavigateAction

    /**
     * Sealed group of actions for opening, closing and leaving the web payment screen.
     */
    sealed interface WebPaymentScreenAction : RedPayNavigateAction {
        object OpenWebPaymentScreenAction : WebPaymentScreenAction
        /**
         * Keeps webPaymentData with the uri so the flow still has the payment data after handing
         * off to another app.
         */
        data class OpenExternalPaymentAppAction(
            val uri: Uri,
            val webPaymentData: WebPaymentData,
        ) : WebPaymentScreenAction

        object CloseWebPaymentScreenAction : WebPaymentScreenAction
        /**
         * Repeats the uri and payment data of the failed open and overrides the exception property
         * that ErrorAction declares.
         */
        data class ErrorOpeningExternalPaymentAppAction(
            val uri: Uri,
            val webPaymentData: WebPaymentData,
            override val exception: Exception,
        ) : WebPaymentScreenAction, ErrorAction
    }
}
