/*
 * Wraps the list of Data records that Gson reads from the JSON key data.
 */
package `in`.redbus.busHire.bushirehome.poko.ratingsdata

import com.google.gson.annotations.SerializedName

data class RatingsDataPoko (
        @SerializedName("data")
        val data: List<Data>
)
