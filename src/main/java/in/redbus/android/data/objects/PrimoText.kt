/*
 * Parcelable pair of text and subtext, with parcel code generated by Parcelize.
 */
package `in`.redbus.android.data.objects

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class PrimoText(
    val text: String?,
    val subtext: String?
): Parcelable
