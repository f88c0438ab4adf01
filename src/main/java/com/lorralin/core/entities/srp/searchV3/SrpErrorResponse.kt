/*
 * Holds an error payload that Gson fills from JSON keys named by the SerializedName annotations.
 * It carries error text, an optional OOPS screen description, suggested alternative dates and
 * parent city details. The class has an implicit no-arg constructor, so Gson keeps each
 * initializer value when a key is absent. getException turns the stored text into an Exception.
 */
package com.lorralin.core.entities.srp.searchV3

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class SrpErrorResponse : Serializable {
    /**
     * Gson accepts either the "code" or the "Code" key here; if both appear, the last one read
     * wins.
     */
    @SerializedName("code", alternate = ["Code"])
    var code: String? = null

    @SerializedName("Message")
    var message: String? = null

    @SerializedName("DetailedMessage")
    var detailedMessage: String? = null

    @SerializedName("error")
    var error: String? = null

    /**
     * Stays 0 when the key is missing, because Gson keeps the initializer value for absent keys.
     */
    @SerializedName("showOOPSAction")
    val showOOPSAction: Int = 0

    @SerializedName("oopsContent")
    val oopsContent: OOPSContent? = null

    @SerializedName("CallForOOPS")
    val callForOOPS: Boolean = false

    @SerializedName("avIn")
    var avIn: AvIn? = null

    @SerializedName("uuidAtSRP")
    val uuidAtSRP: String? = null

    @SerializedName("parentSrcCityName")
    val parentSourceCityName: String? = null

    @SerializedName("parentDstCityName")
    val parentDestinationCityName: String? = null

    @SerializedName("parentSrcCityId")
    val parentSourceCityId: String? = null

    @SerializedName("parentDstCityId")
    val parentDestinationCityId: String? = null

    /**
     * Groups a title, a subtitle and a list of alternative travel dates, each date paired with a
     * count.
     */
    class AvIn : Serializable {
        @SerializedName("tt")
        var title: String? = null

        @SerializedName("st")
        var subTitle: String? = null

        @SerializedName("dt")
        var suggestedDates: List<SuggestedDate>? = null

        class SuggestedDate : Serializable {
            @SerializedName("doj")
            var dateOfJourney: String? = null

            /**
             * Stays 0 when "cnt" is missing from a date entry.
             */
            @SerializedName("cnt")
            var count: Int = 0
        }
    }

    /**
     * Text for an OOPS screen: a button label, a title, a subtitle and a list of content lines.
     */
    class OOPSContent: Serializable {
        @SerializedName("btnText")
        val btnText: String? = null

        @SerializedName("title")
        val title: String? = null

        @SerializedName("content")
        val content: List<String>? = null

        @SerializedName("subTitle")
        val subTitle: String? = null

    }

    // Uses the detailed message, falling back to the plain message when it is blank.
    fun getException(): Exception {
        // When detailedMessage is null or blank, the plain message is used instead.
        return Exception(detailedMessage?.let { if (it.isBlank()) message else it } ?: message)
    }
}
