/*
 * Gson maps an offer payload into this model: a heading and image URL, plus a list of offers. Each
 * offer carries display text, image links, button text and action, a terms link and a description,
 * with JSON keys matched case-sensitively by name.
 */
package `in`.redbus.android.data.objects.velrenia.v3

import com.google.gson.annotations.SerializedName
import java.util.LinkedHashMap

data class AllianceOfferResponse(
    @SerializedName("Heading")
    val heading: String?,
    @SerializedName("imgUrl")
    val imgURL:String?,
    @SerializedName("Offers")
    val offers: List<Offer>?
) {
    /**
     * The description uses LinkedHashMap, so its keys keep their order from the JSON, and each key
     * maps to a list of strings.
     */
    data class Offer(
        @SerializedName("title")
        val title: String?,
        @SerializedName("img")
        val img: String?,
        @SerializedName("thumbnail_img")
        val thumbnailImg: String?,
        @SerializedName("subtitle")
        val subtitle: String?,
        @SerializedName("button_action")
        val buttonAction: String?,
        @SerializedName("tnc_Link")
        val tncLink: String?,
        @SerializedName("button_text")
        val buttonText: String?,
        @SerializedName("description")
        val description: LinkedHashMap<String, List<String>>?,
    )
}
