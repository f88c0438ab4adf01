/*
 * Parcelable request body whose payload Gson reads and writes under the JSON key "data".
 */
package com.lorralin.core.entities.profile

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@Parcelize
data class AddPaxReqBody(@SerializedName("data") val data: PaxData? = null):Parcelable
