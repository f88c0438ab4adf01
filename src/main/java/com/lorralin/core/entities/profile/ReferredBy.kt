/*
 * Carries the referrer's user name, read by Gson from the UserName key and passed around as a
 * Parcelable.
 */
package com.lorralin.core.entities.profile

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

/**
 * A null default keeps the field null when the UserName key is absent.
 */
@Parcelize
data class ReferredBy(
    @SerializedName("UserName")
    val userName: String?=null
):Parcelable
