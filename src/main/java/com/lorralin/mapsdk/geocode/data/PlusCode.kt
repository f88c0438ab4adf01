/*
 * Plus code of a geocode reply in compound and global forms.
 */
package com.lorralin.mapsdk.geocode.data

import com.google.gson.annotations.SerializedName

data class PlusCode(
    @SerializedName("compound_code")
    val compoundCode: String,
    @SerializedName("global_code")
    val globalCode: String
)
