/*
 * Parcelable wrapper for a rails search response, holding status code, error code and messages
 * alongside the SearchList payload and its ResponseHeader.
 */
package `in`.redbus.android.rails.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class SearchResultPojo(val Code: String?,
                             val errorCode: String?,
                             val message: String?,
                             val detailedmsg: String?,
                             val response: SearchList,
                             val responseHeader: ResponseHeader) : Parcelable
