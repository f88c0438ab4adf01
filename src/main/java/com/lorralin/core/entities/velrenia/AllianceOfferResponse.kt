/*
 * Gson-mapped offer response: a heading, an image URL and a list of offers, each with titles,
 * image links, button text and action, a terms link and a description.
 */
package com.lorralin.core.entities.velrenia

import com.google.gson.annotations.SerializedName

data class AllianceOfferResponse (
    @SerializedName("Heading")
    val heading : String?,

    @SerializedName("imgUrl")
    val imgURL : String?,

    @SerializedName("Offers")
    val offers : List<Offer?>?


    ){

    /**
     * All fields are nullable and offer entries may be null; description is a LinkedHashMap, so
     * Gson keeps the JSON key order of its sections.
     */
    data class Offer (
        @SerializedName("title")
        val title : String?,

        @SerializedName("img")
        val img : String?,

        @SerializedName("thumbnail_img")
        val thumbnailImg : String?,

        @SerializedName("subtitle")
        val subtitle : String?,

        @SerializedName("button_action")
        val buttonAction : String?,

        @SerializedName("tnc_Link")
        val tncLink : String?,

        @SerializedName("button_text")
        val buttonText : String?,

        @SerializedName("description")
        val description : LinkedHashMap<String, List<String?>?>?


        )
}
