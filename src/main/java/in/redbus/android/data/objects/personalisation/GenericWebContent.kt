/*
 * Parcelable holder for web content: its URL, title, optional image URL and a login-required flag.
 */
package `in`.redbus.android.data.objects.personalisation

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class GenericWebContent(
        val imageUrl: String?,
        val contentUrl: String,
        val title: String,
        val loginRequired: Boolean
) : Parcelable
