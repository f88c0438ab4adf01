/*
 * Holds the dictionary payload that EntityResponse stores in its data field; Gson fills each of
 * the four maps from the JSON key of the same name, honouring @Expose when exposure filtering is
 * on.
 */
package `in`.redbus.android.data.objects.foodmodel.entitydictionary

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.util.HashMap

data class EntityData(

    @field:Expose
    @field:SerializedName("amenities")
    var amenities: HashMap<String,String>,

    @field:Expose
    @field:SerializedName("categories")
    var categories: HashMap<String,String>,

    @field:Expose
    @field:SerializedName("essences")
    var essences: HashMap<String,String>,

    @field:Expose
    @field:SerializedName("tags")
    var tags: HashMap<String,String>
)
