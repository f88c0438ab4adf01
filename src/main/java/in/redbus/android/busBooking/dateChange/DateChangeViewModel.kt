/*
 * Drives the date-change flow for a booked ticket. It fetches ticket details, cancellation and
 * reschedule data, and the reschedule policy through DateChangeNetworkService. Each call is
 * wrapped as an Rx Single that runs on the IO scheduler and is observed on the main thread.
 * Results go out through LiveData, and failures go through showErrorAndFinishActivity. The policy
 * getters and isStageCarrier read a private response field, which only the
 * cancellationPolicyForTicketResponse setter writes; the policy fetch only posts to LiveData.
 * orderOfViewInflate sets the order of the screen ids, and getFragmentToInflate turns each id into
 * its fragment.
 */
package `in`.redbus.android.busBooking.dateChange

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.belvalix.rubi.common.gems.bottomsheet.apprating.createSingleEntryMap
import com.lorralin.core.entities.velrenia.TicketDetailPoko
import com.lorralin.core.entities.common.CityData
import com.lorralin.core.entities.common.cancellation.CancelPolicyList
import com.lorralin.core.entities.common.cancellation.CancellationPolicyForTicketResponse
import com.lorralin.core.entities.common.cancellation.Reschedule
import com.lorralin.core.entities.common.postbooking.CancellationReschedulableData
import com.lorralin.core.utils.data.DateOfJourneyData

import `in`.redbus.android.App
import `in`.redbus.android.R
import `in`.redbus.android.base.ResourceRepository
import `in`.redbus.android.common.SingleLiveEvent
import `in`.redbus.android.data.objects.mytrips.ticketDetails.CancellationPolicyRequestData
import `in`.redbus.android.error.NetworkErrorType
import `in`.redbus.android.login.network.RBNetworkCallSingleObserver
import `in`.redbus.android.login.network.RbNetworkRxAdapter
import `in`.redbus.android.payment.paymentv3.viewmodel.BasePaymentViewModel

import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.util.Date

/**
 * The network service passed in here is stored by the init block at the end of the class.
 */
