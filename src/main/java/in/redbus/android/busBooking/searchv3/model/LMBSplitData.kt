/*
 * Carries LMBFilter entries split into two lists, a first and a second row.
 */
package `in`.redbus.android.busBooking.searchv3.model

import com.lorralin.core.entities.srp.LMBFilter

data class LMBSplitData(
    val firstRow: List<LMBFilter.LMBFilterData>,
    val secondRow: List<LMBFilter.LMBFilterData>
)
