/*
 * Models the referrer details response: the referral code, the refer-and-earn texts, the referred
 * users as ReferredToItem entries, and separate BUS and RIDES sections.
 */
package com.lorralin.core.entities.profile

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

/**
 * referredTo may be null and may also hold null items, so callers must check both before using an
 * entry.
 */
@Parcelize
data class ReferrerDetailsResponse(
  @SerializedName("Meta")
  val meta: List<String>? = null,
  @SerializedName("BUS")
  val bus: BUS? = null,
  @SerializedName("ReferralCode")
  val referralCode: String? = null,
  @SerializedName("ReferAndEarnTitle")
  val referAndEarnTitle: String? = null,
  @SerializedName("ReferredTo")
  val referredTo: List<ReferredToItem?>? = null,
  @SerializedName("DetailedDescription")
  val detailedDescription: String? = null,
  @SerializedName("RIDES")
  val rides: RIDES? = null
):Parcelable
