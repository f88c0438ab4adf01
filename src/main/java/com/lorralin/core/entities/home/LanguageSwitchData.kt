/*
 * Models a Gson-parsed language-switch item with a title, subtitle, image and button text, an
 * optional target language and an optional confirmation dialog.
 */
package com.lorralin.core.entities.home

import com.google.gson.annotations.SerializedName

data class LanguageSwitchData(
    @SerializedName("buttonText")
    val buttonText: String,
    @SerializedName("dialog")
    val dialog: DialogData?,
    @SerializedName("image")
    val image: String,
    @SerializedName("subTitle")
    val subTitle: String,
    @SerializedName("title")
    val title: String,
    @SerializedName("language")
    val language: String?
) : AbstractPersonalizedData() {

    /**
     * Holds the text of the confirmation dialog; the dialog field is nullable, so callers must
     * handle a payload that has no dialog.
     */
    data class DialogData(
        @SerializedName("body1")
        val body1: String,
        @SerializedName("body2")
        val body2: String,
        @SerializedName("no")
        val no: String,
        @SerializedName("subTitle")
        val subTitle: String,
        @SerializedName("title")
        val title: String,
        @SerializedName("yes")
        val yes: String
    )
}
