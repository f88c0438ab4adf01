/*
 * Turns a user's report about a boarding point into an email notification and sends it.
 * getDataUploadStatus reads the recipient list from the cached feature config and packs the
 * boarding-point fields and chosen issues into a JSON string nested inside the request. It then
 * hands the request to the Rx adapter. The call runs on the io scheduler, and its outcome reaches
 * the ReportAnIssueCallBack on the Android main thread. Each subscription is held in the
 * repository's single CompositeDisposable.
 */
package `in`.redbus.android.busBooking.reportanissue.common

import com.google.gson.Gson
import com.lorralin.core.entities.velrenia.BpDetailsData
import com.lorralin.core.utils.data.MemCache
import `in`.redbus.android.busBooking.reportanissue.data.CustomMessageDetails
import `in`.redbus.android.busBooking.reportanissue.data.EmailServiceRequest
import `in`.redbus.android.busBooking.reportanissue.data.ReportAnIssueDetails
import `in`.redbus.android.busBooking.reportanissue.data.ReportAnIssueRequest
import `in`.redbus.android.busBooking.reportanissue.data.ReportAnIssueResponse
import `in`.redbus.android.error.NetworkErrorType
import `in`.redbus.android.login.network.RBNetworkCallSingleObserver
import `in`.redbus.android.login.network.RbNetworkRxAdapter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class ReportAnIssueNetworkRepository(reportAnIssueApiService:
                                     ReportAnIssueApiService) {
    private val apiService = reportAnIssueApiService
    private val disposables = CompositeDisposable()

    fun getDataUploadStatus(
        apiCallback: ReportAnIssueCallBack,
        bpDetailsData: BpDetailsData?,
        issueListSelected: ArrayList<String>
    ) {

        // A null list from the config becomes an empty list, so the request is still sent with no
        // receivers rather than failing here.
        val emailList = MemCache.getFeatureConfig().getbPIssuesNotificationEmailList()
            ?: ArrayList<String>()
        val emailServiceRequest = EmailServiceRequest(emailList, true)

        // If bpDetailsData or any of its fields is missing, the serialized details get empty
        // strings, never nulls.
        val reportAnIssueDetails = ReportAnIssueDetails(
            issueListSelected,
            bpDetailsData?.ticketId ?: "",
            bpDetailsData?.bpName ?: "",
            bpDetailsData?.locationCoordinates ?: "",
            bpDetailsData?.travelsName ?: "",
            bpDetailsData?.boContactNumber ?: ""
        )
        // The details are serialized separately, so they travel as a plain string inside
        // DataJsonStr rather than as a nested JSON object.
        val reportAnIssueDetailsString = Gson().toJson(reportAnIssueDetails)

        val customMessageDetails =
            CustomMessageDetails("HQ_REPORT_ISSUES", reportAnIssueDetailsString, 2)

        val reportAnIssueRequest =
            ReportAnIssueRequest("EMAIL", true, "en", emailServiceRequest, customMessageDetails)

        disposables.add(
        RbNetworkRxAdapter.getResponseAsSingle(
            apiService.getReportAnIssueDataUploadDetails(reportAnIssueRequest)
        ).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object: RBNetworkCallSingleObserver<ReportAnIssueResponse>(){
                // A successful call with a null body is reported through onError, so onSuccess
                // only ever receives a non-null response.
                override fun onCallSuccess(response: ReportAnIssueResponse?) {
                    response?.let {
                        apiCallback.onSuccess(it)
                    }?: apiCallback.onError()
                }

                override fun onNetworkError(networkErrorType: NetworkErrorType?) {
                    apiCallback.onError()
                }

                // No connectivity is kept apart from other network errors, so the caller can react
                // to it differently.
                override fun onNoInternet() {
                    apiCallback.onNoNetworkError()
                }
            })
        )

    }

    /**
     * Every method is invoked on the main thread because of the observeOn above.
     */
    interface ReportAnIssueCallBack{
        fun onSuccess(response: ReportAnIssueResponse)
        fun onError()
        fun onNoNetworkError()
    }

}
