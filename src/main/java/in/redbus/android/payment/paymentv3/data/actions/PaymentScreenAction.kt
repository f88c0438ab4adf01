/*
 * Declares every action the payment screen can dispatch as one sealed hierarchy rooted at
 * PaymentScreenAction, which extends the flywheel Action type. Actions are immutable value
 * holders. Objects serve as signals with no data, and data classes carry payloads. Related actions
 * are grouped into nested sealed interfaces such as CredPayAction, GooglePayAction, PhonePeAction,
 * VisaAction, WalletAction, OfferAction, TimerAction, UserAction and NavigateAction. Because the
 * root is sealed, a when over it or over any group with no else branch must be updated whenever a
 * member is added. Some members also implement EventAction, ErrorAction or the flywheel
 * NavigateAction, and a few navigation actions implement the flywheel type directly instead of the
 * nested PaymentScreenAction.NavigateAction.
 */
package `in`.redbus.android.payment.paymentv3.data.actions

import com.alrovex.flywheel.Action
import `in`.redbus.android.data.objects.payments.v3.UserSpecificPaymentResponse
import `in`.redbus.android.payment.paymentv3.data.PaymentScreenItemState
import `in`.redbus.android.payment.paymentv3.data.TransactionProcessingSteps
import com.alrovex.flywheel.EventAction
import com.lorralin.core.utils.flywheelUtils.ErrorAction
import `in`.redbus.android.data.objects.payments.v3.BusGetOrderV3Response
import `in`.redbus.android.data.objects.payments.v3.FareBreakUpModifiedData
import `in`.redbus.android.payment.common.GenericPaymentData
import `in`.redbus.android.payment.paymentv3.data.WebPaymentData
import `in`.redbus.android.data.objects.payments.v3.BusGetOrderV3Request
import `in`.redbus.android.payment.paymentv3.data.OrderInfoState
import `in`.redbus.android.payment.paymentv3.data.PaymentScreenState
import `in`.redbus.android.payment.paymentv3.data.RedBusWalletState
import `in`.redbus.android.payment.paymentv3.data.screenstates.PaymentScreenOfferState
import com.google.android.apps.nbu.paisa.inapp.client.api.PaymentsClient
import com.alrovex.flywheel.NavigateAction as FlywheelNavigateAction
import `in`.redbus.android.payment.paymentv3.data.CommonPaymentInstrumentData
import com.lorralin.core.entities.common.CityData
import com.lorralin.core.utils.data.DateOfJourneyData
import `in`.redbus.android.payment.paymentv3.data.CardScreenState
import com.lorralin.common.entities.data.FallBackPGInfo
import com.lorralin.core.utils.BusinessUnit
import `in`.redbus.android.payment.paymentv3.viewmodel.AddCardViewModel
import com.lorralin.core.entities.common.postbooking.CancellationReschedulableData
import `in`.redbus.android.data.objects.search.BusData
import `in`.redbus.android.payment.paymentv3.data.visa.VisaEligibilityCheckData
import `in`.redbus.android.payment.paymentv3.ui.bottomsheet.RebookBottomSheetDialog
import `in`.redbus.android.util.Constants
import androidx.compose.runtime.internal.StabilityInferred
import `in`.redbus.android.data.objects.payments.v3.PaymentOfferResponse
import java.util.HashMap
import androidx.annotation.ColorInt
import `in`.redbus.android.payment.paymentv3.data.CashOnDeliveryParams
import `in`.redbus.android.data.objects.payments.v3.GetOrderDetailsResponse
import java.net.URL
import `in`.redbus.android.payment.paymentv3.data.TransientPaymentDataContainer
import `in`.redbus.android.payment.paymentv3.data.PaymentFormPostResponse
import android.content.Intent
import `in`.redbus.android.data.objects.payments.v3.PhonePeEncryptedDataResponse
import `in`.redbus.android.payment.paymentv3.data.RebookStatusResponse
import `in`.redbus.android.data.objects.payments.v3.BusCreateOrderV3Response
import `in`.redbus.android.payment.paymentv3.data.OrderItem
import `in`.redbus.android.payment.paymentv3.data.PaymentInstrumentData
import androidx.lifecycle.LiveData
import `in`.redbus.android.payment.paymentv3.data.visa.CardTransactionData
import `in`.redbus.android.payment.paymentv3.data.visa.VisaEligibilityCheck
import `in`.redbus.android.payment.paymentv3.data.PaymentInstrumentState
import `in`.redbus.android.payment.paymentv3.data.PreferredInstrument
import `in`.redbus.android.payment.paymentv3.data.poko.LinkWalletRequestBody
import `in`.redbus.android.payment.paymentv3.data.poko.WalletBalanceResponse

/**
 * Root of the sealed hierarchy. Every member is either an object, which is a single shared
 * instance with no fields, or a data class, whose equals, hashCode, toString and copy cover all
 * constructor properties. Two data-class actions built with equal fields therefore compare equal.
 * Exceptions, Intents and clients inside an action are compared by their own equals, which for
 * Exception and Intent is identity.
 */
sealed interface PaymentScreenAction: Action {
    /**
     * Carries one saved card entry taken from the user-specific payment response, so the handler
     * can build an instrument from its fields without a lookup.
     */
    data class CreateSavedCardPaymentInstrumentAction(
        val card: UserSpecificPaymentResponse.SavedCards.SavedCard
    ): PaymentScreenAction
    /**
     * Carries only the raw card number. The eligibility result travels separately, in
     * CheckForCardBinBasedOfferAction and UpdateCardEligibilityForOfferAction.
     */
    data class CheckIsCardEligibleForBinBasedOfferAction(
        val cardNumber: String
    ): PaymentScreenAction
    /**
     * Wraps the whole credit/debit card section state, not a single field, so the receiver gets
     * the section exactly as it was when dispatched.
     */
    data class CardScreenAction(
        val state: PaymentScreenItemState.PaymentSectionState.CreditDebitCardSectionState
    ): PaymentScreenAction
    /**
     * Carries both the eligibility result and the card number it was computed for, so the result
     * stays tied to the number that produced it.
     */
    data class CheckForCardBinBasedOfferAction(
        val cardEligibleForOffer: Boolean, val cardNumber: String
    ): PaymentScreenAction
    /**
     * Signal with no payload. Its single instance means every dispatch is equal to every other.
     */
    object CheckForFraudAction: PaymentScreenAction

    /**
     * The flag is passed explicitly, so the same action type reports both a failure (true) and a
     * cleared state (false).
     */
    data class AddonFailed(val hasAddonFailed: Boolean) : PaymentScreenAction

