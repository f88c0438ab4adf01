/*
 * Holds the state of the account deletion request and formats text for the screen.
 * initiateAccountDeletion sets the state flow to loading, sends the feedback through the
 * repository on viewModelScope, and then writes success or an error state. An error carries a
 * parsed failure model only when a response arrives with a status other than 200 and includes a
 * message. The other two functions are pure formatting helpers.
 */
package `in`.redbus.android.accountdeletion.viewmodel

import android.app.Activity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.lorralin.core.networkcommon.NetworkAssistant
import com.lorralin.core.networkcommon.data.NetworkResponse
import com.lorralin.core.utils.BusinessUnit
import `in`.redbus.android.App
import `in`.redbus.android.R
import `in`.redbus.android.accountdeletion.model.DeactivationFailure
import `in`.redbus.android.accountdeletion.network.AccountDeletionApiState
import `in`.redbus.android.accountdeletion.network.Status
import `in`.redbus.android.accountdeletion.repo.AccountDeletionRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import java.text.SimpleDateFormat
import java.util.Calendar

class AccountDeletionViewModel : ViewModel() {
    /**
     * Built with the application context once per ViewModel instance and shared with the
     * repository below.
     */
    val networkAssistant = NetworkAssistant(BusinessUnit.BUS, App.getContext())
    val repository = AccountDeletionRepository(networkAssistant)

    /**
     * Starts as INITIAL with an empty failure model and an empty string until a request is made.
     */
    val accountDeleteState =
        MutableStateFlow(AccountDeletionApiState(Status.INITIAL, DeactivationFailure(), ""))

    // Parses the failure message sent by the server
    private fun convertModel(message: String): DeactivationFailure {
        // The message string itself is parsed as the JSON form of DeactivationFailure.
        return Gson().fromJson(message, DeactivationFailure::class.java)
    }

    fun formatNumber(number: Int): String {
        // Only 1 to 9 get a leading zero: 7 becomes "07", 12 stays "12", and 0 or a negative
        // number is left unpadded.
        return if (number in 1..9) "0$number" else "$number"
    }

    fun getAccountCoolOffPeriod(context: Activity): String {
        // Create a SimpleDateFormat to format the date
        val dateFormat = SimpleDateFormat("dd-MMM-yyyy")

        // Add 90 days to the current date
        val calendar = Calendar.getInstance()
        // Calendar.add rolls the month and year over as needed, so a date late in the year lands
        // in the next year.
        calendar.add(Calendar.DATE, 90)

        // Return the formatted date string
        return context.getString(R.string.delete_account_permanently) + " (" + dateFormat.format(calendar.time) + ")"
    }

    fun initiateAccountDeletion(feedback: String) {
        // Loading is set synchronously before the coroutine starts, so observers see it before any
        // response arrives.
        accountDeleteState.value = AccountDeletionApiState.loading()
        val hashMap = HashMap<String, String>()
        hashMap["feedback"] = feedback

        // The coroutine is tied to viewModelScope, so clearing the ViewModel cancels the request
        // and no later state is written.
        viewModelScope.launch {
            when (val response = repository.initiateAccountDeletion(hashMap)) {
                is NetworkResponse.Success -> {
                    // Success depends on statusCode inside the body, so a delivered response with
                    // any other code is still treated as an error.
                    if (response.body.statusCode == 200) {
                        // Handle success
                        accountDeleteState.value = AccountDeletionApiState.success("")
                    } else {// Handle failure
                        if (response.body.message != null) {
                            // Read after the null check above; the text is then parsed into the
                            // failure model.
                            val errorModel = response.body.message!!
                            val failureResponse = convertModel(errorModel)
                            accountDeleteState.value = AccountDeletionApiState.error(failureResponse)
                        }else{
                            // A null failure marks an error that has no detail from the server.
                            accountDeleteState.value = AccountDeletionApiState.error(null)
                        }

                    }
                }

                is NetworkResponse.ServerError -> {
                    // Handle internal server error
                    accountDeleteState.value = AccountDeletionApiState.error(null)

                }

                is NetworkResponse.NetworkError -> {
                    // Handle network connection error
                    accountDeleteState.value = AccountDeletionApiState.error(null)
                }

                is NetworkResponse.InternalError -> {
                    // Server, network and internal failures all produce the same error(null), so
                    // observers cannot tell them apart.
                    accountDeleteState.value = AccountDeletionApiState.error(null)
                }
            }
        }
    }
}
