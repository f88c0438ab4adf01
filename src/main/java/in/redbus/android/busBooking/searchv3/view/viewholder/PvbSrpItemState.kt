/*
 * Holds what one carousel card needs: the wrapped search item, its display flags and the tag map,
 * with an id and a type for ItemState.
 */
package `in`.redbus.android.busBooking.searchv3.view.viewholder

import com.lorralin.core.utils.flywheelUtils.ItemState
import `in`.redbus.android.busBooking.searchv3.view.SearchResultUiItem
import `in`.redbus.android.data.objects.PersuasionTag

data class PvbSrpItemState(
    override val id: Any,
    override val type: Int,
    val item: SearchResultUiItem,
    val showProgramList: Boolean,
    val persuasionTagsMap: Map<String, PersuasionTag>?,
    val shouldChangeAlignment: Boolean,

    ) : ItemState
