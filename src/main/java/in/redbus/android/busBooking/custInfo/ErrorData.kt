/*
 * Holds the image, message texts, button label and type for one error screen.
 */
package `in`.redbus.android.busBooking.custInfo

data class ErrorData(
    val imageId: Int,
    val errorMsg: String,
    val actionMsg: String,
    val btnText: String,
    val errorType: String
)
