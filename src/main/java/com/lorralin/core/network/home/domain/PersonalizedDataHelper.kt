/*
 * Turns a home-page personalization JSON string into a PersonalizedModel whose details are typed
 * and filtered by card id. The string is parsed once into a JsonObject tree and bound to
 * PersonalizedModel with Gson. The raw "details" array is then walked index by index in step with
 * model.details, and each cardId picks a PersonalizedDataType plus the class for that entry's
 * "data" and, on some cards, "metaInfo". Entries with no matching branch, or that a branch
 * declines, are dropped, and the kept ones replace model.details in their original order. The
 * object keeps no state between calls.
 */
package com.lorralin.core.network.home.domain

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.lorralin.core.entities.common.MetaInfo
import com.lorralin.core.entities.common.ReturnOfferCard
import com.lorralin.core.entities.home.AdsTechData
import com.lorralin.core.entities.home.BusPassData
import com.lorralin.core.entities.home.CampaignPromotionalData
import com.lorralin.core.entities.home.CancelledData
import com.lorralin.core.entities.home.CommonHomePageRailsData
import com.lorralin.core.entities.home.CommonUSPCardData
import com.lorralin.core.entities.home.FeaturePromotionData
import com.lorralin.core.entities.home.FestiveCampaign
import com.lorralin.core.entities.home.HeaderData
import com.lorralin.core.entities.home.LanguageSwitchData
import com.lorralin.core.entities.home.LoyaltyPassHomePageData
import com.lorralin.core.entities.home.OfferData
import com.lorralin.core.entities.home.OndcAutoOngoingRideData
import com.lorralin.core.entities.home.OndcAutoOngoingRideMetaData
import com.lorralin.core.entities.home.PersonalizedModel
import com.lorralin.core.entities.home.PreferredRoutesOrPreviouslyBookedData
import com.lorralin.core.entities.home.PromoData
import com.lorralin.core.entities.home.PromoMetaData
import com.lorralin.core.entities.home.PromoMetaInfo
import com.lorralin.core.entities.home.PromotionData
import com.lorralin.core.entities.home.RTCBusData
import com.lorralin.core.entities.home.RTCBusDataV2
import com.lorralin.core.entities.home.RatingData
import com.lorralin.core.entities.home.RecentSearchData
import com.lorralin.core.entities.home.RedTvData
import com.lorralin.core.entities.home.ReferAndEarnData
import com.lorralin.core.entities.home.RefundStatusData
import com.lorralin.core.entities.home.RegionalContentData
import com.lorralin.core.entities.home.ResumeBookingData
import com.lorralin.core.entities.home.ReturnTripData
import com.lorralin.core.entities.home.SocialProofing
import com.lorralin.core.entities.home.StreaksData
import com.lorralin.core.entities.home.TTDCrossSellData
import com.lorralin.core.entities.home.TTDCrossSellMetaData
import com.lorralin.core.entities.home.TTDGamificationData
import com.lorralin.core.entities.home.TTDRecentlyViewedData
import com.lorralin.core.entities.home.TopDestinationsData
import com.lorralin.core.entities.home.UpcomingTripData
import com.lorralin.core.entities.home.WalletData
import com.lorralin.core.entities.home.WhatsNewData
import com.lorralin.core.network.home.data.ClientInfoData
import com.lorralin.core.utils.communicator.AppCommunicatorHelper

/**
 * Public key string whose value equals the shared-preferences key that card 35 reads.
 */
const val PNR_DISMISSED = "PNR_DISMISSED"

