/*
 * Turns the raw personalization JSON into an OndcAutoHomePerzResponse whose details carry a data
 * type and typed payloads. Gson first maps the whole object. The raw details array is then walked
 * again by index, so each card's data and metaInfo can be decoded into the class matching its
 * cardId. Only cards with a recognised id survive: the parsed details list is cleared and refilled
 * with them in array order.
 */
package com.lorralin.feature.ondcAuto.helper

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.lorralin.feature.ondcAuto.entities.data.ClientInfoData
import com.lorralin.feature.ondcAuto.entities.data.OndcAutoHeaderMetaData
import com.lorralin.feature.ondcAuto.entities.data.OndcAutoHomePerzResponse
import com.lorralin.feature.ondcAuto.entities.data.OndcAutoOfferMetaData
import com.lorralin.feature.ondcAuto.entities.data.OngoingCardData
import com.lorralin.feature.ondcAuto.entities.data.OngoingCardMetaData
import com.lorralin.feature.ondcAuto.entities.data.RecentSearchData

internal object PersonalizedDataHelper {
    fun personalizationDataDeserializer(personalizedResponse: String): OndcAutoHomePerzResponse {
        val gson = Gson()
        // Malformed JSON makes Gson throw here. The JsonObject is kept so data and metaInfo can be
        // decoded per card below, instead of relying only on the generic mapping.
        var jsonObject = gson.fromJson(personalizedResponse, JsonObject::class.java)
        val ondcAutoHomePerzResponse = gson.fromJson(
            jsonObject,
            OndcAutoHomePerzResponse::class.java
        )
        val details = jsonObject.get("details")
        val ondcPersonalizedList = mutableListOf<OndcAutoHomePerzResponse.Details>()
        // Only a non-empty details array is processed. An empty array or a non-array value falls
        // to the else branch, and details stays as Gson mapped it. If details is absent entirely,
        // the response is returned unchanged.
        if (details != null && !details.isJsonNull && details.isJsonArray() && jsonObject.get("details")
                .getAsJsonArray().size() > 0
        ) {
            val jsonArray = jsonObject.get("details").getAsJsonArray()
            for (index in 0..jsonArray.size() - 1) {
                // Raw element i is paired with parsed detail i. getOrNull gives null when the
                // parsed list is shorter or missing; such a card matches no branch and is dropped.
                // Each element must be a JSON object, or asJsonObject throws.
                val cardDetail = ondcAutoHomePerzResponse.details?.getOrNull(index)
                val dataJson = jsonArray[index].asJsonObject.get("data")
                val metaJson = jsonArray[index].asJsonObject.get("metaInfo")
                // Card type is chosen by the card id; a matching id implies the card detail exists
                when (cardDetail?.cardId) {
                    // Recent searches here and client info (500) decode only data into the list;
                    // metaInfo is left as Gson mapped it.
                    28 -> {
                        cardDetail.personalizedDataType =
                            OndcAutoHomePerzResponse.PersonalizedDataType.RECENT_SEARCHES
                        cardDetail.personalizedDataList =
                            gson.fromJson<Array<RecentSearchData>?>(
                                dataJson,
                                Array<RecentSearchData>::class.java
                            )?.toMutableList()
                        ondcPersonalizedList.add(cardDetail)
                    }

                    // Ongoing rides set both the list and metaInfo. A missing data key gives a
                    // null list, because Gson returns null for a null element.
                    801 -> {
                        cardDetail.personalizedDataType =
                            OndcAutoHomePerzResponse.PersonalizedDataType.ONGOING_RIDE
                        cardDetail.personalizedDataList =
                            gson.fromJson<Array<OngoingCardData>?>(
                                dataJson,
                                Array<OngoingCardData>::class.java
                            )?.toMutableList()
                        cardDetail.metaInfo = gson.fromJson(
                            metaJson,
                            OngoingCardMetaData::class.java
                        )
                        ondcPersonalizedList.add(cardDetail)
                    }

                    500 -> {
                        cardDetail.personalizedDataType =
                            OndcAutoHomePerzResponse.PersonalizedDataType.CLIENT_INFO
                        cardDetail.personalizedDataList = gson.fromJson<Array<ClientInfoData>?>(
                            dataJson,
                            Array<ClientInfoData>::class.java
                        )?.toMutableList()
                        ondcPersonalizedList.add(cardDetail)
                    }

                    // Header and offer cards take only metaInfo; their personalizedDataList keeps
                    // whatever Gson mapped.
                    CardId.HEADER.id -> {
                        cardDetail.personalizedDataType =
                            OndcAutoHomePerzResponse.PersonalizedDataType.HEADER_INF0
                        cardDetail.metaInfo = gson.fromJson(
                            metaJson,
                            OndcAutoHeaderMetaData::class.java
                        )
                        ondcPersonalizedList.add(cardDetail)
                    }

                    CardId.OFFER_CARD.id -> {
                        cardDetail.personalizedDataType =
                            OndcAutoHomePerzResponse.PersonalizedDataType.OFFER_CARD
                        cardDetail.metaInfo = gson.fromJson(
                            metaJson,
                            OndcAutoOfferMetaData::class.java
                        )
                        ondcPersonalizedList.add(cardDetail)
                    }
                }
            }
            // Clearing and refilling mutates the same details list rather than replacing it. Any
            // card whose cardId matched no branch, such as a null cardId, is no longer present.
            ondcAutoHomePerzResponse.details?.clear()
            ondcAutoHomePerzResponse.details?.addAll(ondcPersonalizedList)
        } else if (details != null) {
            details.toString()
        }
        return ondcAutoHomePerzResponse
    }
}
