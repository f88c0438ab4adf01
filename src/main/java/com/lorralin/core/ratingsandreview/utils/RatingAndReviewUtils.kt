/*
 * Builds the data for the trip rating and review flow: feedback body maps, query params and
 * RatingReviewRequestModel bodies, plus the Primo yes/no section and the tag list for a given
 * rating. Trip details feed getPrimoData and getTagList. As the user taps, updateTagSelection and
 * updatePrimoMap change the resulting tags and Primo answers in place. Those values then go to
 * getRatingAndReviewRequestBody, which keeps only selected tags and non-empty Primo answers. The
 * Google ID and user name come from the core communicator; when no instance is set, the ID falls
 * back to an empty string and the name to null.
 */
package com.lorralin.core.ratingsandreview.utils

import com.belvalix.rubi.common.gems.bottomsheet.triprating.PrimoContent
import com.belvalix.rubi.common.gems.bottomsheet.triprating.TripRatingFeatureTags
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.crystals.radiobutton.RGroupLabeledRadioButtonModel
import com.lorralin.core.entities.ugc.tripFeedback.PrimoRatingData
import com.lorralin.core.entities.ugc.tripFeedback.RatingReviewRequestModel
import com.lorralin.core.entities.ugc.tripFeedback.TagsDataRequestModel
import com.lorralin.core.entities.ugc.tripFeedback.TripDetailsData
import com.lorralin.core.entities.ugc.tripFeedback.UtmVal
import com.lorralin.core.ui.R
import com.lorralin.core.utils.AppUtils
import com.lorralin.core.utils.communicator.AppCommunicatorHelper

object RatingAndReviewUtils {
     /**
      * Fixed value for the request body's top-level source field, whatever source a caller passes
      * in.
      */
     const val RATING_SOURCE_VALUE = "utm"
     const val RATING_SOURCE = "source"
     /**
      * Together with REF_NO, RATING, RATING_SOURCE and MEDIUM, this is a key of the query map from
      * getRatingDetailQueryParams; RATING_COMMUNICATION is sent as the utm_campaign value instead.
      */
     const val GA_ID = "ga_id"
     const val RATING_COMMUNICATION = "ratingCommunication"
     const val MEDIUM = "utm_medium"
     const val REF_NO = "referenceno"
     const val RATING = "rating"
     /**
      * These header names are used only by getHeadersMap.
      */
     const val HAS_CUSTOM_HEADER = "HasCustomHeader"
     const val CURRENCY = "Currency"
     const val SELECTED_CURRENCY = "SelectedCurrency"
     const val EXTRA_COUNTRY_ISO_NAME = "Country_Name"
     const val EXTRA_COUNTRY = "Country"
     const val LANGUAGE = "Language"


    // Builds the header map with empty values; the map is not returned.
    fun getHeadersMap() {
        mutableMapOf(
            EXTRA_COUNTRY to "", EXTRA_COUNTRY_ISO_NAME to ""
        ).also { map ->
            map[CURRENCY] = ""
            map[SELECTED_CURRENCY] = ""
            map[LANGUAGE] = ""
            map[HAS_CUSTOM_HEADER] = ""
        }
    }

    /**
     * Only non-null optional arguments become entries, so with every optional argument null the
     * map holds just Rating, language and feedbackType. The rating is stored as a Float, so 4
     * becomes 4.0, and title is sent under the Source key.
     */
    fun getFeedbackBodyParams(
        ratings: Int,
        review: String?,
        title: String? = null,
        utmCampaign: String? = null,
        utmMedium: String? = null
    ): MutableMap<String, Any> {
        val params = mutableMapOf<String, Any>()
            params["Rating"] = ratings.toFloat()
            review?.let {
                params["Review"] = it
            }
            title?.let {
                params["Source"] = it
            }
        utmCampaign?.let {
            params["utmCampaign"] = it
        }
        utmMedium?.let {
            params["utmMedium"] = it
        }
        params["language"] = AppUtils.getAppLanguage()
        params["feedbackType"] = "APP"
        return params
    }


