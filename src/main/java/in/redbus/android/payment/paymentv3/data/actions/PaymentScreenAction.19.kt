package `in`.redbus.android.payment.paymentv3.data.actions

import com.alrovex.flywheel.Action
import com.alrovex.flywheel.EventAction
import com.lorralin.common.entities.data.FallBackPGInfo
import com.lorralin.core.utils.BusinessUnit
import `in`.redbus.android.payment.paymentv3.data.RebookStatusResponse
import `in`.redbus.android.payment.paymentv3.ui.bottomsheet.RebookBottomSheetDialog

// Actions of the payment screen: each a data class, object or abstract class
// that carries one payment screen event.
sealed interface PaymentScreenAction : Action {
    object ResetTitleAction : PaymentScreenAction

    /**
     * The private constructor means every subclass has to be declared inside this class's body.
     */
    sealed class SavedCardAction private constructor() : PaymentScreenAction

    data class SetBusinessUnitAction(val businessUnit: BusinessUnit) : PaymentScreenAction

    object StartPaymentFlowAction : PaymentScreenAction

    object ReleaseSeatAction : PaymentScreenAction

    /**
     * The message may be null here, unlike the non-null message of ShowErrorToastAction.
     */
    data class ShowWarningMessageAction(val message: String?) : PaymentScreenAction

    /**
     * Also an EventAction, as is ShowPaymentProcessorProgressBarMessageAction; no other action
     * here implements it.
     */
    data class ScrollToAction(val size: Int) : PaymentScreenAction, EventAction

    data class ShowErrorToastAction(val errorMessage: String) : PaymentScreenAction

    data class ShowInvalidCardErrorAction(val invalidCardErrorMessage: String) : PaymentScreenAction

    data class ShowProgressBarMessageAction(val loaderMsg: Pair<Boolean, String>) : PaymentScreenAction

    data class ShowPaymentProcessorProgressBarMessageAction(val message: String?) : PaymentScreenAction, EventAction

    data class RebookStatusLoadedAction(val rebookStatusResponse: RebookStatusResponse) : PaymentScreenAction


    /**
     * The only action here that is also a NavigateAction.
     */
    data class ShowRebookDialogAction(val inputParams: RebookBottomSheetDialog.InputParams) : PaymentScreenAction, com.alrovex.flywheel.NavigateAction

    data class RetryPaymentFromWFTAction(val fallBackPGInfo: FallBackPGInfo) : PaymentScreenAction
}
