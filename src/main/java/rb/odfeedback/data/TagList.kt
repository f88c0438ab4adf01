/*
 * Response wrapper: status and message strings plus a list of Data tags.
 */
package rb.odfeedback.data

data class TagList(
    val status: String,
    val msg: String,
    val data: List<Data>
)
