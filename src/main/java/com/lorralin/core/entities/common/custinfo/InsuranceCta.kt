/*
 * Holds the actions and header text for an insurance prompt. Gson reads it from JSON, and
 * Parcelable lets it pass between Android components.
 */
package com.lorralin.core.entities.common.custinfo

import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * The yes field reads the JSON key yesV2. Only yes and no carry Expose, so a Gson set to require
 * Expose leaves yesConsent and text null.
 */
@Parcelize
data class InsuranceCta(
    @Expose
    @SerializedName("yesV2")
    var yes: CtaAction? = null,

    @Expose
    @SerializedName("no")
    var no: CtaAction? = null,

    @SerializedName("yesConsent")
    var yesConsent: CtaAction? = null,

    // title/desc of the RAP card's header row
    @SerializedName("text")
    var text: Benefits? = null,
): Parcelable
