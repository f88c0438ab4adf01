/*
 * Backs the co-passenger phone screen with two LiveData streams. One carries a phone number read
 * from a contact chosen through a picker Intent; the other carries the outcome of submitting
 * co-passenger numbers. A submit sends analytics first, then calls the data store on the IO
 * dispatcher and maps each NetworkResponse kind to a SubmitCoPassengerDetails. The companion
 * factory builds the whole object graph by hand from app-level singletons.
 */
package `in`.redbus.android.busBooking.velrenia.ui.screens.bus.copassengerdetails

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.ContactsContract
import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.lorralin.core.entities.velrenia.CoPassengersPhNumberRequestBody
import com.lorralin.core.entities.velrenia.SubmitCoPassengerDetails
import com.lorralin.core.networkcommon.data.NetworkResponse
import com.lorralin.core.utils.flywheelUtils.CoroutineDispatcherProvider
import `in`.redbus.android.App
import `in`.redbus.android.analytics.RBAnalyticsEventDispatcher
import `in`.redbus.android.base.BaseViewModelK
import `in`.redbus.android.busBooking.velrenia.domain.sideaffects.SubmitCoPassengerDetailsDataStore
import `in`.redbus.android.di.providers.RepositoryProvider
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

@StabilityInferred(parameters = 0)
class CoPassengerPhoneNumberViewModel(
        private val context: Context,
        private val coroutineDispatcherProvider: CoroutineDispatcherProvider,
        private val analytics: RBAnalyticsEventDispatcher,
        private val submitCoPassengerDetailsDataStore: SubmitCoPassengerDetailsDataStore,
) : BaseViewModelK() {
    /**
     * Every submit posts one result here. Server, network and internal failures are collapsed into
     * the same isError state.
     */
    private val submitResultData = MutableLiveData<SubmitCoPassengerDetails>()
    val coPassengersLiveData: LiveData<SubmitCoPassengerDetails> = submitResultData

    /**
     * Receives the number read by fetchContact, or an empty string when the query returns null or
     * the cursor has no rows.
     */
    private val pickContactNumberData = MutableLiveData<String>()
    val pickContactNumberLiveData: LiveData<String> = pickContactNumberData

    /**
     * Expects an Intent whose data URI points at a row with a Phone.NUMBER column. No dispatcher
     * is passed, so the query runs on viewModelScope's dispatcher, and the async result is awaited
     * at once.
     */
    fun fetchContact(intent: Intent) {
        viewModelScope.launch {
            val number = async {
                var phoneNumber = ""
                val uri: Uri? = intent.data
                // Only the first row is read, and the cursor is closed inside the same apply block
                // once reading is done.
                context.contentResolver.query(uri!!, null, null, null, null)?.apply {
                    if (moveToFirst()) {
                        if (moveToFirst()) {
                            val phoneNumberColumnIndex = getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER)
                            phoneNumber = getString(phoneNumberColumnIndex)
                        }
                    }
                    close()
                }
                phoneNumber
            }.await()

            // postValue delivers on the main thread; if two picks post before it runs, observers
            // see only the later number.
            pickContactNumberData.postValue(number)
        }
    }

    /**
     * Called from the click listener, which shows the progress bar after this returns. Both
     * analytics events fire before the request starts, so they are sent even when the submit later
     * fails.
     */
    fun submitCoPassengerData(data: CoPassengersPhNumberRequestBody) {
        val props = HashMap<String, Any>()
        // Reports passengerDetails size minus one: 3 entries give 2, and 0 entries give -1.
        props["noOfCoPassengersSelected"] = (data.passengerDetails.size - 1)
        analytics.velreNiaScreenEvents.sendTicketDetailsToCoPaxClickAction("submitButtonClick", props)
        analytics.velreNiaScreenEvents.sendVelreNiaSendSubmitButtonClickAction()
        // An exception thrown inside the launched coroutine is only printed here, and no result is
        // posted for that submit.
        val exceptionHandlers = object : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
            override fun handleException(context: CoroutineContext, exception: Throwable) {
                exception.printStackTrace()
            }
        }

        viewModelScope.launch(coroutineDispatcherProvider.io + exceptionHandlers) {
            val response = submitCoPassengerDetailsDataStore.submitCoPassengerContactDetails(data)
            when (response) {
                is NetworkResponse.Success -> {
                    // A null message becomes an empty string, and the body's isSuccess is passed
                    // on as a separate flag from isError.
                    submitResultData.postValue(SubmitCoPassengerDetails(response.body.message
                            ?: "", response.body.isSuccess, isError = false))
                }

                is NetworkResponse.ServerError -> {
                    // This branch and the two below post the same isError-only result, so
                    // observers cannot tell the failure kinds apart.
                    submitResultData.postValue(SubmitCoPassengerDetails(isError = true))
                }

                is NetworkResponse.NetworkError -> {
                    submitResultData.postValue(SubmitCoPassengerDetails(isError = true))
                }

                is NetworkResponse.InternalError -> {
                    submitResultData.postValue(SubmitCoPassengerDetails(isError = true))
                }
            }
        }
    }

    companion object {

            /**
             * Wires the object without injection: the bus Retrofit from the app component feeds
             * the journey repository, which the data store wraps.
             */
            fun getCoPassengerPhoneNumberViewModel(
            context: Context
        ): CoPassengerPhoneNumberViewModel {
            val retrofit = App.getAppComponent().provideBusRetrofit()
            val journeyRepository = RepositoryProvider.provideJourneyRepository(retrofit, context.applicationContext)
            // Unlike the handler inside submitCoPassengerData, this one also records the exception
            // to Crashlytics.
            val exceptionHandlers = object : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {

                override fun handleException(
                    context: CoroutineContext,
                    exception: Throwable
                ) {
                    exception.printStackTrace()
                    FirebaseCrashlytics.getInstance().recordException(exception)
                }
            }
            // With a SupervisorJob, one failed child does not cancel its siblings in this context.
            val coroutineContext = SupervisorJob()

            // The provider takes its context from a new scope holding the supervisor job and this
            // handler. Its io dispatcher goes both to the data store and to the view model.
            val dispatcherProvider = CoroutineDispatcherProvider(CoroutineScope(coroutineContext + exceptionHandlers).coroutineContext)
            val dataStore = SubmitCoPassengerDetailsDataStore(journeyRepository, dispatcher = dispatcherProvider.io)
            val analytics = RBAnalyticsEventDispatcher.getInstance()
            return CoPassengerPhoneNumberViewModel(context, dispatcherProvider, analytics, dataStore)
        }
    }
}
