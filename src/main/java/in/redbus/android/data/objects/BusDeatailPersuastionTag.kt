/*
 * Parcelable holder of a nullable tag name and tag icon.
 */
package `in`.redbus.android.data.objects

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class BusDeatailPersuastionTag(
    val tagName: String?,
    val tagIcon: String?,
) : Parcelable
