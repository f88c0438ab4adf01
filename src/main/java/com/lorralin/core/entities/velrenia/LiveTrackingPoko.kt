/*
 * Gson-mapped model of a live tracking response: an outer envelope with a status code, message and
 * flag wraps an optional data block, which holds a required general section and an optional
 * personal section. Each property is bound to its JSON key by @SerializedName, so Kotlin names can
 * be renamed freely but the key strings must match the payload exactly. Gson fills fields
 * reflectively and does not check Kotlin nullability, so a non-null type here still relies on the
 * payload sending that key. Being data classes, all levels get value equality and copy().
 */
package com.lorralin.core.entities.velrenia

import com.google.gson.annotations.SerializedName

/**
 * Envelope returned for each request; data is nullable, so readers must check it before reaching
 * general or personal, and nothing here ties code or st to whether data is present.
 */
data class LiveTrackingPoko(
    @SerializedName("code")
    val code: Int,
    @SerializedName("data")
    val data: LiveTrackingData?,
    @SerializedName("msg")
    val msg: String,
    @SerializedName("srvtime")
    val srvtime: String?,
    @SerializedName("st")
    val st: Boolean
) {
    /**
     * Only general is non-null; personal and js may be absent, and js is a separate field from the
     * js inside each Di entry.
     */
    data class LiveTrackingData(
        @SerializedName("general")
        val general: General,
        @SerializedName("js")
        val js: Int?,
        @SerializedName("personal")
        val personal: Personal?
    ) {
        /**
         * A null di list and an empty one are distinct cases for callers. Here lt and lg are
         * nullable Doubles, unlike the non-null ones in Di.
         */
        data class General(
            @SerializedName("ci")
            val ci: Boolean,
            @SerializedName("di")
            val di: List<Di>?,
            @SerializedName("dj")
            val dj: Boolean,
            @SerializedName("dpt")
            val dpt: Boolean,
            @SerializedName("gs")
            val gs: Boolean?,
            @SerializedName("lft")
            val lft: String?,
            @SerializedName("lftd")
            val lftd: String?,
            @SerializedName("lg")
            val lg: Double?,
            @SerializedName("lt")
            val lt: Double?,
            @SerializedName("mode")
            val mode: String?,
            @SerializedName("od")
            val od: String?,
            @SerializedName("opnm")
            val opnm: String,
            @SerializedName("pk")
            val pk: Boolean,
            @SerializedName("ps")
            val ps: Boolean?,
            @SerializedName("sno")
            val sno: String,
            @SerializedName("vn")
            val vn: String?,
            @SerializedName("wv")
            val wv: Boolean?
        ) {
            /**
             * One entry of the di list; lt, lg, nm and sch are required, while dl, ds, tm and js
             * may be null.
             */
            data class Di(
                @SerializedName("bi")
                val bi: Int,
                @SerializedName("bs")
                val bs: String,
                @SerializedName("bt")
                val bt: String,
                @SerializedName("dl")
                val dl: Int?,
                @SerializedName("ds")
                val ds: Double?,
                @SerializedName("lg")
                val lg: Double,
                @SerializedName("lt")
                val lt: Double,
                @SerializedName("nm")
                val nm: String,
                @SerializedName("sch")
                val sch: String,
                @SerializedName("tm")
                val tm: String?,
                @SerializedName("js")
                val js: Int?
            )
        }

        /**
         * Boarding and dropping are nullable independently, so either can be missing while the
         * other is present. This ci is a non-null Boolean of its own, separate from General.ci.
         */
        data class Personal(
            @SerializedName("boarding")
            val boarding: Boarding?,
            @SerializedName("cbc")
            val cbc: Boolean?,
            @SerializedName("cdc")
            val cdc: Boolean?,
            @SerializedName("ci")
            val ci: Boolean,
            @SerializedName("dropping")
            val dropping: Dropping?
        ) {
            /**
             * Coordinates arrive as Strings in lat and lng, unlike the Double lt and lg in Di, so
             * callers must parse them before numeric use.
             */
            data class Boarding(
                @SerializedName("bpid")
                val bpid: String,
                @SerializedName("bpname")
                val bpname: String,
                @SerializedName("dl")
                val dl: Int?,
                @SerializedName("lat")
                val lat: String,
                @SerializedName("lng")
                val lng: String,
                @SerializedName("tm")
                val tm: String?
            )

            /**
             * Same shape as Boarding, with dpid and dpname in place of bpid and bpname.
             */
            data class Dropping(
                @SerializedName("dl")
                val dl: Int?,
                @SerializedName("dpid")
                val dpid: String,
                @SerializedName("dpname")
                val dpname: String,
                @SerializedName("lat")
                val lat: String,
                @SerializedName("lng")
                val lng: String,
                @SerializedName("tm")
                val tm: String?
            )
        }
    }
}
