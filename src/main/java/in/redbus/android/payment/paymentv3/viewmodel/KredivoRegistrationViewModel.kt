/*
 * Validates the four Kredivo registration fields and exposes the outcome as a read-only StateFlow
 * of a parcelable UiState. A passing call stores the inputs, clears any error and sends an
 * analytics event. A failing call sets an error message and drops stored inputs.
 */
package `in`.redbus.android.payment.paymentv3.viewmodel

import android.os.Parcelable
import `in`.redbus.android.analytics.bus.PaymentV3ScreenEvents
import `in`.redbus.android.base.BaseViewModelK
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.parcelize.Parcelize

class KredivoRegistrationViewModel(
    val paymentV3ScreenEvents: PaymentV3ScreenEvents
) : BaseViewModelK() {

    /**
     * Every update copies the current value, so any field not named in copy keeps its previous
     * contents.
     */
    private val screenStateMutableState: MutableStateFlow<UiState> =
        MutableStateFlow(UiState())

    val screenState: StateFlow<UiState>
        get() = screenStateMutableState

    fun initiateKredivoPlan(fName: String, lName: String, emailId: String, mobileNo: String) {
        // Only emptiness is checked, so a whitespace-only value like " " passes, while any single
        // empty field, such as an empty mobileNo, takes the error branch.
        if (fName.isNotEmpty() && lName.isNotEmpty() && emailId.isNotEmpty() && mobileNo.isNotEmpty()) {
            val inputData = UiState.InputData(fName, lName, emailId, mobileNo)
            screenStateMutableState.value = screenStateMutableState.value.copy(errorMsg = null, inputData = inputData)
            paymentV3ScreenEvents.kredivoRegistrationNextClicked()
        } else {
            screenStateMutableState.value =
                screenStateMutableState.value.copy(errorMsg = "Please input required data.", inputData = null)
        }
    }

    fun sendLaunchEvent() {
        paymentV3ScreenEvents.kredivoCustViewed()
    }

    @Parcelize
    data class UiState(val errorMsg: String? = null, val inputData: InputData? = null) :
        Parcelable {

        @Parcelize
        data class InputData(
            val fName: String,
            val lName: String,
            val emailId: String,
            val mobileNo: String
        ) : Parcelable
    }
}
