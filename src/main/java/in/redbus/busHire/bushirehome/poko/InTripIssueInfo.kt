/*
 * Pairs one complaint text with its id; both fields are required and read-only.
 */
package `in`.redbus.busHire.bushirehome.poko

data class InTripIssueInfo(
    val complaint: String,
    val id: String
)
