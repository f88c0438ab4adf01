package `in`.redbus.android.payment.paymentv3.data.actions

import com.alrovex.flywheel.Action
import `in`.redbus.android.data.objects.payments.v3.BusGetOrderV3Response
import `in`.redbus.android.payment.paymentv3.data.PaymentInstrumentData
import `in`.redbus.android.payment.paymentv3.data.PaymentScreenItemState
import `in`.redbus.android.payment.paymentv3.data.PaymentScreenState
import `in`.redbus.android.payment.paymentv3.data.RedBusWalletState
import androidx.lifecycle.LiveData

// Nested action classes that update the journey, pay-now, screen state, instrument,
// section, title, phone, wallet and saved-card fields of the payment screen.
interface PaymentScreenAction : Action {

    /**
     * The pay-now state is nullable, so this action can also carry null.
     */
    data class UpdatePayNowStateAction(
        val payNowState: PaymentScreenState.PayNowState?
    ) : PaymentScreenAction

    data class UpdateScreenTitleAction(
        val title: String
    ) : PaymentScreenAction

    data class UpdatePaymentScreenStateAction(
        val paymentScreenState: PaymentScreenState?
    ) : PaymentScreenAction

    data class UpdatePaymentInstrumentDataAction(
        val paymentInstrumentData: PaymentInstrumentData
    ) : PaymentScreenAction

    /**
     * LinkedHashMap keeps the sections in the order they were inserted, keyed by Int, and holds
     * each section as its own LiveData.
     */
    data class UpdatePaymentInstrumentSectionsStateAction(
        val paymentSectionLiveDataMapState: LinkedHashMap<Int, LiveData<PaymentScreenItemState>>
    ) : PaymentScreenAction


    data class UpdatePhoneNumberAction(
        val phoneNumber: String
    ) : PaymentScreenAction

    /**
     * The wallet state is always required, but the wallet response may be null.
     */
    data class UpdateRedBusWalletSection(
        val redBusWalletState: RedBusWalletState,
        val walletResponse: BusGetOrderV3Response.RedBusWalletResponse?,
    ) : PaymentScreenAction

    data class UpdateJourneyDetailsAction(
        val journeyDetails: PaymentScreenState.Journey
    ) : PaymentScreenAction

    /**
     * The CVV is kept as a String, so any leading zeros stay as entered.
     */
    data class UpdateSavedCardCvvNumberAction(val cvvNumber: String): PaymentScreenAction
}
