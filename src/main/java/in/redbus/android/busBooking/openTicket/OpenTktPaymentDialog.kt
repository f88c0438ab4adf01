package `in`.redbus.android.busBooking.openTicket

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Text of the dialog shown when the user leaves payment for an open ticket: a title, one line per
 * data item, and an optional note and offer code.
 */
@Parcelize
data class OpenTktPaymentDialog(
    val title: String?,
    val data: List<Data>?,
    val note: String?,
    val offerCode: String?
) : Parcelable {

    @Parcelize
    data class Data(val title: String?) : Parcelable
}
