/*
 * Parcelable pair of text and subtext strings, both non-null, with Gson keys matching the property
 * names.
 */
package com.lorralin.core.entities.seat

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class PrimoText(
  @SerializedName("subtext")
  val subtext: String,
  @SerializedName("text")
  val text: String
): Parcelable
