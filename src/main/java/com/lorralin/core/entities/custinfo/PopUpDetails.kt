/*
 * Mutable Gson model of a pop-up holding a title and a list of items that may themselves be null.
 */
package com.lorralin.core.entities.custinfo

import com.google.gson.annotations.SerializedName

data class PopUpDetails(
    @SerializedName("title")
    var title: String? = null,

    @SerializedName("items")
    var items: List<String?>? = null
)