    /**
     * Groups the three CRED payment steps: check eligibility, prepare processing, and open the app
     * with an intent URL.
     */
    sealed interface CredPayAction : PaymentScreenAction {
        /**
         * The section and instrument ids are plain Ints. The property is spelled InstrumentName
         * with a capital I, and a named argument must use that exact spelling.
         */
        data class CheckCredUserEligibilityAction(val sectionId: Int, val instrumentId: Int, val InstrumentName: String) : CredPayAction
        object PrepareCredProcessPaymentAction : CredPayAction
        /**
         * The intent URL is kept as an unparsed String, so turning it into an Intent is left to
         * the receiver.
         */
        data class OpenCredAppAction(val intentUrl: String) : CredPayAction
    }

    /**
     * Carries the address request as one object rather than separate fields.
     */
    data class SaveUserAddressAction(
        val address : SaveUserAddressRequest
    ) : PaymentScreenAction

    /**
     * A data object: a single instance whose toString prints its name as it stands.
     */
    data object udpateUserAddressAction : PaymentScreenAction

    /**
     * The first six properties are required. The four after them have defaults, but webPaymentData
     * comes last with no default, so a caller that skips any defaulted property must pass
     * webPaymentData by name.
     */
    data class DoPaymentFormPostAction(
        val orderId: String,
        val paymentFormPostUrl: String,
        val token: String,
        val postData: String,
        val genericPaymentData: GenericPaymentData,
        val selectedPaymentFormPost: String?,
        val makePaymentFormPostData: String? = null,
        val map: Map<String, Any>? = null,
        val isAsyncPayEnabled: Boolean = false,
        val webPaymentData: WebPaymentData
    ) : PaymentScreenAction

    /**
     * Pairs the unmodified fare breakup response with the modified data, so the receiver has both
     * the before and after values.
     */
    data class FareBreakUpItemChangedAction(
        val data: BusGetOrderV3Response.FareBreakUpResponse,
        val fareBreakUpModifiedData: FareBreakUpModifiedData
    ) : PaymentScreenAction

    /**
     * Keeps the order id next to the exception, so the failure can be attributed to an order. Two
     * instances with different exception objects are never equal.
     */
    data class ErrorGettingOrderDetailsAction(
        val orderId: String,
        val exception: Exception
    ) : PaymentScreenAction

    /**
     * Also implements EventAction, and as an object it carries no data about which transaction is
     * meant.
     */
    object ForceCancelOngoingTransactionAction : PaymentScreenAction, EventAction

    /**
     * Implements ErrorAction, which declares an exception property, hence the override. The other
     * fields mirror GetRebookStatusAction, except that status has no default here and there is no
     * rs or journey.
     */
    data class ErrorLoadingRebookStatusAction(
        val orderId: String,
        val onwardItemUuid: String,
        val status: String,
        val errorCode: String?,
        val encErrorCode: String?,
        val isBusPass: Boolean,
        override val exception: Exception
    ) : PaymentScreenAction, ErrorAction

    /**
     * Only the request and the current order info state are required; the state is nullable but
     * must still be passed. Every other property has a default, for example businessVertical is
     * "BUS" and all the Boolean flags are false.
     */
    data class GetBusOrderAction(
        val busGetOrderV3Request: BusGetOrderV3Request,
        val currentOrderInfoState: OrderInfoState?,
        val offerUsageState: PaymentScreenOfferState.OfferUsageState? = null,
        val showErrorMessageAsDialog: Boolean = false,
        val isUserLoggedInOnPaymentPage: Boolean = false,
        val businessVertical: String = "BUS",
        val isFromSavedCards: Boolean = false,
        val isEligibilityForDynamicOffersRequest: Boolean = false
    ) : PaymentScreenAction


    /**
     * The allowed-offer list is nullable. itemUuid has a default and may be omitted, while the
     * wallet state and subItemType are required.
     */
    data class GetPaymentInstrumentsAction(
        val pgOfferAllowedPayment: List<BusGetOrderV3Response.OfferResponse.PgOfferAllowedPayment>?,
        val redBusWalletState: RedBusWalletState,
        val subItemType: String,
        val itemUuid: String ="",
    ) : PaymentScreenAction


    /**
     * status defaults to "WFT_REBOOK", whereas NavigateToGFTAction defaults to "GFT_REBOOK".
     * isBusPass has no default and sits after defaulted properties, so a call that skips any
     * default must name it.
     */
    data class GetRebookStatusAction(
        val orderId: String,
        val onwardItemUuid: String,
        val status: String = "WFT_REBOOK",
        val rs: Int? = null,
        val errorCode: String? = null,
        val encErrorCode: String? = null,
        val isBusPass:Boolean,
        val journey: PaymentScreenState.Journey? = null
    ) : PaymentScreenAction

    /**
     * Carries only the order id. The response comes back as OrderDetailsReceivedAction and a
     * failure as ErrorGettingOrderDetailsAction.
     */
    data class GetOrderDetailsAction(val orderId: String) : PaymentScreenAction

    /**
     * Groups the three Google Pay SDK steps: status check, opening the SDK, and the data-fetch
     * error.
     */
    sealed interface GooglePayAction : PaymentScreenAction {
        /**
         * Carries only the section id, unlike CheckPhonePeSdkStatusAction, which also carries an
         * instrument id.
         */
        data class CheckGooglePaySdkStatusAction(
            val sectionId: Int
        ) : GooglePayAction

        /**
         * Carries the live PaymentsClient together with the input JSON as a String. Equality
         * follows the client object's own equals, not only the JSON.
         */
        data class OpenGooglePaySdkAction(
            val paymentsClient: PaymentsClient,
            val googlePaySdkInputJson: String
        ) : GooglePayAction

        /**
         * Holds only the exception, with no order id, so the error cannot be matched to an order
         * from this action alone.
         */
        data class ErrorGettingDataFromPaaSAction(val exception: Exception) : GooglePayAction
    }

    /**
     * Navigation group that extends both PaymentScreenAction and the flywheel NavigateAction,
     * which is imported under an alias. A when on this nested type misses OpenHomeScreenAction,
     * OpenSearchScreenAction, ShowRebookDialogAction and VisaAction.CardTransactionFailedAction,
     * which implement the flywheel type directly.
     */
    sealed interface NavigateAction : PaymentScreenAction, FlywheelNavigateAction {
        /**
         * The order response is nullable, but the instrument data and payer name are required.
         */
        data class OpenAdditionalServiceRemoveBottomSheet(
            val response: BusGetOrderV3Response?,
            val paymentInstrumentState: CommonPaymentInstrumentData,
            val payerName: String
        ) : NavigateAction

        data class OpenAirportTransferScreenAction(
            val tin: String
        ) : NavigateAction

        /**
         * Object with no order id. The target order must come from state held elsewhere.
         */
        object OpenBusOrderDetailScreenAction : NavigateAction

