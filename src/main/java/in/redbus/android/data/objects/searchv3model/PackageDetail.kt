/*
 * Pairs source and destination names with a nullable SearchResponse.Package and a nullable error
 * string; every field is a var, so it can change after construction.
 */
package `in`.redbus.android.data.objects.searchv3model

import com.lorralin.core.entities.srp.searchV3.SearchResponse

data class PackageDetail(var sourceName: String,
                         var destName: String,
                         var packageDetail: SearchResponse.Package?,
                         var packageError: String?)
