package com.lorralin.core.entities.velrenia

import com.google.gson.annotations.SerializedName

/**
 * The JSON key "dContent" fills message. Because message has no default, there is no no-arg
 * constructor, so Gson skips the constructor and a missing key stays null instead of taking a
 * default.
 */
data class TicketDetailPoko(
    @SerializedName("signoutUrl") val signoutUrl: String? = null,
    @SerializedName("nifn") private val nifn: Boolean? = null,
    @SerializedName("timestamp") val timestamp: String? = null,
    @SerializedName("dContent") private val message: String?,
    @SerializedName("showBDLocations") private val showBDLocations: Boolean? = null
){
    /**
     * These are object for holding response of flexi reschedule.
     */

    data class FlexiReschedule(
        @SerializedName("rescWindow") val rescWindow: Int,
        @SerializedName("rescFromTime") val rescFromTime: String?,
        @SerializedName("rescFromDate") val rescFromDate: String?,
        @SerializedName("rescToTime") val rescToTime: String?,
        @SerializedName("rescToDate") val rescToDate: String?,
        @SerializedName("rescUpto") val rescUpto: Int,
        @SerializedName("retryLimit") val retryLimit: Int,
        @SerializedName("OpContact") val OpContact: String
    )

    data class GroupChatDetailPoko(
        @SerializedName("groupPath") val groupPath: String,
        @SerializedName("isInAppChat") val isInAppChat: Boolean,
        @SerializedName("lastMessages") val lastMessages: List<LastMessage>?,
        @SerializedName("operatorJoined") val operatorJoined: Boolean,
        @SerializedName("totalMembers") val totalMembers: Int,
        @SerializedName("totalMessages") val totalMessages: Int,
        @SerializedName("userId") val userId: String
    ){
        /**
         * Gson fills fields by reflection, so a missing key leaves these non-null Kotlin types
         * null at runtime.
         */
        data class LastMessage(
            @SerializedName("From") val from: String,
            @SerializedName("meta") val meta: Any?,
            @SerializedName("Msg") val msgText: String,
            @SerializedName("ReadBy") val readBy: List<String>,
            @SerializedName("TimeStamp") val timeStamp: String)
    }

    /**
     * Every parameter has a default, so Gson uses the no-arg constructor and a missing key keeps
     * its default.
     */
    data class Image(
        @SerializedName("title") val title: String?=null,
        @SerializedName("url") val url: String?=null,
        )

    /**
     * A missing "key" stays 0, as every parameter has a default.
     */
    data class Inclusion(
        @SerializedName("key") val key: Int=0,
        @SerializedName("value") val value: String?=null
    )
}
