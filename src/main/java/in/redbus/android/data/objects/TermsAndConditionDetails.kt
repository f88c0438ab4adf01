/*
 * Parcelable terms-and-conditions bundle with short and full text, a link and the default checkbox
 * state.
 */
package `in`.redbus.android.data.objects

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class TermsAndConditionDetails(
    val completeDetails: String,
    val isTnCDefaultChecked: Boolean,
    val shortDetails: String,
    val tncUrl: String
) : Parcelable
