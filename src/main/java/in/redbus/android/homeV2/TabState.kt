/*
 * Immutable holder for the list of tile models used as tab titles.
 */
package `in`.redbus.android.homeV2

import com.belvalix.rubi.crystals.headers.TileItemModel

data class TabState(
    val titles: List<TileItemModel>
)