    /**
     * Returns null when there are no trip details or no primo block. Questions lacking a label or
     * id are skipped. The radio list is always Yes with value 1 followed by No with value 0,
     * however many questions there are.
     */
    fun getPrimoData(ratingTripDetailsData: TripDetailsData?): PrimoContent? {
        if (ratingTripDetailsData?.primo != null) {
            val tagsList = arrayListOf<TripRatingFeatureTags>()
            val yesNoQuestion: ArrayList<RGroupLabeledRadioButtonModel> = arrayListOf()
            ratingTripDetailsData.primo?.let {
                it.questList?.forEach { quest ->
                    if (quest?.label != null && quest.quesId != null) {
                        tagsList.add(
                            TripRatingFeatureTags(
                                id = quest.quesId!!,
                                value = quest.label!!
                            )
                        )
                    }
                }

            }

            yesNoQuestion.add(RGroupLabeledRadioButtonModel(1, "Yes"))
            yesNoQuestion.add(RGroupLabeledRadioButtonModel(0, "No"))


            return PrimoContent(
                questionList = tagsList,
                primoRadioList = yesNoQuestion,
            icon = RContent(
                    source = R.drawable.ic_primo_logo_blue,
                    type = RContentType.LOCAL_ID
                ),
                title = "Help us improve primo experience"
            )
        }

        return null
    }

    /**
     * Takes each pageData entry whose ratingID, converted to Int, equals ratings, and collects the
     * review tags of all its sentiments, each unselected and with id 0 when the tag has none. The
     * message and sentiment ID come from the last sentiment visited, so with two matching
     * sentiments the second wins. With no match the result is an empty list, an empty message and
     * "0".
     */
    fun getTagList(
        ratings: Int,
        ratingTripDetailsData: TripDetailsData?
    ): Triple<ArrayList<TripRatingFeatureTags>, String,String > {
        val tagsList = arrayListOf<TripRatingFeatureTags>()
        var descMessage =""
        var sentimentID = "0"
        ratingTripDetailsData?.pageData?.forEach { pageData ->
            pageData?.ratingID?.let { rating ->
                if (ratings == rating.toInt()) {
                    pageData.uDFSentiment?.forEach { udfSentiment ->
                        sentimentID =udfSentiment?.reviewSentiment?.reviewSentimentID ?: "0"

                        descMessage =
                            udfSentiment?.reviewSentiment?.reviewSentimentDetailedMessage?.toString().orEmpty()

                        udfSentiment?.reviewTags?.forEach { tags ->
                            tagsList.add(
                                TripRatingFeatureTags(
                                    id = tags?.reviewTagID?.toInt() ?: 0,
                                    value = tags?.reviewTagDetailedMessage?.toString().orEmpty(),
                                    isSelected = false
                                )
                            )
                        }
                    }


                }

            }
        }

       return Triple(tagsList, descMessage , sentimentID)
    }