        /**
         * Only tinOrVoucher and onwardItemUuid are required. The two flags default to false, and
         * the return-booking, instrument and return item fields default to null.
         */
        data class OpenVelreNiaScreenAction(
            val tinOrVoucher: String,
            val isOfferEligible: Boolean = false,
            val isScratchCardEarned: Boolean = false,
            val returnBookingTin: String? = null,
            val instrumentName: String? = null,
            val onwardItemUuid: String,
            val returnItemUuid: String? = null
        ) : NavigateAction

        /**
         * Passes the whole net banking section state to the screen that lists all banks.
         */
        data class OpenAllBankScreen(
            val state: PaymentScreenItemState.PaymentSectionState.NetBankingSectionState
        ) : NavigateAction

        /**
         * forWalletLinking is required, but all three identifiers are nullable, so a linking flow
         * can be opened with no order, transaction or pay URL.
         */
        data class OpenAmazonPay(
            val forWalletLinking: Boolean,
            val orderId: String?,
            val transactionId: String?,
            val payUrl: String?
        ) : NavigateAction

        data class OpenCouponTicketConfirmationScreenAction(val orderId: String, val dateOfBooking: String) :
            NavigateAction

        data class OpenCashOnDeliveryTrackingScreen(val orderId: String) : NavigateAction

        /**
         * Token, UPI id and order id are required. Only onwardItemUuid may be null.
         */
        data class OpenUpiProgressDialogAction(
            val token: String,
            val upiId: String,
            val orderId: String,
            val onwardItemUuid: String?
        ) : NavigateAction

        /**
         * amountToPay is already a String, so any formatting happens before dispatch. The pair
         * holds an Int and a String, in that order.
         */
        data class OpenTransactionProcessingPubSubAction(
            val transactionProcessingSteps: TransactionProcessingSteps,
            val amountToPay: String,
            val orderId: String,
            val selectedPaymentInstrumentIdName: Pair<Int, String>
        ) : NavigateAction

        /**
         * Origin, destination and journey date are all required, so the search screen opens with a
         * complete query.
         */
        data class OpenAirportTransferSearchScreen(
            val source: CityData,
            val destination: CityData,
            val doj: DateOfJourneyData
        ) : NavigateAction

        data class OpenCreditDebitScreen(val state: CardScreenState) : NavigateAction

        data class OpenFerryScreenAction(val tin: String) : NavigateAction

        /**
         * All five Strings are required and none has a default.
         */
        data class OpenIrctcAuthentication(
            val irctcUrl: String,
            val railsOrderId: String,
            val wsTxnId: String,
            val wsloginId: String,
            val returnUrl: String,
        ) : NavigateAction

        /**
         * Every field is required, and dbtId is the only nullable one.
         */
        data class OpenDirectBankTransferScreenAction(val orderId: String, val paymentMethod: String, val paymentGatewayId: String, val dbtId: String?, val transactionId: String, val isBusPass: Boolean) : NavigateAction

        data class OpenOfflineVoucherBottomSheet(val paymentInstrumentState: CommonPaymentInstrumentData, val payerName: String) : NavigateAction

        /**
         * offlineBlockDuration is a Long whose unit is not fixed by this declaration.
         */
        data class OpenOfflinePaymentVoucherScreenAction(val voucherId: String, val orderId: String, val paymentMethod: String, val offlineBlockDuration: Long) : NavigateAction

        /**
         * Maps each key to a list of logo URL Strings, so one key can hold several logos.
         */
        data class OpenPayNowAtBankOrStoreBottomSheet(
            val selectedPaymentInstrument: CommonPaymentInstrumentData,
            val bankOrStoreLogoUrls: Map<String, List<String>>
        ) : NavigateAction

        /**
         * Carries the passenger as well as the instrument, so the sheet can show payer details.
         */
        data class OpenPSEPayNowBottomSheet(
            val selectedPaymentInstrument: CommonPaymentInstrumentData,
            val passengerData: PaymentScreenState.Journey.Passenger
        ) : NavigateAction

        data class OpenOpenTicketConfirmationScreenAction(val addonOrderId: String) : NavigateAction

        /**
         * The timestamp is a String, not a numeric time.
         */
        data class OpenPayAtBusScreenAction(val orderId: String, val voucherId: String, val timestamp: String) :
            NavigateAction

        /**
         * Every field is required, and bankId is the only nullable one.
         */
        data class OpenOfflineVoucherScreenAction(
            val orderId: String,
            val voucherId: String,
            val paymentMethod: String,
            val bankId: String?,
            val isBusPass: Boolean
        ) : NavigateAction

        data class OpenPassOrderDetailsScreenAction(
            val addonOrderId: String,
            val inFunnelPassMsg: String?
        ) : NavigateAction

        /**
         * Carries only the instrument to describe as disabled.
         */
        data class OpenPaymentInstrumentDisableBottomSheet(
            val paymentInstrumentState: CommonPaymentInstrumentData
        ): NavigateAction

        /**
         * Both fields are nullable. The nested PaymentScreenAction is carried whole, so the sheet
         * holds an action supplied by the dispatcher.
         */
        data class OpenPayNowBottomSheet(
            val commonPaymentInstrumentData: CommonPaymentInstrumentData?,
            val action: PaymentScreenAction?
        ): NavigateAction


        /**
         * Carries the instrument with the amount as a String, the same shape as OpenUpiScreen.
         */
        data class OpenPaymentInstrumentAdditionalField(
            val paymentInstrumentState: CommonPaymentInstrumentData,
            val amountToPay: String
        ): NavigateAction

        /** Opens the UPI id entry screen for the instrument. */
        data class OpenUpiScreen(
            val paymentInstrumentState: CommonPaymentInstrumentData,
            val amountToPay: String
        ) : NavigateAction

        /**
         * businessUnit defaults to BusinessUnit.BUS. Both isWftV2 and isGftV2 must be passed, and
         * fallBackPGInfo is required even though it may be null.
         */
        data class OpenPaymentFailureScreenAction(val orderId: String,
                                                  val status: String,
                                                  val errorCode: String?,
                                                  val encErrorCode: String?,
                                                  val remainingTimeInMilliSeconds: Long,
                                                  val businessUnit: BusinessUnit = BusinessUnit.BUS,
                                                  val isBusPass: Boolean,
                                                  val isWftV2: Boolean,
                                                  val isGftV2: Boolean,
                                                  val fallBackPGInfo: FallBackPGInfo?
        ): NavigateAction

        /**
         * Carries only the order id and the remaining time in milliseconds, with no status or
         * error codes.
         */
        data class OpenPaymentTimeOutScreenAction(val orderId: String,
                                                  val remainingTimeInMilliSeconds: Long
        ): NavigateAction

        /**
         * Carries the target package name as a String.
         */
        data class OpenPlayStoreAppPage(val packageName:String): NavigateAction

