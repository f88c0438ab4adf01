/*
 * Pairs an integer image value with a name; Parcelize generates the Parcelable code.
 */
package `in`.redbus.android.data.objects.payments.v3

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class PaymentHighlight(
    val image: Int,
    val name: String,
) : Parcelable
