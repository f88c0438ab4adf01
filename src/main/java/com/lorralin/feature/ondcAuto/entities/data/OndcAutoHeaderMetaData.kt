/*
 * Card metadata read by Gson: the JSON key text becomes headerText, and subText becomes the
 * valueProps list.
 */
package com.lorralin.feature.ondcAuto.entities.data

import com.google.gson.annotations.SerializedName

data class OndcAutoHeaderMetaData(
    @SerializedName("text")
    val headerText: String,
    @SerializedName("subText")
    val valueProps: List<String>,
    @SerializedName("type")
    val type: String,
): AbstractCardMetaData()