        /**
         * All five Strings are required, so the web view always gets a URL, ids, amount and title
         * together.
         */
        data class OpenPaymentWebViewScreenAction(
            val url: String,
            val orderId: String,
            val transactionId: String,
            val amount: String,
            val title: String,
        ) : NavigateAction


        /**
         * The flag tells a BIN-based offer error apart from other gateway-specific offer errors.
         */
        data class OpenPgSpecificOfferErrorScreen(val errorMsg: String, val isBinBasedOffer: Boolean) :
            NavigateAction

        data class OpenPhoneVerificationBottomSheet(val paymentInstrumentState: CommonPaymentInstrumentData) :
            NavigateAction

        /**
         * Only CardSavedState, an Int spelled with a capital C, is non-null. The saved card,
         * flags, card type and AddCardViewModel may all be null.
         */
        data class OpenRbiNudgeBottomSheet(
            val CardSavedState: Int,
            val savedCard: UserSpecificPaymentResponse.SavedCards.SavedCard?,
            val isFromPreferredSection: Boolean?,
            val cardType: String?,
            val cardViewModelInstance: AddCardViewModel?,
        ) : NavigateAction

        /**
         * Same card fields as UserAction.SavedCardClickedAction, except that
         * isFromPreferredSection is required here rather than defaulted.
         */
        data class OpenSavedCardBottomSheet(
            val showTokenizationNudge: Boolean?,
            val defaultTokenization: Boolean?,
            val card: UserSpecificPaymentResponse.SavedCards.SavedCard,
            val isFromPreferredSection: Boolean,
            val visaEligibilityCheckData: VisaEligibilityCheckData?
        ) : NavigateAction

        /**
         * paymentInstrumentId defaults to -1 when the caller gives no instrument, so the sign-in
         * result can be handled without one.
         */
        data class OpenSignInDialogAction(
            val requestCode: Int,
            val paymentInstrumentId: Int = -1
        ) : NavigateAction

        /**
         * selectedBus is the only property without a default. failure defaults to
         * GenderTentativeFailureAction.NO_ACTION, and message, data and inputParams default to
         * null.
         */
        data class OpenSeatLayoutScreen(
            val isOtbBooking: Boolean = false,
            val selectedBus: BusData?,
            val failure: Constants.GenderTentativeFailureAction = Constants.GenderTentativeFailureAction.NO_ACTION,
            val message: String? = null,
            val data: CancellationReschedulableData? = null,
            val inputParams: RebookBottomSheetDialog.InputParams? = null
        ) : NavigateAction

        /**
         * isUnblockSuccessful is a nullable String, not a Boolean.
         */
        data class OpenTentativeFailureBottomSheet(
            val travelName: String,
            val isUnblockSuccessful: String?,
            val failureMessage: String?
        ) : NavigateAction

        /**
         * Same shape as OpenPayNowBottomSheet: a nullable instrument plus a nullable nested
         * action.
         */
        data class OpenTngLinkWalletBottomSheetAction(
            val commonPaymentInstrumentData: CommonPaymentInstrumentData?,
            val action: PaymentScreenAction?
        ) : NavigateAction

        /**
         * Object with no payload, so the sheet's content comes from state held elsewhere.
         */
        object ShowWftErrorBottomSheetAction : NavigateAction

        /**
         * Carries the applied code and the saved amount as Strings. oldOfferCode is nullable.
         */
        data class ShowOfferSuccessDialogAction(val offerCode: String, val amountSaved: String, val oldOfferCode: String?) : NavigateAction

        data class ShowOfferRestrictionBottomSheetAction(val offerCode: String) : NavigateAction

        /**
         * Carries both the code and a message, unlike ShowOfferRestrictionBottomSheetAction, which
         * carries only the code.
         */
        data class ShowOfferFailureDialogAction(val offerCode: String, val message: String) : NavigateAction

        /**
         * amount is a Double with the currency code held separately. Every field except the
         * instrument and the amount is nullable.
         */
        data class StartInstallmentFlowAction(
            val commonPaymentInstrumentData: CommonPaymentInstrumentData,
            val customerId: String?,
            val imageUrl: String?,
            val instrumentName: String?,
            val amount: Double,
            val currencyCode: String?,
            val travelName: String?,
            val seats: String?,
        ) : NavigateAction
    }

    /**
     * Object with no payload.
     */
    object GetUserSpecificPaymentInstrumentsAction : PaymentScreenAction

    /**
     * A payload-free form of the rebook status request, alongside GetRebookStatusAction, which
     * carries ids.
     */
    object GetRebookStatusSimpleAction : PaymentScreenAction

    /**
     * journeyType is a plain Int. The instrument pair matches the one in
     * OpenTransactionProcessingPubSubAction.
     */
    data class GetTransactionProcessingStepsAction(
        val orderId: String,
        val amountToPay: String,
        val journeyType: Int,
        val selectedPaymentInstrumentIdName: Pair<Int, String>
    ) : PaymentScreenAction

    /**
     * Hides the general progress bar. HidePaymentProcessorProgressBarAction is a separate action
     * and also an EventAction.
     */
    object HideProgressBar : PaymentScreenAction

    object HidePaymentProcessorProgressBarAction : PaymentScreenAction, EventAction

    /**
     * This action called on initiating the payment module.
     * */
    data class InitPaymentModuleAction(val orderId: String, val isBusPass: Boolean? = null): PaymentScreenAction

    /**
     * This action called on initiating the payment module for travel insurance.
     * */
    data class InitTravelInsuranceAction(val orderId: String, val isBusPass: Boolean? = null): PaymentScreenAction

    /**
     * This action called on apply promo code.
     * */
    data class ApplyPromoCodeAction(val offer: CouponBoUI): PaymentScreenAction

    /**
     * isSeatUnblocked defaults to true, so the no-argument form reports the seat as unblocked.
     */
    data class NavigateBackToRespectiveScreenAction(val isSeatUnblocked: Boolean = true) : PaymentScreenAction

    /**
     * Unlike GetRebookStatusAction, onwardItemUuid is nullable and defaults to null, and status
     * defaults to "GFT_REBOOK". isPoll, ttl and pi have no defaults and must be named in any call
     * that skips an earlier default.
     */
    data class NavigateToGFTAction(
        val orderId: String,
        val onwardItemUuid: String? = null,
        val status: String = "GFT_REBOOK",
        val rs: Int? = null,
        val errorCode: String? = null,
        val encErrorCode: String? = null,
        val isBusPass: Boolean,
        val journey: PaymentScreenState.Journey? = null,
        val isPoll: Boolean,
        val ttl: String?,
        val pi: String?
    ) : PaymentScreenAction

    // *************************************************************************************
    //  : Offer related actions
    // *************************************************************************************

    sealed interface OfferAction : PaymentScreenAction {
        /**
         * Object that starts offer loading. The result arrives as OffersLoadedAction.
         */
        object GetOffersAction : OfferAction

