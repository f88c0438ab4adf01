/*
 * Converts an Advertisement to a flat pipe-delimited string of short key:=value pairs and back.
 * fromAd writes every field, including nulls as the text null. toAd splits that text and fills a
 * mutable Builder field by field, then Builder.toAdvertisement supplies defaults for anything
 * unset. The key letters in both methods must stay in sync, since toAd only recognises the keys
 * listed in its when.
 */
package com.garvevo.internal

internal class AdSerializer {
    /**
     * Each pair ends with a separator, so the output always ends in a trailing pipe; a null field
     * is written as key:=null, for example a null width gives w:=null|.
     */
    fun fromAd(advertisement: Advertisement): String {
        return StringBuilder()
            .append("w:=").append(advertisement.width).append("|")
            .append("h:=").append(advertisement.height).append("|")
            .append("i:=").append(advertisement.imageUrl).append("|")
            .append("id:=").append(advertisement.adTrackId).append("|")
            .append("wh:=").append(advertisement.wvHeaderText).append("|")
            .append("t:=").append(advertisement.adViewTrackUrl).append("|")
            .append("c:=").append(advertisement.adClickTrackUrl).append("|")
            .append("ct:=").append(advertisement.cViewUrl).append("|")
            .append("cc:=").append(advertisement.cClickUrl).append("|")
            .append("ty:=").append(advertisement.urlType).append("|")
            .append("tv:=").append(advertisement.shouldTrackView).append("|")
            .append("tc:=").append(advertisement.shouldTrackClick).append("|")
            .append("ru:=").append(advertisement.redirectUrl).append("|")
            .append("st:=").append(advertisement.sponsoredTagIcon).append("|")
            .append("e:=").append(advertisement.expiry).append("|")
            .append("a:=").append(advertisement.advertiserId).append("|")
            .append("ci:=").append(advertisement.campaignId).append("|")
            .append("ad:=").append(advertisement.advertisementId).append("|")
            .append("p:=").append(advertisement.placementContextId).append("|")
            .append("o:=").append(advertisement.openOutside).append("|")
            .append("v:=").append(advertisement.viewConfig).append("|")
            .toString()
    }

    /**
     * Absent keys and values written as "null" keep their Builder defaults, and unknown keys are
     * skipped, so field order in the string does not matter.
     */
    fun toAd(string: String): Advertisement {
        val builder = Builder()
        // The trailing pipe yields a final empty segment, which splits to a single empty key and
        // falls through to the else branch.
        string.split("|").forEach {
            val split = it.split(":=")
            // Checked before the key so that, for example, e:=null leaves expiry unset and
            // toAdvertisement later fills in a fresh default instead of trying to parse null.
            if (split.getOrNull(1) == "null") return@forEach
            // Numeric keys parse with toInt or toLong, which throw NumberFormatException on
            // non-numeric text; boolean keys use toBoolean, so any value other than true, in any
            // letter case, becomes false.
            when (split[0]) {
                "w" -> builder.width = split[1].toInt()
                "h" -> builder.height = split[1].toInt()
                "i" -> builder.imageUrl = split[1]
                "id" -> builder.adTrackId = split[1]
                "wh" -> builder.wvHeaderText = split[1]
                "t" -> builder.adViewTrackUrl = split[1]
                "c" -> builder.adClickTrackUrl = split[1]
                "ct" -> builder.cViewUrl = split[1]
                "cc" -> builder.cClickUrl = split[1]
                "ty" -> builder.urlType = split[1].toInt()
                "tv" -> builder.shouldTrackView = split[1].toBoolean()
                "tc" -> builder.shouldTrackClick = split[1].toBoolean()
                "ru" -> builder.redirectUrl = split[1]
                "st" -> builder.sponsoredTagIcon = split[1]
                "e" -> builder.expiry = split[1].toLong()
                "a" -> builder.advertiserId = split[1]
                "ci" -> builder.campaignId = split[1]
                "ad" -> builder.advertisementId = split[1]
                "p" -> builder.placementContextId = split[1]
                "o" -> builder.openOutside = split[1].toBoolean()
                "v" -> builder.viewConfig = split[1]
                else -> return@forEach
            }
        }
        // Round trip example: an ad with width 320 and a null expiry becomes w:=320|...e:=null|,
        // and reading it back gives width 320 but a newly computed expiry, so a null expiry is not
        // preserved.
        return builder.toAdvertisement()
    }

    /**
     * Keeps fields nullable during parsing so that unset values can be told apart from parsed
     * ones.
     */
    class Builder {
        var width: Int? = null
        var height: Int? = null
        var imageUrl: String? = null
        var adTrackId: String? = null
        var wvHeaderText: String? = null
        var adViewTrackUrl: String? = null
        var adClickTrackUrl: String? = null
        var cViewUrl: String? = null
        var cClickUrl: String? = null
        /**
         * Non-null because Advertisement.urlType is a non-null Int; 1 is used whenever ty is
         * absent or null.
         */
        var urlType: Int = 1
        var shouldTrackView: Boolean? = null
        var shouldTrackClick: Boolean? = null
        var redirectUrl: String? = null
        var sponsoredTagIcon: String? = null
        var expiry: Long? = null
        var advertiserId: String? = null
        var campaignId: String? = null
        var advertisementId: String? = null
        var placementContextId: String? = null
        var openOutside: Boolean? = null
        var viewConfig: String? = null
        /**
         * Both tracking flags default to true and openOutside to false. Expiry defaults to the
         * current time advanced by AdConfig.DEFAULT_EXPIRY_DAYS through addDaysToTimeStamp, and
         * other fields stay null.
         */
        fun toAdvertisement(): Advertisement = Advertisement(
            width,
            height,
            imageUrl,
            adTrackId,
            wvHeaderText,
            adViewTrackUrl,
            adClickTrackUrl,
            cViewUrl,
            cClickUrl,
            urlType,
            shouldTrackView ?: true,
            shouldTrackClick ?: true,
            redirectUrl,
            sponsoredTagIcon,
            expiry ?: System.currentTimeMillis().addDaysToTimeStamp(AdConfig.DEFAULT_EXPIRY_DAYS),
            advertiserId,
            campaignId,
            advertisementId,
            placementContextId,
            openOutside ?: false,
            viewConfig
        )
    }
}