    /**
     * Builds the full submission body. Primo answers become PrimoRatingData only when the map has
     * entries; otherwise PrimoResp stays null. Only tags with isSelected true are sent, each
     * paired with sentimentId, and ReviewTags is null rather than an empty list when none are
     * selected.
     */
    fun getRatingAndReviewRequestBody(
        uuid: String,
        ratings: Int,
        sentimentId: String?="0",
        tagSelectionData: ArrayList<TripRatingFeatureTags>?,
        primoData: HashMap<Int, Boolean>?=null,
        review: String? = null,
        source: String,
        medium: String,
        pokusVariant: String,
        isVoiceReview: Boolean
    ): RatingReviewRequestModel {
        val gid = AppCommunicatorHelper.coreCommunicatorInstance?.getGoogleID().orEmpty()
        var primoTag:PrimoRatingData?=null
        if(!primoData.isNullOrEmpty()){
            val primoRating = ArrayList<PrimoRatingData.Quest>()
            primoData.entries.forEach {
                // Each map entry becomes one question with its id and Boolean answer, so {3=true,
                // 5=false} yields two quests.
                primoRating.add(
                    PrimoRatingData.Quest(
                        QuesID = it.key,
                        Resp=it.value
                    )
                )
            }

            // The caller's source is kept here, unlike the top-level source field, which is always
            // RATING_SOURCE_VALUE.
            primoTag  =  PrimoRatingData(
                QuestList = primoRating,
                Source = source ,
                Uuid = uuid
            )
        }



        val tags = arrayListOf<TagsDataRequestModel>()
        tagSelectionData?.forEach {
            if(it.isSelected){
                tags.add(TagsDataRequestModel( Identifier = it.id.toString(), Sentiment = sentimentId))
            }
        }

        return RatingReviewRequestModel(
            Identifier = uuid,
            Rating = ratings,
            TextReview = review,
            ReviewTags =tags.takeIf { it.isNotEmpty() },
            source = RATING_SOURCE_VALUE,
            // The older trip-rating sheet sends "ratingCommunication" as utm_campaign, and the
            // medium goes to utm_medium.
            utm_val = UtmVal(
                utm_medium = medium,
                utm_campaign = RATING_COMMUNICATION
            ),
            ga_id = gid,
            IsVoiceToTextReview = isVoiceReview,
            PrimoResp =primoTag,
            PokusVariant= pokusVariant

        )
    }

    /**
     * Rating-only body with no text review, tags or Primo answers; the voice flag and variant are
     * not passed, so the model's defaults apply.
     */
    fun getSubmitRatingAndReviewModel(
        uuid: String,
        ratings: Int,
        source: String,
        medium: String,
    ): RatingReviewRequestModel {
        val gid = AppCommunicatorHelper.coreCommunicatorInstance?.getGoogleID().orEmpty()

        return RatingReviewRequestModel(
            Identifier = uuid,
            Rating = ratings,
            TextReview = null,
            source = RATING_SOURCE_VALUE,
            utm_val = UtmVal(
                utm_medium = medium,
                utm_campaign = RATING_COMMUNICATION
            ),
            ga_id = gid,
            PrimoResp = null
        )
    }

    /**
     * Returns a read-only map keyed by referenceno, rating, source, utm_medium and ga_id, with
     * ga_id empty when no communicator is set.
     */
    fun getRatingDetailQueryParams(
        uuid: String,
        ratings: Int,
        ratingSource: String,
        utm: String
    ): Map<String, Any> {
        val gid = AppCommunicatorHelper.coreCommunicatorInstance?.getGoogleID().orEmpty()

        val params = mapOf<String, Any>(
            REF_NO to uuid,
            RATING to ratings,
            RATING_SOURCE to ratingSource,
            MEDIUM to utm,
            GA_ID to gid
        )
        return params
    }


    fun getUserName(): String?{
      return  AppCommunicatorHelper.coreCommunicatorInstance?.getUserName()
    }


    /**
     * Stores the selection for id in the given map and returns that same map, so the caller's map
     * changes in place and any earlier answer for id is overwritten.
     */
    fun updatePrimoMap(
        primoData: HashMap<Int, Boolean>,
        id: Int,
        selection: Boolean
    ): HashMap<Int, Boolean> {
        if (primoData.containsKey(id)) {
            primoData[id] = selection
        } else {
            primoData[id] = selection
        }

return primoData
    }

    /**
     * Flips isSelected on every tag whose id matches and returns the same list, or null when data
     * is null. Duplicate ids each toggle, and an unknown id leaves the list unchanged.
     */
    fun updateTagSelection(data: ArrayList<TripRatingFeatureTags>?, id: Int): ArrayList<TripRatingFeatureTags>? {
       return data?.apply {
           forEach {

               if(it.id == id){
                   it.isSelected =!it.isSelected
               }
           }
       }
    }
}
