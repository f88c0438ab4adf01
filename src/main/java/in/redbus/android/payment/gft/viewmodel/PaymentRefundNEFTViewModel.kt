/*
 * Backs a refund screen that loads a bank-transfer form, lets the user pick a saved account or add
 * another, and submits the form. getNeftFormDetails and submitNeftFormDetails first set isLoading
 * in the StateFlow. They then pass this ViewModel to the repository as its callback, and the
 * repository answers through the two onRefundSuccess overloads, onError or onNetworkError. Each
 * callback replaces the RefundScreenState with a copy, so any field it does not name keeps its
 * earlier value. Account choice lives in separate Compose state and reads bankAccountList from the
 * latest state, so it only finds accounts after a form load has succeeded.
 */
package `in`.redbus.android.payment.gft.viewmodel

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel

import `in`.redbus.android.App
import `in`.redbus.android.error.NetworkErrorType
import `in`.redbus.android.payment.refund.data.RefundNeftResponseBody
import `in`.redbus.android.payment.refund.data.RefundNeftSubmitRequestBody
import `in`.redbus.android.payment.refund.data.RefundNeftSubmitResponse
import `in`.redbus.android.payment.refund.data.RefundRequestBody
import `in`.redbus.android.payment.refund.network.RefundNetworkRepository
import `in`.redbus.android.payment.refund.network.RefundNetworkService

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class PaymentRefundNEFTViewModel : ViewModel(),
    RefundNetworkRepository.RefundCallBacks,
    RefundNetworkRepository.RefundSubmitCallBacks {
    val ACCOUNT_TYPE_KEY = "TYPE"

    val LOGO_KEY = "LOGO"

    private val refundRepository = RefundNetworkRepository(RefundNetworkService())
    private val refundMutableState: MutableStateFlow<RefundScreenState> = MutableStateFlow(
        RefundScreenState()
    )
    val refundState: StateFlow<RefundScreenState> = refundMutableState
    val isAddAnotherAccount = mutableStateOf(false)
    val isRefundButtonTwoShown = mutableStateOf(false)
    /**
     * A value of -1 means no account is chosen; it changes only through onAccountSelected or
     * onAccountSelectionInit.
     */
    val selectedAccountPosition: MutableIntState = mutableIntStateOf(-1)
    val selectedAccount: MutableState<HashMap<String, String>?> = mutableStateOf(null)
    override fun onRefundSuccess(response: RefundNeftResponseBody) {
        // The account list is stored only when it is non-empty, so an empty list becomes null and
        // the later getOrNull lookups yield no account.
        refundMutableState.value = refundState.value.copy(data = response, isLoading = false,
            bankAccountList = response.accountDetails?.accountList?.takeIf { it.isNotEmpty() }
                ?.let { response.accountDetails?.accountList }
        )
    }

    override fun onRefundSuccess(response: RefundNeftSubmitResponse) {
        // A successful submit clears the loaded form data and keeps the submit response for the
        // screen to read.
        refundMutableState.value = refundState.value.copy(data = null, isLoading = false, submitResponse = response)
    }

    fun backPressed() {
        isAddAnotherAccount.value = false
    }

    fun getNeftFormDetails(
        orderUuid: String?,
        orderItemUuid: String?,
        showSavedNeftDetails: Boolean = false,
    ) {
        // If either id is null, nothing happens: loading is not set and no request is made.
        if (orderUuid != null && orderItemUuid != null) {
            refundMutableState.value = refundState.value.copy(data = null, isLoading = true)
            val refundRequestNeftBody: RefundRequestBody =
                RefundRequestBody(orderUuid, orderItemUuid, showSavedNeftDetails)
            refundRepository.getNeftFormDetails(this, refundRequestNeftBody)
        }
    }

    fun onAccountSelected(accountPosition: Int) {
        selectedAccountPosition.intValue = accountPosition
        // getOrNull returns null for an out-of-range position. For example, position 3 with two
        // saved accounts stores 3 as the position but null as the account.
        selectedAccount.value = refundState.value.bankAccountList?.getOrNull(accountPosition)
    }

    fun onAccountSelectionInit() {
        selectedAccountPosition.intValue = 0
        selectedAccount.value = refundState.value.bankAccountList?.getOrNull(0)
    }

    fun onAddAnotherAccountSelected() {
            // This clears the chosen account but leaves selectedAccountPosition unchanged, and
            // backPressed only resets the flag, so going back does not restore the earlier
            // account.
            selectedAccount.value = null
            isAddAnotherAccount.value = true
    }

    override fun onError() {
        // Unlike onNetworkError, this path leaves errorMessage empty.
        refundMutableState.value =
            refundState.value.copy(
                isLoading = false, isError = true, errorMessage = ""
            )
    }

    fun onNeftFormDisplayed(isRefundTokenization: Boolean) {
        isRefundButtonTwoShown.value = isRefundTokenization

    }

    /**
     * None of the success callbacks reset isError or errorMessage, so these keep whatever an
     * earlier failure set.
     */
    data class RefundScreenState(
        val data: RefundNeftResponseBody? = null,
        val isLoading: Boolean = false,
        val isError: Boolean = false,
        val bankAccountList: List<HashMap<String, String>>? = null,
        val errorMessage: String = "",
        val submitResponse: RefundNeftSubmitResponse? = null,
    )

    override fun onNetworkError(networkErrorType: NetworkErrorType) {
        refundMutableState.value =
            refundState.value.copy(
                isLoading = false,
                isError = true,
                errorMessage = networkErrorType.getErrorMessageOrDeafult(App.getContext()),
            )
    }

    fun submitNeftFormDetails(
        formDetails: HashMap<String, String>?,
        orderItemUuid: String?,
        orderUuid: String?,
        isSave: Boolean = false,
    ) {
        if (orderUuid != null && orderItemUuid != null) {
            refundMutableState.value = refundState.value.copy(data = null, isLoading = true)
            // Entries are copied into a new map, so the caller's formDetails is not changed by the
            // filtering.
            val map = HashMap<String, String>()
            // The confirm-account field is not sent with the form
            for (entry in formDetails?.entries!!){
                if (entry.key != "CONFIRM_ACCOUNT_NUMBER" && entry.value!= null)
                    map[entry.key] = entry.value!!
            }
            val submitBody =
                RefundNeftSubmitRequestBody(orderUuid, orderItemUuid, "", map, isSave)
            refundRepository.submitNeftFormDetails(this, submitBody)
        }
    }

}
