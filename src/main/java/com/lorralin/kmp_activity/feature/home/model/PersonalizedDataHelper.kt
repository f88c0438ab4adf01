/*
 * Decodes a personalization response string twice: once into a PersonalizedModel and once as a raw
 * JSON tree. It then walks the raw details array in step with the model's details list. For each
 * entry it picks a concrete element type from the detail's subId, decodes that entry's data array
 * into a list of that type, tags the detail with a PersonalizedDataType and keeps it. Details with
 * an unlisted subId or no data key are dropped, and the model's details list is refilled in place
 * with the kept ones. If details is missing or empty, the model is returned as first decoded.
 */
package com.lorralin.kmp_activity.feature.home.model

import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.decodeFromJsonElement
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject

object PersonalizedDataHelper {

    suspend fun personalizationDataDesirializer(
        personalizedResponse: String
    ): PersonalizedModel {
        // ignoreUnknownKeys lets both the model decode and each per-type list decode skip JSON
        // fields that their classes do not declare.
        val json = Json { ignoreUnknownKeys = true }
        val jsonObject = json.parseToJsonElement(personalizedResponse).jsonObject
        // The typed copy supplies fields such as subId and cardId, which drive the dispatch below,
        // while the raw tree supplies each entry's untyped data.
        val personalizedModel = json.decodeFromString<PersonalizedModel>(personalizedResponse)
        // Advances once per raw element, so the i-th raw detail is paired with the i-th decoded
        // detail; this relies on both coming from the same details array in the same order.
        var personalizedModelIndex = 0
        // Collects only the details that were typed and kept; it replaces the model's details at
        // the end.
        val list = arrayListOf<PersonalizedModel.PersonalizationDetail>()

        // A missing key and an empty array both take this branch, and the decoded model is
        // returned untouched.
        return if (jsonObject["details"] == null || jsonObject["details"]
                ?.jsonArray?.isEmpty() == true
        ) {
            jsonObject["details"]?.toString()
            personalizedModel
        } else {
            jsonObject["details"]?.jsonArray?.let { jsonObjects ->
                jsonObjects.forEach { detailElement ->
                    val element = detailElement.jsonObject
                    // Kept as a raw JsonElement because its element type depends on subId and
                    // cannot be decoded until a branch is chosen.
                    val personData = element["data"]
                    val body = personalizedModel.details[personalizedModelIndex++]
                    // A subId not listed below matches no branch, so that detail never reaches
                    // list and is left out of the result.
                    when (body.subId) {
                        500 -> {
                            // In this and every branch, a detail without a data key skips run and
                            // is not added.
                            personData?.run {
                                body.personalizedDataType =
                                    PersonalizedModel.PersonalizedDataType.BASIC_CLIENT_INFO
                                body.personalizedDataList =
                                    json.decodeFromJsonElement<List<PerzBasicClientInfoData>>(this)
                                        .toMutableList()

                                list.add(body)
                            }
                        }

                        2001 -> {
                            personData?.run {
                                body.personalizedDataType =
                                    PersonalizedModel.PersonalizedDataType.OFFERS
                                body.personalizedDataList =
                                    json.decodeFromJsonElement<List<PerzOfferData>>(this)
                                        .toMutableList()
                                list.add(body)
                            }
                        }

                        2002 -> {
                            personData?.run {
                                body.personalizedDataType =
                                    PersonalizedModel.PersonalizedDataType.POPULAR_ACTIVITIES
                                body.personalizedDataList =
                                    json.decodeFromJsonElement<List<PerzPopularActivityData>>(this)
                                        .toMutableList()
                                // Popular-activity details with cardId 707 are still typed and
                                // decoded but not added, so they vanish from the returned model;
                                // no other branch filters on cardId.
                                if (body.cardId != 707) {
                                    list.add(body)
                                }
                            }
                        }

                        2003 -> {
                            personData?.run {
                                body.personalizedDataType =
                                    PersonalizedModel.PersonalizedDataType.TOP_CATEGORIES
                                body.personalizedDataList =
                                    json.decodeFromJsonElement<List<PerzTopCategoriesData>>(this)
                                        .toMutableList()

                                list.add(body)
                            }
                        }

                        2004 -> {
                            personData?.run {
                                body.personalizedDataType =
                                    PersonalizedModel.PersonalizedDataType.TRENDING_CITY
                                body.personalizedDataList =
                                    json.decodeFromJsonElement<List<PerzCityData>>(this)
                                        .toMutableList()
                                list.add(body)
                            }
                        }

                        2007 -> {
                            personData?.run {
                                body.personalizedDataType =
                                    PersonalizedModel.PersonalizedDataType.TRENDING_COUNTRY
                                // Same element type as 2004; only the type tag differs.
                                body.personalizedDataList =
                                    json.decodeFromJsonElement<List<PerzCityData>>(this)
                                        .toMutableList()
                                list.add(body)
                            }
                        }

                        2006 -> {
                            personData?.run {
                                body.personalizedDataType =
                                    PersonalizedModel.PersonalizedDataType.CONTEXTUAL_RESULT
                                // 2006 and 2005 reuse the popular-activity element type. For
                                // example, details with subIds 2002 (cardId 707), 2003 and 999
                                // return a model holding only the 2003 detail, typed
                                // TOP_CATEGORIES.
                                body.personalizedDataList =
                                    json.decodeFromJsonElement<List<PerzPopularActivityData>>(this)
                                        .toMutableList()
                                list.add(body)
                            }
                        }

                        2005 -> {
                            personData?.run {
                                body.personalizedDataType =
                                    PersonalizedModel.PersonalizedDataType.GROUP_ACTIVITIES
                                body.personalizedDataList =
                                    json.decodeFromJsonElement<List<PerzPopularActivityData>>(this)
                                        .toMutableList()
                                list.add(body)
                            }
                        }
                    }

                }
                // Clear then addAll mutates the model's existing list rather than assigning a new
                // one; kept entries keep their original relative order.
                personalizedModel.details.clear()
                personalizedModel.details.addAll(list)

            }
            // The same instance that was decoded, now holding only the kept details.
            personalizedModel
        }
    }
}
