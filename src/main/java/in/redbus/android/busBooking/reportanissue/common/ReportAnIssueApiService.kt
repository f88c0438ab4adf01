/*
 * Builds, but does not send, the request for posting an issue report to the
 * "Notification/v1/SendNotification" path. The given ReportAnIssueRequest is the body, and the
 * reply is parsed as ReportAnIssueResponse.
 */
package `in`.redbus.android.busBooking.reportanissue.common

import com.lorralin.core.utils.AppUrlUtil
import com.lorralin.kmp_activity.feature.activityDetails.repository.ActivityDetailsUtils
import `in`.redbus.android.busBooking.reportanissue.data.ReportAnIssueRequest
import `in`.redbus.android.busBooking.reportanissue.data.ReportAnIssueResponse
import `in`.redbus.android.network.networkmodue.utils.BusNetworkRequestBuilderUtil
import `in`.redbus.networkmodule.HTTPRequestMethod
import `in`.redbus.networkmodule.RequestPOJO

class ReportAnIssueApiService {
    /**
     * The cast to RequestPOJO<ReportAnIssueResponse> is unchecked because generics are erased, so
     * the type argument holds only because ReportAnIssueResponse is the registered response type.
     */
    fun getReportAnIssueDataUploadDetails(bodyDetails: ReportAnIssueRequest):
            RequestPOJO<ReportAnIssueResponse>{
        // POST request to the notification endpoint
        return ActivityDetailsUtils.newRequestBuilder(
            AppUrlUtil,
            StringBuilder(),
            "Notification/v1/SendNotification",
            BusNetworkRequestBuilderUtil,
            HTTPRequestMethod.POST
        )
            .addRequestBody(bodyDetails)
            .addResponseTypeInstance(ReportAnIssueResponse::class.java)
            .build() as RequestPOJO<ReportAnIssueResponse>
    }
}
