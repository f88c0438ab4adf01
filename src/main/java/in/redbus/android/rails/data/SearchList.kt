/*
 * Parcelable wrapper holding a list of SearchItem docs with numFound and start integers.
 */
package `in`.redbus.android.rails.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Unlike SearchItem, its four nullable string fields have no defaults and must be passed.
 */
@Parcelize
data class SearchList(
    val Code: String?,
    val errorCode: String?,
    val message: String?,
    val detailedmsg: String?,
    val docs: List<SearchItem>,
    val numFound: Int,
    val start: Int
) : Parcelable