        /**
         * Carries the offer response with the offer items keyed by String, which is nullable. The
         * three flags are required, so the receiver always gets all of them together with the
         * response.
         */
        @StabilityInferred(parameters = 0)
        data class OffersLoadedAction(
            val paymentOfferResponse: PaymentOfferResponse,
            val offerItems: Map<String, PaymentScreenOfferState.OfferItem>?,
            val isDynamicOfferAvailable: Boolean,
            val isNitroRedDealApplied: Boolean,
            val isHotDealsExhausted: Boolean,
            ) : OfferAction

        /**
         * Three payload-free choices after a gateway-specific offer error: remove the card, remove
         * the coupon, or pay directly.
         */
        sealed interface PgSpecificOfferErrorAction : OfferAction {
            @StabilityInferred(parameters = 0)
            object RemoveCardAction : PgSpecificOfferErrorAction

            @StabilityInferred(parameters = 0)
            object RemoveCouponAction : PgSpecificOfferErrorAction

            @StabilityInferred(parameters = 0)
            object ProceedDirectlyToPayAction : PgSpecificOfferErrorAction
        }

        /**
         * Object with no payload. The offer to retry comes from state held elsewhere.
         */
        @StabilityInferred(parameters = 0)
        object RetryOfferAfterSignInAction : OfferAction

        /**
         * Carries the offer id together with its usage source, so the terms can be shown for the
         * right place.
         */
        @StabilityInferred(parameters = 0)
        data class ShowTermsAndConditionsAction(
            val offerId: String,
            val source: PaymentScreenOfferState.OfferUsageState.Source
        ) : OfferAction

        @StabilityInferred(parameters = 0)
        object OpenDynamicCouponBottomSheetAction : OfferAction

        /**
         * Carries the offer code to select after the applied wallet is removed.
         * WalletAction.RemoveAppliedOfferAndSelectRedBusWalletAction covers the opposite order.
         */
        @StabilityInferred(parameters = 0)
        data class RemoveAppliedWalletAndSelectOffer(val offerCode: String) : OfferAction

        /**
         * All three fields are nullable. The breakup is a HashMap from String to Int, and the
         * action also implements EventAction.
         */
        @StabilityInferred(parameters = 0)
        data class UpdateNitroHighlightMessageAction(
            val redDealBreakup : HashMap<String,Int>?,
            val isNitroRoute : Boolean?,
            val isNitroRedDealApplied : Boolean?,
        ) : OfferAction, EventAction

        /**
         * The flag is passed explicitly, so the same action can both set and clear the sent state.
         */
        @StabilityInferred(parameters = 0)
        data class UpdateAnalyticsEventSentAction(val isAnalyticsEventsSent: Boolean) : OfferAction

        /**
         * Same payload as UpdateOfferUsageStateAction. The distinct type lets a handler choose
         * between verifying the offer and simply storing the state.
         */
        data class VerifyOfferAction(
            val offerUsageState: PaymentScreenOfferState.OfferUsageState
        ) : OfferAction

        data class UpdateOfferUsageStateAction(
            val offerUsageState: PaymentScreenOfferState.OfferUsageState
        ) : OfferAction

        /**
         * Payload-free signal within the offer group.
         */
        object UserSignedInAction : OfferAction

        /**
         * sourceForAnalytics defaults to source.name, evaluated from the source argument. For
         * example, passing only a source whose name is "X" sets sourceForAnalytics to "X", while a
         * caller can override it with another label.
         */
        data class UpdateOfferAction(
            val offerId: String,
            val source: PaymentScreenOfferState.OfferUsageState.Source,
            val sourceForAnalytics: String = source.name
        ) : OfferAction

        /**
         * The four ColorInt fields are packed ARGB colour ints. The first set is the current
         * button look and the default set is the look to restore, with text and colours paired.
         */
        data class UpdateOfferItemAction(
            val offerId: String,
            val buttonText: String,
            val isButtonEnabled: Boolean,
            @ColorInt val backgroundColor: Int,
            @ColorInt val strokeColor: Int,
            val defaultButtonText: String,
            @ColorInt val defaultBackgroundColor: Int,
            @ColorInt val defaultStrokeColor: Int
        ) : OfferAction
        }

    /**
     * Implements the flywheel NavigateAction directly through its full name, so it is not a
     * PaymentScreenAction.NavigateAction and a when on the nested type does not match it.
     */
    object OpenHomeScreenAction : PaymentScreenAction, com.alrovex.flywheel.NavigateAction

    /**
     * Wraps its inputs in one CashOnDeliveryParams object.
     */
    data class OpenCashOnDeliveryScreenAction(
        val cashOnDeliveryParams: CashOnDeliveryParams
    ) : PaymentScreenAction

    /**
     * Every property is nullable, so a handler must check each one. Kotlin reports a warning where
     * the deprecated type is used.
     */
    @Deprecated("Use WebAction")
    data class OpenPaymentWebViewAction(
        val orderId: String?,
        val paymentFormPostUrl: String?,
        val token: String?,
        val postData: String?,
        val genericPaymentData: GenericPaymentData? = null,
        val selectedPaymentFormPost: String?,
        val onwardUUID: String?
    ) : PaymentScreenAction

    /**
     * Like OpenHomeScreenAction, it implements the flywheel NavigateAction directly. inputParams
     * may be null.
     */
    data class OpenSearchScreenAction(val inputParams: RebookBottomSheetDialog.InputParams?) : PaymentScreenAction,
        com.alrovex.flywheel.NavigateAction

    /**
     * Action on receiving order details.
     * */
    data class OrderDetailsReceivedAction(val response: GetOrderDetailsResponse) : PaymentScreenAction

    /**
     * Action on payment failed.
     * */
    object PaymentFailedAction : PaymentScreenAction

    /**
     * Actions related to different payment flow
     * */

    sealed interface PaymentFlowAction : PaymentScreenAction {
        /**
         * postDataURL is already a java.net.URL, so a malformed address fails when the caller
         * builds it, not inside the handler.
         */
        data class StartGoPayFlow(
            val orderId: String,
            val genericPaymentData: GenericPaymentData,
            val formPostData: String,
            val postDataURL: URL,
        ) : PaymentFlowAction

        /**
         * Same fields as StartGoPayFlow plus a token, the same shape as StartTnGWalletFlow.
         */
        data class StartBoostWalletApp(
            val orderId: String,
            val genericPaymentData: GenericPaymentData,
            val formPostData: String,
            val postDataURL: URL,
            val token: String
        ) : PaymentFlowAction

        /**
         * Payload-free start. Its data must come from state held elsewhere.
         */
        object StartAmazonPayFlow : PaymentFlowAction

