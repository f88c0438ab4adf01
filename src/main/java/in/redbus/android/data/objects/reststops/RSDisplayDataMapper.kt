/*
 * Plain, non-Parcelable counterpart of RSDisplayData that replaces the feedback list with separate
 * like and dislike Tag lists.
 */
package `in`.redbus.android.data.objects.reststops

import `in`.redbus.android.data.objects.Tag

data class RSDisplayDataMapper(
    val restStopId: Int,
    val restStopName: String,
    val arrivalTime: String,
    val duration: Int,
    val address: String,
    val rating: Int,
    val rsLikeTags:List<Tag>,
    val rsDislikeTags:List<Tag>
)
