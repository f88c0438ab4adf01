/*
 * Holds optional seat counts, the popularBP and popularDP strings and a women review count as a
 * Parcelable, with every field mutable and null by default.
 */
package com.lorralin.core.entities.srp.search

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class BusCLMMetaInfo (
    var totalSeatsBooked:Int? = null,
    var femaleSeatsAvbl:Int? = null,
    var femaleSeatsBooked:Int? = null,
    var seaterSeatsAvbl: Int? = null,
    var sleeperSeatsAvbl: Int? = null,
    var popularBP : String? = null,
    var popularDP :String? = null,
    var womenReviewCount : Int? = null,
) : Parcelable