        /**
         * transientPaymentDataContainer is nullable here but required in StartGooglePayFlow. The
         * amount is a Double with its currency code held separately.
         */
        data class StartPhonePeFlow(

            val selectedPaymentInstrument: GenericPaymentData,
            val transientPaymentDataContainer: TransientPaymentDataContainer?,
            val primaryPassenger: PaymentScreenState.Journey.Passenger,
            val url:String,
            val makePaymentFormPostData:String,
            val amountToPay:Double,
            val currencyCode:String
        ) : PaymentFlowAction


        /**
         * All six fields are required, including the transient container.
         */
        data class StartGooglePayFlow(
            val selectedPaymentInstrument: GenericPaymentData,
            val url:String,
            val makePaymentFormPostData:String,
            val transientPaymentDataContainer: TransientPaymentDataContainer,
            val amountToPay:Double,
            val currencyCode:String
        ) : PaymentFlowAction

        /**
         * Same shape as StartGoPayFlow: order id, payment data, form post String and parsed URL.
         */
        data class StartShopeeFlow(
            val orderId: String,
           val  genericPaymentData: GenericPaymentData,
            val formPostData: String,
            val postDataURL: URL,
        ) : PaymentFlowAction

        /**
         * Carries the form post response together with the URL and post data it came from.
         */
        data class StartTransactionProcessingPubSubFlow(
            val url: String,
            val webPaymentData: WebPaymentData,
            val paymentFormPostResponse: PaymentFormPostResponse,
            val postData: String
        ) : PaymentFlowAction

        /**
         * Same fields as StartBoostWalletApp.
         */
        data class StartTnGWalletFlow(
            val orderId: String,
            val genericPaymentData: GenericPaymentData,
            val formPostData: String,
            val postDataURL: URL,
            val token: String
        ) : PaymentFlowAction
    }

    /**
     * Payload-free step. The payment inputs come from state held elsewhere.
     */
    object ProceedToMakePaymentAction : PaymentScreenAction

    /**
     * Groups the six PhonePe actions: storing encrypted data, opening the SDK, three outcome
     * actions, and the status check.
     */
    sealed interface PhonePeAction: PaymentScreenAction {

        data class SetPhonePeEncryptedDataInPaymentDataContainerAction(
            val encryptedDataResponse: PhonePeEncryptedDataResponse
        ) : PhonePeAction

        /**
         * Carries a ready-built Intent. Its equality is identity, so two instances with separately
         * built intents are not equal.
         */
        data class OpenPhonePeSdkAction(val phonePeIntent: Intent) : PhonePeAction

        /**
         * errorStatus defaults to "payment_unknown". The error is required, while url and token
         * may be null.
         */
        data class PhonePeTransactionFailedAction(
            val orderId: String,
            val url: String?,
            val token: String?,
            val errorStatus: String = "payment_unknown",
            val error: Exception
        ) : PhonePeAction

        /**
         * Success carries only the ticket number or voucher, as a String.
         */
        data class PhonePeTransactionCompletedSuccessfullyAction(val tinOrVoucher: String) : PhonePeAction

        /**
         * Error carries only a message, unlike PhonePeTransactionFailedAction, which carries ids
         * and the exception.
         */
        data class PhonePeTransactionErrorAction(val errorMessage: String) : PhonePeAction

        /**
         * Carries both the section and instrument ids, so the result can be written back with
         * UpdateSdkStatusAction, which takes the same two ids.
         */
        data class CheckPhonePeSdkStatusAction(
            val sectionId: Int,
            val instrumentId: Int
        ) : PhonePeAction
    }

     /**
      * The first eleven properties have no default. email, phoneNumber, notes,
      * selectedPaymentFormPost and onwardUUID are nullable but must still be passed. The six
      * properties after them default to null.
      */
     data class ProcessPaymentAction(
         val selectedPaymentInstrumentId: Int,
         val orderId: String,
         val paymentFormPostUrl: String,
         val token: String,
         val postData: String,
         val email: String?,
         val phoneNumber: String?,
         val notes: String?,
         val genericPaymentData: GenericPaymentData,
         val selectedPaymentFormPost: String?,
         val onwardUUID: String?,
         val makePaymentFormPostData: String? = null,
         val isVisaOneClickEligible: Boolean? = null,
         val isViesEnrolled: Boolean? = null,
         val map: Map<String, Any>? = null,
         val visaEligibilityCheckData: VisaEligibilityCheckData? = null,
         val isNativeOTPRequest: Boolean? = null
    ) : PaymentScreenAction

    /**
     * All six fields are required. Both durations are Longs, and remainingTimeInMilliSeconds is in
     * milliseconds as its name states.
     */
    data class ProcessPaymentUrlAction(
        val webPaymentData: WebPaymentData,
        val url: String,
        val remainingTimeInMilliSeconds: Long,
        val offlineBlockDuration: Long,
        val transientPaymentDataContainer: TransientPaymentDataContainer,
        val journey: PaymentScreenState.Journey
    ) : PaymentScreenAction

    /**
     * Payload-free. The title to restore is not carried.
     */
    object ResetTitleAction : PaymentScreenAction

    sealed class SavedCardAction private constructor() : PaymentScreenAction

    /**
     * Carries the business unit that later actions are dispatched under.
     */
    data class SetBusinessUnitAction(val businessUnit: BusinessUnit) : PaymentScreenAction

    object StartPaymentFlowAction : PaymentScreenAction

    /**
     * Payload-free. The seat to release comes from state held elsewhere.
     */
    object ReleaseSeatAction : PaymentScreenAction

    /**
     * The message is nullable, so the action can be dispatched without text.
     */
    data class ShowWarningMessageAction(val message: String?) : PaymentScreenAction

    /**
     * size is an Int and the action also implements EventAction.
     */
    data class ScrollToAction(val size: Int) : PaymentScreenAction, EventAction

    data class ShowErrorToastAction(val errorMessage: String) : PaymentScreenAction

    /**
     * Carries its own message, separate from the general ShowErrorToastAction.
     */
    data class ShowInvalidCardErrorAction(val invalidCardErrorMessage: String) : PaymentScreenAction

    /**
     * The loader message is a Pair of a Boolean and a String, both in one field.
     */
    data class ShowProgressBarMessageAction(val loaderMsg: Pair<Boolean, String>) : PaymentScreenAction

    /**
     * Also implements EventAction. The message may be null.
     */
    data class ShowPaymentProcessorProgressBarMessageAction(val message: String?) : PaymentScreenAction, EventAction

    /**
     * Carries the rebook status response, the result side of GetRebookStatusAction.
     */
    data class RebookStatusLoadedAction(val rebookStatusResponse: RebookStatusResponse) : PaymentScreenAction


    /**
     * Implements the flywheel NavigateAction directly, so it is not matched by
     * PaymentScreenAction.NavigateAction.
     */
    data class ShowRebookDialogAction(val inputParams: RebookBottomSheetDialog.InputParams) : PaymentScreenAction, com.alrovex.flywheel.NavigateAction

