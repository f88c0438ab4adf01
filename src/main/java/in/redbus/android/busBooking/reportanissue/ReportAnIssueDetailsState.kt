/*
 * Immutable UI snapshot for the issue report: the fetched response, loading and error flags, and a
 * message to show; the defaults describe the idle state.
 */
package `in`.redbus.android.busBooking.reportanissue

import androidx.compose.runtime.internal.StabilityInferred
import `in`.redbus.android.busBooking.reportanissue.data.ReportAnIssueResponse

@StabilityInferred(parameters = 0)
data class ReportAnIssueDetailsState(
    val data : ReportAnIssueResponse? = null,
    val isLoading: Boolean = false,
    val isError: Boolean = false,
    val message: String = ""
)
