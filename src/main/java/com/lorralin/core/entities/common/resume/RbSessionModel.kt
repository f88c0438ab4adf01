/*
 * Holds the saved state of an interrupted booking session so it can be resumed: route endpoints,
 * journey dates, boarding and dropping points, order and ticket ids, timers, trip routes and a
 * best-price offer. Gson maps it to and from JSON using the @SerializedName keys, and other code
 * reads it through ResumeSessionModelInterface. Fields marked @JvmField are plain public fields to
 * Java callers, while the others are reached through generated getters and setters.
 */
package com.lorralin.core.entities.common.resume

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.lorralin.core.entities.common.PackageInfo
import com.lorralin.core.entities.common.session.SessionUserDetails
import com.lorralin.core.entities.srp.searchV3.BPGOffer
import com.lorralin.core.entities.srp.searchV3.TripRoute

data class RbSessionModel(
    @SerializedName("sessState")
    @Expose
    @JvmField
    var sessState: Int? = null,

    @SerializedName("sId")
    @Expose
    @JvmField
    var sId: Int? = null,

    @SerializedName("dId")
    @Expose
    @JvmField
    var dId: Int? = null,

    @SerializedName("routeId")
    @Expose
    @JvmField
    var routeId: Int? = null,

    @SerializedName("sName")
    @Expose
    @JvmField
    var sName: String? = null,

    @SerializedName("dName")
    @Expose
    @JvmField
    var dName: String? = null,

    @SerializedName("opId")
    @Expose
    @JvmField
    var opId: String? = null,

    @SerializedName("DOJ")
    @Expose
    @JvmField
    var dOJ: String? = null,

    @SerializedName("DOJNew")
    @Expose
    var dOJNew: String? = null,

    @SerializedName("RDOJ")
    @Expose
    var rDOJ: Any? = null,

    @SerializedName("country")
    @Expose
    @JvmField
    var country: String? = null,

    @SerializedName("currency")
    @Expose
    @JvmField
    var currency: String? = null,

    @SerializedName("language")
    @Expose
    var language: String? = null,

    @SerializedName("orderId")
    @Expose
    @JvmField
    var orderId: String? = null,

    @SerializedName("sessionUserDetails")
    @Expose
    var sessionUserDetails: SessionUserDetails? = null,

    @SerializedName("rInfo")
    @Expose
    @JvmField
    var rInfo: RInfo? = null,

    @SerializedName("pInfo")
    @Expose
    var pInfo: PInfo? = null,

    @SerializedName("sBpId")
    @Expose
    @JvmField
    var sBpId: Int = 0,

    @SerializedName("sDpId")
    @Expose
    @JvmField
    var sDpId: Int = 0,

    @SerializedName("sBpName")
    @Expose
    @JvmField
    var sBpName: String? = null,

    @SerializedName("sDpName")
    @Expose
    @JvmField
    var sDpName: String? = null,

    @SerializedName("sSNo")
    @Expose
    @JvmField
    var sSNo: String? = null,

    @SerializedName("tin")
    @Expose
    @JvmField
    var tin: String? = null,

    @SerializedName("rTin")
    @Expose
    var rTin: Any? = null,

    @SerializedName("status")
    @Expose
    var status: Boolean? = null,

    @SerializedName("sessionID")
    @Expose
    var sessionID: Any? = null,

    @SerializedName("userDetails")
    @Expose
    var userIdentification: SessionUserDetails? = null,

    @SerializedName("rtId")
    @Expose
    var rtId: Int? = null,

    @SerializedName("channel")
    @Expose
    @JvmField
    var channel: String? = null,

    @SerializedName("isBpDpRequired")
    @Expose
    var isBpDpRequired: Boolean? = null,

    @SerializedName("seatSelectedFare")
    @Expose
    var seatSelectedFare: String? = null,

    @SerializedName("timeRemaining")
    @Expose
    var timeRemaining: Long? = null,

    @SerializedName("lastTime")
    @Expose
    @JvmField
    var lastTime: Long? = null,

    @SerializedName("packageInfo")
    var packageInfo : PackageInfo? = null,

    @SerializedName("tripRoute")
    var tripRoute : List<TripRoute>? = null,

    @SerializedName("bestPrice")
    var bestPrice: BPGOffer? = null,

) : ResumeSessionModelInterface
