/*
 * Holds a filter set that can be passed between Android components in a Parcel: string-keyed maps
 * for the selections, two nullable lists and a single slot string.
 */
package `in`.redbus.android.data.objects.intShortRoutes

import android.os.Parcelable
import com.lorralin.core.entities.srp.searchV3.FilterResponse
import kotlinx.parcelize.Parcelize

@Parcelize
data class Filter(
    val additionalFilters: HashMap<String, String>,
    val bpList: List<FilterResponse.BpList>?,
    val contextualFilters: HashMap<String, String>,
    val dpList : List<FilterResponse.BpList>?,
    val slotFilter : String,
    val topOpList : HashMap<String, String>,
    val travelsList: HashMap<String, String>
): Parcelable
