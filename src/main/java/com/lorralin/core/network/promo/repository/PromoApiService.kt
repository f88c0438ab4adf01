/*
 * Fetches the promo payload as a raw string and turns it into a PromoModel whose detail cards
 * carry typed data lists. getPromoData sends the request built by PromoOfferDataStore through
 * NetworkRequestBuilderUtil and hands the body string to the deserializer, which lets Gson fill
 * the model and then re-reads each card's "data" with the class chosen by its cardId. Once the
 * call returns, a collection emits a single NetworkResult: the parsed model, or an ERROR result
 * when the body is missing or parsing throws.
 */
package com.lorralin.core.network.promo.repository

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.lorralin.core.entities.common.FlashCardData
import com.lorralin.core.entities.common.PromoModel
import com.lorralin.core.entities.common.ReturnOfferCard
import com.lorralin.core.entities.common.TopBusCardData
import com.lorralin.core.entities.common.TopShuttleCardData
import com.lorralin.core.entities.home.OfferData
import com.lorralin.core.networkcommon.data.NetworkResult
import com.lorralin.core.networkcommon.networkUtil.NetworkRequestBuilderUtil
import `in`.redbus.networkmodule.networkresponseerror.NetworkErrorType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class PromoApiService(
    private val apiProvider: PromoOfferDataStore
) {

    /**
     * Parses twice: into a JsonObject for raw access to each card's "data", and into PromoModel
     * for the typed fields; the loop relies on promoModel.details having one entry per raw array
     * element, in the same order.
     */
    private fun personalizationDataDeserializer(responseData: String): PromoModel {
        val gson = Gson()
        val responseJsonObject = gson.fromJson(responseData, JsonObject::class.java)
        val promoModel = gson.fromJson(responseJsonObject, PromoModel::class.java)
        val detailsJsonElement = responseJsonObject["details"]
        val newDetailsList = ArrayList<PromoModel.PromoDetail>()

        // A missing, JSON null or empty details value skips the rebuild and leaves details as Gson
        // produced it.
        if (detailsJsonElement != null && !detailsJsonElement.isJsonNull) {
            if (detailsJsonElement.isJsonArray && responseJsonObject["details"].asJsonArray.size() > 0) {
                val detailsJsonArray = responseJsonObject["details"].asJsonArray
                for(i in 0 until detailsJsonArray.size()){
                    val promoDetail = promoModel.details[i]
                    val detailObj = detailsJsonArray.get(i)
                    val detailDataElement = detailObj.asJsonObject["data"]

                    // cardId picks both the PromoDataType and the class used to read the data; for
                    // example cardIds [1, 99, 83] yield a rebuilt list of the 1 and 83 cards, with
                    // 99 dropped.
                    when(promoDetail.cardId){
                        1 -> {
                            promoDetail.promoDataType = PromoModel.PromoDataType.PERSONALIZED_OFFERS
                            // Only this branch turns missing or null data into an empty list;
                            // elsewhere, data Gson can't read as the target array throws, and
                            // getPromoData's catch emits an error result.
                            val dataList: MutableList<OfferData> = if (detailDataElement == null || detailDataElement.isJsonNull){
                                ArrayList()
                            } else {
                                gson.fromJson(detailDataElement, Array<OfferData>::class.java).toMutableList()
                            }
                            promoDetail.promoDataList = dataList
                            newDetailsList.add(promoDetail)
                        }
                        81 ->{
                            promoDetail.promoDataType = PromoModel.PromoDataType.RETURN_TRIP_OFFERS
                            promoDetail.promoDataList = gson.fromJson(detailDataElement, Array<ReturnOfferCard>::class.java).toMutableList()
                            newDetailsList.add(promoDetail)
                        }
                        82 ->{
                            promoDetail.promoDataType = PromoModel.PromoDataType.EXCLUSIVE_OFFERS
                            promoDetail.promoDataList = gson.fromJson(detailDataElement, Array<ReturnOfferCard>::class.java).toMutableList()
                            newDetailsList.add(promoDetail)
                        }
                        83 ->{
                            promoDetail.promoDataType = PromoModel.PromoDataType.TOP_BUS_ROUTES
                            promoDetail.promoDataList = gson.fromJson(detailDataElement, Array<TopBusCardData>::class.java).toMutableList()
                            newDetailsList.add(promoDetail)
                        }
                        84 ->{
                            promoDetail.promoDataType = PromoModel.PromoDataType.TOP_SHUTTLE_ROUTES
                            promoDetail.promoDataList = gson.fromJson(detailDataElement, Array<TopShuttleCardData>::class.java).toMutableList()
                            newDetailsList.add(promoDetail)
                        }
                        85 ->{
                            promoDetail.promoDataType = PromoModel.PromoDataType.FLASH_DEALS
                            promoDetail.promoDataList = gson.fromJson(detailDataElement, Array<FlashCardData>::class.java).toMutableList()
                            newDetailsList.add(promoDetail)
                        }
                        else -> {
                            // Unknown card types are simply not added to the new list
                        }
                    }
                }
                // details is cleared and refilled in place, so the model keeps its own list
                // instance, now holding only recognized cards in their original order.
                promoModel.details.clear()
                promoModel.details.addAll(newDetailsList)
            } else {
                detailsJsonElement.toString()
            }
        }

        return promoModel
    }

    fun getPromoData(): Flow<NetworkResult<PromoModel>> = flow {
        val promoRequestPojo = apiProvider.getPromoData()
        val promoModelNetworkResult = NetworkRequestBuilderUtil.makeNetworkCall(promoRequestPojo, null)
        if (promoModelNetworkResult.responseString != null) {
            val promoData = try {
                val responseString = promoModelNetworkResult.responseString as String
                personalizationDataDeserializer(responseString)
            }catch (_: Exception){
                emit(
                    NetworkResult(
                        status = NetworkResult.Status.ERROR,
                        data = null,
                        error = NetworkErrorType.UNEXPECTED_ERROR,
                        message = "Could not parse data",
                        null
                    )
                )
                return@flow
            }
            // copy keeps the network result's status and other fields and only swaps in the parsed
            // model.
            emit(promoModelNetworkResult.copy(data = promoData))
        }else{
            // A null body gets the same error result as a parse failure, so collectors cannot tell
            // the two apart.
            emit(
                NetworkResult(
                    status = NetworkResult.Status.ERROR,
                    data = null,
                    error = NetworkErrorType.UNEXPECTED_ERROR,
                    message = "Could not parse data",
                    null
                )
            )
        }
    }
}
