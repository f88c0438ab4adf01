/*
 * Parcelable holder pairing a feedback Name with integer Percentage and Response values.
 */
package `in`.redbus.android.data.objects.reststops

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Feedback(

    var Name:String,

    var Percentage:Int,

    var Response:Int

): Parcelable