    /**
     * Carries the fallback gateway info, which is non-null here although it is nullable in
     * OpenPaymentFailureScreenAction.
     */
    data class RetryPaymentFromWFTAction(val fallBackPGInfo: FallBackPGInfo) : PaymentScreenAction

    // ==================== CARD PAYMENT ACTIONS ====================
    // Actions for handling card details and BIN processing

    data class UpdateHighlightMessageAction(val message: String?) : PaymentScreenAction

    /**
     * Carries the full create-order response.
     */
    data class UpdateCreateOrderResponseAction(val createOrderV3Response: BusCreateOrderV3Response) : PaymentScreenAction

    /**
     * Updates the bus order detail UI data with OrderInfoState.
     */
    data class UpdateBusOrderDetailStateAction(
        val orderInfoState: OrderInfoState?,
    ) : PaymentScreenAction

    /**
     * Updates the bus order summary UI data with OrderItemDetail.
     */
    data class UpdateBusOrderSummaryAction(
        val orderItemDetailSummary: OrderItem.OrderItemDetail.OrderSummary,
    ) : PaymentScreenAction

    /**
     * Updates whether the entered card is eligible for a BIN-based offer.
     */
    data class UpdateCardEligibilityForOfferAction(
        val isCardEligibleForBinBasedOffer: Boolean,
    ) : PaymentScreenAction

    /**
     * Updates the BIN-based offer message displayed to users, along with whether the offer is valid.
     */
    data class UpdateBinBasedOfferMessageAction(
        val message: String?,
        val isOfferValid: Boolean,
    ) : PaymentScreenAction

    /**
     * Dialog group with a single member.
     */
    sealed interface ShowDialog : PaymentScreenAction {
        /**
         * The amount is a Double, so the dialog gets the raw number rather than a formatted
         * String.
         */
        data class DialogConfirmFareForZeroPayment(val amount: Double) : ShowDialog
    }

    // ==================== TIMER ACTIONS ====================
    // Actions for managing payment timer functionality

    sealed interface TimerAction : PaymentScreenAction {
        /**
         * Carries an explicit visibility flag, so one type both shows and hides the timer.
         */
        data class ToggleTimerVisibilityAction(val isVisible: Boolean) : TimerAction

        /**
         * Timer start, also an EventAction.
         */
        object StartTimerAction : TimerAction, EventAction

        object StopTimerAction : TimerAction, EventAction

        object ShowTimeoutDialogAction : TimerAction, EventAction

        object HideTimerAction : TimerAction, EventAction

        /**
         * Both this and UpdateRemainingTimeAction carry milliseconds. The separate types let a
         * handler extend the timer or set it.
         */
        data class ExtendRemainingTimeAction(val timeInMilliSeconds: Long) : TimerAction

        data class UpdateRemainingTimeAction(val timeInMilliSeconds: Long) : TimerAction

        /**
         * Unlike ShowTimeoutDialogAction, this object does not implement EventAction.
         */
        object TimeoutAction : TimerAction

        /**
         * The time is nullable, so the check can be requested without a value.
         */
        data class CheckShouldExtendTimerAction(val timeInMilliSeconds: Long?) : TimerAction
    }

    /**
     * The pay-now state is nullable, so dispatching null is allowed.
     */
    data class UpdatePayNowStateAction(
        val payNowState: PaymentScreenState.PayNowState?
    ) : PaymentScreenAction

    data class UpdateScreenTitleAction(
        val title: String
    ) : PaymentScreenAction

    /**
     * Carries a whole nullable PaymentScreenState, not a partial update.
     */
    data class UpdatePaymentScreenStateAction(
        val paymentScreenState: PaymentScreenState?
    ) : PaymentScreenAction

    data class UpdatePaymentInstrumentDataAction(
        val paymentInstrumentData: PaymentInstrumentData
    ) : PaymentScreenAction

    /**
     * A LinkedHashMap keeps insertion order, so iterating it visits the sections in the order they
     * were added, keyed by Int.
     */
    data class UpdatePaymentInstrumentSectionsStateAction(
        val paymentSectionLiveDataMapState: LinkedHashMap<Int, LiveData<PaymentScreenItemState>>
    ) : PaymentScreenAction


    data class UpdatePhoneNumberAction(
        val phoneNumber: String
    ) : PaymentScreenAction

    /**
     * The wallet state is required, while the wallet response may be null.
     */
    data class UpdateRedBusWalletSection(
        val redBusWalletState: RedBusWalletState,
        val walletResponse: BusGetOrderV3Response.RedBusWalletResponse?,
    ) : PaymentScreenAction

    data class UpdateJourneyDetailsAction(
        val journeyDetails: PaymentScreenState.Journey
    ) : PaymentScreenAction

    /**
     * The CVV is a String, so leading zeros such as in "012" are kept.
     */
    data class UpdateSavedCardCvvNumberAction(val cvvNumber: String): PaymentScreenAction

    /**
     * Groups the actions that start from a user gesture, such as selections, confirmations and
     * back-navigation dialog handling.
     */
    sealed interface UserAction : PaymentScreenAction {

        data class AddUpiClickedAction(
            val paymentInstrumentState: CommonPaymentInstrumentData
        ) : UserAction

        object GoBackExitConfirmationDialogAction : UserAction

        object HideGoBackConfirmationDialog: UserAction

        object ShowGoBackConfirmationDialog : UserAction

        /**
         * Carries the instrument data the user picked.
         */
        data class PaymentInstrumentSelectedAction(val selectedPaymentInstrument: CommonPaymentInstrumentData) :
            UserAction

        /**
         * @property isSelected A boolean flag of checkbox status.
         * @property callApi Call api or not
         *
         * */
        data class RedBusWalletSelectionChangedAction(
            val isSelected: Boolean,
            val callApi: Boolean = true
        ) : UserAction

        /**
         * Only the card is required to be non-null. The two tokenization flags are nullable,
         * isPreferredInstrumentSelected defaults to false, and visaEligibilityCheckData defaults
         * to null.
         */
        data class SavedCardClickedAction(
            val showTokenizationNudge: Boolean?,
            val defaultTokenization: Boolean?,
            val card: UserSpecificPaymentResponse.SavedCards.SavedCard,
            val isPreferredInstrumentSelected: Boolean = false,
            val visaEligibilityCheckData: VisaEligibilityCheckData? = null
        ) : UserAction

