/*
 * Parcelable Gson model of a pub/sub init result, read from the "ISSuccess" key.
 */
package com.lorralin.core.entities.payment.voucher

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@Parcelize
data class PubSubInitResponse(@SerializedName("ISSuccess") val isPubSubInitSuccess: Boolean) :
    Parcelable
