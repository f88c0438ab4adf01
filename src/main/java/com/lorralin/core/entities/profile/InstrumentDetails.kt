/*
 * Groups a base URL with lists of saved cards and saved UPI entries.
 */
package com.lorralin.core.entities.profile

import com.google.gson.annotations.SerializedName

/**
 * Not Parcelable and without defaults; any list may be null.
 */
data class InstrumentDetails(
  @SerializedName("BaseUrl")
  val baseUrl: String?,

  @SerializedName("Cards")
  val savedCardList: List<Card>?,

  @SerializedName("Upis")
  val savedUPIList: List<Upi>?

)
