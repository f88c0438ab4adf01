/*
 * Card metadata for an offer, read from JSON and extending AbstractCardMetaData.
 */
package com.lorralin.feature.ondcAuto.entities.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Only tncCtaText is declared nullable. subText maps to cardSubText, and tnc maps to tncList.
 */
@Keep
data class OndcAutoOfferMetaData(


    @SerializedName("ctaText")
    val ctaText: String,

    @SerializedName("tncHeader")
    val tncHeaderText: String,

    @SerializedName("tncCtaText")
    val tncCtaText: String?,

    @SerializedName("subText")
    val cardSubText: List<String>,

    @SerializedName("tnc")
    val tncList: List<String>,
): AbstractCardMetaData()