        /**
         * @property selectedPaymentInstrument The [GenericPaymentData] of selected payment instrument.
         * @property selectedPaymentFormPost The [String] data of form post.
         * @property isPreferredInstrumentSelected The [Boolean] indicates whether user selected the preferred Instrument or not.
         * @property isSavedCardSelected The [Boolean] indicates whether user selected the saved card or not.
         * @property visaEligibilityCheckData The [VisaEligibilityCheckData] data related to visa eligibility check.
         * @property removeAdditionalServices [Boolean] indicates whether to remove additional services
         */
        data class PayNowConfirmedAction(
            val selectedPaymentInstrument: GenericPaymentData,
            val selectedPaymentFormPost: String,
            val isPreferredInstrumentSelected: Boolean = false,
            val isSavedCardSelected: Boolean = false,
            val visaEligibilityCheckData: VisaEligibilityCheckData? = null,
            val removeAdditionalServices: Boolean = false,
            val isPhoneVerificationRequired: Boolean = false
        ) : UserAction
    }


    /**
     * Writes an SDK status for one instrument, addressed by section and instrument id.
     * additionalText defaults to null.
     */
    data class UpdateSdkStatusAction(
        val sectionId: Int,
        val instrumentId: Int,
        val sdkStatus: PaymentScreenState.SdkStatus,
        val additionalText: String? = null
    ) : PaymentScreenAction


    /**
     * The flag is passed explicitly, so the same action both marks a payment as in progress and
     * clears that mark.
     */
    data class UpdateTransactionProgressStateAction(
        val isPaymentInProgress: Boolean
    ) : PaymentScreenAction

    data class UpdateSecondaryProgressBarStateAction(
        val show: Boolean
    ) : PaymentScreenAction

    /**
     * Carries the whole transient container, not individual fields.
     */
    data class UpdateTransientPaymentDataContainerAction(
        val transientPaymentDataContainer: TransientPaymentDataContainer
    ) : PaymentScreenAction

    /**
     * The id is nullable, so null can be dispatched.
     */
    data class UpdateUpiIdAction(val id: String?) : PaymentScreenAction

    /**
     * Groups the Visa card eligibility and transaction actions, including start, completion,
     * failure, user abort and recheck.
     */
    sealed interface VisaAction : PaymentScreenAction {

        /**
         * Carries the list of saved cards whose eligibility is to be checked.
         */
        data class CheckEligibilityAction(
            val savedCards: List<UserSpecificPaymentResponse.SavedCards.SavedCard>,
        ) : VisaAction

        /**
         * Results are keyed by String, one VisaEligibilityCheckData per key.
         */
        data class EligibilityCheckCompletedAction(
            val visaEligibilityCheckDataList: Map<String, VisaEligibilityCheckData>,
        ) : VisaAction

        /**
         * Error code, message and exception are all nullable, so a failure can be reported with
         * any subset of them.
         */
        data class EligibilityCheckFailedAction(
            val visaEligibilityCheck: VisaEligibilityCheck,
            val errorCode: String?,
            val errorMessage: String?,
            val exception: Exception?,
        ) : VisaAction

        /**
         * Same payload as CompleteTransactionUsingNativeOtpAction. The type alone says which
         * completion path is meant.
         */
        data class CompleteTransactionAction(
            val cardTransactionData: CardTransactionData,
        ) : VisaAction

        data class CompleteTransactionUsingNativeOtpAction(
            val cardTransactionData: CardTransactionData,
        ) : VisaAction

        data class CardTransactionCompletedSuccessfullyAction(
            val cardTransactionData: CardTransactionData,
        ) : VisaAction

        /**
         * Also implements the flywheel NavigateAction directly, so it matches VisaAction and the
         * flywheel type but not PaymentScreenAction.NavigateAction. The error fields are nullable.
         */
        data class CardTransactionFailedAction(
            val cardTransactionData: CardTransactionData,
            val errorCode: String?,
            val errorMessage: String?,
            val exception: Exception?,
        ) : VisaAction, com.alrovex.flywheel.NavigateAction

        /**
         * Carries the card transaction data the user left, so the abort can be tied to it.
         */
        data class UserAbortedAction(val cardTransactionData: CardTransactionData) : VisaAction

        /**
         * Starts the eligibility check for the given card number and instrument.
         */
        data class InitiateEligibilityCheckAction(
            val cardNumber: String,
            val instrumentId: Int
        ) : VisaAction

        /**
         * Asks the user to confirm the payment for an enrolled eligible card.
         */
        data class RequestPaymentConfirmationForEnrolledEligibleCardAction(
            val action: PaymentRequestApprovedForEnrolledEligibleCardAction
        ) : VisaAction

        /**
         * The payment request for an enrolled eligible card was approved.
         */
        data class PaymentRequestApprovedForEnrolledEligibleCardAction(
            val card: UserSpecificPaymentResponse.SavedCards.SavedCard,
            val isPreferredInstrumentSelected: Boolean,
            val visaEligibilityCheckData: VisaEligibilityCheckData
        ) : VisaAction


        /**
         * Requests the card eligibility to be checked again.
         */
        object RecheckEligibilityAction : VisaAction
    }

    /**
     * Groups wallet selection, linking, balance loading and wallet-section state updates.
     */
    sealed interface WalletAction : PaymentScreenAction {

        data class WalletSelectedAction(
            val selectedPaymentInstrument: CommonPaymentInstrumentData,
        ) : WalletAction

        /**
         * Carries the link request body whole.
         */
        data class LinkWalletAction(val request: LinkWalletRequestBody) : WalletAction

        /**
         * Object that starts balance loading. Results arrive as WalletBalancesLoadedAction.
         */
        object GetWalletBalancesAction : WalletAction

        /**
         * A LinkedHashMap keyed by Int, so wallet states keep the order in which they were
         * inserted.
         */
        data class UpdateWalletSectionStateAction(
            val paymentInstrumentStates: LinkedHashMap<Int, PaymentInstrumentState.WalletState>,
        ) : WalletAction

        /**
         * A list, so several preferred instruments update in one dispatch.
         */
        data class UpdatePreferredInstrumentWalletStateAction(
            val preferredInstrument: List<PreferredInstrument>,
        ) : WalletAction

        /**
         * Addresses the wallet by section id and instrument id, both Ints.
         */
        data class InitiateWalletLinkAction(
            val sectionId: Int,
            val instrumentId: Int,
        ) : WalletAction

        /**
         * Balances are keyed by String, one response per key.
         */
        data class WalletBalancesLoadedAction(val walletData: Map<String, WalletBalanceResponse>) :
            WalletAction

        /**
         * Pairs the linked instrument id with its balance response.
         */
        data class WalletLinkedAction(
            val instrumentId: Int,
            val response: WalletBalanceResponse,
        ) : WalletAction

        /**
         * Payload-free. WalletAction.RemoveAppliedOfferAndSelectRedBusWalletAction's opposite is
         * OfferAction.RemoveAppliedWalletAndSelectOffer.
         */
        object RemoveAppliedOfferAndSelectRedBusWalletAction : WalletAction
    }

    /**
     * Action to represent that now total payable amount become zero
     */
    object ZeroTotalPayableAmountAction : PaymentScreenAction
}
