/*
 * Wraps RescheduleService calls for the reschedule flow. Each fetch subscribes to the Retrofit
 * Single, moves results to the main thread and reports them to one shared RescheduleListner. A
 * null body becomes failure(""), while offline and network errors become failure with the error
 * type's message. Callers must call setListner before starting a fetch and clearResources when
 * done. Both fetches report to the same listener, so success receives either
 * CancellationReschedulableData or JourneyFeatureData and has to tell them apart by type.
 */
package `in`.redbus.android.network.Reschedule

import com.lorralin.core.entities.common.mytrips.JourneyFeatureData
import com.lorralin.core.entities.common.postbooking.CancellationReschedulableData
import `in`.redbus.android.App
import `in`.redbus.android.common.NetworkCallSingleObserver
import `in`.redbus.android.data.objects.mytrips.ticketDetails.CancellationPolicyRequestData
import `in`.redbus.android.error.NetworkErrorType
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

class RescheduleNetworkManager(private val rescheduleService: RescheduleService) {
    interface RescheduleListner {
        fun success(obj: Any)
        fun failure(reason: String?)
    }
    /**
     * Because this is lateinit, a callback that arrives before setListner throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var listner: RescheduleListner
    private val disposables = CompositeDisposable()
    /**
     * Disposes all pending calls so no callback fires afterwards; once disposed, the composite
     * disposes anything added later, so fetches made after this call never report.
     */
    fun clearResources() {
        if (!disposables.isDisposed) {
            disposables.dispose()
        }
    }

    fun getRescheduleData(cancellationData: CancellationPolicyRequestData) {
        val call = rescheduleService.getCancellationData(cancellationData)
        disposables.add(call.observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : NetworkCallSingleObserver<CancellationReschedulableData>() {
                    override fun onCallSuccess(response: CancellationReschedulableData?) {
                        if (response == null) {
                            // A null body is reported as a failure with an empty reason, not a
                            // null one.
                            listner.failure("")
                        } else {
                            listner.success(response)
                        }
                    }

                    override fun onNoInternet() {
                        listner.failure(NetworkErrorType.NO_INTERNET.getErrorMessageOrDeafult(App.getContext()))
                    }

                    override fun onNetworkError(networkErrorType: NetworkErrorType?) {
                        // A null error type yields failure(null), which the listener's nullable
                        // reason allows.
                        listner.failure(networkErrorType?.getErrorMessageOrDeafult(App.getContext()))
                    }
                }))
    }

    fun getTicketDetails(tin: String) {

        val call = rescheduleService.getTicketDetails(tin)
        disposables.add(call.observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : NetworkCallSingleObserver<JourneyFeatureData>() {
                    override fun onCallSuccess(response: JourneyFeatureData?) {
                        if (response != null)
                            listner.success(response)
                        else {
                            listner.failure("")
                        }
                    }

                    override fun onNoInternet() {
                        listner.failure(NetworkErrorType.NO_INTERNET.getErrorMessageOrDeafult(App.getContext()))
                    }

                    override fun onNetworkError(networkErrorType: NetworkErrorType?) {
                        listner.failure(networkErrorType?.getErrorMessageOrDeafult(App.getContext()))
                    }
                }))
    }

    fun setListner(listner: RescheduleListner){
        this.listner = listner
    }
}
