/*
 * Serializable tag model with a required id and optional string attributes such as title, icon and
 * geo.
 */
package com.lorralin.core.entities.common

import java.io.Serializable

data class PersuasionTag(
    val id: String,
    val type: String? = "",
    val title: String? = "",
    val desc: String? = "",
    val level: String? = "",
    val isfilterable: String? = "",
    val icon: String? = "",
    val geo: String? = ""
) : Serializable
