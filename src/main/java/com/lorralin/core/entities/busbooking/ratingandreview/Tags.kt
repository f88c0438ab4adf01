/*
 * Gson-mapped sentiment tag with its type id, message text from "tagmsg", user count and tag id;
 * the counts default to zero, and pTypeCount may also be null.
 */
package com.lorralin.core.entities.busbooking.ratingandreview

import com.google.gson.annotations.SerializedName

data class Tags(
    @SerializedName("SentimentTypeId")
    var sentimentTypeId: String? = null,
    @SerializedName("tagmsg")
    val sentimentText: String? = null,
    @SerializedName("NoOfUsers")
    val noOfUsers: Int = 0,
    @SerializedName("tagId")
    val tagId: String? = null,
    @SerializedName("pTypeCount")
    val pTypeCount: Int? = 0
)
