/*
 * Gson model of one entry in a metro city's items list.
 */
package com.lorralin.core.entities.home

import com.google.gson.annotations.SerializedName

data class MetroItem(
  @SerializedName("id")
  val id: String,
  @SerializedName("name")
  val name: String,
  @SerializedName("code")
  val code: String)
