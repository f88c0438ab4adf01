/*
 * Gson model of a meal-type reply holding a status string, an optional list of meal entries and an
 * error string, with every field nullable and defaulting to null.
 */
package com.lorralin.core.entities.custinfo

import com.google.gson.annotations.SerializedName

data class MealTypeResponse(
    @SerializedName("status")
    val status: String? = null,
    @SerializedName("response")
    val response: List<MealDetails>? = null,
    @SerializedName("error")
    val error: String? = null
) {
    /**
     * One meal entry with name, code, image URL and description; any key absent from the JSON
     * stays null.
     */
    data class MealDetails(
        @SerializedName("meal_name")
        val mealName: String? = null,

        @SerializedName("meal_code")
        val mealCode: String? = null,

        @SerializedName("image_url")
        val imageUrl: String? = null,

        @SerializedName("description")
        val description: String? = null
    )
}
