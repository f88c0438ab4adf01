/*
 * Gson-mapped response holding co-traveller entries plus optional metadata listing id types and
 * input field codes.
 */
package `in`.redbus.android.data.objects

import com.google.gson.annotations.SerializedName
import com.lorralin.core.entities.personalization.CoTraveller

data class CoTravellerData(
  @SerializedName("Meta") val coTravellerMetaInfo: Meta?,
  @SerializedName("CoTravellersBo") val coTraveller: List<CoTraveller>,
) {
  /**
   * Either list is null when its key is absent from the JSON.
   */
  data class Meta(
    @SerializedName("IdType") val idTypes: List<IdType>?,
    @SerializedName("Fields") val inputFields: List<Int>?
  )


  data class IdType(@SerializedName("Id") val id: Int, @SerializedName("Name") val name: String)
}
