/*
 * Has no SerializedName annotations, so Gson writes each property name exactly as declared, mixed
 * casing included.
 */
package `in`.redbus.android.busBooking.reportanissue.data

data class ReportAnIssueDetails(
    val issueType : List<String>,
    val ticketId : String?,
    val bpName : String?,
    val LocationCoordinates : String?,
    val OperatorName : String?,
    val BoContactNo : String?
) {
}
