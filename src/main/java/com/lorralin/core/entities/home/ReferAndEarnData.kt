/*
 * Models a personalized refer-and-earn card; title and subTitle fall back to fixed texts when
 * built in Kotlin without them.
 */
package com.lorralin.core.entities.home

import com.google.gson.annotations.SerializedName

data class ReferAndEarnData(
    val header: String,
    @SerializedName("title")
    val title:String? = "Refer and earn",
    @SerializedName("subTitle")
    val subTitle :String? = "Invite your friends to Coachly App"
):AbstractPersonalizedData()
