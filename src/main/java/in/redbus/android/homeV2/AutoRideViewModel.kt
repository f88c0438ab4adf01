/*
 * Fetches auth data for a phone number and reports the result through two state flows. A success
 * publishes the response body. An error result or a thrown exception sets a boolean that turns
 * true. The phone number getter reads the stored mobile number and turns NA into null.
 */
package `in`.redbus.android.homeV2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lorralin.core.entities.autoResponse.AutoLamdaAuthResponse
import com.lorralin.core.network.autorideLamda.repository.AutoRideNetworkDataStore
import com.lorralin.core.network.autorideLamda.repository.AutoRideRepositoryImpl
import com.lorralin.core.networkcommon.NetworkAssistant
import com.lorralin.core.networkcommon.data.NetworkResponse
import com.lorralin.core.utils.AppUtils
import com.lorralin.core.utils.BusinessUnit
import `in`.redbus.android.util.AuthUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class AutoRideViewModel : ViewModel() {
    /**
     * Holds the last successful auth body. It starts null and is only written on success.
     */
    private val mutableAuthData =
        MutableStateFlow<AutoLamdaAuthResponse?>(null)
    private val autoAuthData: StateFlow<AutoLamdaAuthResponse?> =
        mutableAuthData.asStateFlow()

    /**
     * Turns true when the auth call fails or throws, and false on success. It starts false.
     */
    private val mutableNavigateToHome = MutableStateFlow(false)
    val navigateToHomeFlow: StateFlow<Boolean> = mutableNavigateToHome.asStateFlow()

    /**
     * Returns the launched Job so the caller can wait on or cancel it. Each call builds its own
     * repository.
     */
    fun getAutoAuthData(phoneNumber: String): Job =
        viewModelScope.launch {
            try {
                val res = AutoRideRepositoryImpl(
                    AutoRideNetworkDataStore(
                        NetworkAssistant(
                            businessUnit = BusinessUnit.BUS,
                            applicationContext = AppUtils.getAppContext()
                        )
                    ),
                    dispatcher = Dispatchers.IO
                ).getAutoAuthData(phoneNumber)
                // A response of any other kind changes neither flow.
                if (res is NetworkResponse.Success) {
                    // The flag is cleared before the body is published, so a success after a
                    // failure resets it.
                    mutableNavigateToHome.emit(false)
                    mutableAuthData.emit(res.body)
                } else if (res is NetworkResponse.ServerError<*> ||
                    res is NetworkResponse.NetworkError
                ) {
                    mutableNavigateToHome.emit(true)
                } else if (res is NetworkResponse.InternalError) {
                    mutableNavigateToHome.emit(true)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                mutableNavigateToHome.emit(true)
            }
        }

    val autoAuthPostFlow
        get() = autoAuthData

    val phoneNumber: String?
        get() {
            val number: String? = AuthUtils.getMobileNumber()
            // A null number fails the NA check and is returned as null. Only the exact value NA is
            // mapped to null.
            return if (!number.equals("NA")) number else null
        }
}
