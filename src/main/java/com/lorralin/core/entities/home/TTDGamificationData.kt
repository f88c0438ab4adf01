/*
 * Personalized data holding a single image URL read from the imgURL key.
 */
package com.lorralin.core.entities.home

import com.google.gson.annotations.SerializedName

data class TTDGamificationData(
   @SerializedName("imgURL")
    val imageUrl : String? = "",
):AbstractPersonalizedData()
