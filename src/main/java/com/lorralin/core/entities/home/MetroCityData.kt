/*
 * Describes a Gson-parsed metro city: its identity, logo path, terms text, sub text, MetroItem
 * list and timing.
 */
package com.lorralin.core.entities.home

import com.google.gson.annotations.SerializedName

/**
 * items and metroTiming are nullable, so callers must handle a city that lacks them.
 */
data class MetroCityData(
    @SerializedName("id")
    val id: String,
    @SerializedName("items")
    val items: List<MetroItem>?,
    @SerializedName("name")
    val name: String,
    @SerializedName("logoPath")
    val logoPath: String,
    @SerializedName("tandc")
    val tandc: String,
    @SerializedName("subTxt")
    val subTxt: String,
    @SerializedName("metroTiming")
    val metroTiming: MetroTiming?
)