class DateChangeViewModel(
    private val resourceRepo: ResourceRepository,
    ioScheduler: Scheduler,
    mainScheduler: Scheduler,
    dateChangeNetworkService: DateChangeNetworkService
) : BasePaymentViewModel() {
    /**
     * Has no initializer and is assigned in init. Kotlin runs initializers and init blocks in
     * textual order, and none of the initializers above reads this field, so it is set before any
     * method can run.
     */
    private val dateChangeService: DateChangeNetworkService
    private val ticketDetailsData = MutableLiveData<TicketDetailPoko?>()
    val ticketDetailsLiveData: LiveData<TicketDetailPoko?>
        get() = ticketDetailsData
    /**
     * Only showErrorAndFinishActivity is posted to in this class, by every network failure path
     * and by getDpId.
     */
    val toastEvent = SingleLiveEvent<String?>()
    val dateSelectionDone = SingleLiveEvent<DateOfJourneyData?>()
    val showErrorAndFinishActivity = SingleLiveEvent<String?>()

    private val dateChangePolicyData = MutableLiveData<CancellationReschedulableData?>()
    val dateChangePolicyLiveData: LiveData<CancellationReschedulableData?>
        get() = dateChangePolicyData
    private var cancellationPolicyResponse: CancellationPolicyForTicketResponse? = null
    private val cancellationPolicyResponseData = MutableLiveData<CancellationPolicyForTicketResponse?>()
    val cancellationPolicyLiveData: LiveData<CancellationPolicyForTicketResponse?>
        get() = cancellationPolicyResponseData
    /**
     * Screen-level values kept across configuration changes. This class never reads them itself.
     */
    var tin = ""
    /**
     * The setter is private, but the cancellationReschedulableData property below writes the same
     * backing field publicly.
     */
    var cancellationRescheduleData: CancellationReschedulableData? = null
        private set
    var selectedDate: Date? = null
    var uuid: String? = null
    /**
     * The order in which step screens are inflated. CHARGES_VIEW and PASSENGERS_VIEW are absent
     * here, but getFragmentToInflate still builds them if asked.
     */
    val orderOfViewInflate: List<Int> = listOf(
        CALENDAR_VIEW,
        PASSENGERS_VIEW_V2,
        STEPS_VIEW,
    )
    /**
     * Never set here. The fetched ticket arrives through ticketDetailsLiveData, so a caller must
     * copy it in.
     */
    var ticketDetailsPoko: TicketDetailPoko? = null

    /**
     * Ids that orderOfViewInflate lists and getFragmentToInflate switches on.
     */
    companion object {
        const val CALENDAR_VIEW = 1
        const val STEPS_VIEW = 2
        const val CHARGES_VIEW = 3
        const val PASSENGERS_VIEW = 4
        const val PASSENGERS_VIEW_V2 = 5
    }

    /**
     * The only write to cancellationPolicyResponse, which is the field that
     * cancellationPolicyData, reschedulePolicyData and isStageCarrier read.
     */
    var cancellationPolicyForTicketResponse: CancellationPolicyForTicketResponse?
        get() = cancellationPolicyResponse
        set(cancellationPolicyForTicketResponse) {
            cancellationPolicyResponse = cancellationPolicyForTicketResponse
        }

    var cancellationReschedulableData: CancellationReschedulableData?
        get() = cancellationRescheduleData
        set(cancellationReschedulableData) {
            cancellationRescheduleData = cancellationReschedulableData
        }

    //get ticketDetails for date change
    fun getTicketDetails(uuid: String) {
        // The request is a map built from the uuid. The result reaches observers only through
        // ticketDetailsLiveData or the error event.
        val callDetail = dateChangeService.getTicketDetails(
            createSingleEntryMap(
                uuid,
                "uuid",
                "uuid",
                uuid
            )
        )
        val disposable: Disposable = RbNetworkRxAdapter.getResponseAsSingle(callDetail)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : RBNetworkCallSingleObserver<TicketDetailPoko?>() {
                override fun onCallSuccess(ticketDetailPoko: TicketDetailPoko?) {
                    // A successful call with an empty body is treated as a failure, so the screen
                    // shows a generic message and closes instead of receiving null.
                    if (ticketDetailPoko != null) {
                        ticketDetailsData.postValue(ticketDetailPoko)
                    } else {
                        showErrorAndFinishActivity.postValue(App.getContext().getString(R.string.oops_something_went_wrong))
                    }
                }

                override fun onNetworkError(networkErrorType: NetworkErrorType) {
                    showErrorAndFinishActivity.postValue(
                        networkErrorType.getErrorMessageOrDeafult(
                            App.getContext()
                        )
                    )
                }

                // Nothing is posted when there is no connection, so observers see neither data nor
                // an error.
                override fun onNoInternet() {}
            })
        // The subscription is disposed with the others when this view model is cleared.
        addDisposable(disposable)
    }

    // to get end reservation data of this ticket
    fun getCancellationData(cancellationData: CancellationPolicyRequestData) {
        val callDetail =
            dateChangeService.getCancellationData(cancellationData)
        val disposable: Disposable = RbNetworkRxAdapter.getResponseAsSingle(callDetail)
            .subscribeOn(
                Schedulers.io()
            )
            .observeOn(
                AndroidSchedulers.mainThread()
            )
            .subscribeWith(object : RBNetworkCallSingleObserver<CancellationReschedulableData?>() {
                override fun onCallSuccess(cancellationReschedulableData: CancellationReschedulableData?) {
                    // Unlike getTicketDetails, a null body is posted as is, so observers of
                    // dateChangePolicyLiveData must handle null.
                    dateChangePolicyData.postValue(cancellationReschedulableData)
                }

                override fun onNetworkError(networkErrorType: NetworkErrorType) {
                    showErrorAndFinishActivity.postValue(
                        networkErrorType.getErrorMessageOrDeafult(
                            App.getContext()
                        )
                    )
                }

                override fun onNoInternet() {}
            })
        addDisposable(disposable)
    }

    /**
     * Same pattern as getTicketDetails, but the map uses the key "itemUuid" for the uuid.
     */
    fun getCancellationPolicyForTicketResponse(uuid: String) {
        val callDetail =
            dateChangeService.getCancelPolicyForTicket(
                createSingleEntryMap(
                    uuid,
                    "uuid",
                    "itemUuid",
                    uuid
                )
            )
        val disposable: Disposable = RbNetworkRxAdapter.getResponseAsSingle(callDetail)
            .subscribeOn(
                Schedulers.io()
            )
            .observeOn(
                AndroidSchedulers.mainThread()
            )
            .subscribeWith(object :
                RBNetworkCallSingleObserver<CancellationPolicyForTicketResponse?>() {
                override fun onCallSuccess(cancellationPolicyForTicketResponse: CancellationPolicyForTicketResponse?) {
                    // A response that has reschedule data counts as success, whatever its error
                    // field holds.
                    if (cancellationPolicyForTicketResponse?.reschedule != null) {
                        cancellationPolicyResponseData.postValue(cancellationPolicyForTicketResponse)
                    } else {
                        // When reschedule is absent, only a non-empty rescheduleError is shown. A
                        // null response, or an empty or null error, gives isEmpty true and posts
                        // nothing at all.
                        val isEmpty = cancellationPolicyForTicketResponse?.rescheduleError.isNullOrEmpty()
                        if (!isEmpty) showErrorAndFinishActivity.postValue(
                            cancellationPolicyForTicketResponse?.rescheduleError
                        )
                    }
                }

                override fun onNetworkError(networkErrorType: NetworkErrorType) {
                    showErrorAndFinishActivity.postValue(
                        networkErrorType.getErrorMessageOrDeafult(
                            App.getContext()
                        )
                    )
                }

                override fun onNoInternet() {}
            })
        addDisposable(disposable)
    }

    /**
     * Reads the stored field rather than the LiveData, so it stays null until the setter has been
     * called.
     */
    val cancellationPolicyData: List<CancelPolicyList?>?
        get() {
            val response = cancellationPolicyResponse
            return response?.cancelPolicyList
        }
    val reschedulePolicyData: Reschedule?
        get() {
            val response = cancellationPolicyResponse
            return response?.reschedule
        }

    /**
     * Builds a new fragment on each call. For example, id 3 gives a DateChangeChargesFragment, and
     * an unknown id such as 9 falls through to null.
     */
    fun getFragmentToInflate(id: Int): Any? {
        when (id) {
            STEPS_VIEW -> {
                return DateChangeStepsFragment()
            }

            CALENDAR_VIEW -> {
                return DateChangeCalenderFragment()
            }

            CHARGES_VIEW -> {
                return DateChangeChargesFragment()
            }

            PASSENGERS_VIEW -> {
                return DateChangePassengerFragment()
            }

            PASSENGERS_VIEW_V2 -> {
                return DateChangePassengerFragmentV2()
            }

            else -> {
                //fragment is null
            }
        }
        return null
    }

    /**
     * A null ticket, null details or a null id posts the error event, yet the method still returns
     * 0, so callers receive 0 instead of an exception.
     */
    fun getDpId(ticketDetailPoko: TicketDetailPoko?): Int {
        if (ticketDetailPoko?.dPDetails?.id == null) {
            showErrorAndFinishActivity.postValue(resourceRepo.getString(R.string.oops_something_went_wrong))
        }
        var dpId = 0
        try {
            if (ticketDetailPoko != null) {
                // A null id falls back to 0 here, the same value returned when the ticket itself
                // is null.
                dpId = ticketDetailPoko.dPDetails?.id ?: 0
            }
        } catch (e: NumberFormatException) {
            e.printStackTrace()
            FirebaseCrashlytics.getInstance().log("Dp id not there for reschedule")
        }
        return dpId
    }

    /**
     * Wraps the source id as a Long with the city name, which is the form CityData is built from.
     * getDestinationCityData does the same for the destination.
     */
    fun getSourceCityData(data: CancellationReschedulableData): CityData {
        return CityData(
            data.sourceId.toLong(),
            data.fromCityName
        )
    }

    fun getDestinationCityData(data: CancellationReschedulableData): CityData {
        return CityData(
            data.destinationId.toLong(),
            data.toCityName
        )
    }

    /**
     * Builds the request that getCancellationData sends. The tin parameter shadows the tin
     * property, so the argument is used and not the stored value.
     */
    fun getRescheduleReqData(
        email: String,
        tin: String,
        mobileNo: String?,
        uuid: String?
    ): CancellationPolicyRequestData {
        val cancellationPolicyRequestData = CancellationPolicyRequestData()
        cancellationPolicyRequestData.emailId = email
        cancellationPolicyRequestData.ticketNumber = tin
        cancellationPolicyRequestData.mobileNo = mobileNo
        cancellationPolicyRequestData.uuid = uuid
        // Marks the request as a reschedule, not a plain cancellation lookup.
        cancellationPolicyRequestData.setRescheduled(true)
        return cancellationPolicyRequestData
    }

    fun isStageCarrier(): Boolean {
        val response = cancellationPolicyResponse
        // False when no response has been set or when its flag is null.
        return response?.isStageCarrier ?: false
    }

    /**
     * Runs last among the initializers because it comes last in the class body.
     */
    init {
        dateChangeService = dateChangeNetworkService
    }
}
