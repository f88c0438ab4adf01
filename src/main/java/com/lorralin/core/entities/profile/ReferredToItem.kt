/*
 * Holds one referred-user entry, with each property filled by Gson from the JSON key named in its
 * SerializedName annotation, and the object can be passed between Android components as a
 * Parcelable.
 */
package com.lorralin.core.entities.profile

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

/**
 * Every field is nullable with a null default, so a key missing from the JSON leaves that field
 * null; the registration date comes both as text and as a Long.
 */
@Parcelize
data class ReferredToItem(
  @SerializedName("Status")
  val status: String? = null,
  @SerializedName("MobileNo")
  val mobileNo: String? = null,
  @SerializedName("UserName")
  val userName: String? = null,
  @SerializedName("Description")
  val description: String? = null,
  @SerializedName("DateOfRegister")
  val dateOfRegister: String? = null,
  @SerializedName("DateOfRegisterInLong")
  val dateOfRegisterInLong: Long? = null,
  @SerializedName("EventTime")
  val eventTime: String? = null,
  @SerializedName("UserId")
  val userId: String? = null,
  @SerializedName("MoneyCreditedToReferrer")
  val moneyCreditedToReferrer: String? = null,
  @SerializedName("Business_Unit")
  val businessUnit: String? = null
):Parcelable