object PersonalizedDataHelper {
    /**
     * Expects a JSON object string. When Gson cannot parse the input it throws, and nothing in
     * this method catches it, so the exception reaches the calling flow's collector.
     */
    fun personalizationDataDeserializer(personalizedResponse: String): PersonalizedModel {

        // A fresh default Gson per call serves both the tree parse and every per-card binding, so
        // concurrent calls share nothing.
        val gson = Gson()
        // Parsing to a tree first lets the raw "data" and "metaInfo" of each entry be read by key
        // later. The same tree is bound to the model below, so the string is parsed only once.
        val responseJsonObject = gson.fromJson(
            personalizedResponse,
            JsonObject::class.java
        )
        // Binding the same tree makes model.details[i] the object built from the i-th raw entry,
        // and each detail's cardId comes from this step.
        val model = gson.fromJson(responseJsonObject, PersonalizedModel::class.java)
        // With no "details" key the model is returned exactly as Gson bound it, with no filtering
        // and no types assigned.
        val detailsJsonElement = responseJsonObject["details"] ?: return model
        // Holds the details that pass classification, in response order. It becomes the new
        // content of model.details once the loop ends.
        val itemForAd = ArrayList<PersonalizedModel.PersonalizationDetail>()
        // When details is JSON null, not an array or empty, the else block is skipped and
        // model.details keeps whatever Gson gave it.
        if (detailsJsonElement.isJsonNull || !detailsJsonElement.isJsonArray || responseJsonObject["details"].asJsonArray.size() <= 0) {
            detailsJsonElement.toString()
        } else {
            val responseJSONArray = responseJsonObject["details"].asJsonArray
            // This loop relies on model.details having the same length and order as the raw array,
            // because Gson built both from the same tree. For example, raw ids [200, 4242, 15]
            // keep the 200 and 15 details and drop 4242.
            for (i in 0 until responseJSONArray.size()) {
                val detail = model.details[i]
                // Either element is null when its key is absent and JsonNull when the key holds
                // null. asJsonObject needs every entry to be a JSON object and throws otherwise.
                val elementData = responseJSONArray[i].asJsonObject["data"]
                val elementMetaData = responseJSONArray[i].asJsonObject["metaInfo"]
                // There is no else branch, so any cardId without a label is simply never added and
                // disappears from the result. A detail's type is only set inside its branch.
                when (detail.cardId) {
                    200 -> {
                        // Branches that call toMutableList() without ?. need a non-null "data"
                        // array. Gson returns null for a missing or JSON-null element, and the
                        // call then throws, ending the whole parse.
                        detail.personalizedDataType =
                            PersonalizedModel.PersonalizedDataType.PERSONALIZED_HEADERS
                        val personalizedHeaders = gson.fromJson(
                            elementData,
                            Array<HeaderData>::class.java
                        )
                        detail.personalizedDataList = personalizedHeaders.toMutableList()
                        itemForAd.add(detail)

                    }
                    15 -> {
                        // Through ?. a missing or null "data" leaves a null list, but card 15 is
                        // still kept.
                        detail.personalizedDataType = PersonalizedModel.PersonalizedDataType.WHATS_NEW
                        detail.personalizedDataList =
                            gson.fromJson(elementData, Array<WhatsNewData>::class.java)
                                ?.toMutableList()
                        itemForAd.add(detail)
                    }
                    12 -> {
                        // Card 12 maps "data" to LoyaltyPassHomePageData with the same one-array
                        // pattern as card 200.
                        detail.personalizedDataType =
                            PersonalizedModel.PersonalizedDataType.LOYALTY_PASS
                        val personalizedHeaders = gson.fromJson(
                            elementData,
                            Array<LoyaltyPassHomePageData>::class.java
                        )
                        detail.personalizedDataList = personalizedHeaders.toMutableList()
                        itemForAd.add(detail)
                    }
                    54 -> {
                        // Cards 54 and 1021 share this shape but bind to RTCBusData and
                        // RTCBusDataV2 respectively, each with its own type.
                        detail.personalizedDataType =
                            PersonalizedModel.PersonalizedDataType.RTC_BUSES
                        val personalizedHeaders = gson.fromJson(
                            elementData,
                            Array<RTCBusData>::class.java
                        )
                        detail.personalizedDataList = personalizedHeaders.toMutableList()
                        itemForAd.add(detail)
                    }
                    1021 -> {
                        detail.personalizedDataType =
                            PersonalizedModel.PersonalizedDataType.RTC_BUSES_V2
                        val personalizedHeaders = gson.fromJson(
                            elementData,
                            Array<RTCBusDataV2>::class.java
                        )
                        detail.personalizedDataList = personalizedHeaders.toMutableList()
                        itemForAd.add(detail)
                    }
                    1 -> {
                        // Card 1 is the only branch that swaps in an empty list for missing or
                        // JSON-null data, so offers always reach consumers with a non-null list.
                        detail.personalizedDataType =
                            PersonalizedModel.PersonalizedDataType.PERSONALIZED_OFFERS
                        detail.personalizedDataList =
                            if (elementData != null && !elementData.isJsonNull) {
                                val personalisedOffers = gson.fromJson(
                                    elementData,
                                    Array<OfferData>::class.java
                                )
                                personalisedOffers.toMutableList()
                            } else {
                                mutableListOf()
                            }
                        itemForAd.add(detail)
                    }
                    28 -> {
                        detail.personalizedDataType =
                            PersonalizedModel.PersonalizedDataType.RECENT_SEARCH
                        // A missing key skips parsing, and a JSON null makes Gson return null.
                        // Either way the list becomes null while the card is still kept.
                        detail.personalizedDataList = elementData?.let { gson.fromJson(
                            elementData,
                            Array<RecentSearchData>::class.java
                        )?.toMutableList()}
                        itemForAd.add(detail)
                    }

                    3 -> {
                        // Card 3 shares RECENT_SEARCH with card 28 but parses no "data", so
                        // personalizedDataList stays as the model binding left it.
                        detail.personalizedDataType =
                            PersonalizedModel.PersonalizedDataType.RECENT_SEARCH
                        itemForAd.add(detail)
                    }

                    29 -> {
                        // Card 29 is kept only when the "data" key exists. Without it the detail
                        // gets no type and is dropped.
                        elementData?.let {
                            detail.personalizedDataType =
                                PersonalizedModel.PersonalizedDataType.PREVIOUSLY_VIEWED
                            detail.personalizedDataList = gson.fromJson(
                                elementData,
                                Array<RecentSearchData>::class.java
                            )?.toMutableList()
                            itemForAd.add(detail)
                        }


                    }
                    31 -> {

                        // Card 31 binds AdsTechData through the one-array pattern and is always
                        // kept when parsing succeeds.
                        detail.personalizedDataType =
                            PersonalizedModel.PersonalizedDataType.ADS_TECH
                        val adsTechData = gson.fromJson(
                            elementData,
                            Array<AdsTechData>::class.java
                        )
                        detail.personalizedDataList = adsTechData.toMutableList()
                        itemForAd.add(detail)


                    }
                    27 -> {

                        // Card 27 is always kept, even with a null list when "data" is null.
                        detail.personalizedDataType =
                            PersonalizedModel.PersonalizedDataType.RESUME_BOOKING
                        // metaInfo is only overwritten when the key is present. Otherwise
                        // detail.metaInfo is left as it was before this branch.
                        if (elementMetaData != null) {
                            val metaData: PromoMetaInfo? = gson.fromJson(
                                elementMetaData,
                                PromoMetaInfo::class.java
                            )
                            detail.metaInfo = metaData
                        }

                        detail.personalizedDataList = gson.fromJson(
                            elementData,
                            Array<ResumeBookingData>::class.java
                        )?.toMutableList()
                        itemForAd.add(detail)

                    }
                    7 -> {
                        // Card 7 uses the same type and PromoMetaInfo handling as card 27. Both
                        // paths below add the detail, so card 7 is always kept, with a null list
                        // when "data" is absent.
                        detail.personalizedDataType =
                            PersonalizedModel.PersonalizedDataType.RESUME_BOOKING
                        if (elementMetaData != null) {
                            val metaData: PromoMetaInfo? = gson.fromJson(
                                elementMetaData,
                                PromoMetaInfo::class.java
                            )
                            detail.metaInfo = metaData
                        }
                        if (elementData != null) {
                            detail.personalizedDataList = gson.fromJson(
                                elementData,
                                Array<ResumeBookingData>::class.java
                            )?.toMutableList()
                            itemForAd.add(detail)
                        } else {
                            detail.personalizedDataType =
                                PersonalizedModel.PersonalizedDataType.RESUME_BOOKING
                            detail.personalizedDataList = null
                            itemForAd.add(detail)
                        }

                    }
                    20 -> {
                        // Card 20 binds UpcomingTripData through ?., so missing data gives a null
                        // list but keeps the card.
                        detail.personalizedDataType =
                            PersonalizedModel.PersonalizedDataType.UPCOMING_TRIP
                        detail.personalizedDataList = gson.fromJson(
                            elementData,
                            Array<UpcomingTripData>::class.java
                        )?.toMutableList()
                        itemForAd.add(detail)
                    }

                    21 -> {
                        // Card 21 combines optional PromoMetaInfo with a nullable ReturnTripData
                        // list and is always kept.
                        detail.personalizedDataType =
                            PersonalizedModel.PersonalizedDataType.RETURN_TRIP
                        if (elementMetaData != null) {
                            val metaData: PromoMetaInfo? = gson.fromJson(
                                elementMetaData,
                                PromoMetaInfo::class.java
                            )
                            detail.metaInfo = metaData
                        }
                        detail.personalizedDataList = gson.fromJson(
                            elementData,
                            Array<ReturnTripData>::class.java
                        )?.toMutableList()
                        itemForAd.add(detail)
                    }

                    22 -> {
                        // Cards 22, 8, 14 and 2 follow one pattern: a fixed type, a list that is
                        // null when "data" is missing or null, and always kept.
                        detail.personalizedDataType =
                            PersonalizedModel.PersonalizedDataType.WALLET_ID
                        detail.personalizedDataList = gson.fromJson(
                            elementData,
                            Array<WalletData>::class.java
                        )?.toMutableList()
                        itemForAd.add(detail)
                    }

                    8 -> {
                        detail.personalizedDataType =
                            PersonalizedModel.PersonalizedDataType.CAMPAIGN_PROMOTIONAL_ID
                        detail.personalizedDataList = gson.fromJson(
                            elementData,
                            Array<CampaignPromotionalData>::class.java
                        )?.toMutableList()
                        itemForAd.add(detail)
                    }

                    14 -> {
                        detail.personalizedDataType =
                            PersonalizedModel.PersonalizedDataType.COUPON_PROMOTIONAL_ID
                        detail.personalizedDataList = gson.fromJson(
                            elementData,
                            Array<PromotionData>::class.java
                        )?.toMutableList()
                        itemForAd.add(detail)
                    }

                    2 -> {
                        detail.personalizedDataType =
                            PersonalizedModel.PersonalizedDataType.FEATURE_PROMOTION_ID
                        detail.personalizedDataList = gson.fromJson(
                            elementData,
                            Array<FeaturePromotionData>::class.java
                        )?.toMutableList()
                        itemForAd.add(detail)
                    }
                    500 -> {
                        // Card 500 items are ClientInfoData, each carrying City, MaxMindCityID and
                        // Source.
                        detail.personalizedDataType =
                            PersonalizedModel.PersonalizedDataType.REGIONAL_HOLIDAYS
                        val personalizedHeaders = gson.fromJson(
                            elementData,
                            Array<ClientInfoData>::class.java
                        )
                        detail.personalizedDataList = personalizedHeaders.toMutableList()
                        itemForAd.add(detail)
                    }
                    35 -> {

                        if (AppCommunicatorHelper.coreCommunicatorInstance?.getAppSharedPreferences()?.getBoolean(
                                "PNR_DISMISSED",
                                false
                            ) == false
                        ) {

                        }
                        // Card 35 becomes PNR_TOOLKIT with its "data" bound as
                        // CommonHomePageRailsData rows.
                        detail.personalizedDataType =
                            PersonalizedModel.PersonalizedDataType.PNR_TOOLKIT
                        val personalizedHeaders = gson.fromJson(
                            elementData,
                            Array<CommonHomePageRailsData>::class.java
                        )

                        detail.personalizedDataList = personalizedHeaders.toMutableList()
                        itemForAd.add(detail)
                    }

                    41 -> {
                        // Card 41 binds TopDestinationsData with the one-array pattern.
                        detail.personalizedDataType =
                            PersonalizedModel.PersonalizedDataType.TOP_DESTINATIONS
                        val personalizedHeaders = gson.fromJson(
                            elementData,
                            Array<TopDestinationsData>::class.java
                        )

                        detail.personalizedDataList = personalizedHeaders.toMutableList()
                        itemForAd.add(detail)
                    }

                    37, 39 -> {
                        // Cards 37 and 39 share this branch, so both get the same type and data
                        // class.
                        detail.personalizedDataType =
                            PersonalizedModel.PersonalizedDataType.PREFERRED_ROUTES_OR_PREVIOUSLY_BOOKED
                        val personalizedHeaders = gson.fromJson(
                            elementData,
                            Array<PreferredRoutesOrPreviouslyBookedData>::class.java
                        )
                        detail.personalizedDataList = personalizedHeaders.toMutableList()
                        itemForAd.add(detail)

                    }
                    100 -> {
                        // Card 100 is added after its list is built, and the list comes from
                        // toMutableList() of the parsed array.
                        detail.personalizedDataType =
                            PersonalizedModel.PersonalizedDataType.FESTIVE_CAMPAIGN
                        val personalizedHeaders = gson.fromJson(
                            elementData,
                            Array<FestiveCampaign>::class.java
                        )
                        detail.personalizedDataList = personalizedHeaders.toMutableList()
                        if (detail.personalizedDataList != null) {
                            itemForAd.add(detail)
                        }
                    }
                    51 -> {
                        // Card 51 is kept only when trigerRatingPrompt() returns true, and
                        // otherwise gets no type and is dropped. The !! requires
                        // coreCommunicatorInstance to be set whenever a card 51 arrives.
                        if (AppCommunicatorHelper.coreCommunicatorInstance?.trigerRatingPrompt()!!) {

                            detail.personalizedDataType =
                                PersonalizedModel.PersonalizedDataType.RATING_HOME
                            val personalizedHeaders = gson.fromJson(
                                elementData,
                                Array<RatingData>::class.java
                            )

                            detail.personalizedDataList = personalizedHeaders.toMutableList()
                            if (detail.personalizedDataList != null) {
                                itemForAd.add(detail)
                            }
                        }
                    }
                    58 -> {
                        // Cards 58, 59, 61 and 63 use the one-array pattern with RedTvData,
                        // CancelledData, LanguageSwitchData and RegionalContentData, each always
                        // kept.
                        detail.personalizedDataType =
                            PersonalizedModel.PersonalizedDataType.RED_TV
                        val personalizedHeaders = gson.fromJson(
                            elementData,
                            Array<RedTvData>::class.java
                        )
                        detail.personalizedDataList = personalizedHeaders.toMutableList()
                        itemForAd.add(detail)
                    }

                    59 -> {
                        detail.personalizedDataType =
                            PersonalizedModel.PersonalizedDataType.CANCELLED
                        val personalizedHeaders = gson.fromJson(
                            elementData,
                            Array<CancelledData>::class.java
                        )
                        detail.personalizedDataList = personalizedHeaders.toMutableList()
                        itemForAd.add(detail)
                    }

                    61 -> {
                        detail.personalizedDataType =
                            PersonalizedModel.PersonalizedDataType.LANGUAGE_SWITCH
                        val personalizedHeaders = gson.fromJson(
                            elementData,
                            Array<LanguageSwitchData>::class.java
                        )
                        detail.personalizedDataList = personalizedHeaders.toMutableList()
                        itemForAd.add(detail)
                    }
                    63 -> {
                        detail.personalizedDataType =
                            PersonalizedModel.PersonalizedDataType.REGIONAL_CONTENT
                        val personalizedHeaders = gson.fromJson(
                            elementData,
                            Array<RegionalContentData>::class.java
                        )
                        detail.personalizedDataList = personalizedHeaders.toMutableList()
                        itemForAd.add(detail)
                    }
                    26 -> {
                        // Card 26 tolerates missing data through ?., leaving a null list while
                        // keeping the card.
                        detail.personalizedDataType = PersonalizedModel.PersonalizedDataType.BUS_PASS
                        detail.personalizedDataList = gson.fromJson(
                            elementData,
                            Array<BusPassData>::class.java
                        )?.toMutableList()
                        itemForAd.add(detail)
                    }

                    49 -> {
                        // Card 49 binds RefundStatusData with the one-array pattern.
                        detail.personalizedDataType =
                            PersonalizedModel.PersonalizedDataType.REFUND_STATUS
                        val personalizedHeaders = gson.fromJson(
                            elementData,
                            Array<RefundStatusData>::class.java
                        )
                        detail.personalizedDataList = personalizedHeaders.toMutableList()
                        itemForAd.add(detail)
                    }

                    10 -> {
                        // Card 10 is kept only when "data" is present. Its type is set either way,
                        // but a dropped detail never reaches the result.
                        detail.personalizedDataType =
                            PersonalizedModel.PersonalizedDataType.REFER_AND_EARN
                        if (elementData != null) {
                            detail.personalizedDataList = gson.fromJson(
                                elementData,
                                Array<ReferAndEarnData>::class.java
                            )?.toMutableList()
                            itemForAd.add(detail)
                        }
                    }

                    9 -> {
                        // Card 9 carries only metaInfo. Its list is forced to null whatever "data"
                        // holds, and the card is always kept.
                        detail.personalizedDataType =
                            PersonalizedModel.PersonalizedDataType.VOUCHER_REMINDER
                        if (elementMetaData != null) {
                            val metaData: PromoMetaInfo? = gson.fromJson(
                                elementMetaData,
                                PromoMetaInfo::class.java
                            )
                            detail.metaInfo = metaData
                        }
                        detail.personalizedDataList = null
                        itemForAd.add(detail)
                    }
                    521 -> {
                        // STREAKS binds StreaksData with the one-array pattern.
                        detail.personalizedDataType =
                            PersonalizedModel.PersonalizedDataType.STREAKS
                        val personalizedHeaders = gson.fromJson(
                            elementData,
                            Array<StreaksData>::class.java
                        )
                        detail.personalizedDataList = personalizedHeaders.toMutableList()
                        itemForAd.add(detail)
                    }

                    715 -> {
                        // Card 715 takes TTDCrossSellMetaData for its metaInfo and is kept only
                        // when "data" is present.
                        detail.personalizedDataType =
                            PersonalizedModel.PersonalizedDataType.TTD_CROSS_SELL
                        if (elementMetaData != null) {
                            val metaData: TTDCrossSellMetaData? = gson.fromJson(
                                elementMetaData,
                                TTDCrossSellMetaData::class.java
                            )
                            detail.metaInfo = metaData
                        }
                        if (elementData != null) {
                            detail.personalizedDataList = gson.fromJson(
                                elementData,
                                Array<TTDCrossSellData>::class.java
                            )?.toMutableList()
                            itemForAd.add(detail)
                        }
                    }
                    99 -> {
                        // Card 99 is kept only when "data" is present, with TTDGamificationData
                        // items.
                        detail.personalizedDataType =
                            PersonalizedModel.PersonalizedDataType.TTD_GAMIFICATION
                        if (elementData != null) {
                            detail.personalizedDataList = gson.fromJson(
                                elementData,
                                Array<TTDGamificationData>::class.java
                            )?.toMutableList()
                            itemForAd.add(detail)
                        }
                    }
                    81 -> {
                        // Card 81 binds its metaInfo to the shared MetaInfo class rather than
                        // PromoMetaInfo, and its data to ReturnOfferCard.
                        detail.personalizedDataType =
                            PersonalizedModel.PersonalizedDataType.RETURN_TRIP_PROMO
                        if (elementMetaData != null) {
                            val metaData:MetaInfo? = gson.fromJson(
                                elementMetaData,
                                MetaInfo::class.java
                            )
                            detail.metaInfo = metaData
                        }
                        detail.personalizedDataList = gson.fromJson(
                            elementData,
                            Array<ReturnOfferCard>::class.java
                        ).toMutableList()
                        itemForAd.add(detail)
                    }
                    86 -> {
                        // Card 86 is always kept. Without "data" its list is not assigned here, so
                        // it keeps its earlier value.
                        detail.personalizedDataType =
                            PersonalizedModel.PersonalizedDataType.PROMO
                        if (elementMetaData != null) {
                            val metaData: PromoMetaData? = gson.fromJson(
                                elementMetaData,
                                PromoMetaData::class.java
                            )
                            detail.metaInfo = metaData
                        }
                        if (elementData != null) {
                            detail.personalizedDataList = gson.fromJson(
                                elementData,
                                Array<PromoData>::class.java
                            ).toMutableList()
                        }
                        itemForAd.add(detail)
                    }

                    69 -> {
                        // Card 69 follows the card 86 rule: always kept, with the list assigned
                        // only when "data" is present.
                        detail.personalizedDataType =
                            PersonalizedModel.PersonalizedDataType.SOCIAL_PROOFING
                        if (elementData != null) {
                            detail.personalizedDataList = gson.fromJson(
                                elementData,
                                Array<SocialProofing>::class.java
                            ).toMutableList()
                        }
                        itemForAd.add(detail)
                    }
                    801 -> {
                        // Card 801 pairs OndcAutoOngoingRideMetaData with OndcAutoOngoingRideData
                        // and is kept only when "data" is present.
                        detail.personalizedDataType =
                            PersonalizedModel.PersonalizedDataType.ONDC_AUTO_ONGOING_CARD
                        if (elementMetaData != null) {
                            val metaData: OndcAutoOngoingRideMetaData? = gson.fromJson(
                                elementMetaData,
                                OndcAutoOngoingRideMetaData::class.java
                            )
                            detail.metaInfo = metaData
                        }
                        if (elementData != null) {
                            detail.personalizedDataList = gson.fromJson(
                                elementData,
                                Array<OndcAutoOngoingRideData>::class.java
                            )?.toMutableList()
                            itemForAd.add(detail)
                        }
                    }

                    721 -> {
                        detail.personalizedDataType =
                            PersonalizedModel.PersonalizedDataType.TTD_RECENTLY_VIEWED
                        // Only card 721 catches its own parse failures. The add comes last inside
                        // the try, so a failure drops just this card, possibly leaving metaInfo
                        // already set on the discarded detail, while the other cards carry on.
                        try {
                            if (elementMetaData != null) {
                                val metaData: TTDCrossSellMetaData? = gson.fromJson(
                                    elementMetaData,
                                    TTDCrossSellMetaData::class.java
                                )
                                detail.metaInfo = metaData
                            }
                            if (elementData != null) {
                                detail.personalizedDataList = gson.fromJson(
                                    elementData,
                                    Array<TTDRecentlyViewedData>::class.java
                                )?.toMutableList()
                                itemForAd.add(detail)
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    // Enum cardIds can serve as when conditions because Kotlin allows non-constant
                    // branch values, here 299 for metro and 199 for auto. Both bind
                    // CommonUSPCardData but get distinct types.
                    HomePageCards.METRO_USP_CARD.cardId -> {
                        detail.personalizedDataType =
                            PersonalizedModel.PersonalizedDataType.METRO_USP_CARD
                        val personalizedHeaders = gson.fromJson(
                            elementData,
                            Array<CommonUSPCardData>::class.java
                        )
                        detail.personalizedDataList = personalizedHeaders.toMutableList()
                        itemForAd.add(detail)
                    }
                    HomePageCards.AUTO_USP_CARD.cardId -> {
                        detail.personalizedDataType =
                            PersonalizedModel.PersonalizedDataType.AUTO_USP_CARD
                        val personalizedHeaders = gson.fromJson(
                            elementData,
                            Array<CommonUSPCardData>::class.java
                        )
                        detail.personalizedDataList = personalizedHeaders.toMutableList()
                        itemForAd.add(detail)
                    }
                }
            }
            // model.details is replaced in place, so the returned model is the same instance Gson
            // built, now holding only the kept details in response order.
            model.details.clear()
            model.details.addAll(itemForAd)
        }
        // This one return serves both the filtered path and the unfiltered case where details was
        // null, not an array or empty.
        return model
    }
}
