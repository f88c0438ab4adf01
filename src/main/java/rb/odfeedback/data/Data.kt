/*
 * Holds one tag's code, name and feedback rating, all as strings.
 */
package rb.odfeedback.data

data class Data(
    val tag_code: String,
    val tag_name: String,
    val feedback_rating: String
)
